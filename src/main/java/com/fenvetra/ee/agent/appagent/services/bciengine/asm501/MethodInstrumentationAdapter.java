package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.util.AgentLogger;

/**
 * Reads a whole method (registered with the methods of its class) before its instrumentation hook writes it, so that
 * the hook sees its annotations first.
 */
public class MethodInstrumentationAdapter extends InlinableMethod {

    public MethodInstrumentationAdapter(TemplateHook hook, TemplateHook registryOwner, int access, String name,
            String desc, String signature, String[] exceptions, AgentLogger logger) {
        // The method joins the method list of the class that registryOwner belongs to, which need
        // not be the class of the hook that writes it.
        super(hook, registryOwner.getOwner().getClassMethods(), access, name, desc, signature, exceptions, logger);
    }
}
