/*
 * Decides whether an intercepted JMS message satisfies a configured message match rule. matches
 * adapts the generic rule interface and hands over a fresh, unmatched target. matchMessage then
 * runs five checks in a fixed order: correlation id, destination type, destination name, message
 * properties and message body. It stops at the first check that fails. Each check with an
 * applicable criterion that passes marks the shared target, and the answer is the target's final
 * flag. Inside matchMessage, an exception such as an unparseable number in a rule becomes a
 * non-match.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JmsMessageMatcher implements ClassMatchRule {
    /**
     * Assigned in the static block at the end of the class, from a decoded name.
     */
    private static Logger logger;
    /**
     * Debug texts looked up by fixed index throughout the class, so the array order must stay in
     * step with those indexes.
     */
    private static final String[] logMessages;

    /**
     * className and isCurrentMethod are not consulted. The casts assume a JmsMessage state and a
     * MessageMatchRule rule. A mismatch throws ClassCastException here, before matchMessage's
     * catch can turn it into false.
     */
    public boolean matches(InterceptorState interceptorState, IMatchPointRule rule, String className, boolean isCurrentMethod){
        // The target starts unmatched (false) for every call, so the result reflects only this one
        // rule.
        MatchPointTarget target = new MatchPointTarget(false);
        return matchMessage((JmsMessage)interceptorState, (MessageMatchRule)rule, target);
    }


   
    /**
     * Example: a rule has a correlation pattern and a destination, and the message's correlation
     * id fails the pattern. The method returns false without ever reading the destination.
     */
    public boolean matchMessage(JmsMessage message, MessageMatchRule jRule, MatchPointTarget target) {
        try {
            if (logger.isDebugEnabled())
                logger.debug(logMessages[15]);


            if (!matchCorrelationId(message, jRule, target))
                return false;

            if (!matchDestinationType(message, jRule, target))
                return false;

            if (!matchDestinationName(message, jRule, target))
                return false;

            if (!matchProperties(message, jRule, target))
                return false;

            if (!matchContent (message, jRule, target))
                return false;

        } catch (Exception e) {
            if (logger.isDebugEnabled())
                logger.debug(logMessages[17]);
            // Exceptions are reported as a non-match rather than passed on. Examples are a
            // NumberFormatException from a non-numeric rule value, or a failed cast of a message
            // that reports TEXT or MAP.
            return false;
        }
        
        if (logger.isDebugEnabled()) logger.debug(logMessages[16] + target.isMatched());
        // Because matchProperties marks the target whenever it passes, even with no property
        // criteria, a message that clears all five checks returns true here.
        return target.isMatched();

    }
    
    /**
     * A null criterion passes without touching the target. Otherwise the rule's pattern is applied
     * to the message's correlation id, and a pass marks the target.
     */
    private boolean matchCorrelationId(JmsMessage message, MessageMatchRule jRule, MatchPointTarget target) {
        if (jRule.getJmsCorrelationID() != null) {
            if (logger.isDebugEnabled())
                logger.debug(logMessages[14] + jRule.getJmsCorrelationID().getMatchPattern() + logMessages[12] + message.getCorrelationId());
            if (!jRule.getJmsCorrelationID().matchString(message.getCorrelationId())) 
                return false;

            target.setMatched(true);
            if (logger.isDebugEnabled()) logger.debug(logMessages[13] + message.getCorrelationId());
        }
        return true;
    }

    private boolean matchDestinationType(JmsMessage message, MessageMatchRule jRule, MatchPointTarget target) {
        if (jRule.getDestination() != null) {
            if (logger.isDebugEnabled())
                logger.debug(logMessages[11] + jRule.getDestination().getDestinationType() + logMessages[12] + message.getJmsDestination().getType());
            // The rule's destination type must be exactly the type of the message's destination,
            // compared by identity.
            if (jRule.getDestination().getDestinationType() != message.getJmsDestination().getType())
                return false;

            target.setMatched(true);
            if (logger.isDebugEnabled()) logger.debug(logMessages[10] + message.getJmsDestination().getType());
        }
        return true;
    }

    private boolean matchDestinationName(JmsMessage message, MessageMatchRule jRule,
                                         MatchPointTarget target) {
        // Runs only when the rule has a destination that carries name data. A rule whose
        // destination has only a type leaves the name unchecked.
        if (jRule.getDestination() != null && jRule.getDestination().getDestinationNameData() != null) {
            if (logger.isDebugEnabled())
                logger.debug(logMessages[19] + jRule.getDestination().getDestinationNameData() + logMessages[12] + message.getJmsDestination().getName());

            if (!jRule.getDestination().getDestinationNameData().matchString(message.getJmsDestination().getName()))
                return false;

            target.setMatched(true);
            if (logger.isDebugEnabled()) logger.debug(logMessages[18] + message.getJmsDestination().getName());
        }
        return true;
    }

    /**
     * All property criteria must hold, so they are joined by AND. A null or empty list passes.
     */
    private boolean matchProperties(JmsMessage message, MessageMatchRule jRule,
                                    MatchPointTarget target) {
        boolean match;

        if (jRule.getMessageProperties() != null) {
            for (MessagePropertyMatchData matchData : jRule.getMessageProperties()) {

                // Reset for each criterion so one criterion's outcome cannot carry into the next.
                match = false;

                if (logger.isDebugEnabled())
                    logger.debug(logMessages[5] + matchData.getMatchType() + logMessages[9] + matchData.getName());

                // match means the property exists, or for COMPARE_VALUE that its value agrees. For
                // CHECK_FOR_NON_EXISTENCE match is also true when the property exists, and the
                // test after the switch inverts that.
                switch (matchData.getMatchType()) {
                    case CHECK_FOR_EXISTENCE:
                        if (message.hasProperty(matchData.getName())) {
                            if (logger.isDebugEnabled()) logger.debug(logMessages[7]);
                            match = true;
                        }
                        break;

                    case CHECK_FOR_NON_EXISTENCE:
                        if (message.hasProperty(matchData.getName())) {
                            match = true;
                        }
                        break;

                    case COMPARE_VALUE:
                        if (matchPropertyValue(matchData, message)) {
                            if (logger.isDebugEnabled()) logger.debug(logMessages[8]);
                            match = true;
                        }
                }
                
                // Example: the criteria are [EXISTS a, NOT_EXISTS b] and the message has both a
                // and b. The first criterion passes, the second sees match true and the method
                // returns false.
                if (matchData.getMatchType() == PropertyMatchType.CHECK_FOR_EXISTENCE ||
                    matchData.getMatchType() == PropertyMatchType.COMPARE_VALUE) {
                                    
                    if (!match) {
                        if (logger.isDebugEnabled()) logger.debug(logMessages[6]);
                        return false;
                    }                    
                }
                
                if (matchData.getMatchType() == PropertyMatchType.CHECK_FOR_NON_EXISTENCE) {
                    if (match) {
                        logger.debug(logMessages[4]);
                        return false;
                    }
                }
                
            }
        }
        // Reached after every criterion passed, or when there were none, and in both cases the
        // target is marked.
        target.setMatched(true);
        return true;

    }
    
    /**
     * Applies only when the rule has content criteria. The rule's message kind must equal the
     * message's kind. TEXT bodies are then pattern-matched, while MAP bodies go through per-entry
     * criteria. Other kinds pass after the kind check without marking the target.
     */
    private boolean matchContent (JmsMessage message, MessageMatchRule jRule, MatchPointTarget target) {        
        
        if (jRule.getMessageContent() != null) {
            
            if (logger.isDebugEnabled())
                logger.debug(logMessages[0]);

            // A kind mismatch fails the whole rule, even when no text or map criteria follow.
            if (jRule.getMessageContent().getMessageMatchType() != message.getMessageType())
                return false;
            
            if (message.getMessageType() == MessageType.TEXT) {
                // Relies on a message that reports TEXT being a JmsTextMessage. If it is not, the
                // ClassCastException is caught in matchMessage.
                JmsTextMessage txtMessage = (JmsTextMessage)message;
                if (logger.isDebugEnabled())
                    logger.debug(logMessages[1] + jRule.getMessageContent().getTextMessageMatchData() + logMessages[2] + txtMessage.getText());
                if (!jRule.getMessageContent().getTextMessageMatchData().matchString(txtMessage.getText()))
                    return false;
                
                if (logger.isDebugEnabled())
                    logger.debug(logMessages[3] + txtMessage.getText());
                
                target.setMatched(true);
            }
            
            // MAP content is decided entirely by matchMapContent.
            if (message.getMessageType() == MessageType.MAP) {
                if (!matchMapContent(message, jRule, target))
                    return false;
            }
       }
        
       return true;
    }
    
    
    /**
     * Uses the same AND logic as matchProperties, but on map entries. Here each passing criterion
     * marks the target itself, so a null criteria list passes without marking it.
     */
    private boolean matchMapContent (JmsMessage message, MessageMatchRule jRule, MatchPointTarget target) {        
        boolean match;
        
        // The cast relies on a message that reports MAP being a JmsMapMessage.
        JmsMapMessage mapMessage = (JmsMapMessage)message;

        if (jRule.getMessageContent().getMapMessageMatchData() != null) {
            for (MessagePropertyMatchData matchData : jRule.getMessageContent().getMapMessageMatchData()) {                                    
    
                if (logger.isDebugEnabled())
                    logger.debug(logMessages[5] + matchData.getMatchType());
    
                match = false;
                
                switch (matchData.getMatchType()) {
                    case CHECK_FOR_EXISTENCE:
                        if (mapMessage.hasEntry(matchData.getName())) {
                            if (logger.isDebugEnabled()) logger.debug(logMessages[20] + matchData.getName());
                            match = true;
                        }
                        break;
    
                    case CHECK_FOR_NON_EXISTENCE:
                        if (mapMessage.hasEntry(matchData.getName())) {
                            match = true;
                        }
                        break;
    
                    case COMPARE_VALUE:
                        if (matchMapPropertyValue(matchData, mapMessage)) {
                            if (logger.isDebugEnabled()) logger.debug(logMessages[21] + matchData.getName());
                            match = true;
                        }               
                }
                
                // Example: the criteria are [COMPARE_VALUE x] and the entry x does not agree.
                // match stays false and the method returns false before any later criterion is
                // read.
                if (matchData.getMatchType() == PropertyMatchType.CHECK_FOR_EXISTENCE ||
                    matchData.getMatchType() == PropertyMatchType.COMPARE_VALUE) {

                    if (!match)
                        return false;

                    target.setMatched(true);
                    
                }

                if (matchData.getMatchType() == PropertyMatchType.CHECK_FOR_NON_EXISTENCE) {

                    if (match)
                        return false;
                    
                    target.setMatched(true);
                }
            }        
        }
        
        return true;
        
    }

    /**
     * Non-string types parse the rule's pattern as a literal of that type and compare for
     * equality. Only STRING uses pattern matching. Example: type INT with pattern "42" against a
     * property of 42 gives true. The pattern "4x" throws NumberFormatException, which matchMessage
     * turns into false. For BOOLEAN, any text other than "true" (ignoring case) parses as false.
     */
    private boolean matchPropertyValue(MessagePropertyMatchData matchData, JmsMessage message) {

        String name = matchData.getName();

        switch (matchData.getType()) {
            case BOOLEAN:
                return Boolean.parseBoolean(matchData.getValue().getMatchPattern()) == message.getBooleanProperty(name);
            case BYTE:
                return Byte.valueOf(matchData.getValue().getMatchPattern()).equals(message.getByteProperty(name));
            case DOUBLE:
                return Double.valueOf(matchData.getValue().getMatchPattern()).equals(message.getDoubleProperty(name));
            case FLOAT:
                return Float.valueOf(matchData.getValue().getMatchPattern()).equals(message.getFloatProperty(name));
            case INT:
                return Integer.valueOf(matchData.getValue().getMatchPattern()).equals(message.getIntProperty(name));
            case LONG:
                return Long.valueOf(matchData.getValue().getMatchPattern()).equals(message.getLongProperty(name));
            case STRING:
                return matchData.getValue().matchString(message.getStringProperty(name));
        }

        // Reached only for a type constant that none of the cases lists.
        return false;
    }
    
    /**
     * Follows the same rules as matchPropertyValue, but reads map entries instead of message
     * properties.
     */
    private boolean matchMapPropertyValue(MessagePropertyMatchData matchData, JmsMapMessage message) {

        String name = matchData.getName();

        switch (matchData.getType()) {
            case BOOLEAN:
                return Boolean.parseBoolean(matchData.getValue().getMatchPattern()) == message.getBooleanEntry(name);
            case BYTE:
                return Byte.valueOf(matchData.getValue().getMatchPattern()).equals(message.getByteEntry(name));
            case DOUBLE:
                return Double.valueOf(matchData.getValue().getMatchPattern()).equals(message.getDoubleEntry(name));
            case FLOAT:
                return Float.valueOf(matchData.getValue().getMatchPattern()).equals(message.getFloatEntry(name));
            case INT:
                return Integer.valueOf(matchData.getValue().getMatchPattern()).equals(message.getIntEntry(name));
            case LONG:
                return Long.valueOf(matchData.getValue().getMatchPattern()).equals(message.getLongEntry(name));
            case STRING:
                return matchData.getValue().matchString(message.getStringEntry(name));
        }
        return false;
    }
    /**
     * Copies the text into a new char array. A one-character text also has that character XORed
     * with 2. With the key's first value 0x60, that makes a total XOR of 0x62.
     */
    private static char[] toXorBuffer(String text) {
        char[] buffer = text.toCharArray();
        if (buffer.length == 1) {
            buffer[0] ^= 2;
        }
        return buffer;
    }

    // Decodes an XOR-obfuscated string with a repeating five-value key.
    private static String xorDecode(char[] buffer) {
        int len = buffer.length;
        for (int i = 0; i < len; i++) {
            // The key cycles by position. Index 0, 5, 10 and so on use 0x60, index 1, 6 and so on
            // use 0x28. Example: index 7 gives 7 % 5 = 2, so it is XORed with 0x39.
            buffer[i] ^= (i % 5 == 0 ? 0x60 : (i % 5 == 1 ? 0x28 : (i % 5 == 2 ? 0x39 : (i % 5 == 3 ? 0x43 : 0x02))));
        }
        // intern returns the canonical instance, so equal decoded texts share one String object.
        return new String(buffer).intern();
    }
        static {
        // Each slot is decoded once at class initialization. The trailing number is the index the
        // matching methods use for it.
        logMessages = new String[] {
           xorDecode(toXorBuffer("")), //0
           xorDecode(toXorBuffer("")), //1
           xorDecode(toXorBuffer("")), //2
           xorDecode(toXorBuffer("")), //3
           xorDecode(toXorBuffer("")), //4
           xorDecode(toXorBuffer("")), //5
           xorDecode(toXorBuffer("")), //6
           xorDecode(toXorBuffer("")), //7
           xorDecode(toXorBuffer("")), //8
           xorDecode(toXorBuffer("")), //9
           xorDecode(toXorBuffer("")), //10
           xorDecode(toXorBuffer("")),  //11
           xorDecode(toXorBuffer("")), //12
           xorDecode(toXorBuffer("")), //13
           xorDecode(toXorBuffer("")), //14
           xorDecode(toXorBuffer("")), //15
           xorDecode(toXorBuffer("")), //16
           xorDecode(toXorBuffer("")), //17
           xorDecode(toXorBuffer("")), //18
           xorDecode(toXorBuffer("")), //19
           xorDecode(toXorBuffer("")), //20
           xorDecode(toXorBuffer("")), //21
      };


        // Set in the same static block, so it is ready before any instance method can log.
        logger = Logger.getLogger(xorDecode(toXorBuffer("")));
    }
}
