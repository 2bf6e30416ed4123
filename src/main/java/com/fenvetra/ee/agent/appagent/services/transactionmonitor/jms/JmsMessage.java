/*
 * Wraps a sent or received JMS message that is reached only through reflection, resolves where it
 * goes, and caches what is read from it. init resets all state, stores the message and resolves
 * the destination. resolve asks JmsPropertyAccessor for the exit point, derives a destination
 * prefix from the invoked class, and hands the name and details to the inherited propertyCache,
 * which getDestinationResolver exposes. The correlation id and the property values are read lazily
 * through reflection, and a failed read is logged at debug level instead of thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * A JMS message that is sent or received, with the destination that it is resolved to.
 */
public class JmsMessage extends AbstractJmsMessage
{
    private static final Logger log = Logger.getLogger(JmsMessage.class.getName());

    /**
     * Starts as NONE rather than null, so getDestinationType works before any resolution has run.
     */
    private ExitPointConfig jmsDestination = ExitPointConfig.NONE;
    private String destinationPrefix;
    private String correlationId;

    public JmsMessage()
    {
        super();
    }

    /**
     * Takes the message and resolves its destination.
     */
    public void init(Object message, Object invokedObject, String methodName, Logger logger)
    {
        // Resetting first means a reused instance, such as the one JmsTransactionStarter keeps for
        // its whole life, carries no destination, prefix or correlation id over from the previous
        // message.
        reset();
        this.message = message;
        resolveFromTarget(message, invokedObject, methodName, logger);
    }

    @Override
    public void reset()
    {
        jmsDestination = ExitPointConfig.NONE;
        destinationPrefix = null;
        correlationId = null;
        super.reset();
    }

    /**
     * Resolves the destination from the message itself.
     */
    public void resolveFromTarget(Object target, Object invokedObject, String methodName, Logger logger)
    {
        this.message = target;
        resolve(target, invokedObject, methodName);
        if (logger.isDebugEnabled())
        {
            logger.debug("JMS destination of " + methodName + ": " + jmsDestination);
        }
    }

    /**
     * Resolves the destination from the secondary target (the destination handed to the call) when there is
     * one, else from the message.
     */
    public void resolveFromTargets(Object target, Object invokedObject, Object secondaryTarget, String methodName)
    {
        this.message = target;
        // The destination handed to the call takes precedence over the message; when
        // secondaryTarget is null, the message itself is asked.
        resolve(secondaryTarget != null ? secondaryTarget : target, invokedObject, methodName);
    }

    private void resolve(Object source, Object invokedObject, String methodName)
    {
        // When invokedObject is null, the method name stands in for the class name, both in the
        // exit point lookup and in the prefix check.
        final String sourceClass = invokedObject != null ? invokedObject.getClass().getName() : methodName;
        jmsDestination = JmsPropertyAccessor.resolveExitPoint(invokedObject, source, new ExitPointConfig(), methodName, sourceClass);
        // The prefix stays null unless ClassNames knows the class.
        destinationPrefix = ClassNames.isKnown(sourceClass) ? ClassNames.resolveDestinationType(sourceClass) : null;
        // Pushes the resolved name and details into propertyCache, so the DestinationResolver from
        // getDestinationResolver sees this message's destination.
        propertyCache.setDestination(jmsDestination.getName(), jmsDestination.getDetails());
    }

    public ExitPointConfig getJmsDestination()
    {
        return jmsDestination;
    }

    public MessageDestinationType getDestinationType()
    {
        return jmsDestination.getType();
    }

    public String getDestinationPrefix()
    {
        return destinationPrefix;
    }

    public DestinationResolver getDestinationResolver()
    {
        return propertyCache;
    }

    public String getCorrelationId()
    {
        // Read lazily and cached. A null result or a failed read leaves correlationId null, so the
        // reflective call is tried again on the next get.
        if (correlationId == null && message != null)
        {
            try
            {
                correlationId = (String) ReflectionUtility.invokeNoArgMethod(message, "getJMSCorrelationID");
            }
            catch (ReflectionException e)
            {
                log.debug("No correlation id on " + message.getClass(), e);
            }
        }
        return correlationId;
    }

    @Override
    protected void loadProperties()
    {
        // A fresh map on each load keeps properties of an earlier message out of the cache. If
        // reflection fails partway, the cache receives the entries collected up to the failure.
        final Map<String, Object> values = new HashMap<String, Object>();
        if (message != null)
        {
            try
            {
                final Enumeration<?> names = (Enumeration<?>) ReflectionUtility.invokeNoArgMethod(message, "getPropertyNames");
                // A null enumeration gives an empty map.
                while (names != null && names.hasMoreElements())
                {
                    // String.valueOf turns a null name into the text "null" instead of throwing.
                    final String name = String.valueOf(names.nextElement());
                    values.put(name, getObjectProperty(name));
                }
            }
            catch (ReflectionException e)
            {
                log.debug("No properties on " + message.getClass(), e);
            }
        }
        propertyCache.setValues(values);
    }
}
