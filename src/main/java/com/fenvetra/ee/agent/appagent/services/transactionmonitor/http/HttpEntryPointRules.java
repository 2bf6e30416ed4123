/*
 * Installs the bytecode-instrumentation rules for HTTP monitoring and forwards HTTP exit-point
 * settings to the HttpExitCall singleton. start records the engine context and runs the superclass
 * start. It then creates the snapshot manager and the BciConfigurator and registers every
 * interceptor binding through registerInterceptorRules, and only after that initialises the
 * snapshot manager. applyConfig does not depend on start: it fills HTTP defaults into each
 * exit-point config and passes the list to HttpExitCall.configure. The class, method and value
 * names used by the rules are String constants built at class initialisation by the private
 * toXorChars and fromXorChars helpers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciConfigurator;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpSnapshotManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.EsbRequestInterceptor;
import com.fenvetra.ee.controller.BackendDiscoveryDefaults;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public class HttpEntryPointRules extends AbstractTransactionMonitor
{
    /**
     * The logger name and every constant below come from passing a literal through toXorChars and
     * then fromXorChars during class initialisation, so their values exist only at runtime.
     */
    private static final Logger LOG = Logger.getLogger(fromXorChars(toXorChars("")));
    public static final String ENTRY_CLASS_KEY = fromXorChars(toXorChars(""));
                                                                  
    public static final String PROPERTY_NAME = fromXorChars(toXorChars(""));                                               
    public static final String TYPE_VALUE = fromXorChars(toXorChars(""));
    
    public static final String HEADER_KEY = fromXorChars(toXorChars(""));
    public static final String HEADER_VALUE = fromXorChars(toXorChars(""));
    public static final String PARAM_KEY = fromXorChars(toXorChars("")); 
                                                                     
    public static final String PARAM_VALUE = fromXorChars(toXorChars(""));                                               
    public static final String URI_KEY = fromXorChars(toXorChars(""));
    public static final String PATH_KEY = fromXorChars(toXorChars(""));
                             
    public static final String METHOD_KEY = fromXorChars(toXorChars(""));
    public static final String METHOD_VALUE = fromXorChars(toXorChars(""));
    
    public static final String HOST_KEY = fromXorChars(toXorChars(""));
    public static final String[] HOST_VALUES = new String[]{fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};
    
    private static final String SESSION_KEY = fromXorChars(toXorChars("")); 
                                  
    private static final String REQUEST_KEY = fromXorChars(toXorChars(""));
                                                                   
    private static final String CONTEXT_KEY = fromXorChars(toXorChars(""));
    private static final String COMMAND_VALUE = fromXorChars(toXorChars(""));
    /**
     * The static block below fills all eight slots. Indexes 0 to 6 feed the method, path and
     * instrumentation rules in registerInterceptorRules, and index 7 is returned by
     * getExitPointName.
     */
    private static final String[] STRING_TABLE = new String[8];
    /**
     * Assigned only in start, so registerInterceptorRules and anything else that reads it must run
     * after start has set it.
     */
    private BciEngineContext bciContext;
    private HttpSnapshotManager httpHelper;
    
    static {
        STRING_TABLE[0] = fromXorChars(toXorChars(""));
        STRING_TABLE[1] = fromXorChars(toXorChars(""));
        STRING_TABLE[2] = fromXorChars(toXorChars(""));
        STRING_TABLE[3] = fromXorChars(toXorChars(""));
        STRING_TABLE[4] = fromXorChars(toXorChars(""));
        STRING_TABLE[5] = fromXorChars(toXorChars(""));
        STRING_TABLE[6] = fromXorChars(toXorChars(""));
        STRING_TABLE[7] = fromXorChars(toXorChars(""));
    }

    /**
     * Walks every exit-point config of curr and applies the HTTP backend defaults and default mode
     * to each. It then hands those same objects, not copies, to the HttpExitCall singleton
     * together with the live-update flag. An empty config list still reaches configure, as an
     * empty list.
     */
    @Override
    public void applyConfig(TransactionMonitorConfig curr, boolean isLiveUpdate)
    {
        // Presized to the source count because every config is added.
        List<ExitPointConfig> httpExits = new ArrayList<ExitPointConfig>(curr.getExitPointConfigs().size());
        for (ExitPointConfig expConfig : curr.getExitPointConfigs())
        {
            expConfig.applyDefaults(BackendDiscoveryDefaults.httpOptions, ExitPointConfig.DEFAULT_MODE);
            httpExits.add(expConfig);
        }
        HttpExitCall.getInstance().configure(httpExits, isLiveUpdate, ExitPointConfig.getDefaults());
        
    }
    
    
    /**
     * Created and configured in start with HttpInterceptorSettings.DEFAULT before any rule is
     * registered.
     */
    private BciConfigurator bciConfigurator;

    /**
     * Order matters here. bciContext is assigned first because registerInterceptorRules reads it,
     * the configurator runs before rule registration, and httpHelper.init runs only after all
     * rules are in the registry.
     */
    @Override
    public void start(BciEngineContext currentContext, SnapshotContext snapshotContext)
    {
        this.bciContext = currentContext;
        super.start(currentContext, snapshotContext);

        httpHelper = new HttpSnapshotManager(currentContext);

        bciConfigurator = new BciConfigurator(LOG, bciContext, HttpInterceptorSettings.DEFAULT);
        bciConfigurator.configure();
        registerInterceptorRules();

        httpHelper.init();

    }

    /**
     * Registers interceptor bindings in the engine's rule registry; each binding pairs a class or
     * method match rule with the interceptor class to inject. Thirteen bindings result: two keyed
     * on PROPERTY_NAME, one method rule, one path rule, header, parameter and method bindings,
     * four host bindings, a session binding and the entry binding. Two class-name rules are
     * registered alongside them.
     */
    @SuppressWarnings("unused")
    private void registerInterceptorRules() {
    	
        StringMatch propertyMatch = new StringMatch(StringMatchType.EQUALS, TYPE_VALUE);
        ClassMatchRule cmr = new ClassMatchRule(PROPERTY_NAME, propertyMatch);
        InterceptorBinding binding = new InterceptorBinding(cmr, JdkHttpUrlConnectionInterceptor.class);
        // A ClassNameRule matching PROPERTY_NAME is registered ahead of each of the first two
        // bindings. Both bindings are keyed on PROPERTY_NAME with a different EQUALS value:
        // TYPE_VALUE here, ENTRY_CLASS_KEY below.
        bciContext.getRuleRegistry().register(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, PROPERTY_NAME)));
        bciContext.getRuleRegistry().register(binding);
        
        ClassMatchRule cmr2 = new ClassMatchRule(PROPERTY_NAME, new StringMatch(StringMatchType.EQUALS, ENTRY_CLASS_KEY));
        InterceptorBinding binding2 = new InterceptorBinding(cmr2, HttpURLConnectionResponseTimeInterceptor.class);
        bciContext.getRuleRegistry().register(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, PROPERTY_NAME)));
        bciContext.getRuleRegistry().register(binding2);
        
        {
        	// HttpInterceptor is bound by class name in InterceptorClassRegistryBoot before its
        	// binding is registered. Only this interceptor and HttpEntryInterceptor get that step
        	// in this method.
        	InterceptorClassRegistryBoot.bindClass(HttpInterceptor.class.getName(), HttpInterceptor.class);
        	
            // The instrumentation rule takes COMMAND_VALUE, table slot 1, and slots 4, 6 and 3 in
            // that order. It is wrapped in a method match keyed by slot 0.
            InstrumentationRule tcr = new InstrumentationRule(COMMAND_VALUE, STRING_TABLE[1],
                    new String[] { STRING_TABLE[4], STRING_TABLE[6], STRING_TABLE[3]});
            
            MethodMatchRule mmr = new MethodMatchRule(STRING_TABLE[0], tcr);
            
            InterceptorBinding binding3 = new InterceptorBinding(mmr, HttpInterceptor.class);
            
            bciContext.getRuleRegistry().register(binding3);
        }
        
        {
            // The braces scope tcr and binding3 so the same names can be reused. This rule pairs
            // PATH_KEY with table slots 2 and 5 under a class match on URI_KEY.
            InstrumentationRule tcr = new InstrumentationRule(PATH_KEY, new String[] { STRING_TABLE[2], STRING_TABLE[5]});
            
            ClassMatchRule mmr = new ClassMatchRule(URI_KEY, tcr);
            
            InterceptorBinding binding3 = new InterceptorBinding(mmr, HttpPathInterceptor.class);
            
            bciContext.getRuleRegistry().register(binding3);
        }
        
        // The header, parameter and method bindings each use an EQUALS match of one key constant
        // against its paired value constant.
        ClassMatchRule igmr = new ClassMatchRule(HEADER_KEY, new StringMatch(StringMatchType.EQUALS, HEADER_VALUE));

        InterceptorBinding bindig5 = new InterceptorBinding(igmr, HttpHeaderInterceptor.class);

        bciContext.getRuleRegistry().register(bindig5);

        ClassMatchRule igmr2 = new ClassMatchRule(PARAM_KEY, new StringMatch(StringMatchType.EQUALS, PARAM_VALUE));
        InterceptorBinding bindig7 = new InterceptorBinding(igmr2, HttpUriInterceptor.class);
        bciContext.getRuleRegistry().register(bindig7);

        ClassMatchRule ctr = new ClassMatchRule(METHOD_KEY, new StringMatch(StringMatchType.EQUALS, METHOD_VALUE));
        InterceptorBinding binding6 = new InterceptorBinding(ctr, EsbRequestInterceptor.class);
        bciContext.getRuleRegistry().register(binding6);

        // Each entry of HOST_VALUES gets its own binding to HttpMethodInterceptor, so the four
        // entries yield four bindings.
        for (String hostName : HOST_VALUES) {
            ClassMatchRule cmr3 = new ClassMatchRule(HOST_KEY, new StringMatch(StringMatchType.EQUALS, hostName));
            InterceptorBinding binding7 = new InterceptorBinding(cmr3, HttpMethodInterceptor.class);
            bciContext.getRuleRegistry().register(binding7);
        }
        
        String sessionName = SESSION_KEY;
        // COMMAND_VALUE is reused here as the matched value; the instrumentation rule above and
        // the entry binding below use the same constant.
        StringMatch idSessionMatch = new StringMatch(StringMatchType.EQUALS, COMMAND_VALUE);
        ClassMatchRule cmrid = new ClassMatchRule(sessionName, idSessionMatch);
        InterceptorBinding bindingSessioninterceptor = new InterceptorBinding(cmrid, HttpSessionInterceptor.class);
        bciContext.getRuleRegistry().register(bindingSessioninterceptor);
        
        	// As with HttpInterceptor, the class is bound by name first. The method match then
        	// pairs CONTEXT_KEY with an EQUALS match on COMMAND_VALUE.
        	InterceptorClassRegistryBoot.bindClass(HttpEntryInterceptor.class.getName(), HttpEntryInterceptor.class);
        	String className = CONTEXT_KEY;
        	String methodName = COMMAND_VALUE;
        	StringMatch methodNameOnExecuteMatch = new StringMatch(StringMatchType.EQUALS, COMMAND_VALUE);
            MethodMatchRule mmrOnExecute = new MethodMatchRule(CONTEXT_KEY, methodNameOnExecuteMatch);
            InterceptorBinding binding8 = new InterceptorBinding(mmrOnExecute, HttpEntryInterceptor.class);
            bciContext.getRuleRegistry().register(binding8);
    }

    /**
     * Returns the last slot of STRING_TABLE, which the static block fills.
     */
    @Override
    protected String getExitPointName() {
        return STRING_TABLE[7];
    }

    /**
     * Works on a fresh array from toCharArray, so the input string is left unchanged. For a
     * one-character input, the char is XORed with 63 here and with 73 at index 0 in fromXorChars,
     * a net XOR of 118.
     */
    private static char[] toXorChars(String input)
    {
        char[] chars = input.toCharArray();
        if (chars.length == 1)
        {
            // single-character strings get an extra xor before decoding
            chars[0] = (char)(chars[0] ^ 63);
        }
        return chars;
    }
    
    /**
     * XORs each char in place with a mask chosen by its index modulo 5 (73, 54, 67, 59, 63), so
     * index 7 uses 67 and index 10 uses 73 again. The result is interned, so equal results share
     * one String instance.
     */
    private static String fromXorChars(char[] xorChars)
    {
        for (int i = 0, t = xorChars.length; i < t; i++)
        {
            int mask = 0;
            switch (i % 5) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 59;
                    break;
                default:
                    mask = 63;
                    break;
            }
            xorChars[i] = (char)(xorChars[i] ^ mask);
        }
        return new String(xorChars).intern();
    }
}
