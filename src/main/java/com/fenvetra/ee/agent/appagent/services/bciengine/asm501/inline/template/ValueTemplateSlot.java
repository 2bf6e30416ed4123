/*
 * Template slot that carries a fixed int value alongside its type.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.Type;

/**
 * Defining data slot for inline template
 *
 */
public class ValueTemplateSlot extends TemplateSlot {

    private final int value;

    ValueTemplateSlot(int value, Type type) {
        super(type);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The copy keeps value and type but not the index, which starts again at -1.
     */
    @Override
    public ValueTemplateSlot clone() {
        return new ValueTemplateSlot(value, getType());
    }

}
