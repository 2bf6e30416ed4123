/*
 * Holds two persisted arrays of match conditions, one of method-invocation data conditions and one
 * of sub-criteria, and gives the object value equality and hashing over both. getActivityMatch and
 * getConditionMatch are second names for getSubConditions and getConditions. The hash is cached in
 * two transient volatile fields that callers can read and set directly.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.HashUtil;

public class ActivityConditions
{
    @Persisted
    private static final long serialVersionUID = 1L;

    @Persisted
    private MethodInvocationDataMatchCondition[] conditions;

    @Persisted
    private PojoMatchCriteria[] subConditions;

    /**
     * Meaningful only while hashComputed is true; setCachedHash overwrites it without recomputing,
     * and the array setters leave both cache fields as they are.
     */
    @Persisted
    private transient volatile int cachedHash;

    @Persisted
    private transient volatile boolean hashComputed;
    
    public MethodInvocationDataMatchCondition[] getConditions()
    {
        return conditions;
    }

    public void setConditions(MethodInvocationDataMatchCondition[] conditions)
    {
        this.conditions = conditions;
    }

    public PojoMatchCriteria[] getSubConditions()
    {
        return subConditions;
    }

    /**
     * Returns the same subConditions array reference as getSubConditions.
     */
    public PojoMatchCriteria[] getActivityMatch()
    {
        return subConditions;
    }

    /**
     * Returns the same conditions array reference as getConditions.
     */
    public MethodInvocationDataMatchCondition[] getConditionMatch()
    {
        return conditions;
    }

    public void setSubConditions(PojoMatchCriteria[] subConditions)
    {
        this.subConditions = subConditions;
    }

    public int getCachedHash()
    {
        return cachedHash;
    }

    public void setCachedHash(int cachedHash)
    {
        this.cachedHash = cachedHash;
    }

    public boolean isHashComputed()
    {
        return hashComputed;
    }

    public void setHashComputed(boolean hashComputed)
    {
        this.hashComputed = hashComputed;
    }
    
    // The hash is computed once and cached until hashComputed is reset.
    @Override
    public int hashCode() {
        if (!hashComputed)
        {
            // The two array hashes are combined with XOR, so array hashes of 6 and 3 give 5, and
            // equal array hashes give 0.
            cachedHash = (HashUtil.hashArray(conditions) ^ HashUtil.hashArray(subConditions));
            hashComputed = true;
        }
        return cachedHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true; null and objects that are not ActivityConditions fail
        // the instanceof test and give false.
        boolean equals = this == obj;
        if (!equals && obj instanceof ActivityConditions) 
        {
            ActivityConditions other = (ActivityConditions)obj;
            // Both arrays must match under CollectionEquality.arraysEqual; the cached hash fields
            // take no part in the comparison.
            equals = (CollectionEquality.arraysEqual(conditions, other.conditions) &&
                      CollectionEquality.arraysEqual(subConditions, other.subConditions));
        }
        return equals;
    }
}
