package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * A range of HTTP status codes that mark a transaction as in error. The default range (the error statuses, as
 * RestResponse takes them) counts while the error mask property sets it (non-zero) or the transaction monitor
 * enables the default HTTP error codes; its name is a hidden string, left empty.
 */
public class HttpErrorSource {
    /**
     * Enabled range 400 to 599; whether it counts is set by isDefaultCaptureEnabled, not by the
     * disabled flag.
     */
    private static final HttpErrorSource DEFAULT = new HttpErrorSource("", 400, 599, false);
    /**
     * Volatile so a mask set on one thread is seen by all; only zero versus non-zero is read here.
     */
    private static volatile int errorMask;

    private final String name;
    private final int lowerBound;
    private final int upperBound;
    private final boolean disabled;

    public HttpErrorSource(String name, int lowerBound, int upperBound, boolean disabled) {
        this.name = name;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.disabled = disabled;
    }

    public static HttpErrorSource getDefault() {
        return DEFAULT;
    }

    public static int getErrorMask() {
        return errorMask;
    }

    public static void setErrorMask(int mask) {
        errorMask = mask;
    }

    public static boolean isDefaultCaptureEnabled() {
        return errorMask != 0;
    }

    public String getName() {
        return name;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public boolean isCaptureEnabled() {
        return !disabled;
    }

    public boolean matches(int statusCode) {
        // Both bounds are inclusive: with 400-599, 400 and 599 match and 600 does not. A disabled
        // range matches nothing.
        return !disabled && statusCode >= lowerBound && statusCode <= upperBound;
    }

    @Override
    public String toString() {
        return name + '[' + lowerBound + '-' + upperBound + ']';
    }
}
