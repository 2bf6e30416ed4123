package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.Label;

/**
 * A label of a template method, and the label that stands for it in the inlined code.
 */
class JdbcStatementInterceptor {
    private final Label original;
    /**
     * Null until setMappedLabel is called; not final, so a later call replaces it.
     */
    private Label mappedLabel;

    JdbcStatementInterceptor(Label original) {
        this.original = original;
    }

    Label getOriginal() {
        return original;
    }

    Label getMappedLabel() {
        return mappedLabel;
    }

    void setMappedLabel(Label mappedLabel) {
        this.mappedLabel = mappedLabel;
    }
}
