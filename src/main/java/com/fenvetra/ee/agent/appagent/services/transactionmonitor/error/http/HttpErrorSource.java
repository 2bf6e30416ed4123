package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * A range of HTTP status codes that mark a transaction as in error. The error mask says which hundreds of
 * status codes count at all (bit n for the codes n00 to n99).
 */
public class HttpErrorSource {
    private static final int DEFAULT_MASK = (1 << 4) | (1 << 5);
    private static final HttpErrorSource DEFAULT = new HttpErrorSource("HTTP Error", 400, 599, false);
    private static volatile int errorMask = DEFAULT_MASK;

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
        if (disabled || statusCode < lowerBound || statusCode > upperBound) {
            return false;
        }
        int hundreds = statusCode / 100;
        return hundreds < 32 && (errorMask & (1 << hundreds)) != 0;
    }

    @Override
    public String toString() {
        return name + '[' + lowerBound + '-' + upperBound + (disabled ? ", disabled]" : "]");
    }
}
