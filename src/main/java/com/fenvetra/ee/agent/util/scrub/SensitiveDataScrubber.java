package com.fenvetra.ee.agent.util.scrub;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Map;
import java.util.Set;

/**
 * Hides the values of sensitive process data before the agent sends it: the values of matching names in a
 * map, and the values of matching -Dname=value arguments.
 */
public class SensitiveDataScrubber {
    static final String MASK = "****";

    private final ScrubRuleSet rules;

    public SensitiveDataScrubber(Set<ScrubRule> rules, AgentLogger logger) {
        this.rules = new ScrubRuleSet(rules, logger);
    }

    public void scrubArguments(String[] arguments, SensitiveDataConfig.Type type, String prefix) {
        for (int i = 0; i < arguments.length; i++) {
            String argument = arguments[i];
            int equals = argument.indexOf('=');
            // Needs a non-empty name between the prefix and the first '='; for example, with
            // prefix -D, the argument -Dpass=x checks the name pass.
            if (argument.startsWith(prefix) && equals > prefix.length()
                    && rules.isSensitive(type, argument.substring(prefix.length(), equals))) {
                // Keeps the name and the '=' and replaces the rest, so -Dpass=abc becomes
                // -Dpass=****.
                arguments[i] = argument.substring(0, equals + 1) + MASK;
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void scrubMap(Map map, SensitiveDataConfig.Type type) {
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (rules.isSensitive(type, String.valueOf(e.getKey()))) {
                // Writes through the entry, so the caller's map changes; a map whose entries
                // refuse setValue throws.
                e.setValue(MASK);
            }
        }
    }
}
