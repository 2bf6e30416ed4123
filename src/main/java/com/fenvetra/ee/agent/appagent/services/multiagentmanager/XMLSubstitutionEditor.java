package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replaces text in each line of the agent configuration XML: the substitution is a list of "from=to" pairs
 * separated by ';'.
 */
public class XMLSubstitutionEditor implements XMLEditor {
    private final Map<String, String> substitutions = new LinkedHashMap<String, String>();

    public XMLSubstitutionEditor(String substitution) {
        // Each pair splits at its first '='. So "a=b=c" maps "a" to "b=c", an empty "to" is
        // allowed, and a pair with no '=' or an empty "from" is rejected.
        for (String pair : substitution.split(";")) {
            final int separator = pair.indexOf('=');
            if (separator <= 0) {
                throw new IllegalArgumentException("Not a substitution: " + pair);
            }
            substitutions.put(pair.substring(0, separator), pair.substring(separator + 1));
        }
    }

    public String editLine(String line) {
        String edited = line;
        // Pairs run in insertion order, each on the previous result, so a later pair can rewrite
        // an earlier one's output. A repeated "from" keeps its last "to".
        for (Map.Entry<String, String> substitution : substitutions.entrySet()) {
            edited = edited.replace(substitution.getKey(), substitution.getValue());
        }
        return edited;
    }
}
