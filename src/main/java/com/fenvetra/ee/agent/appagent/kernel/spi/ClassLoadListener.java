/*
 * A single callback that takes a class name as a String.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ClassLoadListener {

    public void onClassLoad(String className);
}
