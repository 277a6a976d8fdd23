package com.lorrinor.eduol.data.model.study;

import java.io.Serializable;

/**
 * The answer to saving a live-room visit: code ("1" is success) and message.
 */
public class LiveRecordRsBean implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
