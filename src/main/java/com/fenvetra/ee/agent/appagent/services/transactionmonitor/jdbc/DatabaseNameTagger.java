package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BTStringConverter$ConversionType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitPointStringConverter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.SizeLimitedMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Attaches database identity to JDBC work for the current transaction in two ways.
 * tagWithDatabaseName builds a "transactionId:applicationId;exitPointId" label and passes it by
 * reflection to a method on the target, at the array position given by slot.
 * appendDatabaseNameParam asks the connection for its database name, caching results per
 * connection URL, and returns the name/value pairs with one more entry. Both paths share
 * errorCount: once it reaches maxErrors, tagging stops and errors are no longer logged.
 */
public class DatabaseNameTagger {
    private static final Logger logger;

    private static final String reflectMethodName;
    private static final Class[] paramTypes;

    /**
     * Index into the label array passed to the tagged method. It is volatile so that a value set
     * by setSlot is seen by other threads, and it must stay within 0..slotCount-1 for the array
     * store in tagWithDatabaseName.
     */
    private static volatile int slot = 1;
    private static final int slotCount = 4;
    /**
     * A longer label is cut to maxLength - 1 characters, so a 70-character label keeps its first
     * 63.
     */
    private static final int maxLength = 64;
    private static final AtomicInteger errorCount;
    private static final int maxErrors = 30;

    /**
     * Holds at most 100 entries through SizeLimitedMap and maps a connection URL to its database
     * name, or to missingMarker when null is to be returned.
     */
    private static final Map<String,String> urlCache;
    private static final String missingMarker;
    /**
     * With zero, each queried name is reused from the cache. Any other value makes each URL be
     * queried once, with null returned on later lookups.
     */
    public static int cacheLookupMode = 0;
    private static final String databaseNameQuery;
    private static final String databaseNameKey;

    private static final String[] messages;

    static {
        databaseNameQuery = xorDecode(xorChars(""));
        missingMarker = xorDecode(xorChars(""));
        databaseNameKey = xorDecode(xorChars(""));
        reflectMethodName = xorDecode(xorChars(""));
        messages = new String[]{
                xorDecode(xorChars("")),
                xorDecode(xorChars("")),
                xorDecode(xorChars("")),
                xorDecode(xorChars(""))
        };

        logger = Logger.getLogger(xorDecode(xorChars("")));
        paramTypes = new Class[] {
                String[].class,
                Short.TYPE
        };
        errorCount = new AtomicInteger(0);

        urlCache = new SizeLimitedMap<String,String>(100);
    }

    static void tagWithDatabaseName(Object target, TransactionContext context) {
        try {
            if (errorCount.get() < maxErrors) {

                TransactionInfo transactionInfo = context.getTransactionInfo();

                // Transactions without TransactionInfo, or whose info is not registered, are left
                // untagged.
                if (transactionInfo != null && transactionInfo.isRegistered()) {
                    StringBuilder temp = new StringBuilder(context.getTransactionId());
                    temp.append(':');
                    temp.append(TransactionMonitorService.getInstance().getAgentIdentity().getApplicationID());
                    temp.append(';');
                    temp.append(ExitPointStringConverter.convert(
                            transactionInfo,
                            BTStringConverter$ConversionType.ID));
                    
                    if (temp.length() > maxLength) {
                        temp = new StringBuilder(temp.substring(0, maxLength - 1));
                    }

                    // Only the entry at slot is filled, and the other slotCount - 1 entries stay
                    // null.
                    String[] labels = new String[slotCount];
                    labels[slot] = temp.toString();
                    final Object[] paramValues = new Object[] {
                            labels,
                            (short)0
                    };

                    ReflectionUtility.invokeMethodOn(target, reflectMethodName, paramTypes, paramValues);

                    if (logger.isDebugEnabled()) {
                        logger.debug(messages[2] + temp + messages[3]);
                    }
                }
            }
        } catch(ReflectionException re) {
            // Ignorable reflection failures are neither counted nor logged. Other failures count
            // toward maxErrors and are logged only while the count stays below it.
            if (!re.isIgnorable()) {
                if (errorCount.incrementAndGet() < maxErrors) {
                    logger.error(messages[1], re);
                }
            }
        }
    }

    /**
     * If the lookup throws SQLException, the original array comes back unchanged. Otherwise a new
     * array one element longer comes back, with the database-name pair last, and that pair's value
     * is null when no name is known. The connection argument is cast to java.sql.Connection
     * without a check.
     */
    static NameValuePair[] appendDatabaseNameParam(NameValuePair[] nameValuePairs, Object connection) {
        NameValuePair[] result = nameValuePairs;
        try {
            final String databaseName = lookupDatabaseName((Connection)connection);
            result = new NameValuePair[nameValuePairs.length + 1];
            System.arraycopy(nameValuePairs, 0, result, 0, nameValuePairs.length);
            result[result.length - 1] = new NameValuePair(databaseNameKey, databaseName);

        } catch (SQLException e) {
            if (errorCount.getAndIncrement() < maxErrors) {
                logger.error(messages[1], e);
            }
        }

        return result;
    }

    /**
     * Returns the database name for the given JDBC {@link Connection}, caching it by connection URL.
     * @param connection
     * @return the database name, or null if it is not known
     */
    private static String lookupDatabaseName(Connection connection) throws SQLException {
        // The URL is the cache key, so connections to the same URL share one cached name and one
        // query.
        final String url = connection.getMetaData().getURL();

        String databaseName = urlCache.get(url);
        // The marker means either that the query found no name or, with a non-zero
        // cacheLookupMode, that the single query was already made. In both cases null is returned
        // without a query.
        if (missingMarker.equals(databaseName)) {
            return null;
        }

        if (null == databaseName) {
            // Execute a query to capture the database name
            databaseName = queryDatabaseName(connection);
            updateCache(url, databaseName);
            // This overwrites the entry just stored, so in mode 1 the first call returns the
            // queried name and later calls for that URL return null while the entry stays cached.
            if (cacheLookupMode != 0) {
                // Query only this one time.
                updateCache(url, missingMarker);
            }
        }

        return databaseName;
    }

    private static String queryDatabaseName(Connection connection) throws SQLException {
        Statement statement = null;
        ResultSet results = null;
        String databaseName = null;
        try {
            statement = connection.createStatement();
            results = statement.executeQuery(databaseNameQuery);
            // Only the first column of the first row is read, and an empty result leaves the name
            // null.
            if (results != null && results.next()) {
                databaseName = results.getString(1);
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (results != null) {
                results.close();
            }
        }
        return databaseName;
    }

    private static void updateCache(final String url, String databaseName) {
        // Storing null itself would read as a cache miss in lookupDatabaseName and trigger a new
        // query each time.
        if (databaseName != null) {
            urlCache.put(url, databaseName);
        } else {
            // Null database names are cached as the missing marker.
            urlCache.put(url, missingMarker);
        }
    }

    /**
     * The value becomes the label array index on the next tagging call, so it must lie in
     * 0..slotCount-1.
     */
    public static void setSlot(int slot) {
        logger.info(messages[0] + slot);
        DatabaseNameTagger.slot = slot;
    }

    // Decoding of the class's obfuscated string constants.

    private static char[] xorChars(String badChars) {
        final char[] chars = badChars.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 3;
        }
        return chars;
    }

    private static String xorDecode(char[] secretChars) {
        for (int i = 0, len = secretChars.length; i < len; i++) {
            secretChars[i] ^= ((i % 5) == 0 ? 10 : (i % 5) == 1 ? 52 :
                    (i % 5) == 2 ? 16 : (i % 5) == 3 ? 17 : 3);
        }
        return new String(secretChars).intern();
    }
}
