/*
 * Adds Spring-bean transaction detection to AbstractTransactionDetector. It reports SPRING_BEAN as
 * both the transaction type and the entry-point type, and names entry points through its own
 * SpringBeanMatcher. Its custom rule is keyed on the current name held by the RmiCallContext
 * singleton. The log texts and logger name are fixed strings rebuilt at class load by decryptChars
 * and decryptString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RmiCallContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SpringBeanTransactionDiscovery extends AbstractTransactionDetector {
    private static final Logger log =
            Logger.getLogger(decryptString(decryptChars("")));
    /**
     * Each detector owns its own matcher instance, which getNamingStrategy returns unchanged.
     */
    private ClassMatchRule entryPointStrategy = new SpringBeanMatcher();
    private static final String[] strings = new String[]{
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
    };


    public SpringBeanTransactionDiscovery(TransactionMonitor monitorService) {
        super(monitorService);
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.SPRING_BEAN;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.SPRING_BEAN;
    }

    @Override
    protected ClassMatchRule getNamingStrategy() {
        return entryPointStrategy;
    }

    @Override
    protected boolean matchesCustomRules(InterceptorState interceptorState) {
        if (log.isTraceEnabled()) {
            log.trace(strings[2]);
        }
        // When a current name exists, the decision rests entirely on what processConfigString
        // returns for that name; without a name, the custom rule never matches.
        String config = RmiCallContext.getInstance().getCurrentName();
        if (config != null) {
            // The debug message includes the name, and the trace and debug guards avoid building
            // strings when those levels are off.
            if (log.isDebugEnabled()) {
                log.debug(strings[1] + config + "");
            }
            return processConfigString(config);
        }
        if (log.isDebugEnabled()) {
            log.debug(strings[0]);
        }
        return false;
    }

    private static char[] decryptChars(String encryptedString) {
        char[] chars = encryptedString.toCharArray();
        // Only a one-character input gets this extra XOR with 112 before the positional pass.
        if (chars.length == 1) {
            chars[0] ^= 112;
        }
        return chars;
    }

    private static String decryptString(char[] encryptedChars) {
        // Overwrites the array in place, XORing each character with one of five keys chosen by its
        // position modulo 5, and interns the resulting string so equal texts share one instance.
        for (int i = 0, len = encryptedChars.length; i < len; i++) {
            char ch = encryptedChars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 112;
            }
            encryptedChars[i] = (char) (ch ^ key);
        }
        return new String(encryptedChars).intern();
    }
}
