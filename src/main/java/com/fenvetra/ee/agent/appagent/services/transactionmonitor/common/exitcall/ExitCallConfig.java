package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules that name the backends of one kind of exit call. Without configured rules the default rule alone
 * applies: that is the simple mode, in which the backend is named the default way.
 */
public class ExitCallConfig {
    private final boolean enabled;
    private final List<ExitPointConfig> rules;
    private final boolean simpleMode;

    /**
     * This gives a disabled config in simple mode with an empty rule list, since there is no
     * default rule to add.
     */
    public ExitCallConfig() {
        this(false, null, null);
    }

    public ExitCallConfig(boolean enabled, List<ExitPointConfig> configs, ExitPointConfig defaultRule) {
        this.enabled = enabled;
        final List<ExitPointConfig> list = new ArrayList<ExitPointConfig>();
        if (configs != null) {
            list.addAll(configs);
        }
        // Simple mode is fixed before the default rule is added, so it means "no configured
        // rules". When configured rules exist, the default rule is left out.
        this.simpleMode = list.isEmpty();
        if (simpleMode && defaultRule != null) {
            list.add(defaultRule);
        }
        // The rules are a copy, so later changes to the caller's list do not reach them.
        this.rules = Collections.unmodifiableList(list);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<ExitPointConfig> getRules() {
        return rules;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }
}
