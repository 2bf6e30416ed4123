/*
 * Intercepts a method call, looks up a custom exit-point rule for it, reads the argument at the
 * rule's parameter index, extracts a string from that argument and passes it to the transaction
 * monitor as a correlation header before delegating to the base interceptor. No rule, an index
 * past the argument list, a null argument or a null extracted value each end processing with
 * false. Any throwable is logged as a warning and also yields false, so the intercepted call never
 * sees an exception from here. Log texts, name and description are built during class
 * initialization by a position-keyed XOR routine.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CustomReceiverInterceptor extends AbstractInterceptor {

    /**
     * Fixed for the class's lifetime: the interceptor's position in the registry enum is its id.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.CustomReceiverInterceptor.ordinal();

    private static final Logger logger = Logger.getLogger(xorDecode(toXorChars("")));

    private static final String NAME;
    private static final String DESCRIPTION;

    /**
     * Log prefixes by index: 0 for the matched rule, 1 for the extracted value, 2 for the failure
     * warning, 3 for the call environment, 4 for the chosen argument.
     */
    private static final String[] strings = new String[]{
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")) };

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    protected boolean processInvocation(InterceptorState state, int interceptorResultId, boolean isEntry) {

        // Levels are read once, so every log check in this call uses the same answer.
        boolean isDebugEnabled = logger.isDebugEnabled();
        boolean isTraceEnabled = logger.isTraceEnabled();

        InvocationContext iCtx = (InvocationContext) state;
        MethodExecutionEnvironment mExeEnv = iCtx.getInvocation();

        if (isTraceEnabled) {
            logger.trace(strings[3] + mExeEnv);
        }

        // A call with no matching rule is not a custom receiver, so it is passed over.
        CustomExitPointRule rpc = ExitPointMatcher.findExitPoint(mExeEnv);
        if (rpc == null) {
            return false;
        }

        if (isDebugEnabled) {
            logger.debug(strings[0] + rpc);
        }

        try {

            // The index is stored as text, so a non-numeric value throws NumberFormatException and
            // reaches the catch below. Example: with two arguments, index "2" fails the check
            // since 2 <= 2. A negative index passes the check but throws on the array access,
            // which is also caught.
            int paraIndex = Integer.parseInt(rpc.getParameterIndex());
            if (mExeEnv.getParamValues().length <= paraIndex) {
                return false;
            }

            Object ctData = mExeEnv.getParamValues()[paraIndex];

            if (isTraceEnabled) {
                logger.trace(strings[4] + ctData);
            }

            if (ctData == null) {
                return false;
            }

            String custTagenerator = CustomValueExtractor.extractValue(ctData);

            if (isTraceEnabled) {
                logger.trace(strings[1] + custTagenerator);
            }

            if (custTagenerator == null) {
                return false;
            }

            // / Forward to Transaction Monitor
            TransactionMonitorService.getInstance().applyCorrelationHeader(custTagenerator);

            // Reached only once a non-null value has been forwarded; the base class's result
            // becomes this method's result.
            return super.processInvocation(state, interceptorResultId, isEntry);

        } catch (Throwable t) {
            // catch all, never throw
            logger.warn(strings[2], t);
            // Returning false here is the same answer as every early exit above.
            return false;
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    /**
     * Only a one-character string has its character XORed with 105 here. Empty and longer strings
     * pass through, and xorDecode then XORs again, so a single character at index 0 ends up XORed
     * with 105 ^ 35 = 74.
     */
    private static char[] toXorChars(String text) {
        char[] ret = text.toCharArray();
        if (ret.length > 0 && ret.length < 2) {
            ret[0] ^= 105;
        }
        return ret;
    }
    
    /**
     * Works in place on the given array, using a key chosen by position modulo 5 from 35, 41, 73,
     * 90, 105. For example, index 7 gives 7 % 5 = 2, so key 73. The result is interned, so equal
     * texts share one instance.
     */
    private static String xorDecode(char[] text){
        for(int i=0, len=text.length; i<len; i++){
            int key;
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 105;
                    break;
            }
            text[i] ^= key;
        }
        return new String(text).intern();
    }

    static {
        // Runs after the field initializers above, in textual order, so the logger and the strings
        // array already exist.
        NAME = xorDecode(toXorChars(""));
        DESCRIPTION = xorDecode(toXorChars(""));
    }

}
