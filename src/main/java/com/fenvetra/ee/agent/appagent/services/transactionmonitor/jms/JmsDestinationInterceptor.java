package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;

/**
 * The destination discovery interceptor.
 */
public abstract class JmsDestinationInterceptor extends AbstractExitCallMonitor
{

    public final static String defaultType;
    private final static String label;

static {
	char[] decodeChars = "".toCharArray();
	int length = decodeChars.length;
	for (int i = 0; i < length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 28;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 85;
				break;
			default:
				key = 18;
				break;
		}
		decodeChars[i] = (char) (decodeChars[i] ^ key);
	}
    label = new String(decodeChars).intern();
    decodeChars = "".toCharArray();
	length = decodeChars.length;
	for (int i = 0; i < length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 28;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 85;
				break;
			default:
				key = 18;
				break;
		}
		decodeChars[i] = (char) (decodeChars[i] ^ key);
	}
    defaultType = new String(decodeChars).intern();	
}

    @Override
    protected ExitCallInfo2 createExitCallContext(MethodExecutionEnvironment methodExecutionEnvironment)
    {
        return new JmsDestinationInfo(this);
    }

    /**
     * Find the exit call -- it happens during the send.
     *
     * Records the name resolved from the invoked object and the default type on the current exit call info.
     *
     * @param methodExecutionEnvironment the container of values related to the current executed method.
     * @param transactionContext         the set of values related to the overall transaction in which this method is a participant.
     * @return the detected ExitCall.
     */
    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment methodExecutionEnvironment, TransactionContext transactionContext)
    {
        JmsDestinationInfo destinationInfo = (JmsDestinationInfo) TransactionMonitorService.getInstance().getCurrentExitCallInfo();

        destinationInfo.setDestinationName(ReflectiveNameResolver.resolveName(methodExecutionEnvironment.getInvokedObject()));

        destinationInfo.setDestinationType(defaultType);

        return new JmsExitCall(methodExecutionEnvironment, destinationInfo);
    }        
}
