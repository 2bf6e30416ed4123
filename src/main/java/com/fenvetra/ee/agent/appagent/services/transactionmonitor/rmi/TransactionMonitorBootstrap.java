/*
 * Registers the instrumentation rules for the transaction monitor's RMI-named interceptors, then
 * hands off to RmiInterceptorBootstrap. initialize stores the engine facade, and
 * registerInstrumentation later uses it. registerInstrumentation builds seven core rule sets and
 * then one class-loader set, and applies each set in its own InstrumentationSession. Each builder
 * enters its interceptor classes in InterceptorClassRegistryBoot by class name and pairs
 * class-match rules with those classes as bindings. Class names and rule arguments come from a
 * static string table that two XOR helpers decode once, when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.classloader.AgentClassLoader;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.DynamicConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.RecordTracker;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineFacade;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotServiceFacade;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorPlugin;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.CustomReceiverInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.AgentBootstrap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ObservationAggregator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatementInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.SessionConfigReceiver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * This class installs instrumentation to support the Transaction Monitor. 
 *
 */
public class TransactionMonitorBootstrap implements TransactionMonitorPlugin
{
    /**
     * Only the engine facade is kept; the snapshot service, match-point config and session
     * receiver are not stored. This must run before registerInstrumentation, because registerRules
     * and RmiInterceptorBootstrap.install both read engineContext.
     */
    public void initialize(BciEngineFacade oEngineFacade,SnapshotServiceFacade oSnapshotServiceFacade, TransactionMatchPointConfig oConfig, SessionConfigReceiver oSessionConfigReceiver)
    {
        this.engineContext = oEngineFacade;
    }

    public void updateMatchPoints(TransactionMatchPointConfig oTxConfig)
    {
        // Nothing to do here.
    }

    /**
         * Register instrumentation rules.
         */
        public void registerInstrumentation()
        {
            // Core rule sets are registered before the class-loader set, and the RMI interceptor
            // is registered before install receives the logger and engine. Each rule set is
            // applied in its own session, and failures are only logged, so a failing set does not
            // stop the sets after it.
            registerCoreRules();
            
            registerClassLoaderRules();

            RmiInterceptorBootstrap.registerInterceptor();
            RmiInterceptorBootstrap.install(logger, engineContext);
        }

        /**
         * Wraps buildClassLoaderRules so that the class-loader bindings get a session of their
         * own, separate from every core set.
         */
        private void registerClassLoaderRules()
        {
            registerRules(buildClassLoaderRules());
        }

        /**
         * The seven rule sets are built and applied in this fixed order. Each builder enters its
         * interceptor classes in InterceptorClassRegistryBoot as it runs, so registry entries are
         * made in this order too.
         */
        private void registerCoreRules()
        {
            registerRules(buildObservationRules());
            
            registerRules(buildAgentFlagRules());
            
            registerRules(buildAggregatorRules());
            
            registerRules(buildOutputRules());
            
            registerRules(buildJdbcRules());
            
            registerRules(buildCustomReceiverRules());
            
            registerRules(buildRmiRules());
        }

        /**
         * Applies one rule set as a single instrumentation session: begin, add bindings in list
         * order, then apply them together.
         */
        private void registerRules(InterceptorRuleSet oRuleSet)
        {
            // The short-circuit flag is read once into a local, so the whole loop sees one value.
            // When the flag is true, the loop stops after the first binding, so at most one
            // binding of the set reaches the session.
            final boolean bt = AgentBootstrap.shortCircuit;
            InstrumentationSession oScope = new InstrumentationSession(logger, engineContext);
            oScope.begin();
            for (InterceptorBinding oMR : InterceptorRuleSet.getBindings(oRuleSet)) {
                oScope.addBinding(oMR);
            if(bt)
            break;
            }
            try {
                oScope.apply();
            } catch (InstrumentationException e) {
                // An InstrumentationException is logged under the rule set's name and not
                // rethrown, so registerInstrumentation carries on with the next set.
                e.log(logger, InterceptorRuleSet.getName(oRuleSet));
            }
        }

        /**
         * Builds three bindings. The classes from strings[33] and strings[34] share one method
         * rule and both go to RmiRemoteCallInterceptor. The class from strings[33] also gets a
         * second binding, to RmiInvocationInterceptor, so it carries two interceptors.
         */
        private InterceptorRuleSet buildRmiRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[38], null);

            // Each interceptor class is entered in the registry under its own getName() value
            // before any binding refers to it; every builder below follows this pattern.
            InterceptorClassRegistryBoot.bindClass(RmiRemoteCallInterceptor.class.getName(), RmiRemoteCallInterceptor.class);

            InterceptorClassRegistryBoot.bindClass(RmiInvocationInterceptor.class.getName(), RmiInvocationInterceptor.class);
            
            // This one InstrumentationRule instance is reused by both class-match rules that
            // follow, so both classes get identical method matching.
            InstrumentationRule c1 = new InstrumentationRule(strings[6], new String[]{strings[32], strings[37], strings[35], strings[31]});
            ClassMatchRule cmr1 = new ClassMatchRule(strings[33], c1);
            InterceptorBinding cr1 = new InterceptorBinding(cmr1, RmiRemoteCallInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            cmr1 = new ClassMatchRule(strings[34], c1);
            cr1 = new InterceptorBinding(cmr1, RmiRemoteCallInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            // Reassigning c1, cmr1 and cr1 does not alter the bindings already added, since the
            // list holds its own references to them.
            c1 = new InstrumentationRule(strings[36], new String[]{strings[39]});
            cmr1 = new ClassMatchRule(strings[33], c1);
            cr1 = new InterceptorBinding(cmr1, RmiInvocationInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            return oRuleSet;
        }

        /**
         * Adds a single binding to WASIIOPServerCorrelationInterceptor. Its InstrumentationRule
         * takes the same three arguments as the one in buildOutputRules; only the matched class
         * and the interceptor differ.
         */
        private InterceptorRuleSet buildAggregatorRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[21], null);
            
            InterceptorClassRegistryBoot.bindClass(WASIIOPServerCorrelationInterceptor.class.getName(), WASIIOPServerCorrelationInterceptor.class);
            
            InstrumentationRule c1 = new InstrumentationRule(strings[6], strings[18], new String[]{strings[17]});
            ClassMatchRule cmr1 = new ClassMatchRule(strings[20], c1);
            InterceptorBinding cr1 = new InterceptorBinding(cmr1, WASIIOPServerCorrelationInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            return oRuleSet;
        }

        
        /**
         * Mirrors buildAggregatorRules, but matches the class from strings[19] and binds it to
         * WLSIIOPServerCorrelationInterceptor.
         */
        private InterceptorRuleSet buildOutputRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[16], null);
            InterceptorClassRegistryBoot.bindClass(WLSIIOPServerCorrelationInterceptor.class.getName(), WLSIIOPServerCorrelationInterceptor.class);
            
            InstrumentationRule c1 = new InstrumentationRule(strings[6], strings[18], new String[]{strings[17]});
            ClassMatchRule cmr1 = new ClassMatchRule(strings[19], c1);
            InterceptorBinding cr1 = new InterceptorBinding(cmr1, WLSIIOPServerCorrelationInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            return oRuleSet;
        }

        /**
         * Builds three bindings, each pairing a static class-name field with an EQUALS StringMatch
         * instead of an InstrumentationRule.
         */
        private InterceptorRuleSet buildJdbcRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[29], null);
          
            InterceptorClassRegistryBoot.bindClass(JdbcStatementInterceptor.class.getName(), JdbcStatementInterceptor.class);
            ClassMatchRule cmr = new ClassMatchRule(jdbcStatementClassName, new StringMatch(StringMatchType.EQUALS, strings[28]));
            InterceptorBinding cr = new InterceptorBinding(cmr, JdbcStatementInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr);
            
            InterceptorClassRegistryBoot.bindClass(RmiClientCorrelationInterceptor.class.getName(), RmiClientCorrelationInterceptor.class);
            cmr = new ClassMatchRule(exitCallClassName, new StringMatch(StringMatchType.EQUALS, strings[27]));
            cr = new InterceptorBinding(cmr, RmiClientCorrelationInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr);
            
            cmr = new ClassMatchRule(exitCallTargetClassName, new StringMatch(StringMatchType.EQUALS, strings[30]));
            cr = new InterceptorBinding(cmr, SpringRmiClientCorrelationInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr);
            
            return oRuleSet;
        }
        
        /**
         * Logs an info message before building, then adds three bindings.
         * RmiHeaderCacheInterceptor is bound twice: through a method rule on headerCacheClassName
         * and through an EQUALS match on headerCacheMatchClassName. RmiClientInterceptor is bound
         * on averageAggregatorClassName.
         */
        private InterceptorRuleSet buildObservationRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[24], null);
            logger.info(strings[23]);
            InterceptorClassRegistryBoot.bindClass(RmiHeaderCacheInterceptor.class.getName(), RmiHeaderCacheInterceptor.class);
            
            // strings[18] serves both as the second argument and as the only array entry of this
            // rule.
            InstrumentationRule c1 = new InstrumentationRule(strings[25], strings[18], new String[]{strings[18]});
            ClassMatchRule cmr1 = new ClassMatchRule(headerCacheClassName, c1);
            InterceptorBinding cr1 = new InterceptorBinding(cmr1, RmiHeaderCacheInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            cmr1 = new ClassMatchRule(headerCacheMatchClassName, new StringMatch(StringMatchType.EQUALS, strings[26]));
            cr1 = new InterceptorBinding(cmr1, RmiHeaderCacheInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            
            InterceptorClassRegistryBoot.bindClass(RmiClientInterceptor.class.getName(), RmiClientInterceptor.class);
            
            cmr1 = new ClassMatchRule(averageAggregatorClassName, new StringMatch(StringMatchType.EQUALS, strings[22]));
            cr1 = new InterceptorBinding(cmr1, RmiClientInterceptor.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            return oRuleSet;
        }
        
        /**
         * Adds one binding whose interceptor is AgentFlags, entered in the registry under its own
         * class name. strings[41], the last index of the table, names this set.
         */
        private InterceptorRuleSet buildAgentFlagRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[41], null);
            InterceptorClassRegistryBoot.bindClass(AgentFlags.class.getName(), AgentFlags.class);
            
            InstrumentationRule c1 = new InstrumentationRule(strings[6], strings[18], new String[]{strings[40]});
            ClassMatchRule cmr1 = new ClassMatchRule(agentFlagsClassName, c1);
            InterceptorBinding cr1 = new InterceptorBinding(cmr1, AgentFlags.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);
            return oRuleSet;
        }
        
        /**
         * Logs an info message, then adds two bindings: CustomReceiverInterceptor through an
         * EQUALS match on strings[9], and WLSRMIClientCorrelationInterceptor through a method rule
         * on strings[12].
         */
        private InterceptorRuleSet buildCustomReceiverRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this,strings[11], null);
                    logger.info(strings[14]);

                    InterceptorClassRegistryBoot.bindClass(CustomReceiverInterceptor.class.getName(), CustomReceiverInterceptor.class);
                    ClassMatchRule cmr = new ClassMatchRule(strings[9], new StringMatch(StringMatchType.EQUALS, strings[15]));
                    InterceptorBinding cr = new InterceptorBinding(cmr, CustomReceiverInterceptor.class);
                    InterceptorRuleSet.getBindings(oRuleSet).add(cr);
                    
                    InterceptorClassRegistryBoot.bindClass(WLSRMIClientCorrelationInterceptor.class.getName(), WLSRMIClientCorrelationInterceptor.class);
                    InstrumentationRule c2 = new InstrumentationRule(strings[8], strings[13], new String[]{strings[10]});
                    ClassMatchRule cmr2 = new ClassMatchRule(strings[12], c2);
                    InterceptorBinding cr2 = new InterceptorBinding(cmr2, WLSRMIClientCorrelationInterceptor.class);
                    InterceptorRuleSet.getBindings(oRuleSet).add(cr2);
                    
                    return oRuleSet;
        }

        /**
         * Adds three bindings, for AgentClassLoader, ObservationAggregator and RecordTracker. They
         * are applied in one session, after all the core sets.
         */
        private InterceptorRuleSet buildClassLoaderRules()
        {
            InterceptorRuleSet oRuleSet = new InterceptorRuleSet(this, strings[5], null);

            InterceptorClassRegistryBoot.bindClass(AgentClassLoader.class.getName(), AgentClassLoader.class);

            InstrumentationRule c1 = new InstrumentationRule(strings[7], new String[]{strings[3]});
            ClassMatchRule cmr1 = new ClassMatchRule(strings[2], c1);
            InterceptorBinding cr1 = new InterceptorBinding(cmr1, AgentClassLoader.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr1);

            InterceptorClassRegistryBoot.bindClass(ObservationAggregator.class.getName(), ObservationAggregator.class);

            // c1 and c2 share strings[3] as their single array entry but differ in the first
            // argument; c2 and c3 share strings[6] as the first argument.
            InstrumentationRule c2 = new InstrumentationRule(strings[6], new String[]{strings[3]});
            ClassMatchRule cmr2 = new ClassMatchRule(strings[1], c2);
            InterceptorBinding cr2 = new InterceptorBinding(cmr2, ObservationAggregator.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr2);

            InterceptorClassRegistryBoot.bindClass(RecordTracker.class.getName(), RecordTracker.class);

            InstrumentationRule c3 = new InstrumentationRule(strings[6], new String[]{strings[4]});
            ClassMatchRule cmr3 = new ClassMatchRule(strings[0], c3);
            InterceptorBinding cr3 = new InterceptorBinding(cmr3, RecordTracker.class);
            InterceptorRuleSet.getBindings(oRuleSet).add(cr3);

            return oRuleSet;
        }

       

        /**
         * Final, so every updateConfig call updates the same holder for the life of this instance.
         */
        private final RmiConfigurationHolder configurationHolder = new RmiConfigurationHolder();
        /**
         * Null until initialize runs, and set only there.
         */
        private BciEngineFacade engineContext;

        /**
         * Logger
         */
        static Logger logger;

        /**
         * Only the config manager is forwarded to the holder; dynamicConfig is not read.
         */
        public void updateConfig(DynamicConfig dynamicConfig,IConfigManager oCMSvc) {
                configurationHolder.update(oCMSvc);
        }
        /**
         * Public, so other classes can read these decoded class names. Each is assigned exactly
         * once, in the static block below.
         */
        public static final String headerCacheClassName, headerCacheMatchClassName,averageAggregatorClassName, jdbcStatementClassName, agentFlagsClassName;
        private static final String exitCallClassName, exitCallTargetClassName;
        /**
         * Holds 42 decoded entries, and each index from 0 through 41 is read by at least one
         * builder above.
         */
        private static final String strings[];

        static {
            // Every value in this block goes through both helpers, decodeStringToChars first and
            // then decodeChars, and is assigned once.
            exitCallClassName = decodeChars(decodeStringToChars(""));
            exitCallTargetClassName = decodeChars(decodeStringToChars(""));
            agentFlagsClassName = decodeChars(decodeStringToChars(""));
            averageAggregatorClassName = decodeChars(decodeStringToChars(""));
            headerCacheMatchClassName = decodeChars(decodeStringToChars(""));
            jdbcStatementClassName = decodeChars(decodeStringToChars(""));
            headerCacheClassName = decodeChars(decodeStringToChars(""));
            // The array is allocated before its entries are filled. All static finals are assigned
            // within this block, as Java requires.
            strings = new String[42];
            strings[0] = decodeChars(decodeStringToChars(""));
            strings[1] = decodeChars(decodeStringToChars(""));
            strings[2] = decodeChars(decodeStringToChars(""));
            strings[3] = decodeChars(decodeStringToChars(""));
            strings[4] = decodeChars(decodeStringToChars(""));
            strings[5] = decodeChars(decodeStringToChars(""));
            strings[6] = decodeChars(decodeStringToChars(""));
            strings[7] = decodeChars(decodeStringToChars(""));
            strings[8] = decodeChars(decodeStringToChars(""));
            strings[9] = decodeChars(decodeStringToChars(""));
            strings[10] = decodeChars(decodeStringToChars(""));
            strings[11] = decodeChars(decodeStringToChars(""));
            strings[12] = decodeChars(decodeStringToChars(""));
            strings[13] = decodeChars(decodeStringToChars(""));
            strings[14] = decodeChars(decodeStringToChars(""));
            strings[15] = decodeChars(decodeStringToChars(""));
            strings[16] = decodeChars(decodeStringToChars(""));
            strings[17] = decodeChars(decodeStringToChars(""));
            strings[18] = decodeChars(decodeStringToChars(""));
            strings[19] = decodeChars(decodeStringToChars(""));
            strings[20] = decodeChars(decodeStringToChars(""));
            strings[21] = decodeChars(decodeStringToChars(""));
            strings[22] = decodeChars(decodeStringToChars(""));
            strings[23] = decodeChars(decodeStringToChars(""));
            strings[24] = decodeChars(decodeStringToChars(""));
            strings[25] = decodeChars(decodeStringToChars(""));
            strings[26] = decodeChars(decodeStringToChars(""));
            strings[27] = decodeChars(decodeStringToChars(""));
            strings[28] = decodeChars(decodeStringToChars(""));
            strings[29] = decodeChars(decodeStringToChars(""));
            strings[30] = decodeChars(decodeStringToChars(""));
            strings[31] = decodeChars(decodeStringToChars(""));
            strings[32] = decodeChars(decodeStringToChars(""));
            strings[33] = decodeChars(decodeStringToChars(""));
            strings[34] = decodeChars(decodeStringToChars(""));
            strings[35] = decodeChars(decodeStringToChars(""));
            strings[36] = decodeChars(decodeStringToChars(""));
            strings[37] = decodeChars(decodeStringToChars(""));
            strings[38] = decodeChars(decodeStringToChars(""));
            strings[39] = decodeChars(decodeStringToChars(""));
            strings[40] = decodeChars(decodeStringToChars(""));
            strings[41] = decodeChars(decodeStringToChars(""));
            // The logger is assigned at the end of the block. Nothing earlier in the block logs,
            // so it is never read while still null during class initialization.
            logger = Logger.getLogger(decodeChars(decodeStringToChars("")));
        }

        /**
         * First step of decoding an embedded string: single-character strings get an extra XOR.
         */
        private static char[] decodeStringToChars(String s)
        {
            // toCharArray returns a new array, so the in-place XORs here and in decodeChars never
            // alter the argument string.
            char[] chars = s.toCharArray();
            // Only inputs of length one get this extra XOR. 0x4d is 77, which is also the key
            // decodeChars uses at positions 4, 9 and so on, but here it lands on position 0.
            // Example: a single char is XORed with 77 here and with 39 in decodeChars, a net XOR
            // of 106.
            if (chars.length == 1) {
                chars[0] ^= 0x4d;
            }
            return chars;
        }

        /**
         * Second step of decoding: XORs each character with a repeating five-value key.
         */
        private static String decodeChars(char[] chars)
        {
            int length = chars.length;
            for (int index = 0; index < length; index++) {
                int key;
                // The key depends on index % 5: 0 gives 39, 1 gives 115, 2 gives 127, 3 gives 26
                // and 4 gives 77. Example: index 7 gives 7 % 5 = 2, so that char is XORed with
                // 127.
                switch (index % 5) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 127;
                        break;
                    case 3:
                        key = 26;
                        break;
                    default:
                        key = 77;
                        break;
                }
                // Every key is below 128, so only the low seven bits of a char can change. XOR is
                // its own inverse, so applying the same key again restores the original char.
                chars[index] = (char) (chars[index] ^ key);
            }
            // intern makes equal results share one pooled String instance.
            return new String(chars).intern();
        }
}
