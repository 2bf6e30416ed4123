/*
 * Base for template slots: a fixed type plus an index set after construction.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.Type;

/**
 * Base class for declared template slots
 *
 */
abstract class TemplateSlot {

    private final Type type;

    protected TemplateSlot(Type type) {
        this.type = type;
    }

    /**
     * Stays -1 until setIndex assigns a slot.
     */
    private int index = -1;

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    public Type getType() {
        return type;
    }
}
