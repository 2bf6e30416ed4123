/*
 * A step that runs and then yields its resolved string values.
 */
package com.fenvetra.ee.agent.resolver;

public interface ValuesStep extends Step, Runnable {
    String[] getValues();
}
