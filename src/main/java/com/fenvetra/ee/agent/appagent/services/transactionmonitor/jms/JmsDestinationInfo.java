/*
 * Extends the monitor's exit call data with the destination's name, details and type, and with the
 * sending class. The type never holds null, and the detail string falls back to the name. The
 * string form of the type is mapped through ClassNames: topic first, then queue, else unknown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;

/**
 * A JMS exit call in progress: the destination that the message goes to and the class that sends it.
 */
public class JmsDestinationInfo extends ExitCallInfo2
{
    private String destinationName;
    private String destinationDetails;
    /**
     * Starts as UNKNOWN and stays non-null: both setters map null or unmatched input to UNKNOWN.
     */
    private MessageDestinationType destinationType = MessageDestinationType.UNKNOWN;
    private String sourceClass;

    public JmsDestinationInfo(AbstractExitCallMonitor monitor)
    {
        super(monitor);
    }

    public String getDestinationName()
    {
        return destinationName;
    }

    public void setDestinationName(String destinationName)
    {
        this.destinationName = destinationName;
    }

    public void setDestinationDetails(String destinationDetails)
    {
        this.destinationDetails = destinationDetails;
    }

    public MessageDestinationType getDestinationType()
    {
        return destinationType;
    }

    public void setDestinationType(MessageDestinationType destinationType)
    {
        this.destinationType = destinationType != null ? destinationType : MessageDestinationType.UNKNOWN;
    }

    /**
     * Takes the type that ClassNames gives for a destination.
     */
    public void setDestinationType(String type)
    {
        // Topic is tested first, so a string that both checks accept becomes TOPIC.
        if (ClassNames.isTopic(type))
        {
            setDestinationType(MessageDestinationType.TOPIC);
        }
        else if (ClassNames.isQueue(type))
        {
            setDestinationType(MessageDestinationType.QUEUE);
        }
        else
        {
            setDestinationType(MessageDestinationType.UNKNOWN);
        }
    }

    public void setSourceClass(String sourceClass)
    {
        this.sourceClass = sourceClass;
    }

    /**
     * The messaging provider, as ClassNames knows it from the class that sends the message.
     */
    public String getVendor()
    {
        // With no source class set, the ClassNames default is returned instead of a lookup.
        return sourceClass != null ? ClassNames.resolveDestinationType(sourceClass) : ClassNames.defaultType;
    }

    public String getDetailString()
    {
        // Details win when set; otherwise the name is returned, which may be null too.
        return destinationDetails != null ? destinationDetails : destinationName;
    }
}
