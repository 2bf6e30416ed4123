/*
 * Holds the JDBC class names that the transaction monitor instruments, sorted into role sets for
 * drivers, connections, plain, prepared and callable statements, result sets and two Oracle
 * statement groups. The constants, name patterns, logger name and log fragments are all produced
 * at class initialization by running a literal through decodeString. init() must be called after
 * construction: it sorts the public String constants into the sets by matching each field's name
 * against the private patterns, drops callable names that are also prepared, and then adds names
 * configured in the TransactionMonitor under four keys. The getters return the sets themselves, so
 * they are empty until init() runs, and any change made through one is seen by every caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Contains class and interface names of the JDBC objects instrumented by tx
 * monitoring.
 * <p/>
 * If we need to instrument new JDBC objects (for example, new vendor
 * implementations) in JDBC interceptor, the constants need to be added to this
 * class.
 */
public class JdbcClassRegistry {

    /**
     * The logger name goes through the same decodeString step as the constants. This works during
     * static initialization because decodeString uses only local key values and reads no static
     * field that might not be set yet.
     */
    private static final Logger logger = Logger.getLogger(
            JdbcClassRegistry.decodeString(toObfuscatedChars("")));

    /**
     * classifyDriverFieldNames finds each public String constant by reflection, so adding one
     * registers its class with no other change. The field name, not its value, decides which set
     * gets the value, so renaming a field can move its class to another role.
     */
    public static final String MYSQL_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_0_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_0_PREPARED_STATEMENT_1_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_0_PREPARED_STATEMENT_2_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_0_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_0_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_1_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MYSQL_5_1_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    // for sqlserver drivers
    public static final String SQLSERVER_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SQLSERVER_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SQLSERVER_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SQLSERVER_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SQLSERVER_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SQLSERVER_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WL_SQLSERVER_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WL_SQLSERVER_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WL_SQLSERVER_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WL_SQLSERVER_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WL_SQLSERVER_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    // for Teradata driver
    public static final String TERADATA_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String TERADATA_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String TERADATA_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String TERADATA_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    // for jTDS
    public static final String JTDS_CONNECTION_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String JTDS_CONNECTION_CLASS_NAME_2 = decodeString(toObfuscatedChars(""));
    public static final String JTDS_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JTDS_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JTDS_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JTDS_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JTDS_CACHED_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    /**
     * This group has no heading comment, but it is sorted in the same way, purely by which
     * patterns the field names contain.
     */
    public static final String JSQL_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_STATEMENT_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String JSQL_PREPARED_STATEMENT_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String JSQL_PREPARED_STATEMENT_CLASS_NAME_2 = decodeString(toObfuscatedChars(""));
    public static final String JSQL_PREPARED_STATEMENT_CLASS_NAME_3 = decodeString(toObfuscatedChars(""));
    public static final String JSQL_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_CALLABLE_STATEMENT_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String JSQL_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_STATEMENT_UNOBFUSCATED_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_PREPARED_STATEMENT_UNOBFUSCATED_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_CALLABLE_STATEMENT_UNOBFUSCATED_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String JSQL_RESULTSET_UNOBFUSCATED_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // MS SQL Server IBM Drivers
    public static final String IBM_MSSQL_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String IBM_MSSQL_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String IBM_MSSQL_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String IBM_MSSQL_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // Merlia Driver
    public static final String MERLIA_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MERLIA_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MERLIA_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MERLIA_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MERLIA_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MERLIA_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // DB2 IBM Driver
    public static final String DB2_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // DataDirect DB2 driver
    public static final String DATADIRECT_DB2_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    // DataDirect JEE DB2 driver
    public static final String DATADIRECT_DB2_JEE_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_JEE_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_JEE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DATADIRECT_DB2_JEE_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));


    // DB2 type 2 driver
    public static final String DB2_TYPE_2_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_2_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_2_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_2_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // DB2 type 3 driver
    public static final String DB2_TYPE_3_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_3A_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_3_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_3_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_3B_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_3A_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DB2_TYPE_3_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // DB2 10.5 Drivers ( jcc type 1/2/ 3 )
    public static final String DB2_10_DOT_5_TYPE_1_DRIVER_NAME = decodeString(toObfuscatedChars("")) ;
    public static final String DB2_10_DOT_5_TYPE_2_DRIVER_NAME = decodeString(toObfuscatedChars("")) ;
    public static final String DB2_10_DOT_5_TYPE_3_DRIVER_NAME = decodeString(toObfuscatedChars("")) ;
    public static final String DB2_10_DOT_5_TYPE_1_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars("")) ;
    public static final String DB2_10_DOT_5_TYPE_2_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars("")) ;
    public static final String DB2_10_DOT_5_TYPE_3_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars("")) ;

    // AS400 Driver
    public static final String AS400_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String AS400_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String AS400_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String AS400_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String AS400_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // ORACLE
    public static final String ORACLE_CONNECTION_CLASS_NAME_9i = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_PREPARED_STATEMENT_WRAPPER = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // ORACLE Lite
    public static final String ORACLE_LITE_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_LITE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_LITE_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_LITE_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ORACLE_LITE_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // for Postgres
    public static final String POSTGRES_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_CONNECTION_1_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_CONNECTION_2_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_CONNECTION_3_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_STATEMENT_1_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_STATEMENT_2_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_STATEMENT_3_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_7_STATEMENT_4_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_PREPARED_STATEMENT_1_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_PREPARED_STATEMENT_2_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_PREPARED_STATEMENT_3_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_PREPARED_STATEMENT_4_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_PREPARED_STATEMENT_5_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_CALLABLE_STATEMENT_1_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_8_CALLABLE_STATEMENT_2_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POSTGRES_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // for Sybase
    public static final String SYBASE_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_5_5_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_5_5_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_5_5_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_5_5_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_5_5_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_6_0_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_6_0_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_6_0_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_6_0_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_6_0_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_7_0_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_7_0_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_7_0_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_7_0_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String SYBASE_7_0_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // for DERBY
    public static final String DERBY_EMBED_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_EMBED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_EMBED_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_EMBED_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_EMBED_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_CLIENT_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_CLIENT_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_CLIENT_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_CLIENT_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String DERBY_CLIENT_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // for Pointbase
    public static final String POINTBASE_EMBEDDED_CONNECTION_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String POINTBASE_EMBEDDED_CONNECTION_CLASS_NAME_2 = decodeString(toObfuscatedChars(""));
    public static final String POINTBASE_EMBEDDED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String POINTBASE_EMBEDDED_PREPARED_STATEMENT_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String POINTBASE_EMBEDDED_PREPARED_STATEMENT_CLASS_NAME_2 = decodeString(toObfuscatedChars(""));
    public static final String POINTBASE_EMBEDDED_CALLABLE_STATEMENT_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));
    public static final String POINTBASE_EMBEDDED_CALLABLE_STATEMENT_CLASS_NAME_2 = decodeString(toObfuscatedChars(""));

    // for Mock UnitTest
    public static final String MOCK_DB_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MOCK_DB_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String MOCK_DB_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // for Test Application Server
    public static final String TESTAPPSERVER_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String TESTAPPSERVER_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String TESTAPPSERVER_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // for Informix and Advantage
    public static final String INFORMIX_DRIVER_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String INFORMIX_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String INFORMIX_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String INFORMIX_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String INFORMIX_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String INFORMIX_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ADVANTAGE_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ADVANTAGE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ADVANTAGE_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ADVANTAGE_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String ADVANTAGE_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // JDBC Driver H2 Database
    public static final String H2_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String H2_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String H2_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String H2_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));

    /**
     * This group also has no heading comment; like every public constant, it is sorted only by its
     * field names.
     */
    public static final String CLARITY_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String CLARITY_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String CLARITY_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String CLARITY_CALLABLE_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String CLARITY_RESULTSET_CLASS_NAME = decodeString(toObfuscatedChars(""));

    // WEBLOGIC wrapper classes
    public static final String WEBLOGIC_WRAPPER_CONNECTION_CLASS_NAME = decodeString(toObfuscatedChars(""));
    /**
     * Wrapper class names are sorted by the same field-name rules, so a wrapper and the class it
     * wraps can both sit in one role set.
     */
    public static final String WEBLOGIC_WRAPPER_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WEBLOGIC_WRAPPER_PREPARED_STATEMENT_CLASS_NAME = decodeString(toObfuscatedChars(""));
    public static final String WEBLOGIC_WRAPPER_PREPARED_STATEMENT_CLASS_NAME_1 = decodeString(toObfuscatedChars(""));

    /**
     * These patterns are private, so getFields() skips them and they never sort themselves. Each
     * pattern is tested with String.contains against a field name, so a match anywhere in the name
     * counts.
     */
    private static final String driverNamePattern = decodeString(toObfuscatedChars(""));
    private static final String connectionNamePattern = decodeString(toObfuscatedChars(""));
    private static final String statementNamePattern = decodeString(toObfuscatedChars(""));
    private static final String pStatmentNamePattern = decodeString(toObfuscatedChars(""));
    private static final String cStatementPattern = decodeString(toObfuscatedChars(""));
    private static final String rSetPattern = decodeString(toObfuscatedChars(""));
    /**
     * The Oracle patterns are checked in a separate block after the general one, so one field can
     * land in a general set and an Oracle set at the same time.
     */
    private final static String oracleStatementNamePattern = decodeString(toObfuscatedChars(""));
    private final static String oraclePStatmentNamePattern = decodeString(toObfuscatedChars(""));

    /**
     * Role sets filled by init() and later by the monitor configuration. A name is stored at most
     * once per set, because adding a duplicate is a no-op, but it may sit in several sets.
     */
    private final Set<String> driverClassNames = new HashSet<String>();
    private final Set<String> connectionClassNames = new HashSet<String>();
    private final Set<String> statementClassNames = new HashSet<String>();
    private final Set<String> preparedStatementClassNames = new HashSet<String>();
    private final Set<String> callableStatementClassNames = new HashSet<String>();
    private final Set<String> resultsetClassNames = new HashSet<String>();
    /**
     * The initial capacities of 1 and 2 are only sizing hints; the sets grow past them as needed.
     */
    private final Set<String> oracleStatementClassNames = new HashSet<String>(1);
    private final Set<String> oraclePreparedStatementClassNames = new HashSet<String>(2);

    /**
     * Read only by loadClassNamesFromMonitor, which asks it afresh on each call.
     */
    private final TransactionMonitor txMonitor;

    /**
     * Log message fragments and configuration keys used below.
     */
    private final static String[] decodedStrings = new String[] {
            fooNestedStringDef(0),
            fooNestedStringDef(1),
            fooNestedStringDef(2),
            fooNestedStringDef(3),
            fooNestedStringDef(4),
            fooNestedStringDef(5),
            fooNestedStringDef(6),
            fooNestedStringDef(7),
            fooNestedStringDef(8),
            fooNestedStringDef(9),
            fooNestedStringDef(10),
            fooNestedStringDef(11),
            fooNestedStringDef(12),
    };

    /**
     * Builds element i of decodedStrings, so index k of that array always holds the result of case
     * k here. For any i outside 0 to 12, no case matches and the method returns the initial null.
     */
    private static String fooNestedStringDef(int i) {
        String decoded = null;
        String encoded;

        // Each case runs its own literal through the char-array helper and then decodeString, the
        // same two steps used for the public constants.
        switch (i) {
        case 0:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 1:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 2:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 3:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 4:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 5:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 6:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 7:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 8:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 9:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 10:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 11:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        case 12:
            encoded = "";
            decoded = decodeString(toObfuscatedChars(encoded));
            break;
        }

        // A null result happens only for an index with no case; every index the array initializer
        // passes has one.
        return decoded;
    }

    /**
     * Constructor
     *
     * @param txMonitor source of additionally configured class names.
     */
    public JdbcClassRegistry(TransactionMonitor txMonitor) {
        // Only stores the monitor. Nothing is read or sorted until init() runs, so every getter
        // returns an empty set before then.
        this.txMonitor = txMonitor;
    }

    /**
     * Runs the reflection pass before the monitor pass. The monitor pass decides whether a
     * configured callable name is kept by checking the prepared set, and that set must already
     * hold the reflected prepared classes.
     */
    public void init() {
        classifyDriverFieldNames();
        loadClassNamesFromMonitor();
    }


    /**
     * Reads every public static constant and files its value by field name. When
     * AbstractJdbcInterceptor.alternateFlow is false, each field goes into at most one general set
     * and at most one Oracle set. When it is true, a field goes into every set whose pattern it
     * matches, but the loop stops after the first field.
     */
    private void classifyDriverFieldNames() {
        try {
            // getFields() returns only public fields, so the private patterns, sets, logger and
            // decodedStrings array are never sorted. The order of the returned fields does not
            // affect the sets, except when alternateFlow ends the loop after one field.
            Field[] fields = JdbcClassRegistry.class.getFields();

            for (Field field : fields) {
                String fieldName = field.getName();
                // Passing null reads a static field. The cast assumes every public field is a
                // String, which holds for all public fields declared here.
                String driverClassName = (String) field.get(null);
                // unless alternateFlow is set, the first matching pattern decides
                jdbcTypeCheck:
                {
                    // The checks run from driver to plain statement, and in the normal flow the
                    // first match ends the block. A field name containing both the callable and
                    // the statement patterns therefore reaches only the callable set.
                    if (fieldName.contains(driverNamePattern)) {
                        this.driverClassNames.add(driverClassName);
                        if (!AbstractJdbcInterceptor.alternateFlow) {
                            break jdbcTypeCheck;
                        }
                    }
                    if (fieldName.contains(connectionNamePattern)) {
                        this.connectionClassNames.add(driverClassName);
                        if (!AbstractJdbcInterceptor.alternateFlow) {
                            break jdbcTypeCheck;
                        }
                    }
                    // The result-set pattern is tested before the three statement patterns. A name
                    // matching it and a statement pattern is filed as a result set.
                    if (fieldName.contains(rSetPattern)) {
                        this.resultsetClassNames.add(driverClassName);
                        if (!AbstractJdbcInterceptor.alternateFlow) {
                            break jdbcTypeCheck;
                        }
                    }
                    if (fieldName.contains(cStatementPattern)) {
                        this.callableStatementClassNames.add(driverClassName);
                        if (!AbstractJdbcInterceptor.alternateFlow) {
                            break jdbcTypeCheck;
                        }
                    }
                    if (fieldName.contains(pStatmentNamePattern)) {
                        this.preparedStatementClassNames.add(driverClassName);
                        if (!AbstractJdbcInterceptor.alternateFlow) {
                            break jdbcTypeCheck;
                        }
                    }
                    // In the normal flow this check is reached only when none of the five earlier
                    // patterns matched. It is the catch-all for plain statements.
                    if (fieldName.contains(statementNamePattern)) {
                        this.statementClassNames.add(driverClassName);
                    }
                }

                // This block runs for every field, whatever the block above did, because its label
                // is separate. Breaking out of jdbcTypeCheck does not skip it.
                oracleTypeCheck:
                {
                    if (fieldName.contains(oracleStatementNamePattern)) {
                        this.oracleStatementClassNames.add(driverClassName);
                        if (!AbstractJdbcInterceptor.alternateFlow) {
                            break oracleTypeCheck;
                        }
                    }
                    // In the normal flow this is tested only when the Oracle statement pattern did
                    // not match. That keeps a field out of both Oracle sets.
                    if (fieldName.contains(oraclePStatmentNamePattern)) {
                        this.oraclePreparedStatementClassNames.add(driverClassName);
                    }
                }
                // With alternateFlow set, the outer loop stops after its first field, so only that
                // one field is sorted.
                if (AbstractJdbcInterceptor.alternateFlow) {
                    break;
                }
            }

            // remove the ambiguous classes which are both PreparedStatement and CallableStatement
            for (Iterator<String> stmtClassIter = this.callableStatementClassNames.iterator(); stmtClassIter.hasNext(); ) {
                // Removes callable names that the prepared set also holds, so after this loop no
                // reflected name is in both sets. For example, if a name X was added to both sets
                // above, X stays in the prepared set only.
                String stmtClassName = stmtClassIter.next();
                if (this.preparedStatementClassNames.contains(stmtClassName)) {
                    // Removing through the iterator is what lets the loop change the set while
                    // walking it. Calling callableStatementClassNames.remove here would make the
                    // next iterator.next() throw ConcurrentModificationException.
                    stmtClassIter.remove();
                    if (logger.isDebugEnabled()) {
                        // The message is built only when debug logging is on, so no string
                        // concatenation happens on the normal path.
                        String msg = decodedStrings[12] + stmtClassName + decodedStrings[11];
                        logger.debug(msg);
                    }
                }
                if (AbstractJdbcInterceptor.alternateFlow) {
                    break;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a failed field read or a cast error, is logged and swallowed.
            // The sets keep whatever was added before the failure, and init() still goes on to
            // loadClassNamesFromMonitor.
            logger.error(decodedStrings[10], e);
        }
    }

    /**
     * Adds class names configured in the monitor under four keys, taken from decodedStrings
     * indices 1, 7, 5 and 3, to the connection, statement, prepared and callable sets. Being
     * public, it can be called again. Names already present are ignored by the sets, and each call
     * logs every configured name again.
     */
    public void loadClassNamesFromMonitor() {
        // process class names from monitor
        for (String connection : this.txMonitor.getConfiguredClassNames(decodedStrings[1])) {
            // Each configured name is logged at info level before it is added. With alternateFlow
            // set, only the first name of each key is processed.
            logger.info(decodedStrings[6] + connection + "");
            this.connectionClassNames.add(connection);
            if (AbstractJdbcInterceptor.alternateFlow) {
                break;
            }
        }

        for (String statement : this.txMonitor.getConfiguredClassNames(decodedStrings[7])) {
            logger.info(decodedStrings[0] + statement + "");
            this.statementClassNames.add(statement);
            if (AbstractJdbcInterceptor.alternateFlow) {
                break;
            }
        }

        // Prepared names are loaded before callable names on purpose. The callable loop below
        // checks this set, so a name configured under both keys ends up only as prepared.
        for (String preparedStatement : this.txMonitor.getConfiguredClassNames(decodedStrings[5])) {
            logger.info(decodedStrings[2] + preparedStatement + "");
            this.preparedStatementClassNames.add(preparedStatement);
            if (AbstractJdbcInterceptor.alternateFlow) {
                break;
            }
        }

        // Keeps the same rule as the cleanup loop in classifyDriverFieldNames: a callable name
        // already in the prepared set is not added, and it is only logged at debug level.
        for (String cStatement : this.txMonitor.getConfiguredClassNames(decodedStrings[3])) {
            callableCheck:
            {
                // In the normal flow, a name that is added breaks out of the block and skips the
                // debug message. For a name already held as prepared, the message below is logged
                // instead.
                if (!this.preparedStatementClassNames.contains(cStatement)) {
                    logger.info(decodedStrings[8] + cStatement + "");
                    this.callableStatementClassNames.add(cStatement);
                    if (!AbstractJdbcInterceptor.alternateFlow) {
                        break callableCheck;
                    }
                }

                // Reached for rejected names, and with alternateFlow also for names that were just
                // added, so the debug text can appear for a name that was in fact stored.
                if (logger.isDebugEnabled()) {
                    logger.debug(decodedStrings[4] + cStatement + decodedStrings[9]);
                }
            }

            // With alternateFlow set, only the first configured callable name is considered.
            if (AbstractJdbcInterceptor.alternateFlow) {
                break;
            }
        }
    }

    /**
     * Returns the set itself rather than a copy. Changes a caller makes go straight into the
     * registry and are seen by every other caller.
     */
    public Set<String> getConnectionClassNames() {
        return connectionClassNames;
    }

    public Set<String> getStatementClassNames() {
        return statementClassNames;
    }

    public Set<String> getPreparedStatementClassNames() {
        return preparedStatementClassNames;
    }

    /**
     * Holds only the fields matched by the Oracle statement pattern in the reflection pass; the
     * monitor pass never adds to this set or the Oracle prepared set.
     */
    public Set<String> getOracleStatementClassNames() {
        return oracleStatementClassNames;
    }

    public Set<String> getOraclePreparedStatementClassNames() {
        return oraclePreparedStatementClassNames;
    }

    public Set<String> getCallableStatementClassNames() {
        return callableStatementClassNames;
    }

    public Set<String> getDriverClassNames() {
        return driverClassNames;
    }

    public Set<String> getResultSetClassNames() {
        return this.resultsetClassNames;
    }

    /**
     * Returns true only if the name was not already in the prepared set. It does not check or
     * change the callable set, unlike the monitor path.
     */
    @Deprecated
    public boolean addPreparedStatementClassName(String preparedStatement) {
        return this.preparedStatementClassNames.add(preparedStatement);
    }

    @Deprecated
    public boolean addStatementClassName(String statement) {
        return this.statementClassNames.add(statement);
    }

    /**
     * toCharArray gives a new array, so the caller's string is untouched. Only a one-character
     * input is changed here; longer or empty input passes through as is. Example: 'a' (97) XOR
     * 0x62 (98) gives 3, and decodeString then XORs index 0 with 68, giving 71, 'G'.
     */
    private static char[] toObfuscatedChars(String decoded) {
        final char[] chars = decoded.toCharArray();

        // For any other length, the array goes to decodeString unchanged, and an empty input
        // becomes an empty string there.
        if (chars.length == 1) {
            final char origChar = chars[0];
            final int xorInt = 0x62;

            // Encoding
            chars[0] = (char) (origChar ^ xorInt);
        }

        return chars;
    }

    /**
     * XORs each char with one of five keys chosen by its position, cycling 68, 91, 104, 57, 98.
     * Because XOR undoes itself, running the result through again restores the input. Example:
     * "AB" becomes chars 65 XOR 68 = 5 and 66 XOR 91 = 25.
     */
    private static String decodeString(char[] chars) {
        final int xorKey1 = 68;
        final int xorKey2 = 91;
        final int xorKey3 = 104;
        final int xorKey4 = 57;
        final int xorKey5 = 98;

        int charLen = chars.length;
        // This is not a copy: the loop overwrites the caller's array. Every caller here passes a
        // fresh array from the char-array helper.
        char[] newChars = chars;

        for (int i=0; i < charLen; i++ ) {
            // The key repeats every five positions. For example, index 7 gives 7 % 5 = 2, so it
            // uses the third key, 104.
            int mod = i % 5;
            int xorKey;

            char origChar = newChars[i];

            switch (mod) {
            case 0: xorKey = xorKey1; break;
            case 1: xorKey = xorKey2; break;
            case 2: xorKey = xorKey3; break;
            case 3: xorKey = xorKey4; break;
            default: xorKey = xorKey5; break;
            }

            // All keys are below 128, so only the low seven bits of a char can change. Chars above
            // 127 keep their upper bits, and the cast back to char loses nothing.
            newChars[i] = (char) (origChar ^ xorKey);
        }

        // Return interned copy of the string
        return new String(newChars).intern();
    }
}
