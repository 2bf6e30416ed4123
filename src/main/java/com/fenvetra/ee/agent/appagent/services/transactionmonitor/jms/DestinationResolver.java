package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import java.util.Map;

/**
 * What is read off a JMS message: its properties, loaded once, and the name and details of the destination that
 * the message is resolved to.
 */
public class DestinationResolver
{
    public static int controlFlag;
    public static int singlePassFlag;
    public static int modeFlag;

    private Map<String, Object> values;
    private String destinationName;
    private String destinationDetails;

    public void clear()
    {
        // Resets all three, so one instance can be reused for the next message.
        values = null;
        destinationName = null;
        destinationDetails = null;
    }

    public Map<String, Object> getValues()
    {
        // Null until setValues is called, and again after clear.
        return values;
    }

    public void setValues(Map<String, Object> values)
    {
        this.values = values;
    }

    public void setDestination(String name, String details)
    {
        this.destinationName = name;
        this.destinationDetails = details;
    }

    public String getDestinationName()
    {
        return destinationName;
    }

    public String getDestinationDetails()
    {
        return destinationDetails;
    }

    @Override
    public String toString()
    {
        // Shows only the properties; null prints as "null".
        return String.valueOf(values);
    }
}
