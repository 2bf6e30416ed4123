/*
 * Holds the settings of one MBean query: domain, object name, attribute, path, key, expression
 * type, value type, operator, suffix and nested MetricConfig sub-queries. All of these are plain
 * getters and setters. toString builds a description from the object name, the optional attribute
 * name, the suffix and the sub-queries, using labels from a static table decoded at class load.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.util.List;

public class MBeanQuery2 {

    private String domain;
    private String objectName;
    private String attributeName;
    private String path;
    private String key;
    private QueryExpressionType expressionType;
    private String valueType;

    private String operator;
    private String suffix;

    /**
     * The setter stores the given list reference as is, and the getter returns that same list.
     */
    private List<MetricConfig> subQueries;

    private static final String[] encodedStrings;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<MetricConfig> getSubQueries() {
        return subQueries;
    }

    public void setSubQueries(List<MetricConfig> subQueries) {
        this.subQueries = subQueries;
    }

    public QueryExpressionType getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(QueryExpressionType expressionType) {
        this.expressionType = expressionType;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString()

    {
        StringBuilder builder = new StringBuilder();
        builder.append(encodedStrings[1]).append(objectName);
        // The attribute section is left out when its value is null. The other fields are always
        // appended, and StringBuilder writes a null field as "null".
        if (null != attributeName)
            builder.append(encodedStrings[0]).append(attributeName);
        builder.append(encodedStrings[3]).append(suffix);
        builder.append(encodedStrings[2]).append(subQueries);
        return builder.toString();
    }

    static {
        // Label strings are decoded once at class load and shared by all instances for toString.
        String[] arrayOfString = new String[4];

        arrayOfString[0] = decodeString("");
        arrayOfString[1] = decodeString("");
        arrayOfString[2] = decodeString("");
        arrayOfString[3] = decodeString("");

        encodedStrings = arrayOfString;
    }

    // XOR-decodes a pooled string constant
    private static String decodeString(String encoded) {
        // Each character is XORed with a five-entry key chosen by i % 5; for example, position 6
        // uses index 1, which is 75. The decoded string is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ new int[] { 85, 75, 78, 120, 120 }[i % 5]);
        }
        return new String(chars).intern();
    }
}
