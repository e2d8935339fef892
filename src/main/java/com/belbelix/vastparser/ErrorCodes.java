package com.belbelix.vastparser;

/**
 * Codes a VastValidationException carries, so a caller can tell which rule failed. The values are
 * the VAST error codes for the same faults.
 */
public class ErrorCodes {
    /** The response breaks a rule of the VAST format. */
    public static final int VAST_VALIDATION = 101;
    /** The response holds no Ad, neither Wrapper nor InLine, and no Error. */
    public static final int NO_ADS = 303;
}
