/*
 * Wraps a payload of any type T with an int code and a message.
 */
package com.lorrinor.eduol.data.remote;

/**
 * The server's response wrapper: code, message and the payload in data.
 */
public class BaseResult<T> {
    private int code;
    private String message;
    private T data;

    public BaseResult() {
    }

    /**
     * Leaves data null; with no setter for it, such a result carries no payload.
     */
    public BaseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
