package com.lorrinor.eduol.data.remote;

/**
 * The older response wrapper: the state code as a string in s, the payload in v, the message in
 * msg.
 */
public class BaseResultString<T> {
    private String s;
    private T v;
    private String msg;

    public String getS() {
        return s;
    }

    public T getV() {
        return v;
    }

    public String getMsg() {
        return msg;
    }
}
