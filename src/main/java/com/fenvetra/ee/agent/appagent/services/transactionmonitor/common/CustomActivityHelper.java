package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SavedTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.agent.util.reflect.ErrorSink;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityConditions;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.PojoMatchCriteria;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for custom activities: extracting values from intercepted invocations,
 * checking activity conditions, naming exit calls and recording snapshot exit calls.
 */
public class CustomActivityHelper
{
    private static final Logger LOGGER = Logger.getLogger(decodeString(toXorChars("")));

    // per-thread cache of the thread exclusion check
    private static final ThreadLocal<Boolean> inProgressFlag = new ThreadLocal<Boolean>();




    public static boolean checkStringCondition(String match, AgentLogger logger)

    {

        if (match.contains(strings[12])) {

            finishWithDebug(strings[13], logger);

            return true;
        }

        else {
                TransactionMonitorService.getInstance().discardSavedState();
            return false;
        }

    }

    public static boolean checkNullExitCall(DataContext matchedActivityData, AgentLogger logger)
    {
        if (ExitCallRecord.NONE == matchedActivityData){ // check for the empty DataContext
            finishWithDebug(strings[28], logger);

            return true;
        }
        else {
                TransactionMonitorService.getInstance().discardSavedState();
            return false;
        }
    }


    public static void finishWithDebug(String message, AgentLogger logger)
    {
        SavedTransactionState c = TransactionMonitorService.getInstance().getSavedState();

        if (c != null) {
            TransactionMonitorService.getInstance().restoreState(c.getTransaction(), c.getContext());
                if (TransactionDefinitionConfig.instanceCount != 0) {
                    TransactionMonitorService.getInstance().resetState();
                }
        } else

            TransactionMonitorService.getInstance().resetState();
        if (logger.isDebugEnabled())
            logger.debug(message);


    }



    /**
     * Extracts the value configured for the given exit call support from the intercepted invocation.
     * If the support is not an exit call, a DataContext for the value is returned. Otherwise the
     * activity conditions are checked and the configured field or method of the value is read.
     *
     * @param exitCallSupport The configuration for this method
     * @param matchedObject The intercepted object
     * @param className   The class name as used by the instrumentation service
     * @param methodName  The name of the method as used by the instrumentation service
     * @param args        The arguments as used by the instrumentation service
     * @param exception   The thrown exception, if any
     * @param retVal      The return value of the method (if available) as used by the instrumentation service
     * @return null if nothing matched or on processing errors, otherwise the extracted result
     */
    public static Object invokeAndWrap(TransactionDefinitionConfig exitCallSupport, Object matchedObject, String className, String methodName, Object[] args, Throwable exception, Object retVal,AgentLogger logger)
    {
        Object result = null;


        try {

            final boolean debugEnabled = logger.isDebugEnabled();

            // Extract value to measure
            Object targetValue = TransactionDataGatherer.extractValue(matchedObject, className, methodName, args, retVal, exitCallSupport.getGathererConfig());

            if (debugEnabled)
            {
                logger.debug(strings[15] + targetValue);
                if (targetValue != null)
                {
                    logger.debug(strings[19] + ReflectionUtil.describeClass(targetValue.getClass()));
                }
            }
            if (null == targetValue) {
                return null;
            }
            if (!exitCallSupport.getRecordData()) {

                DataContext dataContext = TransactionMonitorService.getInstance().createDataContext(targetValue, exitCallSupport.getRecordTiming());

                if (debugEnabled) {
                    logger.debug(strings[16] + dataContext);
                }
                return dataContext;

            } else {


                logger.debug(strings[14]);

                // Now verify the conditions matches
                if (!matchesActivityRules(exitCallSupport.getEndRule(), matchedObject, className, methodName, args, exception, retVal)) {
                    if (debugEnabled) {
                        logger.debug(strings[17]);
                    }
                    return null;
                }

                // All matched - now extract the value and return it
                if (StringUtil.safeEquals(strings[3], exitCallSupport.getCustomName())) {

                    result = ReflectionUtility.getFieldValue(targetValue, exitCallSupport.getNamingPattern());
                } else if (StringUtil.safeEquals(strings[4], exitCallSupport.getCustomName())) {
                    Class[] paramTypes = exitCallSupport.getParamTypes();
                    String methodToInvoke = exitCallSupport.getTargetName();
                    if (paramTypes != null) {

                        Object param = resolveArgument(exitCallSupport);

                        // Go ahead and invoke the method
                        result = ReflectionUtility.invokeMethodOn(targetValue, methodToInvoke, paramTypes, new Object[]{param});

                    } else {
                        ErrorSink collector = new ErrorSink();
                        result = ReflectionUtility.getValueByPathWithErrors(targetValue, methodToInvoke, collector);
                        if (logger.isDebugEnabled()) {
                            if (!collector.isEmpty()) {
                                logger.debug(strings[25] + collector + "");
                            }

                            logger.debug(strings[26] + result + "");
                        }

                    }
                }

                return result;
            }
        } catch (Exception e) {
            logger.error(strings[18], e);
            return null;
        }
    }


    /**
     * Extracts a value from the intercepted invocation using the given data gatherer config.
     * If it is not an exit call, a DataContext for the value is returned. Otherwise the
     * activity conditions are checked and the configured field or method of the value is read.
     *
     * @param mimdgc The config used to pull data from an object with
     * @param isExitCall If the data is to be used in an exit call
     * @param isSnapshotTransaction Passed on when creating the DataContext
     * @param ac The conditions that have to match
     * @param matchType The kind of access used on the extracted value
     * @param matchFieldName The name of the field that is read
     * @param argTypes The parameter types of the method that is invoked
     * @param argKey The name of the method that is invoked
     * @param argString The argument passed to the method if argTypes is set
     * @param matchedObject The intercepted object
     * @param className   The class name as used by the instrumentation service
     * @param methodName  The name of the method as used by the instrumentation service
     * @param args        The arguments as used by the instrumentation service
     * @param exception   The thrown exception, if any
     * @param retVal      The return value of the method (if available) as used by the instrumentation service
     * @return null if nothing matched or on processing errors, otherwise the extracted result
     */
    public static Object gatherInvocationData(final MethodInvocationDataGathererConfig mimdgc,
                                              boolean isExitCall,
                                              boolean isSnapshotTransaction,
                                              ActivityConditions ac,
                                              String matchType,
                                              String matchFieldName,
                                              Class[] argTypes,
                                              String argKey,
                                              String argString,
                                              Object matchedObject,
                                              String className,
                                              String methodName,
                                              Object[] args,
                                              Throwable exception,
                                              Object retVal,
                                              AgentLogger logger)
    {
        Object result = null;

        try {

            final boolean debugEnabled = logger.isDebugEnabled();

            // Extract value to measure
            Object targetValue = TransactionDataGatherer.extractValue(matchedObject, className, methodName, args, retVal, mimdgc);

            if (debugEnabled)
            {
                logger.debug(strings[15] + targetValue);
                if (targetValue != null)
                {
                    logger.debug(strings[19] + ReflectionUtil.describeClass(targetValue.getClass()));
                }
            }
            if (null == targetValue) {
                return null;
            }
            if (!isExitCall) {

                DataContext dataContext = TransactionMonitorService.getInstance().createDataContext(targetValue, isSnapshotTransaction);

                if (debugEnabled) {
                    logger.debug(strings[16] + dataContext);
                }
                return dataContext;

            } else {


                logger.debug(strings[14]);

                // Now verify the conditions matches
                if (!matchesActivityRules(ac, matchedObject, className, methodName, args, exception, retVal)) {
                    if (debugEnabled) {
                        logger.debug(strings[17]);
                    }
                    return null;
                }

                // All matched - now extract the value and return it
                if (StringUtil.safeEquals(strings[3], matchType)) {

                    result = ReflectionUtility.getFieldValue(targetValue, matchFieldName);
                } else if (StringUtil.safeEquals(strings[4], matchType)) {
                    Class[] paramTypes = argTypes;
                    String methodToInvoke = argKey;
                    if (paramTypes != null) {

                        Object param = resolveStringArgument(argString);

                        // Go ahead and invoke the method
                        result = ReflectionUtility.invokeMethodOn(targetValue, methodToInvoke, paramTypes, new Object[]{param});

                    } else {
                        result = ReflectionUtility.getValueByPath(targetValue, methodToInvoke);
                    }
                }

                return result;
            }
        } catch (Exception e) {
            logger.error(strings[18], e);
            return null;
        }
    }



    /**
     * Adds the given id to the last backend rule of the DataContext, creating the first
     * backend rule if there is none yet.
     *
     * @param logMe       The id to add
     * @param dataContext The activity information the id is added to
     *
     */
    public static void addTransactionId(Long logMe, DataContext dataContext)
    {

        if (dataContext.getBackendRules().isEmpty()) {
            List l = new ArrayList();
            l.add(new BackendRule(TransactionMonitorService.getComponentId(), String.valueOf(logMe)));
            dataContext.setBackendRules(l);
            if (TransactionDefinitionConfig.instanceCount == 0) {
                return;
            }
        }
        List bcs = dataContext.getBackendRules();
        BackendRule bc = (BackendRule) bcs.get(bcs.size() - 1);
        bc.addIdentifier(String.valueOf(logMe));

    }


    /**
     * Parses the given string into key value pairs, adds the transaction identifier and
     * joins the pairs back into a string.
     */
    public static String buildIdentifierString(Long txIdentifier, String invocationUrl) {
       AbstractHttpConstants ah = new AbstractHttpConstants(invocationUrl);

        Map headers = ah.toMap();

        headers.put(strings[30], String.valueOf(txIdentifier));

        return joinMapEntries(headers);
    }

    /**
     * Joins the key value pairs of the map into one string; entries with an empty value are left out.
     */
    public static String joinMapEntries(Map<String, String> headers) {
        StringBuilder props = null;

            boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;

        props = new StringBuilder();
        for (String key : headers.keySet())
        {
            String value = headers.get(key);

            if (props.length() != 0)
            {
                props.append("");
            }
            if (!StringUtil.isEmpty(value))
            {
                props.append(key).append("").append(value);
            }
            if (fillTheOptimizedOutArray)
                break;
        }

        return props.toString();
    }

    /**
     * Extracts the value configured for the given exit call support and resolves the result from it,
     * either through the transaction monitor, a value path or a method invocation.
     *
     * @param exitCallSupport  The configuration for this method
     * @param matchedObject The intercepted object
     * @param className   The class name as used by the instrumentation service
     * @param methodName  The name of the method as used by the instrumentation service
     * @param args        The arguments as used by the instrumentation service
     * @param exception   The thrown exception, if any
     * @param retvalValue      The return value of the method (if available) as used by the instrumentation service
     * @return null if no value could be extracted, otherwise the resolved result
     */
    public static Object invokeMethod(TransactionDefinitionConfig exitCallSupport, Object matchedObject, String className, String methodName, Object[] args,
                                      Throwable exception, Object retvalValue) throws ReflectionException, ClassNotFoundException
    {
        Object targetValue = TransactionDataGatherer.extractValue(matchedObject, className, methodName, args, retvalValue, exitCallSupport.getGathererConfig());
        Object result = null;

        if (null != targetValue)
        {
            if (exitCallSupport.getTargetName() == null)
            {
                result = TransactionMonitorService.getInstance().resolveValue(targetValue);
            }else
            {
                Class[] cl = exitCallSupport.getParamTypes();

                if (cl == null)
                {
                    result = ReflectionUtility.getValueByPath(targetValue, exitCallSupport.getTargetName());
                }
                else
                {
                    Object param = resolveArgument(exitCallSupport);
                    result = ReflectionUtility.invokeMethodOn(targetValue, exitCallSupport.getTargetName(), cl, new Object[]{param});
                }
            }
        }
        return result;
    }




    public static boolean matchesActivityRules(ActivityConditions ac, Object matchedObject, String className, String methodName, final Object[] args, Throwable exception,
             Object retval)
    {
        if (ac != null)
        {
            if (ac.getActivityMatch() != null && !TransactionDataGatherer.matchesActivities(ac.getActivityMatch(), matchedObject, className, methodName, args, exception, retval))
            {
                return false;
            }
            if (ac.getConditionMatch() != null && !TransactionDataGatherer.matchesConditions(ac.getConditionMatch(), matchedObject, className, methodName, args, exception, retval))
            {
                return false;
            }
        }
        return true;
    }




    public static boolean matchesPojoType(PojoMatchCriteria[] pmc, Object matchedObject)
    {

        boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;
        try
        {
            for (int i = 0; i < pmc.length; i++)
            {
                if (POJOMatchType.IMPLEMENTS_INTERFACE.equals(pmc[i].getMatchType()))
                {
                    return ReflectionUtility.implementsInHierarchy(matchedObject.getClass(), pmc[i].getClassName());
                } else if (POJOMatchType.MATCHES_CLASS.equals(pmc[i].getMatchType()))
                {
                    return ReflectionUtility.isInstanceOfName(pmc[i].getClassName(), matchedObject);
                } else if (POJOMatchType.INHERITS_FROM_CLASS.equals(pmc[i].getMatchType()))
                {
                    return ReflectionUtility.hasSuperclassNamed(matchedObject.getClass(), pmc[i].getClassName());
                } else if (POJOMatchType.HAS_CLASS_ANNOTATION.equals(pmc[i].getMatchType()))
                {
                    return ReflectionUtility.hasAnnotationEquals(matchedObject.getClass(), pmc[i].getClassName());
                }
                if (fillTheOptimizedOutArray) {
                    break;
                }
            }
        } catch (Exception e) {
            LOGGER.error(strings[29],e);
        }

        return false;
    }


    /**
     * Dispatches a detected activity: exit calls are named and recorded for the snapshot,
     * other activities get a DataContext attached to the extracted value.
     *
     * @param ac Configuration for activity filtering
     * @param c The current transaction context
     * @param elpi The configuration of the detected method invocation activity
     * @param instance The intercepted object
     * @param logger A logger used for debugging
     * @throws ReflectionException Thrown if there is an error using reflection
     * @throws ClassNotFoundException Thrown if there is an error resolving classes for reflection
     */
    public static void processInvocation(ActivityConditions ac,
                                         TransactionContext c,
                                         TransactionDefinitionConfig elpi,
                                         Object instance,
                                         String className,
                                         String methodName,
                                         Object[] methodArgs,
                                         Throwable exception,
                                         Object retval,
                                         int index,
                                         AgentLogger logger)
            throws ReflectionException, ClassNotFoundException
    {

        if (elpi.getRecordData()) {
            recordSnapshotExitCall(ac, c, instance, className, methodName, methodArgs, exception, retval, elpi, logger);
            if (TransactionDefinitionConfig.instanceCount == 0)
                return;
        }

        recordTransactionCall(ac, c, elpi, instance, className, methodName, methodArgs, exception, retval, logger);
    }

    private static void recordTransactionCall(ActivityConditions ac, TransactionContext c, TransactionDefinitionConfig elpi, Object matchedObject, String className, String methodName, Object[] args, Throwable exception, Object retval, AgentLogger logger)
    {
        boolean debugEnabled = logger.isDebugEnabled();

        Object targetValue = TransactionDataGatherer.extractValue(matchedObject, className, methodName, args, retval, elpi.getGathererConfig());

        if (debugEnabled)
            logger.debug(strings[22] + targetValue);

        if (null != targetValue)
        {

            // Now verify the conditions match
            if (!matchesActivityRules(ac, matchedObject, className, methodName, args, exception, retval)){

                if (debugEnabled)
                    logger.debug(strings[21]);

                return;
            }


                DataContext dataContext = createContext(c);
                dataContext.setAppendsSuffix(elpi.getPropagate());

                TransactionMonitorService.getInstance().attachDataContext(targetValue, dataContext);

                if (debugEnabled)
                    logger.debug(strings[31] + dataContext);

                // Add a snapshot exit call
                addSnapshotExitCall(elpi, dataContext.getCorrelationId(), logger);

                if (TransactionDefinitionConfig.instanceCount != 0 && debugEnabled)
                    logger.debug(strings[21]);

        }
    }

    /**
     * Names the exit call from the transaction context and the exit call info and passes the name
     * to the extracted value.
     *
     * @param ac The conditions for whether or not a call should be used
     * @param c The current transaction context
     * @param exitCallInfo The data for this exit call
     * @param matchedObject The intercepted object
     * @param elpi The configuration of the detected method invocation activity
     * @param logger A logger used for debugging
     * @throws ReflectionException Thrown if there is an error using reflection
     */
    public static void recordExitCallWithContext(final ActivityConditions ac, final TransactionContext c,
                                                 ExitCallInfo exitCallInfo,
                                                 Object matchedObject, String className, String methodName, Object[] args, Throwable exception,
                                                 Object retval, TransactionDefinitionConfig elpi, AgentLogger logger) throws ReflectionException, ClassNotFoundException
    {
        boolean debugEnabled = logger.isDebugEnabled();

        Object targetValue = TransactionDataGatherer.extractValue(matchedObject, className, methodName, args, retval, elpi.getGathererConfig());

        if (debugEnabled)
            logger.debug(strings[22] + targetValue);

        if (null != targetValue)
        {

            // Now verify the conditions match
            if (!matchesActivityRules(ac, matchedObject, className, methodName, args, exception, retval)){

                if (debugEnabled)
                    logger.debug(strings[21]);

                return;
            }

                // Found, now get the name and proceed with invocation
                String name = getExitCallName(c, exitCallInfo);
                invokeWithSuffix(targetValue, name, elpi, logger);

                if (TransactionDefinitionConfig.instanceCount != 0 && debugEnabled)
                    logger.debug(strings[21]);

        }
    }


    private static void recordSnapshotExitCall(ActivityConditions ac, TransactionContext c, Object matchedObject, String className, String methodName, Object[] args, Throwable exception, Object retval, TransactionDefinitionConfig elpi, AgentLogger logger)
            throws ReflectionException
    {
        boolean debugEnabled = logger.isDebugEnabled();

        Object targetValue = TransactionDataGatherer.extractValue(matchedObject, className, methodName, args, retval, elpi.getGathererConfig());

        if (debugEnabled)
            logger.debug(strings[22] + targetValue);

        if (null != targetValue)
        {

            // Now verify the conditions match
            if (!matchesActivityRules(ac, matchedObject, className, methodName, args, exception, retval)){

                if (debugEnabled)
                    logger.debug(strings[24]);

                return;
            }

                // Found, now get the name and proceed with invocation
                String name = getExitCallNameFor(c);
                invokeWithSuffix(targetValue, name, elpi, logger);
                addSnapshotExitCall(elpi, transformName(name), logger);

                if (TransactionDefinitionConfig.instanceCount != 0 && debugEnabled)
                    logger.debug(strings[24]);

        }
    }


    private static String transformName(String name)
    {
        AbstractHttpConstants ah = new AbstractHttpConstants(name);
        return ah.get(strings[23]);
    }

    private static void addSnapshotExitCall(TransactionDefinitionConfig elpi, String name, AgentLogger logger)
    {
        TransactionContext txContext = TransactionMonitorService.getInstance().getCurrentContext();
        // Add snapshot exit call
        if (txContext.isSnapshotEnabled())
        {
            if (txContext.getExitCallCount() < SnapshotConfig.maxExitCalls)
            {
                SnapshotExitCall sec = createSnapshotExitCall(elpi.getExitName(), name);
                txContext.getSnapshot().markModified();

                txContext.getSnapshot().addExitCall(sec);
                if (logger.isDebugEnabled())
                    logger.debug(strings[27] + txContext);
            }

        }
    }


    private static SnapshotExitCall createSnapshotExitCall(String funArn, String sequenceID)
    {
        SnapshotExitCall sec = new SnapshotExitCall();
        sec.setBase(Clock.now());

        if (StringUtil.isNotEmpty(funArn))
        {
            sec.setExitPointName(funArn);
            if (TransactionDefinitionConfig.instanceCount != 0) {
                sec.setExitPointName(strings[1]);
            }
        } else
        {
            sec.setExitPointName(strings[1]);
        }
        sec.setDetailString(strings[0]);
        sec.setToComponentId(TransactionMonitorService.getComponentIdString());
        sec.setSnapshotSequenceCounter(sequenceID);
        sec.setCustomActivity(true);


        return sec;
    }


    /**
     * Passes the name to the target value, either by setting the configured field or by
     * invoking the configured method with the name as its (last) argument.
     *
     * @param targetValue the object that receives the name
     * @param name the name to pass
     * @param ai the configuration of the activity
     * @param logger A logger used for debugging
     * @throws ReflectionException Thrown if there is an error using reflection
     */
    public static void invokeWithSuffix(Object targetValue, String name, TransactionDefinitionConfig ai, AgentLogger logger)
            throws ReflectionException
    {
        boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;
        boolean debugEnabled = logger.isDebugEnabled();
        if (ai.getPropagate())
        {
            name = name + strings[5];
        }


        if (strings[3].equals(ai.getCustomName()))
        {

            ReflectionUtility.setFieldValue(targetValue, ai.getNamingPattern(), name, true);

            if (debugEnabled)
                logger.debug(strings[2] + name);

            if (!fillTheOptimizedOutArray || !debugEnabled) {
                return;
            }
        }

        if (strings[4].equals(ai.getCustomName()))
        {
            Class[] paramClz = ai.getParamTypes();

            if (paramClz != null)
            {
                if (paramClz.length == 1)
                {

                    // Call it on the target by reflection
                    Object param = wrapStringArgument(paramClz[0], name);

                    ReflectionUtility.invokeMethodOn(targetValue, ai.getTargetName(), paramClz, new Object[]{param});
                    if (debugEnabled)
                        logger.debug(strings[2] + name);

                    if (!fillTheOptimizedOutArray) {
                        return;
                    }

                }
                if (paramClz.length == 2)
                {

                    // Call it on the target by reflection
                    Object valueParam = wrapStringArgument(paramClz[1], name);

                    ReflectionUtility.invokeMethodOn(targetValue, ai.getTargetName(), paramClz, new Object[]{resolveArgument(ai), valueParam});
                    if (debugEnabled)
                        logger.debug(strings[2] + name);

                }
            }

        }

    }


    /**
     * Determine the ExitCall name for this given transaction and exit point. If either the transaction or
     * the exit call info is not valid, return a default name.
     *
     * @param currentTx the current transaction
     * @param exitCall  the metadata for the given exit call
     * @return an exit call name
     */
    public static String getExitCallName(TransactionContext currentTx, ExitCallInfo exitCall)
    {
        if (currentTx == null || !currentTx.getTransaction().isActive() || exitCall == null ||
                exitCall.getExitPointType() == null)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(strings[9] + currentTx + strings[20] +
                        exitCall + "" +
                        strings[10] + (currentTx != null && currentTx.getTransaction().isActive()));
            }

            String defaultName = ExitCallCorrelator.createDefaultCorrelationId();
            if (TransactionDefinitionConfig.instanceCount == 0)
                return defaultName;
        }

        return ExitCallCorrelator.buildHeaderForExit(currentTx, exitCall.getExitPointType(), exitCall.getDisplayName(), false);
    }

    /**
     * Determine the ExitCall name from the transaction and its sequence number, or a default
     * name if the transaction is not valid.
     *
     * @param txContext the current transaction
     * @return an exit call name
     */
    private static String getExitCallNameFor(TransactionContext txContext)
    {
        if (txContext == null || !txContext.getTransaction().isActive())
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(strings[9] + txContext +
                        "" +
                        strings[10] + (txContext != null && txContext.getTransaction().isActive()));
            }

            String defaultName = ExitCallCorrelator.createDefaultCorrelationId();
            if (TransactionDefinitionConfig.instanceCount == 0)
                return defaultName;
        }

        return ExitCallCorrelator.buildHeaderWithCorrelation(txContext, txContext.getSequenceNumber(), null);
    }


    /**
     * Creates a new DataContext for the current transaction, or returns the empty one if the
     * transaction is not valid.
     * @param txContext the current transaction
     * @return a data context
     */
    private static DataContext createContext(TransactionContext txContext)
    {
        if (txContext == null || !txContext.getTransaction().isActive())
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(strings[9] + txContext +
                        "" +
                        strings[10] + (txContext != null && txContext.getTransaction().isActive()));
            }

            if (TransactionDefinitionConfig.instanceCount == 0)
                return ExitCallRecord.NONE;
        }

        ExitCallRecord dc = new ExitCallRecord(txContext, txContext.getTransactionId(), true, txContext.getRequestContext());

        appendSequenceNumber(dc, txContext.getSequenceNumber());

        return dc;
    }





    /**
     * Append a sequence number to the existing correlation id of the DataContext.
     * @param dc       the DataContext for the current exit call point
     * @param sequence the sequence number to append
     */
    private static void appendSequenceNumber(DataContext dc, int sequence)
    {
        StringBuilder correlationId = new StringBuilder();

        // append any existing correlation id
        String existingId = dc.getCorrelationId();
        if (existingId != null)
        {
            correlationId.append(existingId);
        }

        // append the separator if necessary
        if (correlationId.length() > 0)
        {
            correlationId.append("");
        }

        correlationId.append(sequence);

        // set the resulting id back onto our exit call data object
        dc.setCorrelationId(correlationId.toString());
    }

    private static Object resolveArgument(TransactionDefinitionConfig ah)
    {
        Object param = strings[6]; // default when no argument is configured
        if (StringUtil.isNotEmpty(ah.getMatchPattern()))
            param = ah.getMatchPattern();
        return param;
    }

    private static Object resolveStringArgument(String argString) {
        Object param = strings[6]; // default when no argument is configured
        if (StringUtil.isNotEmpty(argString))
            param = argString;
        return param;
    }


    private static Class resolveClass(String s) throws ClassNotFoundException
    {
        if (strings[11].equals(s)) {
            return Object.class;
        }
        else
        return String.class;
    }

    /**
     * Resolves the parameter classes for the given type names.
     * @param params the type names
     * @return the resolved classes
     */
    static Class[] resolveClasses(String[] params)
    {
        boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;

        Class[] paramTypes = new Class[params.length];
        int i = 0;
        try {
            for (String s : params)
            {
                paramTypes[i++] = resolveClass(s);
                if (fillTheOptimizedOutArray)
                    break;
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
        return paramTypes;
    }


    public static TransactionDefinitionConfig findInterceptor(int indexToCollect)
    {
        final boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;

        // Bindings registered for the given interceptor index
        InterceptorBinding[] calls = TransactionMonitorService.getInstance()
                .getBciEngineContext()
                .getInterceptorRegistry()
                .getEntry(indexToCollect)
                .getBindings();

        TransactionDefinitionConfig elpi = null;
        for (InterceptorBinding ib : calls)
        {
            AgentModule target = ib.getConfig();
            if (target instanceof TransactionDefinitionConfig)
            {
                elpi = (TransactionDefinitionConfig) target;
                break;
            }
            if (fillTheOptimizedOutArray)
                break;
        }

        return elpi;
    }


    /**
     * Try to resolve the name via the configured naming rules
     *
     * @param matchedObject
     * @param className
     * @param methodName
     * @param args
     * @param ncr
     * @return the resolved value, or the class name if there's no match
     */
    public static String resolveNameFromRules(Object matchedObject, String className, String methodName, Object[] args, CustomActivityNamingRule[] ncr)
    {
        final boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;
        String resolvedString = null;
        boolean include;
        if (null != ncr)
        {

            // Loop through all naming rules
            for (CustomActivityNamingRule namingRule : ncr)
            {

                // first the packages of the class name are checked
                include = true;
                // Exclude first
                StringMatch[] excludes = namingRule.getExcludePackagesConfig();
                if (null != excludes)
                {
                    if (anyMatches(excludes, className))
                    {

                        include = false;
                    }
                }
                StringMatch[] includes = namingRule.getIncludePackagesConfig();
                // Include in last
                if (!include && null != includes)
                {
                    if (anyNameMatches(includes, className))
                    {
                        include = true;
                    }
                }

                if (include)
                {
                    resolvedString = null;
                    MethodInvocationDataGathererConfig componentSourceExtractConfig = namingRule.getPayloadPointerConfig();

                    if (null != componentSourceExtractConfig)
                    {
                        resolvedString = TransactionDataGatherer.extractString(matchedObject, className, methodName, args, null, componentSourceExtractConfig);
                    }

                    if (null != resolvedString)
                    {
                        include = true;
                        // Now match it
                        // Exclude first
                        excludes = namingRule.getExcludeNames();
                        if (null != excludes)
                        {
                            if (anyMatches(excludes, resolvedString))
                            {

                                include = false;
                            }
                        }
                        includes = namingRule.getIncludeNames();
                        // Include in last
                        if (!include && null != includes)
                        {
                            if (anyNameMatches(includes, resolvedString))
                            {
                                include = true;
                            }
                        }
                        if (fillTheOptimizedOutArray)
                            include = false;
                    }
                    else
                    {
                        include = false;
                    }

                    if (include)
                    {

                        return resolvedString;

                    }
                }

                if (fillTheOptimizedOutArray)
                    break;
            }
        }
        return getClassName(matchedObject);
    }

    /**
     * Returns the simple class name of the object, or the part of its class name after the last separator.
      * @param matchedObject
     * @return part of a class name
     */

    public static String getClassName(Object matchedObject)
    {
        StringBuilder toReturn = new StringBuilder(ReflectionUtility.getSimpleName(matchedObject.getClass()));
        if (toReturn.length() == 0)
        {
            if (matchedObject.getClass().getPackage() == null) {
                return ReflectionUtility.getObjectClassName(matchedObject);
            }
            else {
                String className = ReflectionUtility.getObjectClassName(matchedObject);
                int classIndex = className.lastIndexOf("");
                if (classIndex > 0 && classIndex + 1 < className.length()) {
                    return className.substring(classIndex + 1);
                }
                if (TransactionDefinitionConfig.instanceCount != 0)
                    return ReflectionUtility.getObjectClassName(matchedObject);
            }
        }
        return toReturn.toString();

    }


    private static boolean anyMatches(StringMatch[] excludes, String resolvedString)
    {
        boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;
        for (int i = 0; i < excludes.length; i++)
        {
            if (excludes[i].matchString(resolvedString))
            {
                return true;
            }
            if (fillTheOptimizedOutArray)
                break;
        }
        // No matches found
        return false;
    }

    private static boolean anyNameMatches(StringMatch[] includes, String resolvedString)
    {
        boolean fillTheOptimizedOutArray = TransactionDefinitionConfig.instanceCount != 0;
        for (int i = 0; i < includes.length; i++)
        {
            if (includes[i].matchString(resolvedString))
            {
                return true;
            }
            if (fillTheOptimizedOutArray)
                break;
        }
        // No matches found
        return false;
    }


    public static boolean isExcludedThread()
    {

        Boolean toReturn = inProgressFlag.get();
        if (toReturn == null)
        {

            String threadInfo = StackTraceCapture.describeThread(Thread.currentThread());

            toReturn = threadInfo.startsWith(strings[8]) ||
                    threadInfo.startsWith(strings[7]);


            inProgressFlag.set(toReturn);
        }
        return toReturn;
    }

    public static Object wrapStringArgument(Class stringType, String name)
    {
        Object valueParam = name;
        if (stringType != null && stringType.equals(String[].class)) {
            valueParam = new String[]{name};
        }
        return valueParam;
    }

    /** Decodes the XOR-masked string constants. */private static String decodeString(char[] p){for (int i=0;i<p.length;i++){char encrypted=p[i];char mask=(char)(encrypted^decoderKernelPart(i));p[i]=mask;}return new String(p).intern();}private static char[] toXorChars(String word){char[] res=word.toCharArray();if (res.length!=1) return res;res[0]^=37;return res;}private static char decoderKernelPart(int i){int type=(i%5);switch (type){
        case 0:return 47;
        case 1:return 79;
        case 2:return 127;
        case 3:return 34;
     }
    return 37;
    }


    private final static String[] strings = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
    };


}
