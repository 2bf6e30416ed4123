/*
 * Holds one condition of an MBean query: a name, an expression type as a string and a value in the
 * field vaue. All three are read through getters.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class QueryExpression implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String queryExpressionType;
    private String vaue;

    public String getName() {
        return name;
    }

    public String getQueryExpressionType() {
        return queryExpressionType;
    }

    public String getVaue() {
        return vaue;
    }
}
