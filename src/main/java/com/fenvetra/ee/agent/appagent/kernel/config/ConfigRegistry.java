/*
 * Keeps two name-keyed tables of DefinitionEntry objects, primary and fallback, and builds each
 * entry with a final flag of true for primary and false for fallback. getDefinition prefers the
 * primary table, and the two service sets are the key sets of the two tables, so primary names
 * report as enabled services and fallback names as disabled ones.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceBootstrapInfo;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigScope;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.DataDefinition;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds definitions by name; lookups try the primary definitions first
 * and then the fallback definitions.
 */

public class ConfigRegistry implements ServiceBootstrapInfo {

    private final Map<String, DefinitionEntry> definitions = new HashMap<String, DefinitionEntry>();
    private final Map<String, DefinitionEntry> fallbackDefinitions = new HashMap<String, DefinitionEntry>();
        
    public void addDefinition(String name, String javaVariableName, Set<String> includeProfiles,
            Set<String> excludeProfiles, Map<String, String> attributes, String type, String bindTo, ConfigScope data) {
        // Adding an existing name replaces the earlier entry in this table only; if the same name
        // is also in the fallback table it appears in both service sets.
        definitions.put(name,
                new DefinitionEntry(name, javaVariableName, includeProfiles, excludeProfiles, attributes, type, bindTo, data, true));
    }
    
    public void addFallbackDefinition(String name, String javaVariableName, Set<String> includeProfiles,
            Set<String> excludeProfiles, Map<String, String> attributes, String type, String bindTo, ConfigScope data) {
        fallbackDefinitions.put(name,
                new DefinitionEntry(name, javaVariableName, includeProfiles, excludeProfiles, attributes, type, bindTo, data, false));
    }   
    
    /**
     * A name found only in the fallback table yields its fallback entry; a name in neither table
     * yields null.
     */
    public DataDefinition getDefinition(String name) {
        return definitions.get(name) != null ? definitions.get(name) : fallbackDefinitions.get(name);
    }
    
    public Set<String> getEnabledServices() {
        return CollectionUtil.keySet(definitions);
    }

    public Set<String> getDisabledServices() {
        return CollectionUtil.keySet(fallbackDefinitions);
    }

}
