/*
 * Picks one value from a JaxRsRequestContext according to a source name, optionally follows a
 * property path (the key) on that value, and appends the result to a StringBuilder being built
 * into a transaction name. The source is compared against a fixed table of names, and the first
 * match decides which context getter is used. The argument source also uses the index to pick one
 * element of the context's argument array. A missing value, an unknown source or an out-of-range
 * index leaves the builder unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpUriUtils;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Used to extract interesting values from request variables in order to construct a transaction name based upon it.
 */
public class ValueExtractor {

    private final String source;
    private final String key;
    /**
     * Is null unless the three-argument constructor was used; only the argument source reads it.
     */
    private final Integer index;
    private static final Logger log = Logger.getLogger(decodeString(toXorChars("")));

    public ValueExtractor(String source, String key, Integer index) {
        this.source = source;
        this.key = key;
        this.index = index;
    }

    public ValueExtractor(String source, String key) {
        this(source, key, null);
    }

    public ValueExtractor(String source) {
        this(source, null, null);
    }

    public String getSource() {
        return source;
    }

    public String getKey() {
        return key;
    }

    /**
     * Unboxing a null index throws NullPointerException, so this must only be called when an index
     * was given.
     */
    public int getIndex() {
        return index;
    }

    public void appendValue(JaxRsRequestContext tx, StringBuilder sb) {
        Object nameValue = null;
        // Sources are tested in order and the first equal one wins; a source matching none of them
        // leaves nameValue null, so nothing is appended.
        if (source.equals(strings[5])) {
            // The URI path is reformatted by HttpUriUtils using the format currently held by
            // JaxRsUriSettings.
            nameValue = HttpUriUtils.formatUri(tx.getUriPath(), JaxRsUriSettings.getUriFormat());
        } else if (source.equals(strings[9])) {
            nameValue = tx.getHttpMethod();
        } else if (source.equals(strings[7])) {
            nameValue = tx.getPathTemplate();
        } else if (source.equals(strings[4])) {
            nameValue = tx.getMethodAnnotation();
        } else if (source.equals(strings[3])) {
            nameValue = tx.getMethodSignature();
        } else if (source.equals(strings[6])) {
            nameValue = tx.getTargetClassName();
        } else if (source.equals(strings[2])) {
            final Object[] args = tx.getArguments();
            // The argument source needs an index. For example, index 3 with a two-element array
            // fails this check, logs at debug and appends nothing.
            if (args == null || index >= args.length) {
                if (log.isDebugEnabled()) {
                    if (args == null) {
                        log.debug(strings[8]);
                    } else {
                        log.debug(strings[0] + index + strings[1] + StringUtil.describeArgs(args));
                    }
                }
                return;
            }
            nameValue = args[index];
        }
        if (nameValue == null) {
            return;
        }

        // The property path is applied only when the key is non-empty; if it yields null,
        // StringBuilder appends the text null.
        if (!StringUtil.isEmpty(key)) {
            nameValue = extractProperty(nameValue, key);
        }

        sb.append(nameValue);
    }

    private Object extractProperty(Object obj, String property) {
        try {
            // A failed lookup is logged at info and returns an empty string, so the name just gets
            // no text for this part rather than the call failing.
            return ReflectionUtility.getValueByPath(obj, property);
        } catch (ReflectionException re) {
            log.info(strings[10], re);
        }
        return "";
    }

    /**
     * Entries are referenced by position in appendValue and extractProperty, so their order must
     * not change.
     */
    private static final String[] strings = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
    };

    private static char[] toXorChars(String value) {
        // toCharArray returns a fresh array that decodeString overwrites in place; a one-character
        // value is first XORed with ']'.
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= ']';
        }
        return chars;
    }

    // Decodes the obfuscated string constants with a five-character XOR key.
    private static String decodeString(char[] chars) {
        int i = 0;
        for (int n = chars.length; i < n; i++ ) {
            chars[i] = (char) (chars[i] ^ ('\000' != i % 5 ? ('\001' != i % 5 ? ('\002' != i % 5 ? ('\003' != i % 5 ? ']'
                    : '1')
                    : 'k')
                    : '!')
                    : ' '));
        }
        // Interning makes equal decoded constants share one String instance.
        return (new String(chars)).intern();
    }
}
