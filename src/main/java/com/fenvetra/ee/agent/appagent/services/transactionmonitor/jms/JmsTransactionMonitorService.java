package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionRuleRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ThrowableErrorInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatementInterceptor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.controller.BackendDiscoveryDefaults;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JmsTransactionMonitorService extends AbstractTransactionMonitor implements TransactionConfigurable, ServicePropertyListener
{
        private static final Logger logger = Logger.getLogger(JmsTransactionMonitorService.xorDecode(toXorChars("")));

        public static final String EXCLUDE_PROPERTY_KEY = xorDecode(toXorChars(""));
    public static final String SERVICE_NAME = xorDecode(toXorChars(""));

    public static final String DEFAULT_TYPE = xorDecode(toXorChars(""));

        //rule types.
    public static final String ARG_VALUE_PROPERTY = xorDecode(toXorChars(""));
    public static final String SHARED_PROPERTY = xorDecode(toXorChars(""));
    public static final String HTTP_CLASS_NAMES = xorDecode(toXorChars(""));
    public static final String PUT_PROPERTY = xorDecode(toXorChars(""));
    public static final String ALL_RULES_PROPERTY = xorDecode(toXorChars(""));
    public static final String ERROR_CLASS_NAMES = xorDecode(toXorChars(""));
    public static final String ALT_METHOD_NAME = xorDecode(toXorChars(""));

    public static final String ARG_PROPERTY = xorDecode(toXorChars(""));
    public static final String METHOD_NAME = xorDecode(toXorChars(""));

    public static final String BASE_PROPERTY = xorDecode(toXorChars(""));
    public static final String METHOD_PROPERTY = xorDecode(toXorChars(""));


    private BciEngineContext bindingsProvider;

    private JmsMonitorRegistrar config = new JmsMonitorRegistrar();

    private TransactionRuleRegistrar transactionRules;

    private static final String[] ruleNames =
                           {
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars("")),
                           xorDecode(toXorChars(""))
                             };



         public JmsTransactionMonitorService()
         {
         }

         @Override
         public void configureTransactions(TransactionMonitorConfig config, boolean namedExitCall)
         {
             int loopFlag = DestinationResolver.singlePassFlag;

             final List entryPoints = new ArrayList(config.getExitPoints().size());

             //rule loop to add each exit call point
             for (Iterator exitPoints = config.getExitPoints().iterator(); exitPoints.hasNext();)
             {
                 ExitPointConfig exitPointConfig = (ExitPointConfig) exitPoints.next();

                 exitPointConfig.applyOption(BackendDiscoveryDefaults.jmsOptions, ExitPointConfig.DEFAULT_OPTION);

                 entryPoints.add(exitPointConfig);
                 if (loopFlag != 0)
                 {
                     break;
                 }
             }

             JmsExitCall.configure(entryPoints, namedExitCall);
         }

         @Override
         public void initialize(ConfigData runtimeConfig, IConfigManager configManager)
         {

             //register rules on initialization
             this.config.initialize(runtimeConfig, configManager);

             //listen for changes of the exclude property
             configManager.registerConfigPropertyChangeListener(ruleNames[9],
                                                                EXCLUDE_PROPERTY_KEY,
                                                                this);
         }

         @Override
         public void start(BciEngineContext bciEngineContext,
                           SnapshotContext snapshotContext)
         {

             this.bindingsProvider = bciEngineContext;


             registerBciRules();
             registerHttpInterceptors();
             bindFastInterceptor();
             registerErrorInterceptors();
         }

         private void bindFastInterceptor()
         {
             FastInterceptorClassRegistryBoot.bindFastInterceptorInstance( new JmsMessageListenerInterceptor() );
         }

         private void registerErrorInterceptors()
         {

             MethodMatchRule errorGet = new MethodMatchRule(
                 ruleNames[0],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, ERROR_CLASS_NAMES));
             InterceptorBinding errorBindingGet = new InterceptorBinding(errorGet,
                                                                         ThrowableErrorInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(errorBindingGet);


             MethodMatchRule errorPost = new MethodMatchRule(
                 ruleNames[1],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, ERROR_CLASS_NAMES));
             InterceptorBinding errorBindingPost = new InterceptorBinding(errorPost, ThrowableErrorInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(errorBindingPost);

             MethodMatchRule errorPut = new MethodMatchRule(
                 ruleNames[2],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, ERROR_CLASS_NAMES));
             InterceptorBinding errorBindingPut = new InterceptorBinding(errorPut, ThrowableErrorInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(errorBindingPut);
         }

         private void registerHttpInterceptors()
         {
             InterceptorClassRegistryBoot.bindClass(JmsExitPointInterceptor.class.getName(), JmsExitPointInterceptor.class);
             MethodMatchRule repeatRequestGet = new MethodMatchRule(
                 ruleNames[14],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, HTTP_CLASS_NAMES));
             InterceptorBinding bindingRequestGet = new InterceptorBinding(repeatRequestGet, JmsExitPointInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(bindingRequestGet);


             MethodMatchRule repeatRequestPost = new MethodMatchRule(
                 ruleNames[13],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, HTTP_CLASS_NAMES));
             InterceptorBinding bindingRequestPost = new InterceptorBinding(repeatRequestPost, JmsExitPointInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(bindingRequestPost);

             MethodMatchRule repeatRequestPut = new MethodMatchRule(
                 ruleNames[12],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, HTTP_CLASS_NAMES));
             InterceptorBinding bindingRequestPut = new InterceptorBinding(repeatRequestPut, JmsExitPointInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(bindingRequestPut);


             MethodMatchRule repeatHeadGet = new MethodMatchRule(
                 ruleNames[11],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, HTTP_CLASS_NAMES));
             InterceptorBinding bindingHeadGet = new InterceptorBinding(repeatHeadGet, JmsExitPointInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(bindingHeadGet);


             ClassMatchRule classJmsLookup = new ClassMatchRule(
                 ruleNames[10],
                 new com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch(StringMatchType.INLIST, HTTP_CLASS_NAMES));
             InterceptorBinding bindingRulePut = new InterceptorBinding(classJmsLookup, JmsExitPointInterceptor.class);
             bindingsProvider.getBindingRegistry().addBinding(bindingRulePut);
         }

         @Override
         public void stop()
         {
                throw new UnsupportedOperationException();
         }

         private void registerBciRules()
         {

             InterceptorClassRegistryBoot.bindClass(AdvancedAverageAggregator.class.getName(), AdvancedAverageAggregator.class);
             InterceptorClassRegistryBoot.bindClass(JdbcStatementInterceptor.class.getName(), JdbcStatementInterceptor.class);

                 MethodMatchRule anyPostRule = new MethodMatchRule(ruleNames[6], buildPostRules());
                 InterceptorBinding anyPostMethod = new InterceptorBinding(anyPostRule, AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(anyPostMethod);

                 MethodMatchRule anyGetRule = new MethodMatchRule(ruleNames[5],
                                                                  buildPostRules());

                 InterceptorBinding anyGetMethod = new InterceptorBinding(anyGetRule, AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(anyGetMethod);

                 ClassMatchRule classRules = new ClassMatchRule(
                     ruleNames[8],
                     buildPostRules());
                 InterceptorBinding bindingAverage = new InterceptorBinding(
                     classRules,
                     AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingAverage);


                 MethodMatchRule userControlGetRuleAll = new MethodMatchRule(ruleNames[6],
                                                                             addPropertyToAll(buildPostRules()));
                 InterceptorBinding bindingUserControlGetMethodAll = new InterceptorBinding(userControlGetRuleAll,
                                                                                            AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingUserControlGetMethodAll);


                 MethodMatchRule jdbcGetRuleAll = new MethodMatchRule(ruleNames[6],
                                                                      addPropertyToAll(buildDefaultRules()));
                 InterceptorBinding bindingJdbcAll = new InterceptorBinding(jdbcGetRuleAll,
                                                                            JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcAll);

                 MethodMatchRule jdbcPostRuleSingle = new MethodMatchRule(ruleNames[4],
                                                                          buildSingleRule());
                 InterceptorBinding bindingJdbcSingle = new InterceptorBinding(jdbcPostRuleSingle,
                                                                               JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcSingle);


                 MethodMatchRule jdbcGetRule = new MethodMatchRule(ruleNames[6],
                                                                   buildDefaultRules());
                 InterceptorBinding bindingJdbcGetMethod = new InterceptorBinding(jdbcGetRule,
                                                                                  JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcGetMethod);

                 MethodMatchRule jdbcRule = new MethodMatchRule(ruleNames[5], buildDefaultRules());
                 InterceptorBinding bindingJdbcMethod = new InterceptorBinding(jdbcRule,
                                                                               JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcMethod);

                 ClassMatchRule classRulesJdbc = new ClassMatchRule(
                     ruleNames[8],
                     buildDefaultRules());
                 InterceptorBinding bindingJdbcClass = new InterceptorBinding(
                     classRulesJdbc,
                     JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcClass);


                 //error rules
                 MethodMatchRule userControlErrorRuleAll = new MethodMatchRule(ruleNames[6], buildErrorRules());
                 InterceptorBinding bindingAvgErrorAll = new InterceptorBinding(userControlErrorRuleAll,
                                                                                AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingAvgErrorAll);

                 MethodMatchRule userControlErrorRule = new MethodMatchRule(ruleNames[5], buildErrorRules());
                 InterceptorBinding bindingAvgError = new InterceptorBinding(userControlErrorRule,
                                                                             AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingAvgError);
                 ClassMatchRule classRulesUserControlError = new ClassMatchRule(
                     ruleNames[8],
                     buildErrorRules());
                 InterceptorBinding bindingUserControlError = new InterceptorBinding(
                     classRulesUserControlError,
                     AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingUserControlError);

                 //put rules for jdbc
                 MethodMatchRule jdbcRulePut = new MethodMatchRule(ruleNames[6], buildPutRules());
                 InterceptorBinding bindingJdbcMethodPut = new InterceptorBinding(jdbcRulePut,
                                                                                  JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcMethodPut);



                 MethodMatchRule jdbcPutRule = new MethodMatchRule(ruleNames[5], buildPutRules());
                 InterceptorBinding bindingJdbcPutMethod = new InterceptorBinding(jdbcPutRule,
                                                                                  JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcPutMethod);

                 ClassMatchRule classRulesJdbcPut = new ClassMatchRule(
                     ruleNames[8],
                     buildPutRules());
                 InterceptorBinding bindingJdbcClassPut = new InterceptorBinding(
                     classRulesJdbcPut,
                     JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcClassPut);


                 //error and put rules
                 MethodMatchRule jdbcRulePutAlt = new MethodMatchRule(ruleNames[7], buildErrorRules());
                 InterceptorBinding bindingErrorPut = new InterceptorBinding(jdbcRulePutAlt,
                                                                             AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingErrorPut);

                 MethodMatchRule jdbcPutRuleAlt = new MethodMatchRule(ruleNames[7], buildPutRules());
                 InterceptorBinding bindingJdbcPutMAlt = new InterceptorBinding(jdbcPutRuleAlt,
                                                                                JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcPutMAlt);

                 MethodMatchRule userControlGetRule = new MethodMatchRule(ruleNames[3], buildPostRules());
                 InterceptorBinding bindingUserControlGetMethod = new InterceptorBinding(userControlGetRule,
                                                                                         AdvancedAverageAggregator.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingUserControlGetMethod);

                 MethodMatchRule jdbcGetRuleNoProp = new MethodMatchRule(ruleNames[3],
                                                                         buildMethodRules());
                 InterceptorBinding bindingJdbcNoProp = new InterceptorBinding(jdbcGetRuleNoProp,
                                                                               JdbcStatementInterceptor.class);
                 bindingsProvider.getBindingRegistry().addBinding(bindingJdbcNoProp);
         }

         private List<InstrumentationRule> addPropertyToAll(List<InstrumentationRule> rules)
         {
             int loopFlag = DestinationResolver.singlePassFlag;

             for(int i = 0; i < rules.size(); i++)
             {
                 InstrumentationRule instrumentationRule = rules.get(i);
                 instrumentationRule.addProperty(ALL_RULES_PROPERTY);
                 if (loopFlag != 0)
                 {
                     break;
                 }
             }


             return rules;
         }

         private List<InstrumentationRule> buildDefaultRules()
         {

             //rule with arg to method
             List<InstrumentationRule> instrumentationJdbcAll = new ArrayList<InstrumentationRule>(2);
             InstrumentationRule jdbcRule = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             jdbcRule.addProperty(BASE_PROPERTY);
             jdbcRule.addProperty(SHARED_PROPERTY);
             jdbcRule.addProperty(ARG_PROPERTY);
             jdbcRule.addProperty(ARG_PROPERTY);
             jdbcRule.addProperty(ARG_VALUE_PROPERTY);
             instrumentationJdbcAll.add(jdbcRule);

             //rule no arg to method named base property
             InstrumentationRule jdbcRuleNoArgB = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             jdbcRuleNoArgB.addProperty(BASE_PROPERTY);
             jdbcRuleNoArgB.addProperty(SHARED_PROPERTY);
             instrumentationJdbcAll.add(jdbcRuleNoArgB);

             return instrumentationJdbcAll;
         }

         private List<InstrumentationRule> buildMethodRules()
         {

             //rule with arg to method
             List<InstrumentationRule> instrumentationMethodPropNoArg = new ArrayList<InstrumentationRule>(2);
             InstrumentationRule jdbcRule = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             jdbcRule.addProperty(METHOD_PROPERTY);
             jdbcRule.addProperty(SHARED_PROPERTY);
             jdbcRule.addProperty(ARG_PROPERTY);
             jdbcRule.addProperty(ARG_PROPERTY);
             jdbcRule.addProperty(ARG_VALUE_PROPERTY);
             instrumentationMethodPropNoArg.add(jdbcRule);

             //rule no arg to method named method property
             InstrumentationRule jdbcRuleNoArgB = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             jdbcRuleNoArgB.addProperty(METHOD_PROPERTY);
             jdbcRuleNoArgB.addProperty(SHARED_PROPERTY);
             instrumentationMethodPropNoArg.add(jdbcRuleNoArgB);

             return instrumentationMethodPropNoArg;
         }

         private List<InstrumentationRule> buildPutRules()
         {


             List<InstrumentationRule> instrumentationPut = new ArrayList<InstrumentationRule>(2);

             InstrumentationRule jdbcPutRule = new InstrumentationRule(ALT_METHOD_NAME, DEFAULT_TYPE);
             jdbcPutRule.addProperty(PUT_PROPERTY);
             jdbcPutRule.addProperty(SHARED_PROPERTY);
             jdbcPutRule.addProperty(ARG_PROPERTY);
             jdbcPutRule.addProperty(ARG_PROPERTY);
             jdbcPutRule.addProperty(ARG_VALUE_PROPERTY);
             instrumentationPut.add(jdbcPutRule);

             //rule no arg to method named put property
             InstrumentationRule jdbcRuleNoArg = new InstrumentationRule(ALT_METHOD_NAME, DEFAULT_TYPE);
             jdbcRuleNoArg.addProperty(PUT_PROPERTY);
             jdbcRuleNoArg.addProperty(SHARED_PROPERTY);
             instrumentationPut.add(jdbcRuleNoArg);

             return instrumentationPut;
         }

         private List<InstrumentationRule> buildSingleRule()
         {

             List<InstrumentationRule> instrumentationJdbc = new ArrayList<InstrumentationRule>(1);

             //rule no arg to method named base property
             InstrumentationRule jdbcRuleNoArg = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             jdbcRuleNoArg.addProperty(BASE_PROPERTY);
             jdbcRuleNoArg.addProperty(SHARED_PROPERTY);
             instrumentationJdbc.add(jdbcRuleNoArg);

             return instrumentationJdbc;
         }

         private List<InstrumentationRule> buildPostRules()
         {
             //rule for top of method
             List<InstrumentationRule> instrumentationTop = new ArrayList<InstrumentationRule>(2);
             InstrumentationRule postRule = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             postRule.addProperty(SHARED_PROPERTY);
             instrumentationTop.add(postRule);

             //rule up top with args methods
             InstrumentationRule postRuleWithArg = new InstrumentationRule(METHOD_NAME, DEFAULT_TYPE);
             postRuleWithArg.addProperty(SHARED_PROPERTY);
             postRuleWithArg.addProperty(ARG_PROPERTY);
             postRuleWithArg.addProperty(ARG_PROPERTY);
             postRuleWithArg.addProperty(ARG_VALUE_PROPERTY);
             instrumentationTop.add(postRuleWithArg);

             return instrumentationTop;
         }

         private List<InstrumentationRule> buildErrorRules()
         {
             //shared rule
             List<InstrumentationRule> instrumentationError = new ArrayList<InstrumentationRule>(2);
             InstrumentationRule errorRule = new InstrumentationRule(ALT_METHOD_NAME, DEFAULT_TYPE);
             errorRule.addProperty(SHARED_PROPERTY);
             instrumentationError.add(errorRule);

             //shared with args
             InstrumentationRule errorRuleWithArg = new InstrumentationRule(ALT_METHOD_NAME, DEFAULT_TYPE);
             errorRuleWithArg.addProperty(SHARED_PROPERTY);
             errorRuleWithArg.addProperty(ARG_PROPERTY);
             errorRuleWithArg.addProperty(ARG_PROPERTY);
             errorRuleWithArg.addProperty(ARG_VALUE_PROPERTY);
             instrumentationError.add(errorRuleWithArg);

             return instrumentationError;
         }

         @SuppressWarnings({"AssignmentToStaticFieldFromInstanceMethod"})
         public void servicePropertyChanged(String serviceName, String key, String newValue)
         {
             if (key.equals(EXCLUDE_PROPERTY_KEY))
             {
                 excludedNames = StringUtil.toSet(newValue);
             }
         }

         private static volatile Set<String> excludedNames = Collections.emptySet();
         public static Set<String> getExcludedNames()
         {
             return excludedNames;
         }

         @Override
         protected String getServiceName()
         {
             return SERVICE_NAME;
         }

     private static char[] toXorChars(String p_xorString)
     {
         char[] chars;
         chars = p_xorString.toCharArray();
         if (chars.length == 1) chars[0] ^= '\n';

         return chars;
     }

     private static String xorDecode(char[] p_xorChars)
     {
         //noinspection ForLoopReplaceableByForEach
         for (int i = 0, p_xorCharsLength = p_xorChars.length; i < p_xorCharsLength; i++)
         {
             char xorChar = p_xorChars[i];
             switch (i % 5)
             {
                 case 0: p_xorChars[i] = (char)(xorChar ^ '\u0004');
                     break;
                 case 1: p_xorChars[i] = (char)(xorChar ^ '2');
                     break;
                 case 2: p_xorChars[i] = (char)(xorChar ^ '}');
                     break;
                 case 3: p_xorChars[i] = (char)(xorChar ^ '\u001c');
                     break;
                 default: p_xorChars[i] = (char)(xorChar ^ '\n');
                     break;
             }
         }
         return new String(p_xorChars).intern();
     }

}
