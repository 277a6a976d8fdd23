package com.lorrinor.eduol.data.model.common;

import java.io.Serializable;

/**
 * A response without a payload the caller reads: code ("1" is success) and message.
 */
public class CommonNoDataRsBean implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
