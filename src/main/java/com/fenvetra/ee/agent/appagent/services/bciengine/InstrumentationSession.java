/*
 * Turns an ExitPointInterceptorSpec into an InterceptorBinding and applies it. createBinding
 * builds the match rule through MatcherFactory from the spec's match fields, buildBinding resolves
 * the interceptor class from the spec's Class or else its class name, and register optionally
 * records the binding with the shared CachingClassWriter before handing it to applyBinding.
 * instrument and its two aliases run that sequence and drop a spec whose interceptor cannot be
 * resolved, after a warning. Log messages come from a small table decoded once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InstrumentationSession extends InstrumentationBase {

    /**
     * Log message fragments filled by the static initializer; buildBinding and createBinding pick
     * entries by fixed index.
     */
    private static final String[] lookupStrings;

    public InstrumentationSession(Logger logger, BciEngineContext context) {
        super(logger, context);
    }

    public InstrumentationSession(Logger logger, BciEngineContext context, boolean autoDependencyResolve) {
        super(logger, context, autoDependencyResolve);
    }

    /**
     * A null binding, already reported by buildBinding's warning, is neither cached nor applied.
     */
    public void instrument(ExitPointInterceptorSpec spec) {
        InterceptorBinding binding = createBinding(spec);
        if (binding != null) {
            register(binding);
        }
    }

    public void addExitPoint(ExitPointInterceptorSpec spec) {
        instrument(spec);
    }

    public void addExitPointSpec(ExitPointInterceptorSpec spec) {
        instrument(spec);
    }

    public InterceptorBinding createBinding(ExitPointInterceptorSpec spec) {
        int flowFlag = InstrumentationBase.tamperFlag;
        POJOMatchType matchType = spec.getMatchType();
        if (logger.isDebugEnabled()) {
            logger.debug(lookupStrings[3] + matchType + "");
        }
        InterceptorRule rule = MatcherFactory.createRule(spec.getMatchType(), spec.getClassMatch(), spec.getMethodName(),
                spec.getParamTypes(), spec.getMethodMatchType(), spec.getOptions(), logger);
        InterceptorBinding interceptorBinding = this.buildBinding(spec, rule);
        // Advances the shared InstrumentationBase.tamperFlag by one only when
        // AFastMethodInterceptor.tamperEnabled is set; the value read at entry is not otherwise
        // used here.
        if (AFastMethodInterceptor.tamperEnabled) {
            flowFlag++;
            InstrumentationBase.tamperFlag = flowFlag;
        }
        return interceptorBinding;
    }

    /**
     * A Class set on the spec takes priority over its class name; the interceptor config is copied
     * only when non-null, leaving the binding untouched otherwise.
     */
    private InterceptorBinding buildBinding(ExitPointInterceptorSpec spec, InterceptorRule rule) {
        Class interceptor = spec.getInterceptorClass();
        if (interceptor == null) {
            String interceptorClassName = spec.getInterceptorClassName();
            if (interceptorClassName == null) {
                logger.warn(lookupStrings[1] + spec + "");
                return null;
            }
            interceptor = MatcherFactory.loadClass(interceptorClassName);
            if (interceptor == null) {
                logger.warn(lookupStrings[2] + interceptorClassName + lookupStrings[0]);
                return null;
            }
        }
        InterceptorBinding interceptorBinding = new InterceptorBinding(rule, interceptor);
        if (spec.getInterceptorConfig() != null) {
            interceptorBinding.setInterceptorConfig(spec.getInterceptorConfig());
        }
        return interceptorBinding;
    }

    public void register(InterceptorBinding binding) {
        // Caching is skipped when the runtime disables it or this session has skipCache set;
        // applyBinding runs in both cases, after any cache write.
        if (AgentRuntime.getInstance().isCachingEnabled() && !this.skipCache) {
            CachingClassWriter.getInstance().addBinding(binding);
        }
        this.applyBinding(binding);
    }

    static {
        String[] strings = new String[4];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        lookupStrings = strings;
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decode(String encoded) {
        // The key cycles by index, e.g. index 6 uses 7 because 6 % 5 is 1; the result is interned
        // like the strings in ClassBrowser.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
