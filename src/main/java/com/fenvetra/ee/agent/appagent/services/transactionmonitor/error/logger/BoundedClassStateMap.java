package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.util.collections.ConcurrentClassMap;

final class BoundedClassStateMap
extends ConcurrentClassMap<Class, ObjectDescriber.State> {
    boolean warned = false;
    private static final String warning;

    BoundedClassStateMap() {
    }

    @Override
    public ObjectDescriber.State put(Class key, ObjectDescriber.State value) {
        if (this.size() < 10) {
            return super.put(key, value);
        }
        if (!this.warned) {
            ObjectDescriber.getLogger().error(warning + key.getName());
            this.warned = true;
        }
        return null;
    }

    static {
        char[] chars = "".toCharArray();
        int count = chars.length;
        for (int pos = 0; pos < count; ++pos) {
            char[] buffer = chars;
            int index = pos;
            buffer[index] = (char)(buffer[index] ^ "\u0016L-\u0006B".charAt(pos % "\u0016L-\u0006B".length()));
        }
        warning = new String(chars).intern();
    }
}
