package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.Type;

/**
 * A static field of a template class, as the inlined code keeps it: in a local of the method.
 */
class ForeverIncreasingAggregator {
    private final Type type;
    private final int index;

    /**
     * index is the method local that holds the field; type sets its size, two slots for a long or
     * double.
     */
    ForeverIncreasingAggregator(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    Type getType() {
        return type;
    }

    int getIndex() {
        return index;
    }
}
