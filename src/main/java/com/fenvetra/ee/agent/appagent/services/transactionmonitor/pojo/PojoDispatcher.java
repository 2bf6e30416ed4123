package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BindableRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Class for dispatching POJO method intercepts.
 */
class PojoDispatcher
{
    /**
     * Obfuscated string constants, decoded at class initialization.
     */
    private static final String[] encodedStrings =
            {
                    decode(""),
                    decode(""),
                    decode(""),
            };

    /**
     * Dispatches a POJO method end to every binding registered for the given configuration.
     *
     * @param configId      ID for the BCI CFG that represents POJO method interceptor case
     * @param objectContext Object that was method was invoked on; null if method is static
     * @param className     Full name of the class that method is declared in
     * @param methodName    Name of the method
     * @param args          Parameter list for the method call
     * @param ex            Exception thrown by method, null if not applicable/null
     * @param returnValue   Return value of the method that was invoked on.
     * @param timeTaken     Time method takes to execute.
     * @param methodDataToken       Method call data that is shared between methodStart/methodEnd
     * @param logger        Logger to use for this matching operation (environment dependent)
     */
    static void dispatchMethodEnd(int configId, Object objectContext, String className,
                                  String methodName, Object[] args, Throwable ex,
                                  Object returnValue, int timeTaken, TransactionContext methodDataToken, Logger logger)
    {
        int scalpel = PojoGathererConfig.callGraph;
        RuleBinding[] bindings = BciConfigRegistry.lookup(configId).getBindings();
        if (bindings.length == 1) {
            invokeBinding(objectContext, className, methodName, args, ex,
                    returnValue, timeTaken, methodDataToken, bindings[0], logger);
            if (scalpel==0) {
                return;
            }
        }

        for (RuleBinding binding : bindings) {
            invokeBinding(objectContext, className, methodName, args, ex,
                    returnValue, timeTaken, methodDataToken, binding, logger);
            if (scalpel != 0) {
                break;
            }
        }
    }


    /**
     * Consolidate invoking BindableRule dispatch logic.
     * @param className Full name of the class that method is declared in
     * @param methodName Name of the method
     * @param args Parameter list for the method call
     * @param ex	Exception thrown by method, null if not applicable/null
     */
    private static void invokeBinding(Object objectContext, String className, String methodName, Object[] args, Throwable ex, Object returnValue, int timeTaken, TransactionContext methodDataToken, RuleBinding binding, Logger logger) {
        BindableRule rule = binding.getRule();
        if (rule instanceof PojoGathererConfig) {
            PojoGathererConfig pojoGathererConfig = (PojoGathererConfig) rule;
            InfoPointInterceptor.recordInfoPoint(pojoGathererConfig, objectContext, className, methodName, args, ex, returnValue, timeTaken, methodDataToken);
            if (PojoGathererConfig.callGraph==0) {
                return;
            }
        }
        if (logger.isTraceEnabled()) {
            logger.trace(encodedStrings[0] + rule.getClass() + encodedStrings[2] + encodedStrings[1]);
        }
    }

    // XOR-decodes an obfuscated string with a five-value cycling key.
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
