/*
 * Pairs a custom match point definition with a discovery naming config, with accessors for each
 * and a toString that joins them using labels decoded when the class initializes.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ConfigObjectType("TransactionMonitor.proto")
public class MatchCriteria implements SingularitySerializable
{
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private CustomMatchPointDefinition matchRule;

    @FieldIndex(3)
    private DiscoveryNamingConfig namingConfig;

    // toString labels, stored XOR-encoded and decoded once at class load
    private static final String[] LABELS = {
            decode(""),
            decode("")
    };

    /**
     * Uses the same position-keyed XOR as the other config classes, with keys 35, 90, 127, 5 and
     * 60. For example, index 3 uses key 5.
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
                    key = 35;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public CustomMatchPointDefinition getMatchRule()
    {
        return matchRule;
    }

    public void setMatchRule(CustomMatchPointDefinition matchRule)
    {
        this.matchRule = matchRule;
    }

    public DiscoveryNamingConfig getNamingConfig()
    {
        return namingConfig;
    }

    public void setNamingConfig(DiscoveryNamingConfig namingConfig)
    {
        this.namingConfig = namingConfig;
    }

    @Override
    public String toString()
    {
        // String concatenation calls each nested object's toString, so the output embeds the
        // descriptions of the rule and the naming config, and a null field appears as "null".
        return LABELS[0] + matchRule +
               LABELS[1] + namingConfig +
               '}';
    }

}
