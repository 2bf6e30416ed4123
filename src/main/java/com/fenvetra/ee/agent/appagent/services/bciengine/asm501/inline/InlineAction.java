package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.TemplateHook;

/**
 * Something a template does to the method it is applied to, at its entry or its exits.
 */
public interface InlineAction {
    /**
     * The hook gives access to the method's id, flags and the local of its arguments.
     */
    void apply(TemplateHook methodWriter);
}
