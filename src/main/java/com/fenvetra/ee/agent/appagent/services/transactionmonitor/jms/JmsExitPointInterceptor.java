/*
 * Monitors JMS send and receive calls as exit points, and ends or begins agent transactions around
 * the intercepted methods. onEnter closes the current originating or continuing transaction when
 * the class is in jmsMethodNames or a transaction is tracked; otherwise it delegates to the base
 * monitor. onExit reads a string property from the returned message and uses it to begin a
 * continuing transaction, or else begins an originating one named after the message destination.
 * populateDestination resolves the destination type and name by reflection, for both
 * createExitCall and handleExitCall, into the JmsDestinationInfo that createExitCallContext
 * supplies. Most branches depend on the shared ExitPointConfig.flowControl switch, and log texts,
 * property keys and reflection paths come from the static strings table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.NoOpTransactionDemarcator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

public class JmsExitPointInterceptor extends AbstractExitCallMonitor
{
    /**
     * Created once in the static block from a name taken from the table; nothing shown here
     * reassigns it.
     */
    private static Logger logger;
    /**
     * name and description are what getName and getDescription return; both are set in the static
     * block before either accessor can run.
     */
    private static final String name;
    private static final String description;
    /**
     * Filled with three class names in the static block; logExitCall treats an intercepted class
     * found here as eligible for transaction demarcation.
     */
    private static final Set<String> jmsMethodNames;
    /**
     * Lookup table used by index throughout the class: [13] and [14] are the debug texts for a
     * missing or no-op demarcator, [20] is the default destination name that populateDestination
     * compares against, and other slots serve as log texts, the property key, class names and
     * reflection paths.
     */
    private static final String[] strings;
    
    static {
        // Holds indices 0 to 29, each set once; strings is assigned only after every slot is
        // filled.
        final String[] values = new String[30];
        description = decode(stringToChars(""));
        name = decode(stringToChars(""));
        values[0] = decode(stringToChars(""));
        values[1] = decode(stringToChars(""));
        values[2] = decode(stringToChars(""));
        values[3] = decode(stringToChars(""));
        values[4] = decode(stringToChars(""));
        values[5] = decode(stringToChars(""));
        values[6] = decode(stringToChars(""));
        values[7] = decode(stringToChars(""));
        values[8] = decode(stringToChars(""));
        values[9] = decode(stringToChars(""));
        values[10] = decode(stringToChars(""));
        values[11] = decode(stringToChars(""));
        values[12] = decode(stringToChars(""));
        values[13] = decode(stringToChars(""));
        values[14] = decode(stringToChars(""));
        values[15] = decode(stringToChars(""));
        values[16] = decode(stringToChars(""));
        values[17] = decode(stringToChars(""));
        values[18] = decode(stringToChars(""));
        values[19] = decode(stringToChars(""));
        values[20] = decode(stringToChars(""));
        values[21] = decode(stringToChars(""));
        values[22] = decode(stringToChars(""));
        values[23] = decode(stringToChars(""));
        values[24] = decode(stringToChars(""));
        values[25] = decode(stringToChars(""));
        values[26] = decode(stringToChars(""));
        values[27] = decode(stringToChars(""));
        values[28] = decode(stringToChars(""));
        values[29] = decode(stringToChars(""));
        strings = values;
        JmsExitPointInterceptor.logger = Logger.getLogger(decode(stringToChars("")));
        (jmsMethodNames = new HashSet<String>()).add(decode(stringToChars("")));
        JmsExitPointInterceptor.jmsMethodNames.add(decode(stringToChars("")));
        JmsExitPointInterceptor.jmsMethodNames.add(decode(stringToChars("")));
    }
    
    /**
     * Every intercepted call counts as an exit call; there is no configuration check.
     */
    @Override
    protected boolean isExitCallEnabled() {
        return true;
    }
    
    /**
     * Always true, while isSnapshotEnabled below always returns false; both answers go to the base
     * monitor.
     */
    @Override
    protected boolean isSnapshotCandidate() {
        return true;
    }
    
    /**
     * Each exit call gets a fresh JmsDestinationInfo; createExitCall and handleExitCall cast the
     * current exit call info to that type, so they rely on this factory.
     */
    @Override
    protected ExitCallInfo2 createExitCallContext(final MethodExecutionEnvironment methodExecutionEnvironment) {
        return new JmsDestinationInfo(this);
    }
    
    /**
     * With an entry point and flowControl zero, the path splits as follows. A missing or no-op
     * demarcator stops the call. For an eligible originating context, a continuing entry point has
     * its continuing transaction ended; otherwise the originating transaction is ended, and in
     * both cases the base onEnter is not called. Any other context goes to super.onEnter. Without
     * an entry point, a present request context triggers resetInvocationState.
     */
    @Override
    public void onEnter(final MethodExecutionEnvironment methodExecutionEnvironment) {
        // shared flow switch; the early returns below apply while it is zero
        final boolean flowFlagSet = 0 != ExitPointConfig.flowControl;
        final InvocationContext invocationContext = TransactionMonitorService.getInstance().getInvocationContext();
        if (invocationContext.getEntryPoint() != null) {
            final ITransactionDemarcator transactionDemarcator = AgentDelegate.getTransactionDemarcator();
            if (transactionDemarcator == null) {
                JmsExitPointInterceptor.logger.debug(strings[13]);
                return;
            }
            if (transactionDemarcator instanceof NoOpTransactionDemarcator) {
                JmsExitPointInterceptor.logger.debug(strings[14]);
                return;
            }
            // Eligibility comes from logExitCall on the intercepted class name; demarcation also
            // needs an originating context, and the int comparison is simply isOriginating().
            if (this.logExitCall(methodExecutionEnvironment.getClassName()) && (invocationContext.isOriginating() ? 1 : 0) != 0) {
                // A continuing entry point is closed through the continuing call; with flowControl
                // zero, the originating end below is then skipped.
                if (invocationContext.getEntryPoint().isContinuing()) {
                    transactionDemarcator.endContinuingTransactionAndRemoveCurrentThread();
                    if (!flowFlagSet) {
                        return;
                    }
                }
                transactionDemarcator.endOriginatingTransactionAndRemoveCurrentThread();
                if (flowFlagSet) {
                    super.onEnter(methodExecutionEnvironment);
                }
            }
            else {
                super.onEnter(methodExecutionEnvironment);
            }
            // With flowControl zero, a call that had an entry point never reaches the reset below.
            if (!flowFlagSet) {
                return;
            }
        }
        // Reached when there is no entry point, or when flowControl is non-zero; clears the
        // service's invocation state only if a request context exists.
        if (invocationContext != null && invocationContext.getRequestContext() != null) {
            TransactionMonitorService.getInstance().resetInvocationState();
        }
    }
    
    /**
     * With an entry point and flowControl zero, only the base onExit runs. Without one, an
     * eligible call that returned a non-null value starts a transaction on this thread. A non-null
     * result from extractCorrelationId begins a continuing transaction, which stays open for an
     * originating context and is ended at once otherwise. An originating transaction, named by
     * buildTransactionName, is begun only when no such value was found.
     */
    @Override
    public void onExit(final MethodExecutionEnvironment methodExecutionEnvironment) {
        final boolean flowFlagSet = 0 != ExitPointConfig.flowControl;
        final InvocationContext invocationContext = TransactionMonitorService.getInstance().getInvocationContext();
        if (invocationContext.getEntryPoint() != null) {
            super.onExit(methodExecutionEnvironment);
            if (!flowFlagSet) {
                return;
            }
        }
        if (this.logExitCall(methodExecutionEnvironment.getClassName())) {
            final Object returnValue = methodExecutionEnvironment.getReturnValue();
            // A null return leaves no message to read a property or destination from, so no
            // transaction is begun.
            if (returnValue == null) {
                return;
            }
            final ITransactionDemarcator transactionDemarcator = AgentDelegate.getTransactionDemarcator();
            if (transactionDemarcator == null) {
                JmsExitPointInterceptor.logger.debug(strings[13]);
                return;
            }
            if (transactionDemarcator instanceof NoOpTransactionDemarcator) {
                JmsExitPointInterceptor.logger.debug(strings[14]);
                return;
            }
            final String correlationId = this.extractCorrelationId(returnValue);
            if (correlationId != null) {
                transactionDemarcator.beginContinuingTransactionAndAddCurrentThread(correlationId, null);
                if (invocationContext.isOriginating()) {
                    return;
                }
                transactionDemarcator.endContinuingTransactionAndRemoveCurrentThread();
                if (!flowFlagSet) {
                    return;
                }
            }
            if (invocationContext.isOriginating()) {
                transactionDemarcator.beginOriginatingTransactionAndAddCurrentThread(this.buildTransactionName(methodExecutionEnvironment), null);
            }
        }
    }
    
    /**
     * True for any class listed in jmsMethodNames, and for every class while the service reports a
     * tracked transaction; an unlisted class is eligible only in the second case.
     */
    private boolean logExitCall(final String s) {
        return JmsExitPointInterceptor.jmsMethodNames.contains(s) || TransactionMonitorService.getInstance().isTransactionTracked();
    }
    
    /**
     * JmsMessage.init reads the prefix and destination from the return value, the invoked object
     * and the method name. The result is prefix, a space, then the destination name, with empty
     * parts skipped: prefix P and destination Q give "P Q", an empty prefix gives "Q", a prefix
     * alone gives "P " with its trailing space, and both empty give "".
     */
    private String buildTransactionName(final MethodExecutionEnvironment methodExecutionEnvironment) {
        final JmsMessage jmsMessage = new JmsMessage();
        jmsMessage.init(methodExecutionEnvironment.getReturnValue(), methodExecutionEnvironment.getInvokedObject(), methodExecutionEnvironment.getMethodName(), JmsExitPointInterceptor.logger);
        final StringBuilder sb = new StringBuilder();
        if (StringUtil.isNotEmpty(jmsMessage.getDestinationPrefix())) {
            sb.append(jmsMessage.getDestinationPrefix());
            sb.append(" ");
        }
        final ExitPointConfig destination = jmsMessage.getJmsDestination();
        if (destination != null && StringUtil.isNotEmpty(destination.getName())) {
            sb.append(destination.getName());
        }
        return sb.toString();
    }
    
    /**
     * Reads one string property, keyed by strings[3], from the returned object through
     * JmsPropertyAccessor. Any exception is logged at debug level and becomes null, which onExit
     * treats as no value found.
     */
    private String extractCorrelationId(final Object o) {
        try {
            final String stringProperty = JmsPropertyAccessor.getStringProperty(o, JmsExitPointInterceptor.strings[3]);
            if (JmsExitPointInterceptor.logger.isDebugEnabled()) {
                JmsExitPointInterceptor.logger.debug(JmsExitPointInterceptor.strings[1] + stringProperty + "");
            }
            return stringProperty;
        }
        catch (Exception ex) {
            JmsExitPointInterceptor.logger.debug(JmsExitPointInterceptor.strings[2], ex);
            return null;
        }
    }
    
    /**
     * Fills the current JmsDestinationInfo with the source class and the destination, then wraps
     * it with the execution environment in a JmsExitCall.
     */
    @Override
    protected ExitCallResult createExitCall(final MethodExecutionEnvironment methodExecutionEnvironment, final TransactionContext exitPointContext) {
        // When the invoked object's class name equals strings[6], it is swapped for the value of
        // its field strings[7], and the rest of the method works on that inner object; a failed
        // read keeps the outer object and warns unless the exception is quiet.
        Object o = methodExecutionEnvironment.getInvokedObject();
        if (o.getClass().getName().equals(JmsExitPointInterceptor.strings[6])) {
            try {
                o = ReflectionHelper.getFieldValue(o, JmsExitPointInterceptor.strings[7]);
            }
            catch (ReflectionException ex) {
                if (!ex.isQuiet()) {
                    JmsExitPointInterceptor.logger.warn(JmsExitPointInterceptor.strings[5], ex);
                }
            }
        }
        // The current exit call info is the one createExitCallContext created, hence the cast.
        final JmsDestinationInfo jmsDestinationInfo = (JmsDestinationInfo)TransactionMonitorService.getInstance().getCurrentExitCallInfo();
        // The source class is that of the possibly unwrapped object, passed through
        // ClassNames.normalize.
        jmsDestinationInfo.setSourceClass(ClassNames.normalize(o.getClass().getName()));
        this.populateDestination(o, jmsDestinationInfo);
        return new JmsExitCall(methodExecutionEnvironment, jmsDestinationInfo);
    }
    
    /**
     * Resolves the type and name by reflection and stores both only at the end, so any exception,
     * logged at error level together with the object, leaves jmsDestinationInfo unchanged. With
     * flowControl zero, an exact class match in isRabbitMqMessage hands off to
     * populateFromRabbitMq. Otherwise an instance of the type named by strings[28] becomes a
     * queue, or one named by strings[24] a topic, each with its name read along a two-step path.
     */
    private void populateDestination(final Object o, final JmsDestinationInfo jmsDestinationInfo) {
        final boolean flowFlagSet = 0 != ExitPointConfig.flowControl;
        try {
            if (this.isRabbitMqMessage(o)) {
                this.populateFromRabbitMq(o, jmsDestinationInfo);
                if (!flowFlagSet) {
                    return;
                }
            }
            MessageDestinationType destinationType = MessageDestinationType.UNKNOWN;
            // strings[20] is both the starting name and the marker for "not yet resolved", tested
            // with equals below.
            String destinationName = JmsExitPointInterceptor.strings[20];
            resolveType: {
                if (ReflectionHelper.isInstanceOfName(JmsExitPointInterceptor.strings[28], o)) {
                    destinationType = MessageDestinationType.QUEUE;
                    destinationName = (String)ReflectionHelper.walkPathWithIndex(o, new String[] { JmsExitPointInterceptor.strings[22], JmsExitPointInterceptor.strings[17] });
                    // The labelled break skips the topic test once a queue has matched, so a queue
                    // match takes precedence.
                    if (!flowFlagSet) {
                        break resolveType;
                    }
                }
                if (ReflectionHelper.isInstanceOfName(JmsExitPointInterceptor.strings[24], o)) {
                    destinationType = MessageDestinationType.TOPIC;
                    destinationName = (String)ReflectionHelper.walkPathWithIndex(o, new String[] { JmsExitPointInterceptor.strings[15], JmsExitPointInterceptor.strings[21] });
                }
            }
            // Fallback when no type matched or a path returned the default: a kind string is read
            // along strings[25] and strings[27]. It selects TOPIC when its lower-cased form
            // contains strings[16] and QUEUE otherwise, and the name is then read along
            // strings[25] and strings[19]. A null kind keeps the earlier type and default name; an
            // empty name is reset to the default.
            if (destinationName.equals(JmsExitPointInterceptor.strings[20])) {
                final String destinationKind = (String)ReflectionHelper.getValueByPathArray(o, new String[] { JmsExitPointInterceptor.strings[25], JmsExitPointInterceptor.strings[27] });
                if (JmsExitPointInterceptor.logger.isDebugEnabled()) {
                    JmsExitPointInterceptor.logger.debug(JmsExitPointInterceptor.strings[26] + destinationKind + " " + destinationName);
                }
                if (destinationKind != null) {
                    destinationType = (destinationKind.toLowerCase().contains(JmsExitPointInterceptor.strings[16]) ? MessageDestinationType.TOPIC : MessageDestinationType.QUEUE);
                    destinationName = (String)ReflectionHelper.getValueByPathArray(o, new String[] { JmsExitPointInterceptor.strings[25], JmsExitPointInterceptor.strings[19] });
                    if (JmsExitPointInterceptor.logger.isDebugEnabled()) {
                        JmsExitPointInterceptor.logger.debug(JmsExitPointInterceptor.strings[18] + destinationName);
                    }
                    if (StringUtil.isEmpty(destinationName)) {
                        destinationName = JmsExitPointInterceptor.strings[20];
                    }
                }
            }
            jmsDestinationInfo.setDestinationType(destinationType);
            jmsDestinationInfo.setDestinationName(destinationName);
        }
        catch (Exception ex) {
            JmsExitPointInterceptor.logger.error(JmsExitPointInterceptor.strings[23] + o + "", ex);
        }
    }
    
    /**
     * Compares the exact class name with strings[4], so subclasses do not match.
     */
    private boolean isRabbitMqMessage(final Object o) {
        return JmsExitPointInterceptor.strings[4].equals(o.getClass().getName());
    }
    
    /**
     * Walks from the message to a destination object along strings[10] and strings[12], then reads
     * Boolean members. strings[9] true gives QUEUE, otherwise strings[11] true gives TOPIC,
     * otherwise UNKNOWN. The name always comes from the strings[8] path. Unboxing a null member
     * value throws, and the exception reaches populateDestination's catch.
     */
    private void populateFromRabbitMq(final Object o, final JmsDestinationInfo jmsDestinationInfo) throws ReflectionException {
        final Object destination = ReflectionHelper.walkPathWithIndex(o, new String[] { JmsExitPointInterceptor.strings[10], JmsExitPointInterceptor.strings[12] });
        final Boolean isQueue = (Boolean)ReflectionHelper.getMember(destination, JmsExitPointInterceptor.strings[9]);
        MessageDestinationType queue = MessageDestinationType.UNKNOWN;
        if (isQueue) {
            queue = MessageDestinationType.QUEUE;
            // With flowControl zero, a queue is stored at once and the topic check is skipped.
            if (ExitPointConfig.flowControl == 0) {
                final String destinationName = (String)ReflectionHelper.getByPath(destination, JmsExitPointInterceptor.strings[8]);
                jmsDestinationInfo.setDestinationType(queue);
                jmsDestinationInfo.setDestinationName(destinationName);
                return;
            }
        }
        if ((Boolean)ReflectionHelper.getMember(destination, JmsExitPointInterceptor.strings[11])) {
            queue = MessageDestinationType.TOPIC;
        }
        final String destinationName = (String)ReflectionHelper.getByPath(destination, JmsExitPointInterceptor.strings[8]);
        jmsDestinationInfo.setDestinationType(queue);
        jmsDestinationInfo.setDestinationName(destinationName);
    }

    /**
     * Always false, unlike isSnapshotCandidate.
     */
    @Override
    protected boolean isSnapshotEnabled() {
        return false;
    }
    
    /**
     * Always throws UnsupportedOperationException with strings[0] as its message, so start
     * handling must not be routed to this monitor.
     */
    @Override
    protected void handleStart(final MethodExecutionEnvironment methodExecutionEnvironment, final TransactionContext details) {
        throw new UnsupportedOperationException(JmsExitPointInterceptor.strings[0]);
    }
    
    /**
     * Resolves the destination if no name was set yet, for example after a failed lookup in
     * createExitCall. The name, which may still be null, becomes the snapshot detail string.
     */
    @Override
    protected void handleExitCall(final MethodExecutionEnvironment methodExecutionEnvironment, final SnapshotExitCall snapshotExitCall) {
        final JmsDestinationInfo jmsDestinationInfo = (JmsDestinationInfo)TransactionMonitorService.getInstance().getCurrentExitCallInfo();
        if (jmsDestinationInfo.getDestinationName() == null) {
            this.populateDestination(methodExecutionEnvironment.getInvokedObject(), jmsDestinationInfo);
        }
        final String destinationName = jmsDestinationInfo.getDestinationName();
        if (JmsExitPointInterceptor.logger.isDebugEnabled()) {
            JmsExitPointInterceptor.logger.debug(JmsExitPointInterceptor.strings[29] + destinationName + "");
        }
        snapshotExitCall.setDetailString(destinationName);
    }
    
    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.JMS;
    }
    
    /**
     * Both accessors return values fixed in the static block.
     */
    @Override
    public String getName() {
        return JmsExitPointInterceptor.name;
    }
    
    @Override
    public String getDescription() {
        return JmsExitPointInterceptor.description;
    }

    // Stored strings are XOR-scrambled; single characters get an extra XOR first.
    private static char[] stringToChars(final String s) {
        // toCharArray returns a new array, which decode then overwrites in place.
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1a;
        }
        return chars;
    }

    // Undoes the rotating five-value XOR key.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the index modulo 5, so positions 0, 5 and 10 share a key;
            // the last two slots use the same value.
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
