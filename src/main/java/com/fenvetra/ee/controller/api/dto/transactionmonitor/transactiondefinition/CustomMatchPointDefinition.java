/*
 * Holds one business-transaction match definition: a name, a match rule, an entry point type, an
 * attached entity and an agent type, plus two deprecated flags and a deprecated rule string.
 * getName and setName are overridden to read and write businessTransactionName, so the inherited
 * name, equality and hashing all rest on that one field. An id of -1 marks a definition as local
 * to an agent. deepCopy fills an existing instance after the superclass copy, while toDTO builds
 * and returns a new instance. toString builds its text from labels that decode produces once, when
 * the class initializes.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

@ConfigObjectType("TransactionMonitor.proto")
public class CustomMatchPointDefinition extends AAppComponentConfigObject implements SingularitySerializable
{
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private String businessTransactionName;

    @Persisted
    private IMatchPointRule matchPointRule;

    @FieldIndex(4)
    private TransactionEntryPointType entryPointType;                                

    @FieldIndex(5)
    @Deprecated
    private boolean background;

    @FieldIndex(6)
    @Deprecated
    private boolean enabled;

    @Persisted
    private EntityDefinition attachedEntity;

    @Persisted
    private AgentType agentType;

    @Persisted
    @Deprecated
    private transient String matchRuleString;

    // toString labels, stored XOR-encoded and decoded once at class load
    private static final String[] LABELS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * XORs each character with one of five fixed keys chosen by its position modulo 5, so the key
     * sequence repeats every five characters. For example, the character at index 7 uses 7 % 5 =
     * 2, which is key 80. XOR undoes itself, so running the same routine on decoded text gives
     * back the input. The result is interned, so equal decoded labels share one String instance.
     */
    private static String decode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            final int key;
            // index starts at 0 and only grows, so the remainder is 0 to 4 and the default branch
            // handles remainder 4.
            switch (index % 5)
            {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 114;
                    break;
            }
            // The XOR result is an int; casting it back to char keeps the low 16 bits.
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Deprecated
    public boolean isEnabled()
    {
        return enabled;
    }

    @Deprecated
    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public CustomMatchPointDefinition()
    {
    }

    public CustomMatchPointDefinition(final String businessTransactionName)
    {
          this.businessTransactionName = businessTransactionName;
    }

    public CustomMatchPointDefinition(final String businessTransactionName, final IMatchPointRule matchPointRule)
    {
        this.businessTransactionName = businessTransactionName;
        this.matchPointRule = matchPointRule;
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType)
    {
        this.entryPointType = entryPointType;
    }

    @Override
    public boolean equals(final Object obj)
    {
        // Two definitions with the same business transaction name are equal, whatever their rule
        // or entry point type; instanceof is false for null, so null is never equal.
        if (obj instanceof CustomMatchPointDefinition)
        {
            return (((CustomMatchPointDefinition) obj).getName().equals(this.getName()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same field that getName returns, which keeps hashCode consistent with equals;
        // a null name hashes to 0.
        return businessTransactionName != null ? businessTransactionName.hashCode() : 0;
    }

    /**
     * Returns the same field as getEntryPointType.
     */
    public TransactionEntryPointType getTransactionEntryPointType()
    {
        return entryPointType;
    }

    /**
     * The id value -1 is the marker for an agent-local definition, and setLocalToAgent is the
     * shown method that assigns it.
     */
    public boolean isLocalToAgent()
    {
        return getId() == -1L;
    }

    public void setLocalToAgent()
    {
        setId(-1L);
    }

    public void deepCopy(CustomMatchPointDefinition copy)
    {
        // The superclass copies its own state first, then this class's fields are written onto
        // copy; the setters assign directly, so copy holds the same matchPointRule and
        // attachedEntity objects rather than duplicates.
        super.deepCopy(copy);
        setApplicationComponentId(0L);
        copy.setEntryPointType(entryPointType);
        copy.setMatchRuleString(matchRuleString);
        copy.setBusinessTransactionName(businessTransactionName);
        copy.setBackground(background);
        copy.setEnabled(enabled);
        copy.setMatchPointRule(matchPointRule);
    }

    /**
     * Builds a new instance from selected fields. setName writes businessTransactionName, so the
     * name and business transaction name calls both set the same field.
     */
    public CustomMatchPointDefinition toDTO()
    {
        CustomMatchPointDefinition dto = new CustomMatchPointDefinition();
        dto.setAgentType(agentType);
        dto.setEnabled(enabled);
        dto.setAttachedEntity(attachedEntity);
        dto.setEntryPointType(entryPointType);
        dto.setName(getName());
        dto.setBusinessTransactionName(businessTransactionName);
        dto.setMatchPointRule(matchPointRule);
        dto.setApplicationComponentId(getApplicationComponentId());
        return dto;
    }

    @Deprecated
    public String getMatchRuleAsString()
    {
        return matchRuleString;
    }

    @Deprecated
    public void setMatchRuleString(String matchRuleString)
    {
        this.matchRuleString = matchRuleString;
    }

    public String getBusinessTransactionName()
    {
        return businessTransactionName;
    }

    public void setBusinessTransactionName(String businessTransactionName)
    {
        this.businessTransactionName = businessTransactionName;
    }

    /**
     * The inherited name is stored in businessTransactionName, so any code that sets the name
     * through the superclass API changes the business transaction name as well.
     */
    @Override
    public void setName(String name)
    {
        this.businessTransactionName = name;
    }

    @Override
    public String getName()
    {
        return this.businessTransactionName;
    }

    public IMatchPointRule getMatchPointRule()
    {
        return matchPointRule;
    }

    public void setMatchPointRule(IMatchPointRule matchPointRule)
    {
        this.matchPointRule = matchPointRule;
    }

    @Deprecated
    public boolean isBackground()
    {
        return background;
    }

    @Deprecated
    public void setBackground(final boolean background)
    {
        this.background = background;
    }

    public EntityDefinition getAttachedEntity()
    {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity)
    {
        this.attachedEntity = attachedEntity;
    }

    public AgentType getAgentType()
    {
        return agentType;
    }

    public void setAgentType(AgentType agentType)
    {
        this.agentType = agentType;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        // Labels are chosen by array index, not in array order, so reordering LABELS changes the
        // output. The name and the rule string are each followed by a closing quote.
        sb.append(LABELS[7]).append(businessTransactionName).append('\'');
        sb.append(LABELS[1]).append(matchPointRule);
        sb.append(LABELS[3]).append(entryPointType);
        sb.append(LABELS[4]).append(background);
        sb.append(LABELS[6]).append(enabled);
        sb.append(LABELS[2]).append(attachedEntity);
        sb.append(LABELS[0]).append(agentType);
        sb.append(LABELS[5]).append(matchRuleString).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
