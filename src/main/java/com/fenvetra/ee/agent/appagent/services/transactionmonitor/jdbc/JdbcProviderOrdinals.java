/*
 * Builds a lookup from JDBCProvider ordinal to a fixed switch index from 1 to 7 for seven named
 * providers, so the indexes do not depend on the enum's declaration order. Providers not listed
 * keep the default of 0.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.host.JDBCProvider;

class JdbcProviderOrdinals {
    /**
     * Sized from the enum when the class loads, so every provider ordinal has a slot.
     */
    static final int[] providerOrdinals = new int[JDBCProvider.values().length];

    // switch indices per provider; constants missing at runtime are skipped
    static {
        try {
            providerOrdinals[JDBCProvider.ORACLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            providerOrdinals[JDBCProvider.MYSQL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            providerOrdinals[JDBCProvider.POSTGRES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            providerOrdinals[JDBCProvider.JTDS_SQL_SERVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            providerOrdinals[JDBCProvider.JNET_SQL_SERVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            providerOrdinals[JDBCProvider.SQL_SERVER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            providerOrdinals[JDBCProvider.DB2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
