/*
 * Pairs one JMX metric rule with a concrete ObjectName and derives from them what matching needs.
 * The constructor runs three steps in order. applyQueryRules builds a JMX QueryExp from the rule's
 * query expressions, parseKeyProperties checks the domain and extracts numbered key values, and
 * loadPropertyPattern reads a private ObjectName flag by reflection. Attributes are built on the
 * first getAttributes call and cached. The ignore flag, tracked flag, user data, query expression
 * and instance name override are mutable state that callers set freely.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.controller.api.dto.jmx.QueryExpression;
import com.fenvetra.ee.util.string.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;

public class JmxMetricRuleContext {
    /**
     * setMetricRule can replace this, but queryExp, domainMatches, keyValues and
     * hasPropertyPattern were derived from the first rule and are not recomputed. The attribute
     * list is not rebuilt either once it exists.
     */
    private JMXMetricRule metricRule;
    /**
     * Null until the first getAttributes call, then the cached list.
     */
    private List<JmxAttribute> attributes;
    private QueryExp queryExp;
    private boolean domainMatches;
    private boolean keyPropertiesEnabled;
    /**
     * Set through setInstanceName. A non-blank value takes priority over the rule's own instance
     * name.
     */
    private String instanceNameOverride;
    private ObjectName objectName;
    /**
     * Filled only when keyPropertiesEnabled is true; otherwise it stays null.
     */
    private String[] keyValues;
    private Object userData;

    /**
     * Stays false unless the reflective read in loadPropertyPattern succeeds.
     */
    private boolean hasPropertyPattern;

    private String displayName;
    private boolean ignoreFlag;
    private boolean tracked;

    /**
     * The eleven entries are used by index. Entries 0 to 3 select the query type in buildQueryExp,
     * 4 names the ObjectName field, 5 and 6 are compared with the domain, 7 is the key prefix, and
     * 8 to 10 are logical operator names.
     */
    private static final String[] encodedStrings;

    static {
        // Each of the eleven blocks below XORs its literal with the same five-value key cycle and
        // interns the result. Block k fills decoded[k-1].
        String[] decoded = new String[11];
        char[] chars1 = "".toCharArray();
        for (int i = 0, len = chars1.length; i < len; i++) {
            chars1[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[0] = new String(chars1).intern();
        char[] chars2 = "".toCharArray();
        for (int i = 0, len = chars2.length; i < len; i++) {
            chars2[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[1] = new String(chars2).intern();
        char[] chars3 = "".toCharArray();
        for (int i = 0, len = chars3.length; i < len; i++) {
            chars3[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[2] = new String(chars3).intern();
        char[] chars4 = "".toCharArray();
        for (int i = 0, len = chars4.length; i < len; i++) {
            chars4[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[3] = new String(chars4).intern();
        char[] chars5 = "".toCharArray();
        for (int i = 0, len = chars5.length; i < len; i++) {
            chars5[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[4] = new String(chars5).intern();
        char[] chars6 = "".toCharArray();
        for (int i = 0, len = chars6.length; i < len; i++) {
            chars6[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[5] = new String(chars6).intern();
        char[] chars7 = "".toCharArray();
        for (int i = 0, len = chars7.length; i < len; i++) {
            chars7[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[6] = new String(chars7).intern();
        char[] chars8 = "".toCharArray();
        for (int i = 0, len = chars8.length; i < len; i++) {
            chars8[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[7] = new String(chars8).intern();
        char[] chars9 = "".toCharArray();
        for (int i = 0, len = chars9.length; i < len; i++) {
            chars9[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[8] = new String(chars9).intern();
        char[] chars10 = "".toCharArray();
        for (int i = 0, len = chars10.length; i < len; i++) {
            chars10[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[9] = new String(chars10).intern();
        char[] chars11 = "".toCharArray();
        for (int i = 0, len = chars11.length; i < len; i++) {
            chars11[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 76;
                case 2 -> 25;
                case 3 -> 114;
                default -> 49;
            };
        }
        decoded[10] = new String(chars11).intern();
        encodedStrings = decoded;
    }

    /**
     * All three steps read metricRule and objectName, so both must be non-null. applyQueryRules
     * also dereferences getMbeanQuery() without a null check, so a rule without an MBeanQuery
     * throws NullPointerException here.
     */
    public JmxMetricRuleContext(JMXMetricRule metricRule, ObjectName objectName) {
        this.metricRule = metricRule;
        this.objectName = objectName;

        applyQueryRules();
        parseKeyProperties();
        loadPropertyPattern();
    }

    public boolean getKeyPropertiesEnabled() {
        return keyPropertiesEnabled;
    }

    public boolean getIgnoreFlag() {
        return ignoreFlag;
    }

    public void setIgnoreFlag(boolean ignoreFlag) {
        this.ignoreFlag = ignoreFlag;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean getTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    /**
     * Reads the private ObjectName field named by encodedStrings[4]. On any failure, such as a
     * missing field or an InaccessibleObjectException from setAccessible, the flag keeps its
     * default false.
     */
    private void loadPropertyPattern() {
        try {
            Field f = ObjectName.class.getDeclaredField(encodedStrings[4]);
            f.setAccessible(true);
            hasPropertyPattern = (Boolean) f.get(objectName);
        } catch (Exception ignored) {
        }
    }

    public boolean getHasPropertyPattern() {
        return hasPropertyPattern;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public String[] getKeyValues() {
        return keyValues;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Sets domainMatches and keyPropertiesEnabled from the domain. When key properties are
     * enabled, it collects the numbered key values into keyValues in index order.
     */
    private void parseKeyProperties() {
        int guard = JmxAttribute.guard;

        // The two flags compare the domain with two different table entries, and each is an exact,
        // case-sensitive match.
        domainMatches = encodedStrings[5].equals(objectName.getDomain());
        keyPropertiesEnabled = objectName.getDomain().equals(encodedStrings[6]);
        if (keyPropertiesEnabled) {
            int length = objectName.getKeyPropertyList().size();
            List<String> list = new ArrayList<>(length);
            keyValues = new String[length];
            int i = 0;
            StringBuilder b = new StringBuilder();
            // Keys are numbered by index; surrounding quotes are stripped from the values
            while (i < length) {
                b.setLength(0);
                b.append(encodedStrings[7]).append(i);
                String k = b.toString();
                String s = objectName.getKeyPropertyList().get(k);
                int n = s.length();
                // The value "abc" in quotes becomes abc. A value shorter than two characters, or
                // one not quoted at both ends, is kept unchanged; a lone quote character, for
                // example, stays as it is.
                if (n < 2 || s.charAt(0) != '"' || s.charAt(n - 1) != '"') {
                    list.add(s);
                    if (guard != 0) {
                        list.add(s.substring(1, n - 1));
                    }
                } else {
                    list.add(s.substring(1, n - 1));
                }
                i++;
                // With a non-zero guard, only the first key is read.
                if (guard != 0) {
                    break;
                }
            }
            // keyValues was sized to the key count, so when the list holds that many entries
            // toArray fills it in place and its return value is not needed.
            list.toArray(keyValues);
        }
    }

    /**
     * Creates one JmxAttribute per definition on the first call and returns the same list
     * afterwards. Null or empty definitions give an empty list that is cached too. The internal
     * list itself is returned, so any change a caller makes persists.
     */
    public List<JmxAttribute> getAttributes() {
        int guard = JmxAttribute.guard;

        if (null == attributes) {
            attributes = new ArrayList<>();
            JMXAttributeDefinition[] abAttributeDefinitions = metricRule.getAttributeDefinitions();
            if (null != abAttributeDefinitions && abAttributeDefinitions.length > 0) {
                for (JMXAttributeDefinition def : abAttributeDefinitions) {
                    attributes.add(new JmxAttribute(def));

                    if (guard != 0) {
                        break;
                    }
                }
            }
        }
        return attributes;
    }

    public String getMbeanPattern2() {
        return metricRule.getMbeanQuery().getMbeanPattern();
    }

    public String getDomain() {
        return objectName.getDomain();
    }

    public boolean getDomainMatches() {
        return domainMatches;
    }

    public void setMetricType(String metricType) {
    }

    public String getMetricCategory() {
        return metricRule.getMetricCategory();
    }

    public void setCategoryOverride(String categoryOverride) {
    }

    /**
     * Values that StringUtil.isBlank accepts are returned as null, so callers only need to test
     * for null.
     */
    public String getInstanceIdentifier() {
        if (StringUtil.isBlank(this.metricRule.getInstanceIdentifier()))
            return null;
        return this.metricRule.getInstanceIdentifier();
    }

    public void setInstanceIdOverride(String instanceIdOverride) {
    }

    /**
     * Lookup order is a non-blank override from setInstanceName, then a non-blank rule instance
     * name, otherwise null. Setting a blank override therefore falls back to the rule's value.
     */
    public String getInstanceName() {
        if (!StringUtil.isBlank(this.instanceNameOverride)) {
            return this.instanceNameOverride;
        }
        if (StringUtil.isBlank(this.metricRule.getInstanceName()))
            return null;
        return this.metricRule.getInstanceName();
    }


    public void setInstanceName(String instanceName) {
        this.instanceNameOverride = instanceName;
    }

    public QueryExpressionType getQueryExpressionType() {
        return null;
    }

    public void setQueryExpressionType(QueryExpressionType queryExpressionType) {
    }

    public String getTypeOverride() {
        return null;
    }

    public void setTypeOverride(String typeOverride) {
    }

    public String getBeanNameAlt() {
        return null;
    }

    public void setBeanNameAlt(String beanNameAlt) {
    }

    public String getBeanName() {
        if (StringUtil.isBlank(this.metricRule.getBeanName()))
            return null;
        return this.metricRule.getBeanName();
    }

    public void setBeanName(String loadedBeanName) {
    }

    public QueryExp getQueryExp() {
        return queryExp;
    }

    /**
     * Replaces the expression built by applyQueryRules in the constructor.
     */
    public void setQueryExp(QueryExp queryExp2) {
        queryExp = queryExp2;
    }

    /**
     * Combines all query expressions into one QueryExp. An empty operator defaults to
     * encodedStrings[9] and is written back into the rule's MBeanQuery, which changes the shared
     * rule object. Operators 9 or 10 chain with Query.and and operator 8 with Query.or, left to
     * right, so a, b, c gives and(and(a, b), c). Any other operator, or no expressions, leaves
     * queryExp null.
     */
    void applyQueryRules() {
        int guard = JmxAttribute.guard;

        // Create query expression from mbean expressions
        MBeanQuery mataMBeanExpressions = this.metricRule.getMbeanQuery();
        QueryExpression[] queryExpressions = mataMBeanExpressions.getQueryExpressions();
        if (null != queryExpressions && queryExpressions.length > 0) {
            if (StringUtil.isEmpty(mataMBeanExpressions.getQueryLogicalOperator())) {
                mataMBeanExpressions.setQueryLogicalOperator(encodedStrings[9]);
            }
            if ((encodedStrings[9].equals(mataMBeanExpressions
                    .getQueryLogicalOperator()))
                    || (encodedStrings[10].equals(mataMBeanExpressions
                    .getQueryLogicalOperator()))) {
                int size = queryExpressions.length;
                // An expression whose type buildQueryExp does not recognise yields null, and that
                // null is used as an operand as it is. A single expression becomes queryExp
                // unwrapped.
                queryExp = buildQueryExp(queryExpressions[0]);
                int i = 1;
                do {
                    if (i >= size) {
                        break;
                    }
                    queryExp = Query.and(queryExp, buildQueryExp(queryExpressions[i]));
                    if (guard != 0) {
                        break;
                    }
                    i++;
                } while (true);
                // With guard zero, returning here stops the OR branch from running after an AND
                // chain was built.
                if (guard == 0) {
                    return;
                }
            }
            // Reached when the operator is not one of the AND names, or after the AND branch when
            // guard is non-zero.
            if (encodedStrings[8].equals(mataMBeanExpressions
                    .getQueryLogicalOperator())) {
                int size = queryExpressions.length;
                queryExp = buildQueryExp(queryExpressions[0]);
                for (int i = 1; ; ) {
                    if (i >= size) {
                        break;
                    }
                    queryExp = Query.or(queryExp, buildQueryExp(queryExpressions[i]));
                    if (guard != 0) {
                        break;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Chooses a Query factory by comparing the type string with encodedStrings 2, 0, 3 and 1, in
     * that order. These give a wildcard match of the named attribute against the value,
     * any-substring, prefix or suffix. An unmatched or null type returns null.
     */
    private QueryExp buildQueryExp(QueryExpression qe) {
        QueryExp queryExpTemp = null;
        String name = qe.getName();
        String value2 = qe.getVaue();

        if (encodedStrings[2].equals(qe.getQueryExpressionType())) {
            queryExpTemp = Query.match(Query.attr(name), Query.value(value2));
        } else if (encodedStrings[0].equals(qe.getQueryExpressionType())) {
            queryExpTemp = Query.anySubString(Query.attr(name), Query
                    .value(value2));
        } else if (encodedStrings[3].equals(qe.getQueryExpressionType())) {
            queryExpTemp = Query.initialSubString(Query.attr(name), Query
                    .value(value2));
        } else if (encodedStrings[1].equals(qe.getQueryExpressionType())) {
            queryExpTemp = Query.finalSubString(Query.attr(name), Query
                    .value(value2));
        }
        return queryExpTemp;
    }

    public JMXMetricRule getMetricRule() {
        return metricRule;
    }

    public void setMetricRule(JMXMetricRule metricRule2) {
        metricRule = metricRule2;
    }

    public long getId() {
        return metricRule.getId();
    }

    public boolean isExcluded() {
        return metricRule.isExclude();
    }
}
