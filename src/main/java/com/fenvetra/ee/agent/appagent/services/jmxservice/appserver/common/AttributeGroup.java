/*
 * Holds a named, typed group of metric configurations with a free-text description. Apart from
 * toString, every method is a plain accessor, so the list passed to setAttributes is kept by
 * reference and returned unchanged by getAttributes.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.util.List;

public class AttributeGroup {
    private String type;
    private String name;
    private String description;

    /**
     * Stays null until setAttributes is called, because no default list is created.
     */
    private List<MetricConfig> attributes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<MetricConfig> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<MetricConfig> attributes) {
        this.attributes = attributes;
    }

    /**
     * Appends name, type, then the attribute list, each after an entry of encodedStrings taken in
     * the order 0, 2, 1. A null field appends the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(encodedStrings[0]).append(this.name);
        sb.append(encodedStrings[2]).append(this.type);
        sb.append(encodedStrings[1]).append(this.attributes);
        return sb.toString();
    }

    /**
     * Built once when the class loads. Static initialization finishes before any instance can call
     * toString, even though the array is declared below the methods that read it.
     */
    private static final String[] encodedStrings = new String[] {
		decode(""),
		decode(""),
		decode("")
	};

    // Reverses the XOR obfuscation of the string constants.
    private static String decode(String s) {
        // The key cycles with the character index. Index 0 uses 92, index 1 uses 89 and index 4
        // uses 66, and index 5 starts again at 92. The output has the same length as the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning hands back the canonical shared instance, so equal results from separate calls
        // are the same object.
        return new String(chars).intern();
    }
}
