/*
 * Holds the match point configurations for a transient business transaction discovery session in
 * two forms: a serialized array, and a transient list that callers fill with
 * addTransactionMatchPointConfig. toDTO turns the list of a given config into a new config whose
 * array holds each entry's toDTO result. getConfigMap indexes the array by entry point type on
 * first use. Equality and hash code depend only on the array, so two configs with different
 * session ids or lists can still be equal.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transient BT Discovery configuration DTO
 */
public class TransientBTDiscoveryConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    public TransientBTDiscoveryConfig() {
    }

    public TransientBTDiscoveryConfig(TransactionMatchPointConfig[] configurations) {
        this.configurations = configurations;
    }

    private String transientBTSessionId;
    private TransactionMatchPointConfig[] configurations;
    /**
     * Built lazily by getConfigMap; being transient, it is left out of default Java serialization.
     */
    private transient Map<TransactionEntryPointType, TransactionMatchPointConfig> configMap;
    /**
     * Starts empty so addTransactionMatchPointConfig works on a new object; setConfigList can
     * replace it with any list, including null.
     */
    private transient List<TransactionMatchPointConfig> configList = new ArrayList<TransactionMatchPointConfig>();

    public TransactionMatchPointConfig[] getConfigurations() {
        return configurations;
    }

    public void setConfigurations(TransactionMatchPointConfig[] configurations) {
        this.configurations = configurations;
    }

    public List<TransactionMatchPointConfig> getConfigList() {
        return configList;
    }

    public void addTransactionMatchPointConfig(TransactionMatchPointConfig config) {
        configList.add(config);
    }

    public void setConfigList(List<TransactionMatchPointConfig> configList) {
        this.configList = configList;
    }

    public void updateTransactionMatchPointConfig(TransactionMatchPointConfig config) {
    }

    /**
     * Reads only the argument and ignores this object, and the copy gets no session id and an
     * empty list. Example: a list of three configs gives an array of three converted entries,
     * while an empty list gives a zero-length array rather than null.
     */
    public TransientBTDiscoveryConfig toDTO(TransientBTDiscoveryConfig transientConfig) {
        TransientBTDiscoveryConfig config = new TransientBTDiscoveryConfig();
        config.configurations = new TransactionMatchPointConfig[] {};
        if (transientConfig.configList.size() != 0) {
            TransactionMatchPointConfig[] configs = new TransactionMatchPointConfig[transientConfig.configList
                    .size()];
            for (int i = 0; i < transientConfig.configList.size(); i++) {
                configs[i] = transientConfig.configList.get(i).toDTO();
            }
            config.configurations = configs;
        }
        return config;
    }

    public String getTransientBTSessionId() {
        return transientBTSessionId;
    }

    public void setTransientBTSessionId(String transientBTSessionId) {
        this.transientBTSessionId = transientBTSessionId;
    }

    /**
     * The map is built once from configurations, so configurations must be non-null at that first
     * call or the loop throws NullPointerException, and later setConfigurations calls do not
     * rebuild it. When two entries share an entry point type, the later one in the array replaces
     * the earlier.
     */
    public Map<TransactionEntryPointType, TransactionMatchPointConfig> getConfigMap() {
        if (null == configMap) {
            configMap = new HashMap<TransactionEntryPointType, TransactionMatchPointConfig>();
            for (TransactionMatchPointConfig config : configurations) {
                configMap.put(config.getEntryPointType(), config);
            }
        }

        return configMap;
    }

    private static final String[] toStringLabels = new String[] {
            // 0
            "".intern(),
            // 1
            "".intern(),
            // 2
            "".intern(), };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TransientBTDiscoveryConfig that = (TransientBTDiscoveryConfig) o;

        if (!Arrays.equals(this.configurations, that.configurations)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null array hashes to 0, which matches equals, since Arrays.equals treats two null
        // arrays as equal.
        int result = configurations != null ? CollectionUtils.arrayHashCode(configurations) : 0;
        return result;
    }

    @Override
    public String toString() {
        return toStringLabels[0] + transientBTSessionId + '\'' + toStringLabels[2] + CollectionUtils.safeToString((Object) configurations) + toStringLabels[1] + configList + '}';
    }

}
