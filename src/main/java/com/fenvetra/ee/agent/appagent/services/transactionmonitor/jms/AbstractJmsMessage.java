package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContextBase;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;

/**
 * JMS message instance.
 */
public abstract class AbstractJmsMessage extends RequestContextBase
{
    private static final String[] LABELS = new String[]{decode(""), decode(""), decode("")};

    protected Object message;

    protected MessageType messageType;

    protected DestinationResolver propertyCache = new DestinationResolver();

    protected String destination;

    public static boolean debugToggle = false;
        
    /**
     * Reset this message.
     */
    @Override
    public void reset()
    {
        message = null;
        messageType = null;
        destination = null;
        propertyCache.clear();
    }

    /**
     * Get the message type.
     * @return MessageType instance
     */
    public MessageType getMessageType()
    {
        if (messageType == null)
            loadMessageType();
        return messageType;
    }

    /**
     * Get all the underlying properties.
     * @return the property cache
     */
    public DestinationResolver getPropertyCache()
    {
        if (propertyCache.getValues() == null)
            loadProperties();

        return propertyCache;
    }

    /**
     * Get the destination.
     * @return the JMS destination
     */
    public String getDestination()
    {
        if (destination == null)
            loadDestination();
        return destination;
    }

    /**
     * Check if the property exists.
     * @param name the name of the property
     * @return true if the property exists, false otherwise.
     */
    public boolean hasProperty(String name)
    {
        return JmsPropertyAccessor.readBooleanProperty(message, name);
    }

    /**
     * Get the Boolean property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public boolean getBooleanProperty(String name)
    {
        return (Boolean) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.BOOLEAN, name);
    }

    /**
     * Get the Byte property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public byte getByteProperty(String name)
    {
        return (Byte) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.BYTE, name);
    }

    /**
     * Get the Double property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public double getDoubleProperty(String name)
    {
        return (Double) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.DOUBLE, name);
    }

    /**
     * Get the Float property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public float getFloatProperty(String name)
    {
        return (Float) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.FLOAT, name);
    }

    /**
     * Get the Integer property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public int getIntProperty(String name)
    {
        return (Integer) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.INT, name);
    }

    /**
     * Get the Long property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public long getLongProperty(String name)
    {
        return (Long) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.LONG, name);
    }

    /**
     * Get the Object property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public Object getObjectProperty(String name)
    {
        return JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.OBJECT, name);
    }

    /**
     * Get the Short property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public short getShortProperty(String name)
    {
        return (Short) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.SHORT, name);
    }

    /**
     * Get the String property of the given name.
     * @param name the name of the property
     * @return the property value
     */
    public String getStringProperty(String name)
    {
        return (String) JmsPropertyAccessor.getTypedProperty(message, JMSPropertyType.STRING, name);
    }

    protected abstract void loadProperties();

    private void loadMessageType()
    {
        messageType = JmsPropertyAccessor.getMessageType(message);
    }

    private void loadDestination()
    {
        destination = JmsPropertyAccessor.getMessageText(message);
    }
    
    /**
     * Describes the message type and properties.
     */
    @Override
    public String toString()
    {
        final boolean subA = AbstractJmsMessage.debugToggle;
        StringBuilder builder = new StringBuilder();
        builder.append(LABELS[1]);

        builder.append(LABELS[2]).append(getMessageType());
        builder.append(LABELS[0]).append(getPropertyCache());
        builder.append(']');
        builder.append(']');
        final String strVal = builder.toString();
		if (subA)
			AFastMethodInterceptor.controlToggle = !AFastMethodInterceptor.controlToggle;
        return strVal;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
