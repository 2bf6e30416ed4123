/*
 * Turns transaction match-point definitions into interceptor registrations with the
 * instrumentation engine. initialize must run before instrument, because it creates the
 * InstrumentationSession that instrument begins, fills through instrumentMatchPoints, and commits.
 * Definitions come from three sources: the match-point config, the service endpoints (marked as
 * entry), and the additional match points (marked strict). registerDefinition builds one
 * InterceptorRule per method matcher, and registerInterceptor wraps it in an InterceptorKey that
 * carries a CustomMatchPoint. The two config fields are volatile, so updates made on another
 * thread are seen by the next instrument call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.HierarchyMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRules;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RequestFilterFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MatchPointInstrumenter extends AbstractMonitorComponent {

    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));

    private volatile TransactionMatchPointConfig matchPointConfig;

    private volatile ServiceEndpointConfig serviceEndpoints;

    /**
     * Stays null until initialize runs, so calling instrument first would fail on engine.begin.
     */
    private InstrumentationSession engine;


    /**
     * Intentionally empty; all setup happens in initialize.
     */
    public void configure(ConfigData configData, IConfigManager configManager) {
    }

    public void initialize (BciEngineContext nativeEngine, SnapshotContext snapshotContext,
                               TransactionMatchPointConfig matchPointConfig, ServiceEndpointConfig endpoints) {
        engine = new InstrumentationSession(logger, nativeEngine);
        this.matchPointConfig = matchPointConfig;
        this.serviceEndpoints = endpoints;
    }

    /**
     * Takes effect only on the next instrument call; this method re-registers nothing itself.
     */
    public void updateMatchPointConfig(TransactionMatchPointConfig pointConfig) {
        this.matchPointConfig = pointConfig;
    }

    public void updateServiceEndpoints(ServiceEndpointConfig endpoints) {this.serviceEndpoints = endpoints;};

    public void instrument() {
        try {
            // If begin or instrumentMatchPoints throws InstrumentationException, commit is skipped
            // and the exception is only logged. Per-interceptor registration errors are already
            // caught inside registerInterceptor and do not reach this block.
            engine.begin();
            instrumentMatchPoints();
            engine.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName() + encodedStrings[0]);
        }
        // Binding happens whether or not the session above succeeded, so both interceptor classes
        // can always be looked up by name.
        InterceptorClassRegistryBoot.bindClass(PojoEntryPointInterceptor.class.getName(),
                PojoEntryPointInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(PojoInterceptor.class.getName(),
                PojoInterceptor.class);
    }

    private void instrumentMatchPoints() {
        // When the config is disabled, only definitions marked local to the agent are registered
        // and counted. When it is enabled, every definition is registered; both paths use entry
        // false and strict false.
        if (!matchPointConfig.isEnabled()) {
            if (logger.isInfoEnabled()) {
                logger.info(encodedStrings[4]);
            }
            int definitionCount = 0;
            boolean entry = false, strict = false;
            for (CustomMatchPointDefinition matchPointDefinition :
                        matchPointConfig.getCustomMatchPointDefinitionsAsArrayList()) {
                if (matchPointDefinition.isLocalToAgent()) {
                    registerDefinition(matchPointDefinition, entry, strict);
                    ++definitionCount;
                }
            }

            if (logger.isInfoEnabled()) {
                logger.info(encodedStrings[6] + definitionCount + encodedStrings[3]);
            }
        } else {
            if (logger.isInfoEnabled()) {
                logger.info(encodedStrings[5] +
                        matchPointConfig.getCustomMatchPointDefinitionsAsArrayList().size() + "");
                logger.info(matchPointConfig.getCustomDefinitions());
            }
            boolean entry = false, strict = false;
            for (CustomMatchPointDefinition matchPointDefinition :
                    matchPointConfig.getCustomMatchPointDefinitionsAsArrayList()) {
                registerDefinition(matchPointDefinition, entry, strict);
            }
        }

        // A null or disabled endpoint config is skipped; endpoint definitions register as entry
        // points, not strict.
        if (null != serviceEndpoints && serviceEndpoints.isEnabled()) {
            boolean entry = true, strict = false;
            for (Object matchPointDefinition : serviceEndpoints.getMatchPointDefinitions()) {
                registerDefinition((CustomMatchPointDefinition) matchPointDefinition, entry, strict);
            }
        }

        // Additional match points register as strict and not as entry points, and are cast from
        // Object the same way as the endpoint definitions.
        if (hasAdditionalMatchPoints()) {
            boolean entry = false, strict = true;

            for (Object matchPointDefinition :
                    getAdditionalMatchPointConfig().getCustomMatchPointDefinitionsAsArrayList()) {
                registerDefinition((CustomMatchPointDefinition) matchPointDefinition, entry, strict);
            }
        }
    }

    private void registerDefinition(CustomMatchPointDefinition matchPointDefinition, boolean entryPoint, boolean excl) {
        // The rule is cast to POJOMatchRule, so a definition carrying any other rule type throws
        // ClassCastException here. Disabled rules are logged at info and skipped.
        POJOMatchRule matchRule = (POJOMatchRule)matchPointDefinition.getMatchPointRule();
        if (!matchRule.isEnabled()) {
            logger.info(encodedStrings[1] + matchRule);
            return;
        }

        POJOMatchType matchType = matchRule.getMatchClassType();
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[2] + matchType + "");
        }
        // One interceptor is registered per method matcher: a rule with three method matchers
        // yields three registrations that share the same class match. Match types outside the four
        // cases produce no rule and are skipped.
        for (StringMatch matchMethodRule : matchRule.getMethodMatch()) {
            InterceptorRule rule;
            switch (matchType) {
                case MATCHES_CLASS:
                    rule = new ClassMatchRule(matchRule.getClassMatch());
                    break;
                case INHERITS_FROM_CLASS:
                    rule = new MethodMatchRule(matchRule.getClassMatch());
                    break;
                case IMPLEMENTS_INTERFACE:
                    rule = new MethodListMatchRule(matchRule.getClassMatch());
                    break;
                case HAS_CLASS_ANNOTATION:
                    rule = new HierarchyMatchRule(matchRule.getClassMatch());
                    break;
                default:
                    rule = null;
            }
            if (rule == null) continue;
            rule.setMethodFilter(toSignatureRule(matchMethodRule));

            registerInterceptor(rule, matchRule.getClassMatch().getMatchPattern(), matchPointDefinition,
                    entryPoint, excl);
        }
    }

    /**
     * Only an EQUALS criterion that passes both contains checks is parsed as a signature; every
     * other criterion goes to RequestFilterFactory unchanged.
     */
    public static AbstractRequestFilter toSignatureRule(StringMatch matchCriterion) {
        if (matchCriterion.getMatchType() != StringMatchType.EQUALS ||
            !matchCriterion.getMatchPattern().contains("") ||
            !matchCriterion.getMatchPattern().contains("")) {

            return RequestFilterFactory.create(matchCriterion);
        }

        // For a pattern such as process(...), the method name is the trimmed text before the first
        // '(' and the parameter text ends at the last ')'. The pieces of the split are trimmed,
        // and blank pieces are dropped, so an empty argument list adds no parameter types.
        String signature = matchCriterion.getMatchPattern().trim();
        int argDecl = signature.indexOf('(');
        int argDeclEnd = signature.lastIndexOf(')');
        InstrumentationRule signatureRule = new InstrumentationRule(signature.substring(0, argDecl).trim(), new String[0]);

        String[] args = signature.substring(argDecl + 1, argDeclEnd).split("");
        for (String arg : args) {
            arg = arg.trim();
            if (!arg.equals("")) signatureRule.addParameterType(arg);
        }

        return InterceptorRules.forSignature(signatureRule);
    }

    private InterceptorKey registerInterceptor(InterceptorRule matchRule, String classPattern, CustomMatchPointDefinition matchPointDefinition,
                                               boolean allowCustomization, boolean matchIsStrict)
    {
        // Agent-local definitions get PojoInterceptor, and all others get
        // PojoEntryPointInterceptor.
        InterceptorKey interceptorKey = new InterceptorKey(matchRule,
                matchPointDefinition.isLocalToAgent() ? PojoInterceptor.class : PojoEntryPointInterceptor.class);
        CustomMatchPoint methodInterceptor = new CustomMatchPoint(matchPointDefinition);
        // The entry and strict flags travel on the CustomMatchPoint attached as interceptor data,
        // which also feeds InterceptorKey.hashCode.
        methodInterceptor.setEntry(allowCustomization);
        methodInterceptor.setStrict(matchIsStrict);
        interceptorKey.setInterceptorData(methodInterceptor);

        // Any Throwable from registration is logged with the rule and class pattern and then
        // swallowed, so a failing definition does not stop the rest; the key is returned either
        // way.
        try {
            engine.register(interceptorKey);
        } catch (Throwable t) {
            logger.warn(encodedStrings[8] + matchRule + encodedStrings[7] + classPattern, t);
        }

        return interceptorKey;
    }

    /**
     * Flips a single-character input with a fixed XOR and returns longer inputs unchanged.
     */
    private static char[] decodeChars(String val) {
        char[] chars = val.toCharArray();
        if (chars.length == 1) chars[0] ^= 72;
        return chars;
    }

    /**
     * XORs each character with a key that repeats every five positions, then interns the result.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5 == 0 ? 43 :
                         i % 5 == 1 ? 52 :
                         i % 5 == 2 ? 50 :
                         i % 5 == 3 ? 90 :
                         72);
        }
        return (new String(chars)).intern();
    }

    /**
     * Log message fragments chosen by index in the info, debug and warn calls above.
     */
    private static final String[] encodedStrings = {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))
    };
}
