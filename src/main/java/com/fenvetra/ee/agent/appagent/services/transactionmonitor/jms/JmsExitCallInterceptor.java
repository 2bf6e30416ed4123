package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.TransactionLimits;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * This class intercepts JMS methods on the sending side of the exit call and adds the message header data which travels
 * with the exit call.  It also creates the "exit call" instance which collects the exit call data for the business
 * transaction.
 */
public abstract class JmsExitCallInterceptor extends AbstractExitCallMonitor
{
    private static Logger log;

    private final boolean debugEnabled = log.isDebugEnabled();
    private final TransactionMonitor services = TransactionMonitorService.getInstance();
    
    private static final String[] strings = {decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))};

    static
    {
        log = Logger.getLogger(decodeString(decodeChars("")));
    }

    @Override
    protected ExitCallInfo2 createExitCallContext(MethodExecutionEnvironment methodExecutionEnvironment)
    {
        return new JmsDestinationInfo(this);
    }

    /**
     * Find the exit call -- it happens during the send.
     *
     * */
    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, TransactionContext transactionContext)
    {
        // Retrieve the target objects of the invocation.
        Object invokedObject = env.getInvokedObject();

        // Without an invoked object there is nothing to match.
        if (invokedObject == null)
            return null;
        Object target = getTarget(env);
        Object secondaryTarget = getSecondaryTarget(env);

        InvocationContext invocationContext = TransactionMonitorService.getInstance().getInvocationContext();

        // Check and see if we can find the class from the target.
        JmsMessage msg = (JmsMessage) invocationContext.getMessage(JmsPropertyAccessor.getMessageClass(target));

        // Given the initial target, try to calculate the location and type of the queue or topic.
        if (secondaryTarget == null)
        {
            msg.resolveFromTarget(target, invokedObject, env.getMethodName(), log);
            if (DestinationResolver.modeFlag != 0)
               msg.resolveFromTargets(target, invokedObject, secondaryTarget, env.getMethodName());               
        }
        else
        {
            msg.resolveFromTargets(target, invokedObject, secondaryTarget, env.getMethodName());            
        }


        // Record the destination on the current exit call info.
        JmsDestinationInfo destinationInfo = (JmsDestinationInfo) TransactionMonitorService.getInstance().getCurrentExitCallInfo();

        // For the destination, supply the name, the details and the type.

        DestinationResolver p = msg.getDestinationResolver();

        destinationInfo.setDestinationName(p.getDestinationName());

        destinationInfo.setDestinationDetails(p.getDestinationDetails());

        destinationInfo.setDestinationType(msg.getDestinationType());

		// Store the message state back into the invocation context.
		invocationContext.putMessage(msg);

        return new JmsExitCall(env, destinationInfo);
    }

    /**
     * Return the target object which can be used to resolve the JMS destination.
     *
     * @param env the execution environment.
     * @return the target object.
     */
    public abstract Object getTarget(MethodExecutionEnvironment env);

    /**
     * Return the secondary target (in some cases) which is necessary for resolving the destination.  If only the
     * target is needed to find the destination, then return null here.
     *
     * @param env the execution environment.
     * @return the secondary target for resolving the destination, or null if only the target is needed.
     */
    public abstract Object getSecondaryTarget(MethodExecutionEnvironment env);

    /**
     * Writes the header property value onto the message.  Without transaction info, a default header value
     * is written.
     * */

    @Override
    protected void handleStart(MethodExecutionEnvironment env, TransactionContext transactionInfo)
    {
        if(debugEnabled)
        {
            log.debug(strings[0]);
        }

        String propertyValue;
        if (transactionInfo != null) {
            propertyValue = TransactionLimits.addCorrelationValue(transactionInfo, transactionInfo.getCorrelationValue());
            if (DestinationResolver.modeFlag != 0)
               propertyValue = TransactionLimits.emptyHeader();
        }
        else
        {
            propertyValue = TransactionLimits.emptyHeader();
        }
        
        JmsPropertyAccessor.applyMessageProperty(env.getInvokedObject(), getTarget(env), propertyValue);


        if(debugEnabled)
        {
        	log.debug(strings[1] + propertyValue + "");
        }
    }

    /**
     * Sets the detail string of the outgoing exit call from the JmsDestinationInfo associated with this exit call.
     *
     * @param env the execution environment
     * @param snapshotExitCall the outgoing exit call.
     */
    @Override
    protected void handleExitCall(MethodExecutionEnvironment env, SnapshotExitCall snapshotExitCall)
    {
        if(debugEnabled)
        {
            log.debug(strings[2] + env);
        }

        String detailStr = ((JmsDestinationInfo) TransactionMonitorService.getInstance().getCurrentExitCallInfo()).getDetailString();

        if(debugEnabled)
        {
            log.debug(strings[3] + detailStr + "");
        }

        snapshotExitCall.setDetailString(detailStr);
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.JMS;  
    }


    @Override
    public void onEnter(MethodExecutionEnvironment env)
    {
        if (TransactionMonitorService.getInstance().isHeaderOnlyMode())
        {
            handleStart(env, null);
            if (DestinationResolver.modeFlag == 0)
                   return;             
        }
        super.onEnter(env);
    }

    @Override
    protected boolean isSnapshotEnabled()
    {
        return true;
    }

    @Override
    protected boolean isSnapshotCandidate()
    {
        return true;
    }
    
    @Override
    protected boolean isExitCallEnabled()
    {
        return true;
    }

    // Decodes the obfuscated string constants.
    private static char[] decodeChars(String str)
    {
        char[] decodeChars = str.toCharArray();
        if (decodeChars.length == 1)
        {
            decodeChars[0] = (char) (decodeChars[0] ^ 0x6B);
        }
        return decodeChars;
    }

    private static String decodeString(char[] decodeChars)
    {
        for (int i = 0, length = decodeChars.length; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 107;
                    break;
            }
            decodeChars[i] = (char) (decodeChars[i] ^ key);
        }
        String decodedStr = new String(decodeChars);
        return decodedStr.intern();
    }
}
