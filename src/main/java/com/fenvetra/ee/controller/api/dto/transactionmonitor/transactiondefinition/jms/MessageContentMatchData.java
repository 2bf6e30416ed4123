/*
 * Describes a match on message content: a MessageType, plus either an array of property criteria
 * for map content or a StringMatch for text content. In equals the type decides which field is
 * compared: TEXT compares only the text criterion, MAP compares only the array, and any other or
 * null type yields false. The hash includes all three fields whatever the type and is cached in a
 * transient field after the first call.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtil;

public class MessageContentMatchData implements SingularitySerializable {
    
	private static final long serialVersionUID = -586939554824469935L;
	
	private MessageType messageMatchType;

    private MessagePropertyMatchData[] mapMessageMatchData;

    private StringMatch textMessageMatchData;
    
    /**
     * Holds the cached hashCode result and is null until the first call. The setters leave it
     * untouched, so finish setting fields before hashing.
     */
    private transient Integer hashCode;

    // XOR-decoded string, decoded at class load
    private static final String toStringPrefix;static{char[]buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)120;break;case 1:mod=(char)31;break;case 2:mod=(char)96;break;case 3:mod=(char)79;break;default:mod=(char)30;break;}buf[i]=(char)(ch^mod);}toStringPrefix=new String(buf).intern();}

    /**
     * @param mapMessageMatchData the mapMessageMatchData to set
     */
    public void setMapMessageMatchData( MessagePropertyMatchData[] mapMessageMatchData )
    {
        this.mapMessageMatchData = mapMessageMatchData;
    }

    /**
     * @param textMessageMatchData the textMessageMatchData to set
     */
    public void setTextMessageMatchData( StringMatch textMessageMatchData )
    {
        this.textMessageMatchData = textMessageMatchData;
    }

    /**
     * @return the mapMessageMatchData
     */
    public MessagePropertyMatchData[] getMapMessageMatchData()
    {
        return mapMessageMatchData;
    }

    /**
     * @return the textMessageMatchData
     */
    public StringMatch getTextMessageMatchData()
    {
        return textMessageMatchData;
    }

    /**
     * @return the messageMatchType
     */
    public MessageType getMessageMatchType()
    {
        return messageMatchType;
    }

    /**
     * @param messageMatchType the messageMatchType to set
     */
    public void setMessageMatchType( MessageType messageMatchType )
    {
        this.messageMatchType = messageMatchType;
    }
    
    @Override
    public int hashCode() {
        if(hashCode == null) {
            // The array is hashed by content through CollectionUtil.deepHashCode, not by identity,
            // so two distinct arrays holding equal entries contribute the same value.
            hashCode = calculateHashCode(messageMatchType, CollectionUtil.deepHashCode(mapMessageMatchData), textMessageMatchData);
        }
        return hashCode;
    }
    
    /**
     * Uses the same fold as the other match classes: start at 17, then 37 * result + hash for each
     * non-null value. For example, a single value with hash 2 gives 37*17+2 = 631.
     */
    private static int calculateHashCode(Object... values) {
        int result = 17;
        for (Object value: values) {
            if (value != null) {
                result = 37 * result + value.hashCode();
            }
        }
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageContentMatchData)) {
            return false;
        }
        MessageContentMatchData other = (MessageContentMatchData)obj;
        // An identity check on the type. It also lets two null types through, but those then fall
        // to the final return false.
        if (messageMatchType != other.getMessageMatchType()) {
            return false;
        }
        if (messageMatchType == MessageType.TEXT) {
            // When the type is TEXT, this object's text criterion must be non-null, and the map
            // array is ignored.
            return textMessageMatchData.equals(other.getTextMessageMatchData());
        }
        if (messageMatchType == MessageType.MAP) {
            // When the type is MAP, only the arrays are compared, through
            // CollectionUtil.arraysEqual, and the text criterion is ignored.
            return CollectionUtil.arraysEqual(mapMessageMatchData, other.getMapMessageMatchData());
        }
        return false;
    }

    @Override
    public String toString()
    {
        // Shows only the type and the text criterion; map entries never appear, and a null text
        // criterion prints as "null".
        return toStringPrefix + messageMatchType + "" + textMessageMatchData;
    }
    
}
