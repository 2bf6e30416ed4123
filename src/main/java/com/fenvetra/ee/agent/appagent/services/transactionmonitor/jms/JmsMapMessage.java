/*
 * Gives typed read access to the entries of a JMS map message by name. Each getter asks
 * JmsPropertyAccessor for the value that the wrapped message holds under the given JMS property
 * type, and casts the result to the matching wrapper type; destination resolution and property
 * loading come from JmsMessage.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;

/**
 * A JMS map message: besides its properties, the entries of its map body.
 */
public class JmsMapMessage extends JmsMessage
{
    public JmsMapMessage()
    {
        super();
        // The type is set after the base constructor has run, so MAP replaces any value that
        // constructor leaves.
        this.messageType = MessageType.MAP;
    }

    public boolean hasEntry(String name)
    {
        return JmsPropertyAccessor.hasBooleanProperty(message, name);
    }

    public boolean getBooleanEntry(String name)
    {
        return (Boolean) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.BOOLEAN, name);
    }

    public Byte getByteEntry(String name)
    {
        // The JMSPropertyType passed and the cast must name the same type; every getter here
        // follows this pattern with its own type.
        return (Byte) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.BYTE, name);
    }

    public Double getDoubleEntry(String name)
    {
        return (Double) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.DOUBLE, name);
    }

    public Float getFloatEntry(String name)
    {
        return (Float) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.FLOAT, name);
    }

    public Integer getIntEntry(String name)
    {
        return (Integer) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.INT, name);
    }

    public Long getLongEntry(String name)
    {
        return (Long) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.LONG, name);
    }

    public String getStringEntry(String name)
    {
        return (String) JmsPropertyAccessor.getTypedPropertyOrEmpty(message, JMSPropertyType.STRING, name);
    }
}
