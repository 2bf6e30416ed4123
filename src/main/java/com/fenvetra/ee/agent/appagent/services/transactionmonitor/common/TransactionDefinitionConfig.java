/*
 * Holds one transaction definition for the agent. It covers which methods to match (match pattern,
 * target name, parameter types, subclass handling) and how the activity is named (custom name,
 * naming pattern, naming rules). It also holds start and end conditions, data gatherer settings,
 * correlation, version and caching flags, and an optional parent definition. Instances are mutable
 * beans filled through setters. The only logic is value equality and a lazily cached hash, which
 * cover the same configuration fields including the parent. Two default strings come from a static
 * table that is built when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityConditions;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CorrelationConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.HashUtil;

public class TransactionDefinitionConfig implements AgentModule
{
    public static int instanceCount;
    public static int flowCounter;
    
    private String namingPattern;
    /**
     * Defaults to true under both constructors, because the no-arg constructor never touches it.
     */
    private boolean propagate = true;
    private boolean enabled;
    private int priority;
    private MethodInvocationDataGathererConfig gathererConfig;
    private boolean recordData;
    private boolean recordTiming;
    /**
     * This instance initializer can read the static table because class initialization, including
     * the static block at the end, finishes before any instance is created.
     */
    private String matchPattern = constants[0];
    private Class[] paramTypes;
    private String targetName;
    private String customName;
    private boolean asyncEnabled = false;
    private CustomActivityNamingRule[] namingRules;
    private ActivityConditions startRule;
    private String exitName;
    private ActivityConditions endRule;
    private MethodInvocationDataGathererConfig fallbackConfig;
    private boolean disabled;
    private MethodInvocationDataGathererConfig[] gathererConfigs;
    private boolean ignoreSubclasses = false;
    /**
     * Used by both equals and hashCode, so comparing or hashing a config also walks its parent
     * chain.
     */
    private TransactionDefinitionConfig parent;
    /**
     * Starts at -1 and keeps that value until setVersion is called.
     */
    private long version = -1L;
    private boolean cacheable;
    private CorrelationConfiguration correlationConfig;
    /**
     * Assigned once in the static block; index 0 is the default match pattern and index 1 the
     * default custom name.
     */
    private static final String[] constants;

    public boolean getDisabled()
    {
        return this.disabled;
    }

    public void setDisabled(boolean val)
    {
        this.disabled = val;
    }




    public MethodInvocationDataGathererConfig[] getGathererConfigs()
    {
        return this.gathererConfigs;
    }

    public void setGathererConfigs(MethodInvocationDataGathererConfig[] val)
    {
        this.gathererConfigs = val;
    }




    /**
     * Unlike the array constructor, this one sets enabled to true and gives customName a non-null
     * default, so hasCustomName returns true for a config built here until setCustomName(null) is
     * called.
     */
    public TransactionDefinitionConfig()
    {
        super();
        this.recordTiming = false;
        this.recordData = false;
        this.matchPattern = constants[0];
        this.enabled = true;
        this.priority = 0;
        this.customName = constants[1];
    }

    public String getNamingPattern()
    {
        return this.namingPattern;
    }

    public void setNamingPattern(String val)
    {
        this.namingPattern = val;
    }

    /**
     * Only field initializers apply here, so enabled stays false, priority is 0 and customName
     * stays null, making hasCustomName false; matchPattern, propagate, version and the other
     * initialized fields still get their declared defaults.
     */
    public TransactionDefinitionConfig(CustomActivityNamingRule[] namingRules)
    {
        this.namingRules = namingRules;
    }

    public boolean getPropagate()
    {
        return this.propagate;
    }

    public void setPropagate(boolean propagate)
    {
        this.propagate = propagate;
    }

    public boolean getAsyncEnabled()
    {
        return this.asyncEnabled;
    }

    public void setAsyncEnabled(boolean asyncEnabled)
    {
        this.asyncEnabled = asyncEnabled;
    }

    /**
     * True for any non-null name, including the default set by the no-arg constructor; the content
     * of the name is not checked.
     */
    public boolean hasCustomName()
    {
        return (this.customName != null);
    }

    public boolean getEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public MethodInvocationDataGathererConfig getGathererConfig()
    {
        return this.gathererConfig;
    }

    public void setGathererConfig(MethodInvocationDataGathererConfig config)
    {
        this.gathererConfig = config;
    }

    public boolean getRecordData()
    {
        return this.recordData;
    }

    public void setRecordData(boolean flag)
    {
        this.recordData = flag;
    }

    public boolean getRecordTiming()
    {
        return this.recordTiming;
    }

    public void setRecordTiming(boolean flag)
    {
        this.recordTiming = flag;
    }

    public String getMatchPattern()
    {
        return this.matchPattern;
    }

    public void setMatchPattern(String val)
    {
        this.matchPattern = val;
    }

    /**
     * Resolves the names to classes through CustomActivityHelper and writes the same field as
     * setParamTypes, so whichever of the two setters is called last wins.
     */
    @Deprecated
    public void setParamTypeNames(String[] paramTypeNames)
    {
        paramTypes = CustomActivityHelper.resolveClasses(paramTypeNames);
    }

    public void setParamTypes(Class[] paramTypes)
    {
        this.paramTypes = paramTypes;
    }

    public Class[] getParamTypes()
    {
        return paramTypes;
    }

    public String getTargetName()
    {
        return this.targetName;
    }

    public void setTargetName(String val)
    {
        this.targetName = val;
    }

    public boolean getIgnoreSubclasses()
    {
        return this.ignoreSubclasses;
    }

    public void setIgnoreSubclasses(boolean val)
    {
        this.ignoreSubclasses = val;
    }

    public void setCustomName(String customName)
    {
        this.customName = customName;
    }

    public String getCustomName()
    {
        return this.customName;
    }

    public CustomActivityNamingRule[] getNamingRules()
    {
        return this.namingRules;
    }

    public void setNamingRules(CustomActivityNamingRule[] namingRules)
    {
        this.namingRules = namingRules;
    }

    public ActivityConditions getStartRule()
    {
        return this.startRule;
    }

    public void setStartRule(ActivityConditions startRule)
    {
        this.startRule = startRule;
    }

    public String getExitName()
    {
        return this.exitName;
    }

    public void setExitName(String val)
    {
        this.exitName = val;
    }

    public ActivityConditions getEndRule()
    {
        return this.endRule;
    }

    public void setEndRule(ActivityConditions endRule)
    {
        this.endRule = endRule;
    }

    public MethodInvocationDataGathererConfig getFallbackConfig()
    {
        return this.fallbackConfig;
    }

    public void setFallbackConfig(MethodInvocationDataGathererConfig val)
    {
        this.fallbackConfig = val;
    }

    public void setParent(TransactionDefinitionConfig parent)
    {
        this.parent = parent;
    }

    public TransactionDefinitionConfig getParent()
    {
        return parent;
    }

    public long getVersion()
    {
        return this.version;
    }

    public void setVersion(long val)
    {
        this.version = val;
    }

    public boolean getCacheable()
    {
        return this.cacheable;
    }

    public void setCacheable(boolean val)
    {
        this.cacheable = val;
    }

    public CorrelationConfiguration getCorrelationConfig()
    {
        return this.correlationConfig;
    }

    public void setCorrelationConfig(CorrelationConfiguration val)
    {
        this.correlationConfig = val;
    }

    /**
     * Both fields are volatile so that a hash stored by one thread, and the flag that marks it
     * stored, are visible to other threads.
     */
    private volatile int cachedHash;
    private volatile boolean hashCached;

    /**
     * XOR-combines grouped HashUtil hashes of every field that equals compares, so equal configs
     * produce equal hashes.
     */
    @Override
    public int hashCode()
    {
        // The hash is computed on the first call only, and later calls return the stored value
        // without recomputing it. Setters do not clear hashCached, so the value reflects the
        // fields as they stood at that first call.
        if (!hashCached)
        {
            cachedHash = HashUtil.hash(this.enabled, this.priority)
                ^ HashUtil.hash(this.recordData, this.recordTiming, this.ignoreSubclasses)
                ^ HashUtil.hash(this.asyncEnabled, this.propagate, this.disabled)
                ^ HashUtil.hash(this.version, this.cacheable, this.gathererConfig, this.matchPattern)
                ^ HashUtil.hash(this.targetName, this.customName, this.namingPattern, this.startRule)
                ^ HashUtil.hash(this.exitName, this.endRule, this.fallbackConfig, this.parent)
                ^ HashUtil.hash(this.correlationConfig)
                ^ HashUtil.hashArray(paramTypes)
                ^ HashUtil.hashArray(this.namingRules)
                ^ HashUtil.hashArray(this.gathererConfigs);
            // The flag is set only after cachedHash is written, so a thread that sees the flag as
            // true also sees the finished hash.
            hashCached = true;
        }

        return cachedHash;
    }

    @Override
    public boolean equals(Object obj)
    {
        // The identity check lets a config equal itself without the field comparison; a null or
        // non-matching type leaves equal false.
        boolean equal = (this == obj);

        if (!equal && obj instanceof TransactionDefinitionConfig)
        {
            TransactionDefinitionConfig other = (TransactionDefinitionConfig) obj;

            // Primitives are compared first and the reference fields afterwards through
            // CollectionEquality.areEqual. The && chain stops at the first mismatch, so the parent
            // and array comparisons run only when all earlier fields match.
            equal = this.enabled == other.enabled
                    && this.priority == other.priority
                    && this.recordData == other.recordData
                    && this.recordTiming == other.recordTiming
                    && this.ignoreSubclasses == other.ignoreSubclasses
                    && this.asyncEnabled == other.asyncEnabled
                    && this.propagate == other.propagate
                    && this.disabled == other.disabled
                    && this.version == other.version
                    && this.cacheable == other.cacheable
                    && CollectionEquality.areEqual(this.gathererConfig, other.gathererConfig)
                    && CollectionEquality.areEqual(this.matchPattern, other.matchPattern)
                    && CollectionEquality.areEqual(this.targetName, other.targetName)
                    && CollectionEquality.areEqual(this.customName, other.customName)
                    && CollectionEquality.areEqual(this.namingPattern, other.namingPattern)
                    && CollectionEquality.areEqual(this.startRule, other.startRule)
                    && CollectionEquality.areEqual(this.exitName, other.exitName)
                    && CollectionEquality.areEqual(this.endRule, other.endRule)
                    && CollectionEquality.areEqual(this.fallbackConfig, other.fallbackConfig)
                    && CollectionEquality.areEqual(this.parent, other.parent)
                    && CollectionEquality.areEqual(this.correlationConfig, other.correlationConfig)
                    && CollectionEquality.areEqual(this.paramTypes, other.paramTypes)
                    && CollectionEquality.areEqual(this.namingRules, other.namingRules)
                    && CollectionEquality.areEqual(this.gathererConfigs, other.gathererConfigs);
        }

        return equal;
    }

    /**
     * Fills the two-entry default table that both constructors and the matchPattern initializer
     * read.
     */
    static
    {
        String[] values = new String[2];
        values[0] = xorDecodeString("".toCharArray());
        values[1] = xorDecodeString("".toCharArray());
        constants = values;
    }

    /**
     * Overwrites the given array in place, XOR-ing each char with a key picked by its index modulo
     * 5, so the key pattern repeats every five chars. The result is interned, so equal decoded
     * values share one String instance.
     */
    private static String xorDecodeString(char[] aXORChars)
    {
        int aLen = aXORChars.length;
        for (int aKeyi = 0; aKeyi < aLen; aKeyi++)
        {
            aXORChars[aKeyi] = (char) (aXORChars[aKeyi] ^ (char) (aKeyi % 5 < 3 ? (aKeyi % 5 < 1 ? 52 : (aKeyi % 5 < 2 ? 86 : 124)) :
                    (aKeyi % 5 > 3 ? 84 : 52)));
        }
        return new String(aXORChars).intern();
    }
}
