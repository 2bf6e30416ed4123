package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The engine as the transaction monitor plug-ins are handed it.
 */
public interface BciEngineFacade extends BciEngineContext {
}
