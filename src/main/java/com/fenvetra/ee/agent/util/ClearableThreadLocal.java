package com.fenvetra.ee.agent.util;

/**
 * A thread-local value that the owner can clear in every thread at once.
 */
public class ClearableThreadLocal<T> extends ThreadLocalHolder<T> {
}
