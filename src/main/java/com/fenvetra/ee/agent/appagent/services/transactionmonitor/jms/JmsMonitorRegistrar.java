/*
 * Registers the bytecode interception points for JMS handling and applies exit-point
 * configuration. registerInterceptors adds the entry-point bindings first, then the exit-point
 * bindings, to the engine context. Each group binds its interceptor class in the boot registry
 * before creating bindings for two class names, names[1] and names[0]. Entry bindings use
 * ObservationAggregator with two rules and exit bindings use ForeverIncreasingAggregator with
 * three. All rules share names[2] and differ in their string arrays. Every identifying string is
 * decoded once in the static block at class initialization.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.ForeverIncreasingAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.ObservationAggregator;
import com.fenvetra.ee.controller.BackendDiscoveryDefaults;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public class JmsMonitorRegistrar extends AbstractTransactionMonitor implements TransactionConfigurable {
    private static final String auxiliaryName;
    public static final String entryRuleTarget;
    public static final String exitRuleTarget;
    private static final String extraName;
    private static final String[] names;
    private static final String entryName;
    private static Logger logger;


    @Override
    public void registerInterceptors(BciEngineContext bciContext, SnapshotContext snapshotContext) {
        registerEntryPoints(bciContext);
        registerExitPoints(bciContext);
        logger.info(names[5]);
    }

    @Override
    public void applyConfig(TransactionMonitorConfig transactionMonitorConfig, boolean errorCollectionEnabled) {
        // Sized to the number of exit points. Each config has the MQ backend discovery defaults
        // and the shared mode applied before it is added, so JmsExitCall receives the same objects
        // in their original order.
        List<ExitPointConfig> exitPointConfigs = new ArrayList<ExitPointConfig>(transactionMonitorConfig.getExitPoints().size());

        for (ExitPointConfig exitPointConfig : transactionMonitorConfig.getExitPoints())  {
            exitPointConfig.applyDefaults(BackendDiscoveryDefaults.mqOptions, ExitPointConfig.mode);
            exitPointConfigs.add(exitPointConfig);
        }

        // JmsExitCall gets the whole list in one call together with the error collection flag.
        JmsExitCall.configure(exitPointConfigs, errorCollectionEnabled);
    }

    private void registerEntryPoints(BciEngineContext bciContext) {
        // The interceptor class is bound in the boot registry before any binding refers to it.
        InterceptorClassRegistryBoot.bindClass(ObservationAggregator.class.getName(), ObservationAggregator.class);
        
        // buildEntryPointRules is called again for each binding, so the two ClassMatchRules do not
        // share one list.
        ClassMatchRule matchRule = new ClassMatchRule(names[1], buildEntryPointRules());
        InterceptorBinding binding1 = new InterceptorBinding(matchRule, ObservationAggregator.class);
        bciContext.getBindings().add(binding1);

        matchRule = new ClassMatchRule(names[0], buildEntryPointRules());
        InterceptorBinding binding2 = new InterceptorBinding(matchRule, ObservationAggregator.class);
        bciContext.getBindings().add(binding2);
    }

    private List<InstrumentationRule> buildEntryPointRules() {
        // The capacity of 2 matches the two rules added.
        List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>(2);
        rules.add(new InstrumentationRule(entryRuleTarget, names[2], new String[]{entryName}));
        rules.add(new InstrumentationRule(entryRuleTarget, names[2], new String[]{entryName, extraName}));

        return rules;
    }

    private void registerExitPoints(BciEngineContext bciContext) {

        // The exit interceptor class is bound in the boot registry before the bindings that refer
        // to it.
        InterceptorClassRegistryBoot.bindClass(ForeverIncreasingAggregator.class.getName(), ForeverIncreasingAggregator.class);

        ClassMatchRule matchRule = new ClassMatchRule(names[1], buildExitPointRules());
        InterceptorBinding binding1 = new InterceptorBinding(matchRule, ForeverIncreasingAggregator.class);
        bciContext.getBindings().add(binding1);

        matchRule = new ClassMatchRule(names[0], buildExitPointRules());
        InterceptorBinding binding2 = new InterceptorBinding(matchRule, ForeverIncreasingAggregator.class);
        bciContext.getBindings().add(binding2);
    }

    private List<InstrumentationRule> buildExitPointRules() {
        List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>(2);
        // The three arrays hold one, two and three elements, and each begins with entryName.
        rules.add(new InstrumentationRule(exitRuleTarget, names[2], new String []{entryName}));
        rules.add(new InstrumentationRule(exitRuleTarget, names[2], new String []{entryName, auxiliaryName}));
        rules.add(new InstrumentationRule(exitRuleTarget, names[2], new String []{entryName, auxiliaryName, names[4]}));

        return rules;
    }

    @Override
    protected String getDisplayName() {
        return names[3];
    }

    static {

        // None of these fields depends on another, and all are set once when the class is
        // initialized.
        auxiliaryName = xorDecode(toXorBuffer(""));
        exitRuleTarget = xorDecode(toXorBuffer(""));
        entryRuleTarget = xorDecode(toXorBuffer(""));
        extraName = xorDecode(toXorBuffer(""));

        entryName = xorDecode(toXorBuffer(""));

        // registerEntryPoints, registerExitPoints, getDisplayName and registerInterceptors use
        // positions 0 to 5 of this array, so its order must be kept.
        names = new String[]{
                xorDecode(toXorBuffer("")),
                xorDecode(toXorBuffer("")),
                xorDecode(toXorBuffer("")),
                xorDecode(toXorBuffer("")),
                xorDecode(toXorBuffer("")),
                xorDecode(toXorBuffer("")),
        };

        logger = Logger.getLogger(xorDecode(toXorBuffer("")));
    }

    /**
     * Copies the text into a new char array. A one-character text is first XORed with 98 (0x62).
     * With the key's first value 0x70, that makes a total XOR of 0x12.
     */
    private static char[] toXorBuffer(String text) {
        char[] buffer = text.toCharArray();
        if (buffer.length == 1) {
            buffer[0] ^= 98;
        }
        return buffer;
    }

    // Decodes an XOR-obfuscated string with a repeating five-value key.
    private static String xorDecode(char[] buffer) {
        int len = buffer.length;
        for (int i = 0; i < len; i++) {
            // Position i uses the key value at i % 5 from 0x70, 0x64, 0x6d, 0x0c and 0x62.
            // Example: index 8 gives 8 % 5 = 3, so it is XORed with 0x0c.
            buffer[i] ^= (i % 5 == 0 ? 0x70 : (i % 5 == 1 ? 0x64 : (i % 5 == 2 ? 0x6d : (i % 5 == 3 ? 0x0c : 0x62))));
        }
        // intern lets equal decoded texts share one String object.
        return new String(buffer).intern();
    }

}
