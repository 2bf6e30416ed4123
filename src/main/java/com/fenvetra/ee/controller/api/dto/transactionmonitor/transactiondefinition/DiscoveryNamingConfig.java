/*
 * Holds a naming scheme type string and an array of name/value properties, plus a public persisted
 * constant produced by decode when the class initializes. toString builds its text from decoded
 * labels, with the properties rendered by CollectionUtil.arrayToString.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

@ConfigObjectType("TransactionMonitor.proto")
public class DiscoveryNamingConfig implements SingularitySerializable
{
    /**
     * Static fields initialize in textual order, so this constant is decoded before LABELS; decode
     * is a static method and needs no field state, so the order does not matter.
     */
    @Persisted
    public static final String PHP_VIRTUAL_HOST_ENABLED = decode("");

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private String namingSchemeType;


    @FieldIndex(3)
    private NameValuePair[] properties;

    // toString labels, stored XOR-encoded and decoded once at class load
    private static final String[] LABELS = {
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * Uses the same position-keyed XOR as the other config classes, with keys 73, 28, 46, 104 and
     * 87. For example, index 5 gives 5 % 5 = 0 and key 73. The result is interned.
     */
    private static String decode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            final int key;
            switch (index % 5)
            {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public DiscoveryNamingConfig()
    {
    }

    /**
     * properties is a varargs parameter: passing no values stores an empty array, and a passed
     * array is stored as it is.
     */
    public DiscoveryNamingConfig(final String namingSchemeType, final NameValuePair... properties)
    {
        this.namingSchemeType = namingSchemeType;
        this.properties = properties;
    }

    public String getNamingSchemeType()
    {
        return namingSchemeType;
    }

    public void setNamingSchemeType(String namingSchemeType)
    {
        this.namingSchemeType = namingSchemeType;
    }

    public NameValuePair[] getProperties()
    {
        return properties;
    }

    public void setProperties(NameValuePair[] properties)
    {
        this.properties = properties;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // LABELS[1] opens the text, then LABELS[0] precedes the quoted scheme type and LABELS[2]
        // precedes the properties, so the array order and the output order differ.
        sb.append(LABELS[1]);
        sb.append(LABELS[0]).append(namingSchemeType).append('\'');
        sb.append(LABELS[2]).append(CollectionUtil.arrayToString(properties));
        sb.append('}');
        return sb.toString();
    }
}
