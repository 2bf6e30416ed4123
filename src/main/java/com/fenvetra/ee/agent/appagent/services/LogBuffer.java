package com.fenvetra.ee.agent.appagent.services;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The new lines of a tailed log file that match the requested regular expressions, kept until they are collected.
 * A blank expression matches every line.
 */
public class LogBuffer {
    /**
     * Past 1000 uncollected lines, new lines are dropped, not rotated, until getData empties the
     * buffer.
     */
    private static final int maxLines = 1000;

    private final List<Pattern> patterns = new ArrayList<Pattern>();
    private final List<String> lines = new ArrayList<String>();
    private boolean matchAll;

    public LogBuffer(String regex) {
        append(regex);
    }

    /**
     * Adds a regular expression that the kept lines may match.
     */
    public synchronized void append(String regex) {
        if (regex == null || regex.trim().length() == 0) {
            // A null or blank expression turns matchAll on for good. Neither release() nor later
            // expressions turn it off.
            matchAll = true;
        } else {
            patterns.add(Pattern.compile(regex));
        }
    }

    public synchronized void addLine(String line) {
        if (lines.size() < maxLines && matches(line)) {
            lines.add(line);
        }
    }

    private boolean matches(String line) {
        if (matchAll) {
            return true;
        }
        for (Pattern pattern : patterns) {
            // find(), not matches(): an expression may match anywhere in the line. For example,
            // "ERR" matches "[ERR] x".
            if (pattern.matcher(line).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the kept lines, and forgets them
     */
    public synchronized String[] getData() {
        final String[] data = lines.toArray(new String[lines.size()]);
        lines.clear();
        return data;
    }

    public synchronized void release() {
        lines.clear();
        patterns.clear();
    }
}
