package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.host;

/**
 * The database vendors that the JDBC exit calls tell apart, with the vendor name a backend is reported under and the
 * classes of their drivers' connections, on which the product name is read.
 */
public enum JDBCProvider {
    ORACLE("Oracle", "oracle.jdbc.driver.PhysicalConnection", "oracle.jdbc.driver.OracleConnection"),
    MYSQL("MySQL", "com.mysql.jdbc.ConnectionImpl", "com.mysql.cj.jdbc.ConnectionImpl"),
    POSTGRES("PostgreSQL", "org.postgresql.jdbc.PgConnection", "org.postgresql.jdbc2.AbstractJdbc2Connection"),
    /**
     * Three entries share this vendor name, so the vendor text alone does not tell them apart.
     */
    JTDS_SQL_SERVER("Microsoft SQL Server", "net.sourceforge.jtds.jdbc.JtdsConnection"),
    JNET_SQL_SERVER("Microsoft SQL Server", "com.jnetdirect.jsql.JSQLConnection"),
    SQL_SERVER("Microsoft SQL Server", "com.microsoft.sqlserver.jdbc.SQLServerConnection"),
    DB2("IBM DB2", "com.ibm.db2.jcc.am.Connection"),
    DERBY("Apache Derby"),
    SYBASE("Sybase"),
    POINTBASE("PointBase"),
    ADVANTAGE("Advantage"),
    INFORMIX("Informix"),
    OTHER("Other");

    private final String vendor;
    private final String[] connectionClassName;

    /**
     * Vendors given no class names get an empty array, so no connection class identifies them.
     */
    JDBCProvider(String vendor, String... connectionClassName) {
        this.vendor = vendor;
        this.connectionClassName = connectionClassName;
    }

    public String getVendor() {
        return vendor;
    }

    public String[] getConnectionClassName() {
        // Returns a copy, so callers cannot change the enum's shared array.
        return connectionClassName.clone();
    }
}
