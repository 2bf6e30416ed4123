package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

import java.util.List;

/**
 * Applies the instrumentation setting of the engine's service configuration to the engine's manager again, as the
 * transaction monitor (re)starts.
 */
public class InstrumentationConfigLoader {
    private final BciEngineService engine;
    private final ConfigData config;

    public InstrumentationConfigLoader(BciEngineService engine, ConfigData config, AgentKernel kernel) {
        this.engine = engine;
        this.config = config;
    }

    /**
     * Each load replaces the prefixes of the previous one rather than adding to them.
     */
    public void load() {
        // With no config or no instrumentation setting, the manager keeps its current rules.
        List<String> lines = config == null ? null : config.getInstrumentationConfig();
        if (lines != null) {
            ((InstrumentationManager) engine.getInstrumentationManager()).applyConfiguration(lines);
        }
    }
}
