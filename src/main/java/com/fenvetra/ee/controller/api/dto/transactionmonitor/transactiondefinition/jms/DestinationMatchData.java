/*
 * Holds one criterion for matching a message destination: a MessageDestinationType plus a
 * StringMatch on the destination name. It is built either with the two-argument constructor or
 * with the empty constructor followed by the setters. Both equals and hashCode read the same two
 * fields. The hash is computed on first request and then kept in a transient field, so a
 * deserialized copy computes it again.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class DestinationMatchData implements SingularitySerializable {
    
	private static final long serialVersionUID = -580923667109914722L;
	
	private MessageDestinationType destinationType;
    
    /**
     * Destination name data to match against.
     */
    private StringMatch destinationNameData;
    
    /**
     * Holds the cached result of hashCode and is null until the first call. The setters do not
     * clear it, so set both fields before the object is hashed or put into a hashed collection.
     */
    private transient Integer hashCode;

    // XOR-decoded string, decoded at class load
    private static final String toStringPrefix;static{char[]buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)73;break;case 1:mod=(char)12;break;case 2:mod=(char)126;break;case 3:mod=(char)37;break;default:mod=(char)14;break;}buf[i]=(char)(ch^mod);}toStringPrefix=new String(buf).intern();}

    public DestinationMatchData(MessageDestinationType destinationType,
                                StringMatch destinationNameData)
    {
        this.destinationType = destinationType;
        this.destinationNameData = destinationNameData;
    }

    /**
     * Leaves both fields null. Call the setters before equals, because equals dereferences
     * destinationNameData.
     */
    public DestinationMatchData()
    {}

    public void setDestinationType(MessageDestinationType destinationType)
    {
        this.destinationType = destinationType;
    }

    public void setDestinationNameData(StringMatch destinationNameData)
    {
        this.destinationNameData = destinationNameData;
    }

    public MessageDestinationType getDestinationType()
    {
        return this.destinationType;
    }

    public StringMatch getDestinationNameData()
    {
        return this.destinationNameData;
    }

    @Override
    public int hashCode()
    {
        if(hashCode == null) {
            hashCode = calculateHashCode(destinationType, destinationNameData);
        }
        return hashCode;
    }
    
    /**
     * Starts at 17 and folds in each non-null value as 37 * result + value.hashCode(). For
     * example, hashes 5 and 9 give 37*17+5 = 634 and then 37*634+9 = 23467. Null values are
     * skipped rather than counted as zero, and int overflow simply wraps.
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
        if (!(obj instanceof DestinationMatchData)) {
            return false;
        }
        DestinationMatchData other = (DestinationMatchData)obj;
        // The destination type is compared by identity. The name criterion uses StringMatch.equals
        // on this object's field, so that field must be non-null here, while the other object's
        // field may be null.
        return  destinationType == other.getDestinationType() &&
                destinationNameData.equals(other.getDestinationNameData());
    }

    @Override
    public String toString()
    {
        // String concatenation turns a null type or null name criterion into the text "null"
        // instead of throwing.
        return toStringPrefix + destinationType + "" + destinationNameData;
    }

}
