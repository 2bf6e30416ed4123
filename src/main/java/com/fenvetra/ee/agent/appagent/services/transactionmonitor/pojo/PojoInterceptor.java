/*
 * Entry-point interceptor that starts POJO business transactions. For a method id it uses the
 * first CustomMatchPoint bound to the method. hasMatchPoint requires that match point to be an
 * entry point. onMethodBegin returns one static shared context when the match point asks for it.
 * handleEntry names the transaction, from the match point's fixed name or else its name extractor.
 * It then starts a known transaction, or registers an unknown name as discovered without starting
 * anything.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodInvocationState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BusinessTransactionService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoInterceptor extends AbstractInterceptor {

    /**
     * Package-private logger; its category name comes from decodeString.
     */
    static final Logger LOGGER =
            Logger.getLogger(
                    decodeString(
                            toXorChars("")
                    )
            );

    /**
     * Strings decoded at class load and used by position: 0 as the name, 9 as the description, and
     * the rest as debug messages in handleEntry.
     */
    private static final String[] decodedStrings = {

            decodeString(
                    toXorChars("")
            ),
            decodeString(
                    toXorChars("")
            ),
            decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ), decodeString(
                    toXorChars("")
            ),
    };

    /**
     * One instance returned to every call whose match point uses a shared context, so all those
     * calls, on any thread, get the same object.
     */
    private static final TransactionContext sharedResult = new PojoTransactionContext();


    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.TurboPOJOIdentifier
                .ordinal();
    }

    @Override
    protected boolean isEntryPointInterceptor() {
        return true;
    }

    @Override
    public TransactionContext onMethodBegin(
            InvocationContext invocationContext,
            Object invokedObject,
            String methodClassName,
            String methodName,
            Object[] paramValues,
            boolean doSnapshot,
            int methodId) {

        // Precondition: the method must have a CustomMatchPoint binding, because a null result
        // here makes useSharedContext throw NullPointerException.
        CustomMatchPoint matchPoint = getPojoMatch(methodId);
        if (matchPoint.useSharedContext()) {
            return sharedResult;
        } else {
            return super.onMethodBegin(
                    invocationContext,
                    invokedObject,
                    methodClassName,
                    methodName,
                    paramValues,
                    doSnapshot,
                    methodId);
        }
    }

    @Override
    protected boolean hasMatchPoint(int methodId) {
        CustomMatchPoint pojoMatchPoint = getPojoMatch(methodId);
        // False when the method has no CustomMatchPoint binding or its first one is not an entry
        // point.
        return pojoMatchPoint
                !=
                null
                &&
                pojoMatchPoint.isEntryPoint();
    }

    private CustomMatchPoint getPojoMatch(int methodId) {
        // When PojoFlags.retainAll is zero, the first CustomMatchPoint among the bindings wins.
        // When it is nonzero, only the first binding is checked.
        int tempC = PojoFlags.retainAll;

        InterceptorBinding[] bindings = TransactionMonitorService
                .getTransactionMonitor()
                .getBciEngine()
                .getMethodRegistry()
                .getMethod(methodId)
                .getBindings();
        for (InterceptorBinding binding : bindings) {
            AgentModule module = binding.getModule();
            if (module instanceof CustomMatchPoint) {
                return (CustomMatchPoint) module;
            }
            if (tempC != 0) {
                break;
            }
        }
        return null;
    }

    @Override
    protected boolean handleEntry(
            TransactionContext context, int methodId, boolean proceeded) {
        int tC = PojoFlags.retainAll;
        // Read once, so every debug message in this call follows the same check.
        boolean isFlogged = LOGGER.isDebugEnabled();
        CustomMatchPoint matchPoint = getPojoMatch(methodId);
        if (isFlogged) {
            LOGGER.debug(decodedStrings[8] + matchPoint);
        }
        if (matchPoint != null) {
            String transactionName = null;
            TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
            // A non-empty fixed transaction name takes precedence over the name extractor.
            if (StringUtil.isNotEmpty(matchPoint.getTransactionName())) {
                transactionName = matchPoint.getTransactionName();
            } else {
                if (matchPoint.getNameExtractor() != null) {
                    // Extraction needs a MethodInvocationState to reach the recorded invocation,
                    // including its return value; any other context type leaves the name null.
                    if (context instanceof MethodInvocationState) {
                        MethodInvocationState invocationCtx = (MethodInvocationState) context;
                        if (isFlogged) {
                            LOGGER.debug(decodedStrings[7] + invocationCtx + "");
                        }
                        MethodExecutionEnvironment mEnv = invocationCtx.getInvocation();
                        transactionName =
                                TransactionDataGatherer.extractString(
                                        mEnv.getInvokedObject(),
                                        mEnv.getClassName(),
                                        mEnv.getMethodName(),
                                        mEnv.getParamValues(),
                                        mEnv.getReturnValue(),
                                        matchPoint.getNameExtractor());
                    } else if (isFlogged) {
                        LOGGER.debug(decodedStrings[3]);
                        if (tC != 0) {
                            LOGGER.debug(decodedStrings[5], new Throwable());
                        }
                    }
                } else if (isFlogged) {
                    LOGGER.debug(decodedStrings[5], new Throwable());
                }
            }
            if (isFlogged) {
                LOGGER.debug(decodedStrings[1] + transactionName + "");
            }
            // A null or empty name skips both starting and discovery and leads to the final false.
            if (StringUtil.isNotEmpty(transactionName)) {
                BusinessTransactionService trSvc =
                        monitor.getBusinessTransactionService();
                TransactionInfo txInfo = trSvc.getTransaction(transactionName,
                                                 TransactionEntryPointType.POJO, null);
                if (txInfo != null) {
                    // The looked-up transaction is marked inactive, then prepareTransaction runs
                    // before startTransaction.
                    txInfo.setActive(false);
                    if (isFlogged) {
                        LOGGER.debug(decodedStrings[6] + txInfo);
                    }
                    monitor.prepareTransaction();
                    monitor.startTransaction(txInfo);
                    // The only path that returns true: a named transaction was found and started.
                    return true;
                } else {
                    if (isFlogged) {
                        LOGGER.debug(decodedStrings[4] + transactionName);
                    }
                    // An unknown name is fetched or created as a discovered POJO transaction,
                    // using the monitor's factory and component id. The monitor is then notified.
                    // Either branch of the tC check ends in false, with the nonzero branch first
                    // logging a debug message.
                    trSvc.getOrCreateDiscoveredTransaction(transactionName,
                             null,
                             TransactionEntryPointType.POJO,
                             BusinessTransactionType.POJO,
                             TransactionMonitorService.getTransactionMonitor().getTransactionFactory(),
                             TransactionMonitorService.getComponentId());

                    monitor.onTransactionDiscovered();
                    if (tC == 0) {
                        return false;
                    }
                }
            }
            if (isFlogged) {
                LOGGER.debug(decodedStrings[2], new Throwable());
            }
        }
        return false;
    }



    @Override
    public String getName() {
        return decodedStrings[0];
    }

    @Override
    public String getDescription() {
        return decodedStrings[9];
    }

    /**
     * Flips the single char with 20 only when the string has length 1; other lengths pass through
     * unchanged.
     */
    private static char[] toXorChars(final String str) {
        char[] cArr = str.toCharArray();
        if (cArr.length == 1)
            cArr[0] ^= 20;
        return cArr;
    }

    /**
     * In-place XOR with keys 34, 35, 70, 26 and 20 chosen by index modulo 5, and the result
     * interned.
     */
    private static String decodeString(char[] cArr) {
        for (int index = 0, length = cArr.length; index < length; index++)
            cArr[index] = (char) (cArr[index] ^ (char) (index % 5 == 0 ? 34 : index % 5 == 1 ? 35 : index % 5 == 2 ? 70 : index % 5 == 3 ? 26 : 20));
        return (String.valueOf(cArr)).intern();
    }
}
