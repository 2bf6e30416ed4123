/*
 * Declares no members of its own; it extends ServicePropertyListener.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface IConfigPropertyChangeListener extends ServicePropertyListener {
}
