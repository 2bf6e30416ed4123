package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.Type;

/**
 * A local of a template method, and the local of the method that stands for it.
 */
class ObservationAggregator {
    private final int index;
    private final Type type;
    /**
     * -1 until setNewIndex is called; no local has index -1, so it marks a local not yet mapped.
     */
    private int newIndex = -1;

    ObservationAggregator(int index, Type type) {
        this.index = index;
        this.type = type;
    }

    int getIndex() {
        return index;
    }

    Type getType() {
        return type;
    }

    int getNewIndex() {
        return newIndex;
    }

    void setNewIndex(int newIndex) {
        this.newIndex = newIndex;
    }
}
