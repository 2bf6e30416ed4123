package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Map;

/**
 * An annotation read from a class file: its type descriptor, whether it is visible at run time, and its values.
 */
public class ConfigOptions {
    private final String desc;
    private final boolean visible;
    private final Map<String, Object> values;

    public ConfigOptions(String desc, boolean visible, Map<String, Object> values) {
        this.desc = desc;
        this.visible = visible;
        // The map is kept as given, not copied.
        this.values = values;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * @return the annotation's Java type name
     */
    public String getTypeName() {
        // Converted from the descriptor on each call; ClassDescriptor.getAnnotationNames builds
        // its names from this.
        return TypeDescriptors.javaName(desc);
    }

    public boolean isVisible() {
        return visible;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
