/*
 * Declares a single boolean query with no parameters.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface RetransformCapability {

    public boolean isPermGenAvailableForRetransform();
}
