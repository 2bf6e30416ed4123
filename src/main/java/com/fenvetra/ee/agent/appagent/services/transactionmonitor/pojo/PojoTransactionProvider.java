/*
 * Sets up the shared transaction detector for POJO transactions: both the business-transaction
 * type and the entry-point type are POJO. Naming is delegated to a PojoMatchEvaluator held per
 * instance. matchesCustomRules always returns false, so this detector never reports a custom-rule
 * match. The logger name comes from decodeString, which XORs each character with a key that
 * repeats every five positions and interns the result.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoTransactionProvider extends AbstractTransactionDetector {

    private static final Logger logger = Logger.getLogger(decodeString(""));
    /**
     * Created once per provider and returned unchanged by every getNamingStrategy call.
     */
    private ClassMatchRule policy = new PojoMatchEvaluator();

    public PojoTransactionProvider(TransactionMonitor service) {
        super(service);
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.POJO;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POJO;
    }

    @Override
    protected ClassMatchRule getNamingStrategy() {
        return policy;
    }

    @Override
    protected boolean matchesCustomRules(InterceptorState state) {
        return false;
    }

    private static String decodeString(String val) {
        char[] chars = val.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5 == 0 ? 67 :
                         i % 5 == 1 ? 4 :
                         i % 5 == 2 ? 35 :
                         i % 5 == 3 ? 112 :
                         17);
        }
        return (new String(chars)).intern();
    }

    public static int count;
}
