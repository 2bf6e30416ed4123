/*
 * Wraps a custom match-point definition as a rule that can be bound, and carries enabled and dirty
 * flags that callers set. Hashing and equality look only at the definition's match-point rule, so
 * two keys whose rules are equal collide in sets and maps whatever their flags.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BindableRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;

/**
 * Represents the POJO Method transaction "Rule" that can be bound to a Method Call
 *
 */
public class CustomMatchPointKey implements BindableRule
{
    /**
     * Starts false and changes only through setEnabled; neither this flag nor dirty takes part in
     * equals or hashCode.
     */
    private boolean enabled = false;

    private boolean dirty = false;

    /**
     * hashCode and equals both read getMatchPointRule from this definition, and equals casts that
     * rule to POJOMatchRule.
     */
    private CustomMatchPointDefinition definition;

    public CustomMatchPointKey(CustomMatchPointDefinition definition)
    {
        super();
        this.definition = definition;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public CustomMatchPointDefinition getDefinition()
    {
        return definition;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    @Override
    public int hashCode()
    {
        // A null definition or null rule leaves the result at 17, so all such keys hash alike.
        int result = 17;
        if (definition != null && definition.getMatchPointRule() != null) {
            result = 37 * result + definition.getMatchPointRule().hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object aThat)
    {
        // instanceof is false for null, so equals(null) returns false here.
        if (!(aThat instanceof CustomMatchPointKey)) {
            return false;
        }

        CustomMatchPointKey that = (CustomMatchPointKey) aThat;
        POJOMatchRule r1 = (POJOMatchRule) that.getDefinition().getMatchPointRule();
        POJOMatchRule r2 = (POJOMatchRule) this.getDefinition().getMatchPointRule();
        // Two null rules count as equal, which agrees with both keys hashing to 17; a single null
        // rule never equals a non-null one.
        if ((r1 == null) && (r2 == null)) {
            return true;
        } else if ((r1 == null) && (r2 != null)) {
            return false;
        } else if ((r1 != null) && (r2 == null)) {
            return false;
        }

        // Once both rules are known to be non-null, equality is whatever POJOMatchRule.equals
        // decides.
        return r2.equals(r1);
    }
}
