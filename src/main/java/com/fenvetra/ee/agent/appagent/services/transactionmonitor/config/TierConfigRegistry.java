package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.HashMap;

/**
 * The tier's settings per entry point type; a type without settings of its own has the empty ones.
 */
public class TierConfigRegistry {
    private final SafeMap<TransactionEntryPointType, TierConfig> configs = new SafeMap<TransactionEntryPointType, TierConfig>();

    public TierConfig getTierConfig(TransactionEntryPointType type) {
        TierConfig config = configs.get(type);
        if (config == null) {
            final TierConfig created = new TierConfig(new HashMap<String, String>());
            // Two threads may each create a config. When putIfAbsent returns one, that is used
            // instead of ours, so every caller for a type ends up with the same stored config.
            config = configs.putIfAbsent(type, created);
            if (config == null) {
                config = created;
            }
        }
        return config;
    }
}
