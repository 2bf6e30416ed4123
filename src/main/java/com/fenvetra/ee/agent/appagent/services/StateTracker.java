package com.fenvetra.ee.agent.appagent.services;

import java.util.ArrayList;
import java.util.List;

/**
 * The context sources that the registry's provider gave out; a reset disables them, so that their threads resolve
 * a new one.
 */
class StateTracker {
    private final List<ContextSource> sources = new ArrayList<ContextSource>();

    StateTracker(NameProviderAccess access) {
    }

    synchronized void track(ContextSource source) {
        // Each source is tracked once (by equals), so reset disables it once.
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    synchronized void reset() {
        for (ContextSource source : sources) {
            source.setEnabled(false);
        }
        // After a reset no source is tracked; sources given out later must be tracked again.
        sources.clear();
    }
}
