package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleBinding;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The rules bound to each BCI configuration id: the POJO info points and match points that the end of an
 * instrumented method of that configuration is dispatched to.
 */
public class BciConfigRegistry {
    private static final Map<Integer, BciConfigRegistry> configs = new ConcurrentHashMap<Integer, BciConfigRegistry>();
    private static final BciConfigRegistry unbound = new BciConfigRegistry(new RuleBinding[0]);

    private final RuleBinding[] bindings;

    private BciConfigRegistry(RuleBinding[] bindings) {
        this.bindings = bindings;
    }

    /**
     * An unregistered id gets the shared empty registry, never null.
     */
    public static BciConfigRegistry lookup(int configId) {
        final BciConfigRegistry config = configs.get(configId);
        return config == null ? unbound : config;
    }

    /**
     * Synchronized so two registrations for one id cannot copy the same array and lose one;
     * readers need no lock, since a published array is never changed.
     */
    public static synchronized void register(int configId, RuleBinding binding) {
        final RuleBinding[] current = lookup(configId).bindings;
        final RuleBinding[] bound = Arrays.copyOf(current, current.length + 1);
        bound[current.length] = binding;
        configs.put(configId, new BciConfigRegistry(bound));
    }

    public RuleBinding[] getBindings() {
        return bindings;
    }
}
