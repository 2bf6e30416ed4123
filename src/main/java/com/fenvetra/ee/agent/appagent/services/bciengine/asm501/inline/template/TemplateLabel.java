/*
 * Pairs a label from template code with a replacement label assigned later, plus a tree node
 * wrapping that replacement.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.Label;
import com.fenvetra.asm501.org.objectweb.asm.tree.LabelNode;

/**
 * Type for tracking definition and original templating labels
 *
 */
public class TemplateLabel {

    private final Label original;

    /**
     * Label assigned through {@link #setLabel(Label)}
     */
    private Label label;

    private LabelNode node;

    TemplateLabel(Label original) {
        this.original = original;
    }

    Label getLabel() {
        return label;
    }

    LabelNode getNode() {
        return node;
    }

    /**
     * Rebuilds the node on every call so it wraps the current label; before any call both getters
     * return null.
     */
    void setLabel(Label label) {
        this.label = label;
        node = new LabelNode(label);
    }

    Label getOriginal() {
        return original;
    }

    /**
     * Copies only the original, so each clone needs its own setLabel call.
     */
    @Override
    public TemplateLabel clone() {
        return new TemplateLabel(original);
    }
}
