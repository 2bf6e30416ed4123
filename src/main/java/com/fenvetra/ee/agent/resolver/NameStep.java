/*
 * Runnable step that exposes a name string through getName.
 */
package com.fenvetra.ee.agent.resolver;

public interface NameStep extends Step, Runnable {
    String getName();
}
