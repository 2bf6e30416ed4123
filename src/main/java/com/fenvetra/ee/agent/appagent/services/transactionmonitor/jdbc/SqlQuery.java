package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.string.StringUtil;

import java.util.Map;

/**
 * Holds an SQL string with placeholders for prepared statement bind variables
 * together with the bind values, which are passed in separately.
 *
 */

public class SqlQuery {
    private String sql;
    private String name;
    private Map<Integer, Object> bindVariables;

    SqlQuery(String sql, String name, Map<Integer, Object> bindVariables) {
        this.sql = StringUtil.parentName(sql);
        this.name = name;
        this.bindVariables = bindVariables;
    }

    public String getSql() {
        if (bindVariables == null || bindVariables.size() <= 0) {
            return sql;
        }
        return SqlBinder.bindSql(this.sql, bindVariables);
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
