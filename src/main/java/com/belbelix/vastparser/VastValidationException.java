package com.belbelix.vastparser;

/**
 * Thrown when a VAST response breaks a rule of the model; the code is one of ErrorCodes.
 */
public class VastValidationException extends Exception {
    /**
     * One of the ErrorCodes values, set once by the constructor.
     */
    private final int code;

    public VastValidationException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
