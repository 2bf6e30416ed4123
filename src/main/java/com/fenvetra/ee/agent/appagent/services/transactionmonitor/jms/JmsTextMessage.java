/*
 * Holds a JMS text message whose text is fetched lazily through JmsPropertyAccessor.getMessageId
 * on the wrapped message and cached until reset clears it. toString builds a bracketed description
 * that includes the cached text only when trace logging is on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JmsTextMessage extends JmsMessage
{
    private static Logger log;
    private String cachedText;
    
    
    private static final String[] strings;
    
    /**
     * Fills the two strings toString uses. The logger is set in the second static block, which
     * runs after this one in textual order.
     */
    static 
    {
        String[] s = new String[2];
        s[0] = decodeString(decodeChars(""));
        s[1] = decodeString(decodeChars(""));
        strings = s;
    }
    
    
    private static char[] decodeChars(String str)
    {
        char[] chars = str.toCharArray();

        if (chars.length == 1)
        {
            chars[0] ^= 12;
        }
     
        return chars;
    }


    private static String decodeString(char[] chars)
    {
        for (int char_idx = 0, n = chars.length; char_idx < n; char_idx++)
        {
            switch (char_idx % 5)
            {
                case 0 : chars[char_idx] ^= 97; break;
                case 1 : chars[char_idx] ^= 123; break;
                case 2 : chars[char_idx] ^= 111; break;
                case 3 : chars[char_idx] ^= 17; break;
                case 4 : chars[char_idx] ^= 12; break;
            }
        }
        return new String(chars).intern();
    }
    
    static
    {
        log = Logger.getLogger(decodeString(decodeChars("")));
    }
    
    /**
     * Marks the message type TEXT after the parent constructor has run.
     */
    public JmsTextMessage()
    {
        super();
        this.messageType = MessageType.TEXT;
    }
    
    /**
     * Clears the cache before the parent resets, so the next getText looks the value up again.
     */
    @Override
    public void reset()
    {
        this.cachedText = null;
        super.reset();
    }
    
    public String getText()
    {
        // A null result is never cached, so a message that yields null is looked up again on every
        // call.
        if (this.cachedText == null)
        {
            this.cachedText = JmsPropertyAccessor.getMessageId(this.message);
        }
        return this.cachedText;
    }
    
    @Override
    public String toString()
    {
        // Reads cachedText directly rather than through getText, so toString never triggers the
        // lookup and may print null.
        boolean debug = log.isTraceEnabled();
        StringBuilder sb = new StringBuilder();
        sb.append(strings[1]);
        if (debug)
        {
            sb.append(strings[0]).append(this.cachedText).append('\'');
            sb.append(super.toString());
            if (AbstractJmsMessage.debugToggle)
            {
                sb.append("").append(super.toString());
            }
        }
        else
        {
            sb.append("").append(super.toString());
        }
        sb.append(']');
        return sb.toString();
    }


    
}
