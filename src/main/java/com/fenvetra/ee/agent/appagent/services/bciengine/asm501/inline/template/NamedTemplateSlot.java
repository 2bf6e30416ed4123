package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.Type;

/**
 * Type which tracks defined local variable in template code.
 *
 */
class NamedTemplateSlot extends TemplateSlot implements Cloneable {

    /**
     * Name of defined local variable in template code
     */
    private final String name;

    /**
     * Runtime index of defined local variable
     */
    private int localIndex;


    NamedTemplateSlot(String name, Type type) {
        super(type);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public NamedTemplateSlot clone() {
        return new NamedTemplateSlot(name, getType());
    }

    int getLocalIndex() {
        return localIndex;
    }

    void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }

}
