/*
 * Builds the InstrumentationRule lists that select JDBC methods for interception, using method and
 * parameter-type names built through decode. The protected helpers cover several cases:
 * OVERLOADED_METHOD with an empty or a single PARAM_TYPE list, and single no-arg methods grouped
 * by getUpdateBatchMethods and getConnectionCloseMethods. They also cover PAIRED_PARAM_METHOD with
 * an empty or a two-PARAM_TYPE list, and four variants of a given interface/method pair that all
 * start with PARAM_TYPE. Each call builds new lists and new rule objects.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members. Subclasses reach the rule builders through the protected methods.
 */
public abstract class JdbcInstrumentationRules
{
    public static final String NAME_ALPHA = decode("");
    public static final String NAME_BRAVO = decode("");
    public static final String NAME_CHARLIE = decode("");
    public static final String NAME_DELTA = decode("");
    public static final String NAME_ECHO = decode("");
    public static final String NAME_FOXTROT = decode("");
    public static final String NAME_GOLF = decode("");
    public static final String OVERLOADED_METHOD = decode("");
    public static final String NO_ARG_METHOD = decode("");
    public static final String NO_ARG_METHOD_ALT = decode("");
    public static final String NAME_KILO = decode("");
    public static final String NAME_LIMA = decode("");
    public static final String NAME_MIKE = decode("");
    public static final String NO_ARG_METHOD_OTHER = decode("");
    public static final String PAIRED_PARAM_METHOD = decode("");
    public static final String NAME_PAPA = decode("");
    public static final String PARAM_TYPE = decode("");
    public static final String NAME_ROMEO = decode("");
    public static final String EXTRA_PARAM_TYPE_ALT = decode("");
    public static final String EXTRA_PARAM_TYPE_OTHER = decode("");
    public static final String NAME_UNIFORM = decode("");
    public static final String NAME_VICTOR = decode("");
    public static final String EXTRA_PARAM_TYPE = decode("");
    public static final String NAME_XRAY = decode("");
    public static final String NAME_YANKEE = decode("");

    /**
     * getStrings returns this array itself, not a copy, so a write to an element changes what
     * every caller sees.
     */
    public static final String[] STRINGS = new String[]{
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    public static String[] getStrings() { return STRINGS; }

    /**
     * Returns two rules for OVERLOADED_METHOD: one with an empty parameter-type array and one with
     * just PARAM_TYPE.
     */
    protected static List<InstrumentationRule> createBaseRules()
    {
        final List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>();
        final InstrumentationRule noArgRule = new InstrumentationRule(OVERLOADED_METHOD, new String[]{});
        rules.add(noArgRule);
        rules.add(new InstrumentationRule(OVERLOADED_METHOD, new String[]{PARAM_TYPE}));
        return rules;
    }

    protected static InstrumentationRule createNoArgRule()
    {
        return new InstrumentationRule(NO_ARG_METHOD, new String[] {});
    }

    protected static InstrumentationRule createNoArgRuleAlt()
    {
        return new InstrumentationRule(NO_ARG_METHOD_ALT, new String[] {});
    }

    protected static InstrumentationRule createNoArgRuleOther()
    {
        return new InstrumentationRule(NO_ARG_METHOD_OTHER, new String[] {});
    }

    /**
     * Returns four rules for the given iface and name. Their parameter lists are PARAM_TYPE alone,
     * and PARAM_TYPE followed by EXTRA_PARAM_TYPE, EXTRA_PARAM_TYPE_ALT or EXTRA_PARAM_TYPE_OTHER.
     * Types are added in that order.
     */
    protected static List<InstrumentationRule> createRulesFor(String iface, String name)
    {
        boolean guard = AbstractJdbcInterceptor.loopGuard;
        final List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>();

        InstrumentationRule rule = new InstrumentationRule(iface, name);
        rule.addParameterType(PARAM_TYPE);
        rules.add(rule);

        // Assigning a new rule object is what keeps the variants separate. Reusing the previous
        // rule would add more types to a rule already in the list.
        rule = new InstrumentationRule(iface, name);
        rule.addParameterType(PARAM_TYPE);
        rule.addParameterType(EXTRA_PARAM_TYPE);
        rules.add(rule);

        rule = new InstrumentationRule(iface, name);
        rule.addParameterType(PARAM_TYPE);
        rule.addParameterType(EXTRA_PARAM_TYPE_ALT);
        rules.add(rule);

        rule = new InstrumentationRule(iface, name);
        rule.addParameterType(PARAM_TYPE);
        rule.addParameterType(EXTRA_PARAM_TYPE_OTHER);
        rules.add(rule);

        if (AFastMethodInterceptor.guardToggle)
        {
            AbstractJdbcInterceptor.loopGuard = !guard;
        }
        return rules;
    }

    /**
     * A single rule for NO_ARG_METHOD with an empty parameter-type array.
     */
    protected static List<InstrumentationRule> getUpdateBatchMethods()
    {
        final List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>();
        rules.add(createNoArgRule());
        return rules;
    }

    /**
     * Two rules, for NO_ARG_METHOD_ALT and NO_ARG_METHOD_OTHER, each with an empty parameter-type
     * array.
     */
    protected static List<InstrumentationRule> getConnectionCloseMethods()
    {
        final List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>();
        rules.add(createNoArgRuleAlt());
        rules.add(createNoArgRuleOther());
        return rules;
    }

    /**
     * Returns two rules for PAIRED_PARAM_METHOD: one with no parameter types and one with
     * PARAM_TYPE twice.
     */
    protected static List<InstrumentationRule> createOverrideRules()
    {
        final List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>();
        rules.add(new InstrumentationRule(PAIRED_PARAM_METHOD, new String[] {}));
        rules.add(new InstrumentationRule(PAIRED_PARAM_METHOD, new String[]{PARAM_TYPE, PARAM_TYPE}));
        return rules;
    }

    /**
     * XORs each char with 45, 50, 86, 27 or 11, chosen by position mod 5. A one-char input is
     * first XORed with 0xb.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0xb;
        for (int charIndex = 0, length = chars.length; charIndex < length; charIndex++) {
            switch(charIndex % 5) {
                case 0:
                    chars[charIndex] ^= 45;
                    break;
                case 1:
                    chars[charIndex] ^= 50;
                    break;
                case 2:
                    chars[charIndex] ^= 86;
                    break;
                case 3:
                    chars[charIndex] ^= 27;
                    break;
                default:
                    chars[charIndex] ^= 11;
                    break;
            }
        }
        return new String(chars).intern();
    }

}
