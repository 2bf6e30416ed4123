/*
 * Describes one property criterion: a property name, a JMSPropertyType, a PropertyMatchType and a
 * StringMatch value. equals requires a non-null name on the receiving object, compares the name by
 * String.equals, compares type and match type by identity, and treats a null value as equal only
 * to another null. The hash of all four fields is computed on first use and cached in a transient
 * field that the setters do not reset.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class MessagePropertyMatchData implements SingularitySerializable {
    
	private static final long serialVersionUID = -7140054542265742665L;
	
	/**
     * Property name.
     */
    private String name;

    /**
     * JMS property type.
     */
    private JMSPropertyType type;

    private PropertyMatchType matchType;

    /**
     * Value data to match.
     */
    private StringMatch value;
    
    /**
     * Holds the cached hashCode result and is null until the first call, and again after
     * deserialization because it is transient.
     */
    private transient Integer hashCode;

    /**
     * @param name the name to set
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * @param type the type to set
     */
    public void setType( JMSPropertyType type )
    {
        this.type = type;
    }

    /**
     * @param property the matchType to set
     */
    public void setMatchType( PropertyMatchType property )
    {
        this.matchType = property;
    }

    /**
     * @param value the value to set
     */
    public void setValue( StringMatch value )
    {
        this.value = value;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return the matchType
     */
    public PropertyMatchType getMatchType()
    {
        return matchType;
    }

    /**
     * @return the type
     */
    public JMSPropertyType getType()
    {
        return type;
    }

    /**
     * @return the value
     */
    public StringMatch getValue()
    {
        return value;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessagePropertyMatchData)) {
            return false;
        }
        MessagePropertyMatchData other = (MessagePropertyMatchData)obj;
        // Dereferences this object's name, so it must be set before equals is called. A null name
        // on the other object simply yields false.
        if (!name.equals(other.getName())) {
            return false;
        }
        // Type and match type are compared by identity, so two nulls pass.
        if (type != other.getType()) {
            return false;
        }
        if (matchType != other.getMatchType()) {
            return false;
        }
        // The value is compared null-safely: both null means equal, and exactly one null means
        // unequal.
        if (value != null) {
            if (!value.equals(other.getValue())) {
                return false;
            }
        }
        else if (other.getValue() != null) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        if(hashCode == null) {
            // Name, type, match type and value all feed the hash in that order, and any that are
            // null are skipped.
            hashCode = calculateHashCode(name, type, matchType, value);
        }
        return hashCode;
    }
    
    /**
     * Starts at 17 and applies 37 * result + hash for each non-null value. For example, with only
     * a name of hash 3 and a value of hash 4, the result is 37*17+3 = 632, then 37*632+4 = 23388.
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
    public String toString()
    {
        // Interleaves entries of the string table with the four fields, in the order 1, 0, 3, 2,
        // and any null field prints as "null".
        return strings[1] + name + strings[0] + type + strings[3] + matchType + strings[2] + value + "";
    }

    // XOR-decoded string table, decoded at class load
    private static final String[] strings;static{String[]tmpStrings=new String[4];char[]buf;buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)124;break;case 1:mod=(char)47;break;case 2:mod=(char)53;break;case 3:mod=(char)35;break;default:mod=(char)88;break;}buf[i]=(char)(ch^mod);}tmpStrings[0]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)124;break;case 1:mod=(char)47;break;case 2:mod=(char)53;break;case 3:mod=(char)35;break;default:mod=(char)88;break;}buf[i]=(char)(ch^mod);}tmpStrings[1]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)124;break;case 1:mod=(char)47;break;case 2:mod=(char)53;break;case 3:mod=(char)35;break;default:mod=(char)88;break;}buf[i]=(char)(ch^mod);}tmpStrings[2]=new String(buf).intern();buf="".toCharArray();for(int i=0,len=buf.length;i<len;i++){char ch=buf[i];char mod;switch(i%5){case 0:mod=(char)124;break;case 1:mod=(char)47;break;case 2:mod=(char)53;break;case 3:mod=(char)35;break;default:mod=(char)88;break;}buf[i]=(char)(ch^mod);}tmpStrings[3]=new String(buf).intern();strings=tmpStrings;}
    
}
