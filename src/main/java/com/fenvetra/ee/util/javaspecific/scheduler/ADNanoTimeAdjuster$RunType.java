package com.fenvetra.ee.util.javaspecific.scheduler;

/**
 * How a NanoClock keeps its time: worked out on each read (SYNC), or by a thread of its own that
 * ticks (ASYNC).
 */
enum ADNanoTimeAdjuster$RunType {
    SYNC,
    ASYNC
}
