/*
 * Parses an ObjectName and two comma-separated key masks into a pattern that has no setters, so it
 * does not change after construction. A mask of "*" sets a flag. Any other mask is stored as the
 * keys of a map for membership tests. Getters expose the parsed parts, and callers decide how
 * includes and excludes combine.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.string.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ObjectNamePattern {
    private ObjectName objectName;

    private Map<String, Object> includedKeys = Collections.emptyMap() ;
    private Map<String, Object> excludedKeys = Collections.emptyMap() ;

    private boolean includeAll = false;
    private boolean excludeAll = false;

    private static Object marker = new Object();

    /**
     * An invalid name makes the ObjectName constructor throw MalformedObjectNameException before
     * any mask is parsed. A null name makes it throw NullPointerException.
     */
    public ObjectNamePattern(String objectName, String includeKeys, String excludeKeys) throws MalformedObjectNameException {
        this.objectName = new ObjectName(objectName);

        // a key mask of "*" matches all keys; otherwise the keys are listed comma-separated
        this.includeAll = StringUtil.isNotEmpty(includeKeys) && includeKeys.trim().equals("*");
        this.excludeAll = StringUtil.isNotEmpty(excludeKeys) && excludeKeys.trim().equals("*");

        // A null mask keeps the empty map, so getters never return null here. With "*" the map
        // also stays empty and the flag carries the meaning.
        if (!includeAll && includeKeys != null){
            this.includedKeys = parseKeys(includeKeys);
        }
        if (! excludeAll && excludeKeys != null){
            this.excludedKeys = parseKeys(excludeKeys);
        }

    }

    /**
     * Splits on commas without trimming, so "a, b" yields the keys "a" and " b". An empty string
     * yields one empty key, and trailing empty entries such as in "a,b," are dropped by split.
     */
    private Map<String, Object> parseKeys(String keys) {
        Map<String, Object> result = null;
        String[] arr = keys.split(",");
        if (arr != null && arr.length > 0) {
            result = new HashMap<String, Object>(4);
            for(String key: arr){
                // Every value is the same shared marker object, because only key membership
                // matters.
                result.put(key, this.marker);
            }
        }
        return result;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public Map<String, Object> getIncludedKeys() {
        return includedKeys;
    }

    public Map<String, Object> getExcludedKeys() {
        return excludedKeys;
    }

    public boolean isExcludeAll() {
        return excludeAll;
    }

    public boolean isIncludeAll() {
        return includeAll;
    }
}
