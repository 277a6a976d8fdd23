package com.lorrinor.eduol.data.remote;

/**
 * Errors reported by the server inside a response wrapper.
 */
public class ErrorHandle {

    /**
     * A response whose code is not a plain success; errorCode is the server's code.
     */
    public static class ServiceError extends Exception {
        public int errorCode;
        public String errorMsg;

        public ServiceError(int errorCode, String errorMsg) {
            super(errorMsg);
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }
}
