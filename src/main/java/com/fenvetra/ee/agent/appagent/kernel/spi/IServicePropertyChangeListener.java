/*
 * Declares no members of its own beyond ServicePropertyListener's.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface IServicePropertyChangeListener extends ServicePropertyListener {
}
