/*
 * Carries the parameters of an MBean search as transient operation parameters: a domain, an MBean
 * name pattern, query expressions with a logical operator to combine them, and the attributes to
 * trend.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

public class MBeanQuery implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private String[] attributesToTrend;
    private String domain;
    private String mbeanPattern;
    private QueryExpression[] queryExpressions;
    /**
     * Kept as a plain string and not checked against any set of operators here. It is the only
     * field in this class with a setter.
     */
    private String queryLogicalOperator;

    public String[] getAttributesToTrend() {
        return attributesToTrend;
    }

    public String getDomain() {
        return domain;
    }

    public String getMbeanPattern() {
        return mbeanPattern;
    }

    public QueryExpression[] getQueryExpressions() {
        return queryExpressions;
    }

    public String getQueryLogicalOperator() {
        return queryLogicalOperator;
    }

    public void setQueryLogicalOperator(String queryLogicalOperator) {
        this.queryLogicalOperator = queryLogicalOperator;
    }
}
