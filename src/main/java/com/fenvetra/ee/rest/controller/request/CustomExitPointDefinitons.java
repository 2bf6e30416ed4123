/*
 * Carries a timestamp with two collections, custom exit point definitions and backend discovery
 * configs, as a config object whose fields carry serialization indexes 2 to 4 and whose collection
 * element types are named by annotation. Three constructors exist: an empty one leaving both
 * collections null, one taking a timestamp and definitions while backendConfigs stays null, and a
 * copy constructor. Accessors store and return collection references as given, with no copying or
 * null checks.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.CollectionElementType;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;

import java.util.Collection;

@ConfigObjectType
public class CustomExitPointDefinitons
        implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(value = 2)
    private long timestamp;
    @FieldIndex(value = 3)
    @CollectionElementType(typeName = "CustomExitPointDefinition")
    private Collection<CustomExitPointDefinition> definitions;
    @FieldIndex(value = 4)
    @CollectionElementType(typeName = "BackendDiscoveryConfig")
    private Collection<BackendDiscoveryConfig> backendConfigs;

    /**
     * Both collections start null, so callers must handle null from either getter until a setter
     * runs.
     */
    public CustomExitPointDefinitons() {
        this.definitions = null;
        this.backendConfigs = null;
    }

    public CustomExitPointDefinitons(long timestamp,
                                     Collection<CustomExitPointDefinition> definitions) {
        this.definitions = null;
        this.backendConfigs = null;
        this.timestamp = timestamp;
        this.definitions = definitions;
    }

    /**
     * The copy shares the source's collection objects instead of cloning them, so adding to one
     * instance's definitions also changes the other's; defs must not be null.
     */
    public CustomExitPointDefinitons(CustomExitPointDefinitons defs) {
        this.definitions = null;
        this.backendConfigs = null;
        this.setTimestamp(defs.getTimestamp());
        this.setDefinitions(defs.definitions);
        this.setBackendConfigs(defs.backendConfigs);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<CustomExitPointDefinition> getDefinitions() {
        return this.definitions;
    }

    public void setDefinitions(Collection<CustomExitPointDefinition> definitions) {
        this.definitions = definitions;
    }

    public Collection<BackendDiscoveryConfig> getBackendConfigs() {
        return this.backendConfigs;
    }

    public void setBackendConfigs(Collection<BackendDiscoveryConfig> backendConfigs) {
        this.backendConfigs = backendConfigs;
    }
}
