package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * The engine's own rules: the classes of the JVM's reflection, invocation and instrumentation machinery, which the
 * engine itself runs on, are never instrumented.
 */
public class CoreInterceptorConfigurator implements InterceptorConfigurator {
    /**
     * Each entry ends with a dot, so only these packages and their subpackages match, not
     * look-alike names.
     */
    private static final String[] CORE_PACKAGES = { "java.lang.instrument.", "java.lang.invoke.", "java.lang.reflect.",
            "jdk.internal.", "sun.reflect.", "sun.instrument." };

    /**
     * The core rules take no settings.
     */
    public void configure(ConfigData config) {
    }

    public void install(BciEngineService engine) {
        // The cast requires the engine's manager to be this package's InstrumentationManager; any
        // other type throws ClassCastException.
        InstrumentationManager manager = (InstrumentationManager) engine.getInstrumentationManager();
        for (String name : CORE_PACKAGES) {
            manager.register(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, name)));
        }
    }

    public String toString() {
        return getClass().getSimpleName();
    }
}
