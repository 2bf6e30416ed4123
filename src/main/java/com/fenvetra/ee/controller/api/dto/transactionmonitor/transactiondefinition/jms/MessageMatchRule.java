/*
 * A match-point rule for messages that combines four optional criteria: correlation ID, property
 * criteria, destination and content. Any of them may be null. equals compares all four
 * null-safely, with the array compared by CollectionEquality.equalsArrays. hashCode folds the same
 * four in with multiplier 31, counting a null as 0, and is recomputed on every call. toString
 * describes only the properties, destination and content.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtils;

public class MessageMatchRule extends IMatchPointRule {
    
	private static final long serialVersionUID = -970772944362844002L;
	
	/**
	 * None of the four criteria has a default, so a rule built with only setters leaves unset
	 * criteria null, and both equals and hashCode accept that.
	 */
	private StringMatch jmsCorrelationID;
    private MessagePropertyMatchData[] messageProperties;
    private DestinationMatchData destination;
    private MessageContentMatchData messageContent;
    
    public StringMatch getJmsCorrelationID()
    {
        return jmsCorrelationID;
    }
    public void setJmsCorrelationID( StringMatch jmsCorrelationID )
    {
        this.jmsCorrelationID = jmsCorrelationID;
    }
    public MessagePropertyMatchData[] getMessageProperties()
    {
        return messageProperties;
    }
    public void setMessageProperties( MessagePropertyMatchData[] messageProperties )
    {
        this.messageProperties = messageProperties;
    }
    public DestinationMatchData getDestination()
    {
        return destination;
    }
    public void setDestination( DestinationMatchData destination )
    {
        this.destination = destination;
    }
    public MessageContentMatchData getMessageContent()
    {
        return messageContent;
    }
    public void setMessageContent( MessageContentMatchData messageContent )
    {
        this.messageContent = messageContent;
    }
    @Override
    public boolean equals( Object otherRule )
    {
        if (!(otherRule instanceof MessageMatchRule)) {
            return false;
        }
        
        MessageMatchRule other = (MessageMatchRule)otherRule;
        
        // The checks short-circuit in this order, so a correlation-ID mismatch stops the
        // comparison before the arrays are walked.
        return (
            safeEquals(jmsCorrelationID, other.getJmsCorrelationID()) &&
            CollectionEquality.equalsArrays(messageProperties, other.getMessageProperties()) &&
            safeEquals(destination, other.getDestination()) &&
            safeEquals(messageContent, other.getMessageContent())
        );
    }
    
    @Override
    public int hashCode() {
        // Unlike the cached hashes in the criterion classes, this starts at 0 and uses 31, and a
        // null field still multiplies the running result. For example, with only a destination
        // whose hash is 5, the steps give 0, 0, 5, then 31*5+0 = 155.
        int result = 0;
        result = 31 * result + ((jmsCorrelationID != null) ? jmsCorrelationID.hashCode() : 0);
        result = 31 * result + ((messageProperties != null) ? CollectionUtils.arrayHashCode(messageProperties) : 0);
        result = 31 * result + ((destination != null) ? destination.hashCode() : 0);
        result = 31 * result + ((messageContent != null) ? messageContent.hashCode() : 0);
        return result;
    }
    
    /**
     * Two nulls count as equal, and exactly one null counts as unequal. Otherwise the result comes
     * from the first argument's equals.
     */
    private boolean safeEquals(Object o1, Object o2) {
        if (o1 != null) {
            if (!o1.equals(o2)) {
                return false;
            }
        }
        else if (o2 != null) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        // The properties loop runs only when the array is non-null. The destination and content
        // clauses are always appended, and StringBuilder prints a null value as "null". The
        // correlation ID is not included.
        StringBuilder sb = new StringBuilder();
        
        // append properties clauses
        if (getMessageProperties() != null) {            
            for (MessagePropertyMatchData prop : getMessageProperties()) {
                // Each property contributes its own toString output, in array order, with one
                // clause per entry.
                sb.append(strings[1]).append(prop).append("");
            }
        }
        
        // append message destination clause
        sb.append(strings[2]).append(destination).append("");
        
        // append message content clause
        sb.append(strings[0]).append(getMessageContent()).append("");
        
        return sb.toString();
    }

    // XOR-decoded string table, decoded at class load
    private static final String[] strings;static{String[]tmpStrings=new String[3];char[]buf;buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)76;break;case 1:mod=(char)51;break;case 2:mod=(char)14;break;case 3:mod=(char)22;break;default:mod=(char)76;break;}buf[i]=(char)(ch^mod);}tmpStrings[0]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)76;break;case 1:mod=(char)51;break;case 2:mod=(char)14;break;case 3:mod=(char)22;break;default:mod=(char)76;break;}buf[i]=(char)(ch^mod);}tmpStrings[1]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)76;break;case 1:mod=(char)51;break;case 2:mod=(char)14;break;case 3:mod=(char)22;break;default:mod=(char)76;break;}buf[i]=(char)(ch^mod);}tmpStrings[2]=new String(buf).intern();strings=tmpStrings;}
}
