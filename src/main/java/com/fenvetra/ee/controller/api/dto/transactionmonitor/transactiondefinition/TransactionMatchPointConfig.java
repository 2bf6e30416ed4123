/*
 * Holds match-point settings for an application component: the enabled flag, entry point type,
 * discovery config, attached entity, agent type, and a list of custom match point definitions. The
 * list is typed as Object, but every helper casts it to ArrayList<CustomMatchPointDefinition>.
 * Anything passed to setCustomDefinitions must therefore be an ArrayList for those helpers to
 * work. The helpers update, delete and look up custom definitions by id, working on the live list.
 * toDTO builds a separate instance whose list holds each definition's own toDTO result.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class TransactionMatchPointConfig extends AAppComponentConfigObject {
    private static final long serialVersionUID = -2782128459738364015L;

    private boolean enabled;
    private TransactionEntryPointType entryPointType;
    private MatchPointDiscoveryConfig discoveryConfig;
    /**
     * List of custom match point definitions, held as Object.
     */
    private Object customDefinitions = new ArrayList<CustomMatchPointDefinition>();

    @Persisted
    private EntityDefinition attachedEntity;

    @Persisted
    private AgentType agentType;

    public TransactionMatchPointConfig() {
        super();
    }

    /**
     * The custom definitions are copied into a new list sorted with PriorityComparator, and a null
     * set yields an empty list.
     */
    public TransactionMatchPointConfig(boolean enabled, MatchPointDiscoveryConfig discoveryConfig, Set<CustomMatchPointDefinition> customDefinitions) {
        super();
        this.enabled = enabled;
        this.discoveryConfig = discoveryConfig;
        this.customDefinitions = sortByPriority(customDefinitions);
    }

    @SuppressWarnings("unchecked")
    public void updateCustomMatchPointDefinition(CustomMatchPointDefinition customMatchPointDefinition) {
        List<CustomMatchPointDefinition> list = getCustomMatchPointDefinitionsAsArrayList();
        for (int i=0;i<list.size();i++) {
            if (customMatchPointDefinition.getId() == list.get(i).getId()) {
                list.set(i, customMatchPointDefinition);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this config.
     */
    public ArrayList<CustomMatchPointDefinition> getCustomMatchPointDefinitionsAsArrayList() {
        return (ArrayList<CustomMatchPointDefinition>) customDefinitions;
    }

    /**
     * Runs the single-id delete for each id in array order.
     */
    public boolean deleteCustomMatchPointDefinitions(long[] ids) {
        boolean status = false;
        for (long id : ids) {
            status &= deleteCustomMatchPointDefinitions(id);
        }
        return status;
    }

    @SuppressWarnings("unchecked")
    public boolean deleteCustomMatchPointDefinitions(long id) {
        ArrayList<CustomMatchPointDefinition> list = getCustomMatchPointDefinitionsAsArrayList();
        for(int i=0;i<list.size();i++) {
            if (list.get(i).getId() == id) {
                CollectionUtil.removeAt(list, i);
                return true;
            }
        }
        return false;
    }

    /**
     * A linear scan that returns the first definition with the id, or null if none has it.
     */
    public CustomMatchPointDefinition getCustomMatchPointDefinitions(long id) {
        List<CustomMatchPointDefinition> list = getCustomMatchPointDefinitionsAsArrayList();
        for(CustomMatchPointDefinition cmpd : list) {
            if (cmpd.getId() == id) {
                return cmpd;
            }
        }
        return null;
    }

    /**
     * The scalar fields are copied. The attached entity and discovery config are shared by
     * reference. Custom definitions become a new list of each definition's toDTO result, in the
     * same order.
     */
    public TransactionMatchPointConfig toDTO() {
        TransactionMatchPointConfig dto = new TransactionMatchPointConfig();
        dto.setEnabled(enabled);
        dto.setAgentType(agentType);
        dto.setEntryPointType(entryPointType);
        dto.setAttachedEntity(attachedEntity);
        dto.setDiscoveryConfig(discoveryConfig);
        List<CustomMatchPointDefinition> externalList = getCustomMatchPointDefinitionsAsArrayList();
        if (null != externalList) {
            List<Object> internalList = new ArrayList<Object>(externalList.size());
            for(CustomMatchPointDefinition cmpd : externalList) {
                internalList.add(cmpd.toDTO());
            }
            dto.setCustomDefinitions(internalList);
        }

        return dto;
    }

    /**
     * The set is copied into a new list before sorting, so the caller's set is never reordered.
     */
    private ArrayList<CustomMatchPointDefinition> sortByPriority(Set<CustomMatchPointDefinition> cmpdSet) {
        if (cmpdSet == null) {
            return new ArrayList<CustomMatchPointDefinition>();
        }
        ArrayList<CustomMatchPointDefinition> result = new ArrayList<CustomMatchPointDefinition>(cmpdSet);
        Comparator<CustomMatchPointDefinition> priorityComparator = new PriorityComparator();
        CollectionUtil.sort(result, priorityComparator);
        return result;
    }

    /**
     * Copies this instance's settings into the input instance. The application component id of this instance and the ids of the
     * discovery exclude rules are reset to 0.

     * @param destination a non-null instance to save to.
     */
    public void deepCopy(TransactionMatchPointConfig destination) {
        // The superclass copy runs first. The component id is then reset to 0 on this instance.
        // The exclude rule ids are zeroed on this instance's own discovery config, which is then
        // handed to destination, so both configs share it. The discovery config and its excludes
        // must be non-null.
        super.deepCopy(destination);
        setApplicationComponentId(0L);
        destination.setEnabled(enabled);
        destination.setEntryPointType(entryPointType);
        MatchPointDiscoveryConfig mpdc = getDiscoveryConfig();
        ExcludeRule[] rules = mpdc.getExcludes();
        for(ExcludeRule excludeRule : rules) {
            excludeRule.setId(0L);
        }
        destination.setDiscoveryConfig(mpdc);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public MatchPointDiscoveryConfig getDiscoveryConfig() {
        return discoveryConfig;
    }

    public void setDiscoveryConfig(MatchPointDiscoveryConfig discoveryConfig) {
        this.discoveryConfig = discoveryConfig;
    }

    public Object getCustomDefinitions() {
        return customDefinitions;
    }

    @SuppressWarnings("unchecked")
    public void addCustomMatchPointDefinition(CustomMatchPointDefinition matchPointDefinition) {
        getCustomMatchPointDefinitionsAsArrayList().add(matchPointDefinition);
    }

    public void setCustomDefinitions(Object customDefinitions) {
        this.customDefinitions = customDefinitions;
    }

    public EntityDefinition getAttachedEntity() {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity) {
        this.attachedEntity = attachedEntity;
    }


    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }
}
