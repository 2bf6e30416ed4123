/*
 * Parses an options string into an array of name/value pairs, one pair per whitespace-separated
 * token. A null input returns the shared empty array.
 */
package com.fenvetra.ee.controller.api.parsing;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a line of options ({@code name=value} or a bare {@code name}, separated by white space) into name/value
 * pairs.
 */
public class NameValuePairParser {

    public static NameValuePair[] parse(String options) {
        if (options == null) {
            return NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
        }
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Trimming first stops leading white space from producing an empty first token. For
        // example, "  a=1 b" splits into "a=1" and "b".
        for (String option : options.trim().split("\\s+")) {
            // An empty or all-blank string still splits into one empty token. Skipping it makes
            // the result an empty array.
            if (option.length() == 0) {
                continue;
            }
            // The token is split at the first '=' only. "k=a=b" gives name k and value "a=b", "k="
            // gives an empty value, and "=v" gives an empty name.
            int separator = option.indexOf('=');
            if (separator < 0) {
                // A bare name gets a null value, which differs from the empty value produced by
                // "name=".
                pairs.add(new NameValuePair(option, (String) null));
            } else {
                pairs.add(new NameValuePair(option.substring(0, separator), option.substring(separator + 1)));
            }
        }
        return pairs.toArray(new NameValuePair[pairs.size()]);
    }
}
