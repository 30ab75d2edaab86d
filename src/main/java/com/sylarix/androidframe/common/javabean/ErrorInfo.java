package com.sylarix.androidframe.common.javabean;

/**
 * A failure as a code and a message.
 */
public class ErrorInfo {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
