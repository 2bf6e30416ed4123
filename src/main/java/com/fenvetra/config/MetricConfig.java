package com.fenvetra.config;

/**
 * The roots that metric paths start with. The first commit names them but gives no text for them, as it hides its
 * other metric path strings: they stay empty.
 */
public class MetricConfig {
    /**
     * These are compile-time constants, so callers inline them and must be recompiled after a
     * change.
     */
    public static final String ROOT = "";
    public static final String ROOT_PATH = "";
    public static final String DEFAULT = "";
    public static final String EXIT_CALLS_ROOT = "";
}
