/*
 * Registers two web-service interceptors and installs their instrumentation rules. The constructor
 * creates an InstrumentationSession, registers a SoapActionInterceptor instance with the
 * fast-interceptor registry, and binds HttpCorrelationInterceptor by class name. install() opens
 * the session and adds two bindings: HttpCorrelationInterceptor on classes matched by an EQUALS
 * string match, and SoapActionInterceptor on classes matched by operationPattern with a method
 * rule. It then commits the session. An InstrumentationException is logged rather than rethrown,
 * and the static installed flag is shared by every instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServicesAgentRegistrar
{
    private static final Logger logger;
    /**
     * Public key passed to the ClassMatchRule that selects classes for HttpCorrelationInterceptor.
     */
    public static final String nameTag;
    /**
     * Public value compared with EQUALS against the nameTag attribute in install().
     */
    public static final String matchName;   
    private final InstrumentationSession instrumentation;
    private static final String operationPattern;
    /**
     * Method rule for the SOAP action binding: method strings[2] with the parameter list
     * strings[3], strings[1].
     */
    private static final InstrumentationRule operationMatch;
    public static boolean installed = false;
    private static final String[] strings;

    static
    {
        String[] decoded = new String[4];
        nameTag = decode(toChars(""));
        operationPattern = decode(toChars(""));
        matchName = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        decoded[3] = decode(toChars(""));
        strings = decoded;
        logger = Logger.getLogger(decode(toChars("")));
        // Must run after strings is assigned; any earlier and strings[2] would throw a
        // NullPointerException.
        operationMatch = new InstrumentationRule(strings[2], new String[] {strings[3], strings[1]});
    }
    
    public WebServicesAgentRegistrar(BciEngineContext bciEngineContext, SnapshotContext snapshotContext)
    {
        boolean wasInstalled = installed;
        // Every binding added in install() goes through this session, which is tied to this
        // class's logger and the engine context.
        instrumentation = new InstrumentationSession(logger, bciEngineContext);
        // SoapActionInterceptor is registered as a ready instance, while
        // HttpCorrelationInterceptor below is registered by class name.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new SoapActionInterceptor());
        InterceptorClassRegistryBoot.bindClass(HttpCorrelationInterceptor.class.getName(), HttpCorrelationInterceptor.class);
        if (wasInstalled)
        {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    public void install()
    {
        boolean wasInstalled = installed;
        try
        {
            // Bindings are collected between begin() and commit().
            instrumentation.begin();
            // Bind the HTTP correlation interceptor
            ClassMatchRule nameTagRule = new ClassMatchRule(nameTag, new StringMatch(StringMatchType.EQUALS, matchName));
            InterceptorBinding i = new InterceptorBinding(nameTagRule, HttpCorrelationInterceptor.class);
            instrumentation.addBinding(i);
            // Bind the SOAP action interceptor
            ClassMatchRule soapActionRule = new ClassMatchRule(operationPattern, operationMatch);
            InterceptorBinding interceptor = new InterceptorBinding(soapActionRule, SoapActionInterceptor.class);
            instrumentation.addBinding(interceptor);
            // Reached only if begin() and both addBinding calls succeed; an exception skips the
            // commit.
            instrumentation.commit();
        }
        catch (InstrumentationException e)
        {
            // The log message is prefixed with this class's simple name.
            e.log(logger, this.getClass().getSimpleName() + strings[0]);
        }
        if (AFastMethodInterceptor.controlFlag)
        {
            installed = !wasInstalled;
        }
    }

    // Applies the single-character adjustment used by the string constant decoding.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x14;
        }
        return chars;
    }

    // XOR-decodes a string constant with a repeating five-value key.
    private static String decode(char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
