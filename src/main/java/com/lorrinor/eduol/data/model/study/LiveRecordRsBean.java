package com.lorrinor.eduol.data.model.study;

import java.io.Serializable;

/**
 * The answer to saving a live-room visit: code ("1" is success).
 */
public class LiveRecordRsBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
