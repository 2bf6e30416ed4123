/*
 * Stores one configuration entry's name, type, category, attribute map and scope, and exposes them
 * through the ConfigData getters, several of which return the same stored field under different
 * names. The only derived value is the instrumentation list, read from the text of the scope's
 * root XML element.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigScope;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigValue;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.List;
import java.util.Map;

class ConfigEntry implements ConfigData {
    
    private String name;
    private String type;
    private String category;
    private Map<String,String> attributes;
    private ConfigScope scope;

    /**
     * The attribute map and scope are kept as passed, not copied, so later changes by the caller
     * show through the getters.
     */
    public ConfigEntry(String name, Map<String, String> attributes, String type, String category, ConfigScope scope) {
        this.name = name;
        this.attributes = attributes;
        this.type = type;
        this.category = category;
        this.scope = scope;    
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public ConfigScope getScope() {
        return scope;
    }

    public Map<String, String> getProperties() {
        return attributes;
    }

    public ConfigValue getDefaultValue() {
        return scope;
    }

    public ConfigData2 getXmlConfig() {
        return scope;
    }

    /**
     * Returns null when there is no scope or its root is not a DOM Element; otherwise the element
     * text is split by StringUtil.splitToList.
     */
    public List<String> getInstrumentationConfig() {
        if (scope == null || !(scope.getRootElement() instanceof Element)) {
            return null;
        }
        return StringUtil.splitToList(XmlUtils.getElementText((Element) scope.getRootElement()));
    }
}
