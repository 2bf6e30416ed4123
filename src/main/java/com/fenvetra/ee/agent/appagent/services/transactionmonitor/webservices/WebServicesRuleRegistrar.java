/*
 * Sets up web-service and WebMethods transaction instrumentation through a single
 * InstrumentationSession. The constructor registers three interceptor classes by name and one
 * ParameterCaptureInterceptor instance. install() opens the session and adds bindings in two
 * steps. registerWebMethodsRules binds WebMethodsServerCorrelationInterceptor to one class/method
 * pair. registerWebServiceRules adds two WebServiceTransactionInterceptor bindings, one
 * ParamTypeInterceptor binding and two ParameterCaptureInterceptor bindings. All of these bindings
 * are committed together, and an InstrumentationException is logged instead of propagated.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServicesRuleRegistrar extends AbstractServiceInstrumenter
{
    private static final Logger logger;
    /**
     * Used as the class-name match in registerWebMethodsRules; unlike most pattern fields here, it
     * is not final.
     */
    private static String mainClassPattern;
    /**
     * Used as the class-name match for both WebServiceTransactionInterceptor bindings.
     */
    private static String methodPattern;
    private static final String operationPattern;
    /**
     * Public method name for the ParamTypeInterceptor rule.
     */
    public static final String wsdlParamPattern;
    private static final String headerPattern;
    /**
     * Public method name for the first WebServiceTransactionInterceptor binding.
     */
    public static final String bodyPattern;
    private static final String responsePattern;

    private final InstrumentationSession instrumentation;	
    /**
     * Decoded constants read by index: method rule parameters, class and method names for the
     * capture bindings, and a log suffix.
     */
    private static final String[] strings;

    static
    {
        String[] decoded = new String[10];
        wsdlParamPattern = decode(toChars(""));
        headerPattern = decode(toChars(""));
        responsePattern = decode(toChars(""));
        operationPattern = decode(toChars(""));
        bodyPattern = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        decoded[3] = decode(toChars(""));
        decoded[4] = decode(toChars(""));
        decoded[5] = decode(toChars(""));
        decoded[6] = decode(toChars(""));
        decoded[7] = decode(toChars(""));
        decoded[8] = decode(toChars(""));
        decoded[9] = decode(toChars(""));
        strings = decoded;
        // The logger is built only after strings is published; mainClassPattern and methodPattern
        // are set after it, still inside the static initializer.
        logger = Logger.getLogger(decode(toChars("")));
        mainClassPattern = decode(toChars(""));
        methodPattern = decode(toChars(""));
    }

    public WebServicesRuleRegistrar(BciEngineContext bciEngineContext, SnapshotContext snapshotContext)
    {
        super(bciEngineContext);
        int counter = ControlFlags.counter;
        this.instrumentation = new InstrumentationSession(logger, bciEngineContext);
        // Each of these three interceptors is registered by its class name, matching the classes
        // used in the bindings.
        InterceptorClassRegistryBoot.bindClass(WebMethodsServerCorrelationInterceptor.class.getName(), WebMethodsServerCorrelationInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ParamTypeInterceptor.class.getName(), ParamTypeInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(WebServiceTransactionInterceptor.class.getName(), WebServiceTransactionInterceptor.class);
        // ParameterCaptureInterceptor is registered as an instance, not by class name.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ParameterCaptureInterceptor());
        if (counter != 0)
        {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    public void install()
    {
        int counter = ControlFlags.counter;
        try
        {
            instrumentation.begin();
            // Both rule groups go into one session, so they are committed together; an exception
            // in either one skips the commit for all of them.
            registerWebMethodsRules();
            registerWebServiceRules();
            instrumentation.commit();
        }
        catch (InstrumentationException e)
        {
            // The log message is prefixed with this class's simple name.
            e.log(logger, this.getClass().getSimpleName() + strings[9]);
        }
        if (AFastMethodInterceptor.controlFlag)
        {
            counter++;
            ControlFlags.counter = counter;
        }
    }

    private void registerWebMethodsRules()
    {
        // Here mainClassPattern supplies the class name and headerPattern supplies the method
        // name, both compared with EQUALS.
        StringMatch classNameMatch = new StringMatch(StringMatchType.EQUALS, mainClassPattern);
        StringMatch methodNameMatch = new StringMatch(StringMatchType.EQUALS, headerPattern);
        // A method-list rule pairs one class match with one method match.
        MethodListMatchRule methodRule = new MethodListMatchRule(classNameMatch, methodNameMatch);
        InterceptorBinding i = new InterceptorBinding(methodRule, WebMethodsServerCorrelationInterceptor.class);
        instrumentation.addBinding(i);
    }
    
    private void registerWebServiceRules()
    {
        // Bind the request interceptor to the body method
        StringMatch mainClassNameMatch = new StringMatch(StringMatchType.EQUALS, methodPattern);
        StringMatch wsInvokeMatch = new StringMatch(StringMatchType.EQUALS, bodyPattern);
        ClassMatchRule wsInvokeRule = new ClassMatchRule(mainClassNameMatch, wsInvokeMatch);
        InterceptorBinding wsInvokeInterceptor = new InterceptorBinding(wsInvokeRule, WebServiceTransactionInterceptor.class);
        instrumentation.addBinding(wsInvokeInterceptor);

        // Bind the request interceptor to the response method
        StringMatch mainClassNameMatch2 = new StringMatch(StringMatchType.EQUALS, methodPattern);
        StringMatch wsInvokeMatch2 = new StringMatch(StringMatchType.EQUALS, responsePattern);
        ClassMatchRule wsInvokeRule2 = new ClassMatchRule(mainClassNameMatch2, wsInvokeMatch2);
        InterceptorBinding wsInvokeInterceptor2 = new InterceptorBinding(wsInvokeRule2, WebServiceTransactionInterceptor.class);
        instrumentation.addBinding(wsInvokeInterceptor2);

        // Bind the parameter type interceptor to the WSDL parameter method
        StringMatch mainClassNameMatch3 = new StringMatch(StringMatchType.EQUALS, operationPattern);
        // Rule for method wsdlParamPattern with the three-element parameter list strings[3],
        // strings[1], strings[7].
        InstrumentationRule rule = new InstrumentationRule(wsdlParamPattern, new String[] {strings[3], strings[1], strings[7]});
        ClassMatchRule wsInvokeRule3 = new ClassMatchRule(mainClassNameMatch3, rule);
        InterceptorBinding wsInvokeInterceptor3 = new InterceptorBinding(wsInvokeRule3, ParamTypeInterceptor.class);
        instrumentation.addBinding(wsInvokeInterceptor3);

        // Class strings[0] and method strings[8] with the single-element parameter list
        // strings[5], bound to the capture interceptor.
        ClassMatchRule rule4 = new ClassMatchRule(
        		strings[0],
                new InstrumentationRule(strings[8],
                        new String[] {strings[5]}));
        InterceptorBinding interceptor4 = new InterceptorBinding(rule4, ParameterCaptureInterceptor.class);
        instrumentation.addBinding(interceptor4);

        // Second capture binding: class strings[4] and method strings[2] with the parameter list
        // strings[6].
        ClassMatchRule rule5 = new ClassMatchRule(
        		strings[4],
        		new InstrumentationRule(strings[2],
        				new String[] {strings[6]}));
        InterceptorBinding interceptor5 = new InterceptorBinding(rule5, ParameterCaptureInterceptor.class);
        instrumentation.addBinding(interceptor5);

    }

    /**
     * Gives the base AbstractServiceInstrumenter this class's logger.
     */
    @Override
    protected Logger getLogger()
    {
        return logger;
    }

    // Applies the single-character adjustment used by the string constant decoding.
    private static char[] toChars(String s)
    {
        // A one-character input is XORed with 0x18 first, then with 122 in decode, giving a
        // combined XOR of 0x62.
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    // XOR-decodes a string constant with a repeating five-value key.
    private static String decode(char[] chars)
    {
        // The key cycles through 122, 88, 82, 86, 24 by index modulo 5. For example, index 9 gives
        // 9 % 5 = 4, so the key is 24.
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }
}
