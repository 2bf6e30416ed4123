package com.fenvetra.ee.agent.appagent.services;

import java.util.ArrayList;
import java.util.List;

/**
 * The method calls that the collectors recorded, oldest first, up to a limit.
 */
public class RuleBuffer {
    private static final int CAPACITY = 1000;

    private final List<String> entries = new ArrayList<String>();

    public synchronized void add(String entry) {
        // At capacity the oldest entry is dropped. remove(0) shifts the list, so each add then
        // moves up to 999 entries.
        if (entries.size() >= CAPACITY) {
            entries.remove(0);
        }
        entries.add(entry);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
