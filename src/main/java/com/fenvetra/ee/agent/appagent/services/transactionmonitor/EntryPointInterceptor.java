/*
 * Continues a transaction from serialized continuation data. Before handing off to the base class,
 * it registers that data as a MESSAGE entry point whose name is a decoded prefix followed by the
 * data. isInterceptorEnabled returns false, so whether this path runs depends on how the base
 * class uses that flag. Every string constant is decoded once during class initialization by
 * passing it through toMaskedChars and then decode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContinuationInfo;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class EntryPointInterceptor extends AbstractTransactionContinuationInterceptor {

    private static final int interceptorId;

    private static final String name;

    private static final String description;

    private static final Logger LOG;

    /**
     * Static initializers run in textual order, so this field is set before the static block and
     * the prefix is ready before the other constants and the logger.
     */
    private static final String prefix = decode(toMaskedChars(""));

    static {
        description = decode(toMaskedChars(""));

        name = decode(toMaskedChars(""));

        interceptorId = FastInterceptorClassRegistry$Id.CQLRemotingTransactionContinuationInterceptor.ordinal();
        LOG = Logger.getLogger(decode(toMaskedChars("")));
    }

    @Override
    protected boolean isInterceptorEnabled() {
        return false;
    }


    @Override
    protected void continueTransaction(InvocationContext invocationCtx, String serializedData, TransactionContinuationInfo txContinuationInfo) {
        // Registration comes before the base continuation logic, so the entry point exists when
        // that logic runs; for data "abc" the registered name is the prefix followed by "abc".
        TransactionMonitorService.getInstance().getEntryPointRegistry().register(serializedData, CallType.MESSAGE, prefix + serializedData);
        super.continueTransaction(invocationCtx, serializedData, txContinuationInfo);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    // A single-character string gets its only character masked before decoding.
    private static char[] toMaskedChars(String value) {
        char[] chars = value.toCharArray();
        // Only single-character strings get this extra XOR; empty or longer strings pass through
        // unchanged, and for a single character the mask then combines with decode's position-0
        // key 31.
        if (chars.length == 1) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    // Decodes a string constant stored XOR-masked with a five-value key.
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
