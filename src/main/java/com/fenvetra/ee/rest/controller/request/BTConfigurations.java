/*
 * Holds a map from long keys to BTConfiguration entries, stamped with a long timestamp, as a
 * config object whose two fields carry serialization indexes 2 and 3. The constructor and both
 * setters store the caller's map reference directly, so later changes to that map show through
 * getConfigurations. toString renders both fields between labels taken from the STRINGS table
 * built in the static block.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Map;

@ConfigObjectType
public class BTConfigurations
        implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(value = 2)
    private long timestamp;

    @FieldIndex(value = 3)
    private Map<Long, BTConfiguration> configs;

    public BTConfigurations(long timestamp,
                            Map<Long, BTConfiguration> configs) {
        this.timestamp = timestamp;
        this.configs = configs;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<Long, BTConfiguration> getConfigurations() {
        return this.configs;
    }

    /**
     * Replaces the same field that getConfigurations returns and the constructor fills.
     */
    public void setBtIdVsSLA(Map<Long, BTConfiguration> btIdVsSLA) {
        this.configs = btIdVsSLA;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRINGS[0]).append(this.timestamp);
        // The map is rendered through its own toString, so each key and BTConfiguration value
        // appears as those types print themselves.
        sb.append(STRINGS[1]).append(this.configs).append('\n');
        sb.append(']');
        return sb.toString();
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String encoded) {
        char[] c = encoded.toCharArray();
        int l = c.length;
        // Each character is XORed with the key entry at index i mod 5, so the key repeats every
        // five characters, and interning makes equal results share one String instance.
        for (int i = 0; i < l; ++i) {
            char ch = c[i];
            ch = (char) ((int) ch ^ new int[]{69, 1, 54, 20, 33}[i % 5]);
            c[i] = ch;
        }
        return new String(c).intern();
    }

    private static final String[] STRINGS;

    static {
        STRINGS = new String[]{BTConfigurations.decode(""), BTConfigurations.decode("")};
    }
}
