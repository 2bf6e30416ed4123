/*
 * Creates frames from the first call argument, each given a shared limit that defaults to 3 and
 * can be changed at runtime.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

public class DefaultFrameFactory implements FrameFactory {
    public Frame createFrame(Object object, String className, String methodName, Object[] params) {
        // params needs at least one element.
        return new DefaultFrame(params[0], limit);
    }

    static void setLimit(int aLimit) {
        limit = aLimit;
    }

    private static volatile int limit = 3;

    public static int counter = 0;

    public static int flowCounter = 0;

}
