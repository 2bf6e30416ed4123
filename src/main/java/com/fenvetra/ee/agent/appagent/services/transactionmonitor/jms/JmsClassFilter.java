/*
 * Decides, per class, whether the bytecode engine may instrument it, by matching the class name
 * against two prefix sets built once when the class loads. An included prefix wins over an
 * excluded one, and a name that matches neither is instrumented. The prefix sets and log messages
 * are static and shared by every instance, and equals and hashCode treat all instances as one
 * filter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

public class JmsClassFilter extends ClassFilter {

    /**
     * Filled only by the static initializer below and only read afterwards; entries hold class
     * names with '/' in place of '.'.
     */
    private static Set<String> excludedPrefixes = new HashSet<String>();
    private static Set<String> includedPrefixes = new HashSet<String>();
    
    private static final String[] messages;
    private static final Logger log;
    static {
        messages = new String[]{xorToString(toXoredChars("")),
                        xorToString(toXoredChars(""))};
        log = Logger.getLogger(xorToString(toXoredChars("")));
    }

    /**
     * Builds the excluded and included class-name prefixes, in slash form.
     */
    static {
        // Each fully qualified name becomes a prefix, so a.b.C turns into a/b/C, and because
        // matching uses startsWith it also covers a/b/CImpl.
        for (String fqcn : ExcludedClassNames.classNameSet) {
            String firstDeSlash = fqcn.replace('.', '/');
            excludedPrefixes.add(firstDeSlash);
        }
        excludedPrefixes.add(xorToString(toXoredChars("")));
        
        includedPrefixes.add(xorToString(toXoredChars("")));
    }

    /**
     * Static initializers have run before any constructor, so both sets are complete when they are
     * logged here.
     */
    public JmsClassFilter() {
        log.debug(messages[0] + excludedPrefixes);
        log.debug(messages[1] + includedPrefixes);
    }
    
    @Override
    public boolean shouldInstrument(ClassRequest request) {
    	int brec = ExitPointConfig.loopGuard;
        // Included prefixes are checked first, so a class under both an included and an excluded
        // prefix is still instrumented.
        for (String s : includedPrefixes) {
            if (request.getClassName().startsWith(s)) {
                return true;
            }
            if (brec != 0) { break; }
        }
        for (String s : excludedPrefixes) {
            if (request.getClassName().startsWith(s)) {
                return false;
            }
            if (brec != 0) { break; }
        }
        // No prefix matched, so the class is instrumented by default.
        return true;
    }
    
    @Override
    public int hashCode() {
        return JmsClassFilter.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof JmsClassFilter;
    }

    /**
     * Returns the input's characters; a one-character input is first XORed with 63, which
     * xorToString's position-0 key then changes again.
     */
    private static char[] toXoredChars(String inputStr) {
        char[] chars = inputStr.toCharArray();
        if (chars.length == 1) {
			chars[0] ^= 63;
		}
        return chars;
    }

    /**
     * XORs each character in place with a key picked by its position modulo 5, then interns the
     * result, so equal outputs share one String instance.
     */
    private static String xorToString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 89;
                    break;
                case 1:
                    chars[i] ^= 62;
                    break;
                case 2:
                    chars[i] ^= 117;
                    break;
                case 3:
                    chars[i] ^= 112;
                    break;
                default:
                    chars[i] ^= 63;
            }
        }
        return new String(chars).intern();
    }
}
