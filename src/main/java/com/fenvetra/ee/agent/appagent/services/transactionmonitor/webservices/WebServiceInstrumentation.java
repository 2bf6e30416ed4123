/*
 * Registers three interceptor bindings with the bytecode engine inside a single instrumentation
 * session. The constructor creates the session, records a servlet call target in the snapshot
 * context, and binds two interceptor classes by name. installBindings then opens the session, adds
 * the servlet, SOAP and REST bindings in that order, and commits. If any step throws
 * InstrumentationException, the remaining steps and the commit are skipped, and the error is
 * reported under this class's simple name. Constant texts come from the static block via
 * decode(prepare(...)).
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServiceInstrumentation {
    
    private static final Logger log;
    /**
     * Created once per instance and shared by the three install methods, which add bindings to it
     * between begin and commit.
     */
    private final com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession instrumentationSession;
    public static final String servletPattern;
    /**
     * Allocated in the field initializer, which precedes the static block in source order, so the
     * array exists when the block fills it. [0] is the snapshot call target, and [1] is the suffix
     * for the failure report.
     */
    private static final String[] decodedStrings = new String[2];
    public static final String servletClassName;
    public static final String wsClassName;
    public static final String servletMethodName;
    public static final String wsMethodName;
    public static final String servletDefinitionName;
    public static final String wsDefinitionName;
    
    public WebServiceInstrumentation(final BciEngineContext bciEngineContext, final SnapshotContext snapshotContext) {
        this.instrumentationSession = new com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession(WebServiceInstrumentation.log, bciEngineContext);
        snapshotContext.recordCallWithTarget(WebServiceInstrumentation.servletPattern, CallType.SERVLET, WebServiceInstrumentation.decodedStrings[0]);
        // Each class is bound under its own fully qualified name. RestInterceptor is bound later,
        // in installRestBinding, rather than here.
        InterceptorClassRegistryBoot.bindClass(AbstractServletInterceptor.class.getName(), AbstractServletInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(SoapInterceptor.class.getName(), SoapInterceptor.class);
    }
    
    public void installBindings() {
        try {
            // begin must come before any addBinding, and commit after all three; an exception at
            // any point leaves the commit unreached.
            this.instrumentationSession.begin();
            this.installServletBinding();
            this.installSoapBinding();
            this.installRestBinding();
            this.instrumentationSession.commit();
        }
        catch (InstrumentationException ex) {
            ex.report(WebServiceInstrumentation.log, this.getClass().getSimpleName() + WebServiceInstrumentation.decodedStrings[1]);
        }
    }
    
    private void installRestBinding() {
        InterceptorClassRegistryBoot.bindClass(RestInterceptor.class.getName(), RestInterceptor.class);
        // The class is matched by servletDefinitionName and the method by wsDefinitionName, a
        // pairing distinct from the servlet and SOAP rules below.
        final com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule classMatchRule = new com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule(WebServiceInstrumentation.servletDefinitionName, new StringMatch(StringMatchType.EQUALS, WebServiceInstrumentation.wsDefinitionName));
        final com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding interceptorBinding = new com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding(classMatchRule, RestInterceptor.class);
        this.instrumentationSession.addBinding(interceptorBinding);
    }
    
    private void installSoapBinding() {
        // The method name must match exactly, since the match type is EQUALS rather than a
        // pattern.
        final com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule classMatchRule = new com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule(WebServiceInstrumentation.wsClassName, new StringMatch(StringMatchType.EQUALS, WebServiceInstrumentation.wsMethodName));
        final com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding interceptorBinding = new com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding(classMatchRule, SoapInterceptor.class);
        this.instrumentationSession.addBinding(interceptorBinding);
    }
    
    private void installServletBinding() {
        final com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule classMatchRule = new com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule(WebServiceInstrumentation.servletClassName, new StringMatch(StringMatchType.EQUALS, WebServiceInstrumentation.servletMethodName));
        final com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding interceptorBinding = new com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding(classMatchRule, AbstractServletInterceptor.class);
        this.instrumentationSession.addBinding(interceptorBinding);
    }
    
    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= '9';
        }
        return charArray;
    }
    
    // Reverses the position-keyed XOR applied to the string table.
    private static String decode(final char[] array) {
        final int length = array.length;
        for (int i = 0; length > i; ++i) {
            final char c = array[i];
            char c2;
            switch (i % 5) {
                case 0: {
                    c2 = '\u0019';
                    break;
                }
                case 1: {
                    c2 = '\u0011';
                    break;
                }
                case 2: {
                    c2 = 'H';
                    break;
                }
                case 3: {
                    c2 = '#';
                    break;
                }
                default: {
                    c2 = '9';
                    break;
                }
            }
            array[i] = (char)(c ^ c2);
        }
        return new String(array).intern();
    }
    
    static {
        // The log is assigned last. It is first used in the constructor, which cannot run before
        // this block completes.
        servletDefinitionName = decode(prepare(""));
        servletMethodName = decode(prepare(""));
        wsDefinitionName = decode(prepare(""));
        servletClassName = decode(prepare(""));
        servletPattern = decode(prepare(""));
        wsMethodName = decode(prepare(""));
        wsClassName = decode(prepare(""));
        decodedStrings[0] = decode(prepare(""));
        decodedStrings[1] = decode(prepare(""));
        log = Logger.getLogger(decode(prepare("")));
    }
}
