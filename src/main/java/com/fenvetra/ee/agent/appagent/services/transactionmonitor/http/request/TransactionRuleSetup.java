/*
 * Registers bytecode instrumentation rules that attach HttpParamInterceptor to a configurable set
 * of class names. loadConfig may widen that set from property values. install then opens an
 * InstrumentationSession, binds the interceptor, and adds a class-name binding and a method-match
 * binding that share one chain of four patterns. It closes the session, and afterwards adds method
 * transformers and a class rule straight to the engine registry when two named classes can be
 * found. registerRules reads the names field, so loadConfig must run before install for configured
 * names to count. The patterns, the handler and the action object are static and shared by every
 * instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.classloader.ClassLookup;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRules;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodRuleTransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamePattern;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleChain;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpParamInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TransactionRuleSetup
{
    private static final Logger logger;
    private static final NamePattern headerRule;
    private static final NamePattern paramRule;
    private static final NamePattern cookieRule;
    private static final NamePattern bodyRule;
    private static final String classNameA;
    private static final String methodNameA;
    private static final String classNameB;
    private static final String methodNameB;
    /**
     * A single DefaultHandler reused by both method transformers in registerDefaultRules.
     */
    private static final RuleHandler nullInterceptor;
    private static final String[] defaultNames;
    /**
     * Class names to instrument. This starts as the shared defaultNames array. loadConfig swaps in
     * a new array rather than editing the shared one, so other instances keep the defaults.
     */
    private String[] names;
    /**
     * Array order is the chain order handed to RuleChain: headerRule, cookieRule, paramRule,
     * bodyRule.
     */
    private static final NamePattern[] rules;
    /**
     * One action object passed to every binding and transformer this class builds, across all
     * instances.
     */
    private static final DefaultInstrumentationAction sharedState;
    /**
     * Set by install and null before it.
     */
    private InstrumentationSession transformer;
    private static final String[] decodedStrings;

    public TransactionRuleSetup() {
        this.names = TransactionRuleSetup.defaultNames;
    }

    /**
     * Each property whose key starts with a fixed prefix adds its value as an extra class name.
     * The set is seeded with defaultNames only on the first match, so the defaults stay alongside
     * configured names. With a null property map or no matching key, names is left unchanged.
     */
    public void loadConfig(ConfigData dataDSEId, IConfigManager configManager) {
        // When this flag is true, both loops stop after one pass. Only the first default name is
        // seeded, and only the first property entry is examined, whether or not it matched.
        boolean flag = HttpRequest.controlFlag;
        Map map = dataDSEId.getProperties();
        if (map != null) {
            HashSet<Object> nameSet = null;
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key.startsWith(decodedStrings[4])) {
                    if (nameSet == null) {
                        nameSet = new HashSet<Object>();
                        for (String classFile : defaultNames) {
                            nameSet.add(classFile);
                            if (flag) {
                                break;
                            }
                        }
                    }
                    nameSet.add(value);
                }
                if (flag) break;
            }
            if (nameSet == null) return;
            // Example: defaults A and B, plus two matching keys holding B and C, give an array of
            // A, B and C. The HashSet drops the duplicate B and keeps no order.
            this.names = nameSet.toArray(new String[nameSet.size()]);
            return;
        }
    }

    public void install(BciEngineContext bciEngineContext) {
        this.transformer = new InstrumentationSession(logger, bciEngineContext);
        // The interceptor instance is bound before any rule naming HttpParamInterceptor is
        // registered.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new HttpParamInterceptor());
        try {
            this.transformer.begin();
            try {
                this.registerRules();
            }
            finally {
                // end runs even when registerRules throws, so the session is closed on every path.
                this.transformer.end();
            }
        }
        catch (InstrumentationException e) {
            // A thrown InstrumentationException is logged with this class's simple name plus a
            // fixed suffix and is not rethrown.
            e.log(logger, this.getClass().getSimpleName() + decodedStrings[3]);
        }
        // Runs whether or not the session step failed, and writes to the registry directly rather
        // than through the session.
        this.registerDefaultRules(bciEngineContext);
    }

    private void registerRules() {
        // One RuleChain backs both bindings, so the same four patterns apply to classes matched by
        // name and to methods matched by one fixed name.
        RuleChain ruleChain = new RuleChain(rules);
        // ClassMatcher receives the array held at this moment. A later loadConfig replaces the
        // field with a new array and does not alter what was passed here.
        InterceptorRule interceptorRule = new InterceptorRule(new ClassMatcher(this.names), new DefaultHandler(), sharedState, ruleChain);
        InterceptorBinding interceptorBinding = new InterceptorBinding(interceptorRule, HttpParamInterceptor.class);
        this.transformer.addBinding(interceptorBinding);
        MethodMatchRule methodMatchRule = new MethodMatchRule(decodedStrings[0], ruleChain);
        InterceptorBinding interceptorBinding2 = new InterceptorBinding(methodMatchRule, HttpParamInterceptor.class);
        this.transformer.addBinding(interceptorBinding2);
    }

    private void registerDefaultRules(BciEngineContext bciEngineContext) {
        // Adds nothing unless ClassLookup finds both classNameA and classNameB.
        if (ClassLookup.isAvailable(classNameA) && ClassLookup.isAvailable(classNameB)) {
            // The first transformer is built from names, classNameA and methodNameA. The second
            // uses a single fixed pattern with classNameB and methodNameB, and both share
            // nullInterceptor and sharedState.
            MethodRuleTransformer methodRuleTransformer = new MethodRuleTransformer(new ClassMatcher(this.names), nullInterceptor, sharedState, new String[]{classNameA}, new String[]{methodNameA});
            bciEngineContext.getRegistry().addMethodTransformer(methodRuleTransformer);
            MethodRuleTransformer methodRuleTransformer2 = new MethodRuleTransformer(new MethodMatcher2(decodedStrings[2]), nullInterceptor, sharedState, new String[]{classNameB}, new String[]{methodNameB});
            bciEngineContext.getRegistry().addMethodTransformer(methodRuleTransformer2);
            // The class rule accepts only a name exactly equal to one fixed string.
            bciEngineContext.getRegistry().addClassRule(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, decodedStrings[1])));
            return;
        }
    }

    // First step of undoing the XOR obfuscation of string constants.
    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        // Only a one-character input is changed here; longer input reaches decodeString untouched.
        if (chars.length == 1) {
            chars[0] ^= 0x4e;
        }
        return chars;
    }

    // XORs each char with a key that cycles over five values.
    private static String decodeString(char[] chars) {
        int length = chars.length;
        // The key follows index modulo 5, so index 6 takes the case-1 key 94 and index 9 the
        // default key 78.
        for (int index = 0; length > index; index++) {
            char c = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        // intern returns the pooled copy, so equal results share one String instance.
        return new String(chars).intern();
    }

    static {
        // Order matters here. decodedStrings must be assigned before the four pattern fields that
        // read it, and rules must come after those four fields, or the array would hold nulls.
        String[] strings = new String[13];
        classNameA = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        methodNameA = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        classNameB = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        methodNameB = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[0] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[1] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[2] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[3] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[4] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[5] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[6] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[7] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[8] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[9] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[10] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[11] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        strings[12] = TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""));
        decodedStrings = strings;
        logger = Logger.getLogger(TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")));
        headerRule = InterceptorRules.create(new InstrumentationRule(TransactionRuleSetup.decodedStrings[12], TransactionRuleSetup.decodedStrings[8], new String[0]));
        // cookieRule and bodyRule pass a one-element array with the same entry that cookieRule
        // uses as its second argument, while headerRule and paramRule pass an empty array.
        cookieRule = InterceptorRules.create(new InstrumentationRule(TransactionRuleSetup.decodedStrings[7], TransactionRuleSetup.decodedStrings[6], new String[]{TransactionRuleSetup.decodedStrings[6]}));
        paramRule = InterceptorRules.create(new InstrumentationRule(TransactionRuleSetup.decodedStrings[9], TransactionRuleSetup.decodedStrings[10], new String[0]));
        bodyRule = InterceptorRules.create(new InstrumentationRule(TransactionRuleSetup.decodedStrings[11], TransactionRuleSetup.decodedStrings[5], new String[]{TransactionRuleSetup.decodedStrings[6]}));
        nullInterceptor = new DefaultHandler();
        // These defaults are also the seed that loadConfig copies when configured names are added.
        defaultNames = new String[]{TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")), TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars("")),
                TransactionRuleSetup.decodeString(TransactionRuleSetup.decodeChars(""))};
        rules = new NamePattern[]{headerRule, cookieRule, paramRule, bodyRule};
        sharedState = new DefaultInstrumentationAction();
    }
}
