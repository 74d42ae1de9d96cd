/*
 * Stand-in for Fast Android Networking's ANError (com.androidnetworking, not served here): why a
 * request failed, with the HTTP status code when the server answered (0 otherwise).
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;

    public ANError(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
