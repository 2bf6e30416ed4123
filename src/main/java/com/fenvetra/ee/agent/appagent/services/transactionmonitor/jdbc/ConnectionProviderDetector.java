/*
 * Maps JDBC connections to a JDBCProvider and reads a vendor-specific product name from them by
 * reflection. resolveProvider matches a lower-cased URL against a prefix table and caches the
 * answer per URL string. getProductName works only for providers still listed in
 * providerProductNames: it finds a method through findProductMethod, proves it with one trial call
 * in canInvoke, and caches it per unwrapped connection class. Any failure drops the provider from
 * that list, so the search is not attempted again. resolveConnectionProduct counts stored-URL hits
 * and metadata URL lookups, and ProviderStatsReporter, scheduled at the end of class
 * initialization, logs and clears those counters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.host.JDBCProvider;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$ReferenceType;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ConnectionProviderDetector {
    /**
     * Message fragments and reflective class and method names, picked by index elsewhere in this
     * class. Each entry passes through toChars and then decode. The static block reads entries 19,
     * 20 and 24, so this initializer has to stay above it in textual order.
     */
    private static final String[] strings = new String[]{decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};
    private static final Logger log;
    // Counters reported and reset periodically by ProviderStatsReporter.
    private static volatile int productNameHits;
    private static volatile int urlResolutions;
    /**
     * Maps an unwrapped connection class to its proven product-name method. It is built with WEAK
     * reference types for both keys and values. An entry is removed when invoking its method
     * throws.
     */
    private static Map<Class, Method> productNameMethods;
    /**
     * Maps a URL prefix to its provider. It is written only by the static block and is only read
     * afterwards.
     */
    private static Map<String, JDBCProvider> urlPrefixProviders;
    /**
     * Holds the providers for which a product-name lookup may still be attempted. Only the keys
     * are consulted in this class. A provider is removed after its first failed search or
     * invocation, and from then on getProductName returns null for it.
     */
    private static ConcurrentMap<JDBCProvider, Object> providerProductNames;
    private static Object lock;
    /**
     * Maps an exact URL string to its resolved provider, including JDBCProvider.OTHER for URLs
     * with no matching prefix, so a URL already seen skips the prefix scan.
     */
    protected static Map<String, JDBCProvider> providerCache;

    /**
     * Returns the product name from the unwrapped connection, or null when the provider is no
     * longer eligible or any step fails. For example, the first call for a class whose provider is
     * eligible finds and invokes the method, then caches it. Later calls for that class go
     * straight to the invoke in the else branch.
     */
    protected static String getProductName(JdbcConnectionInfo connectionInfo) {
        String productName = null;
        Method productNameMethod = productNameMethods.get(connectionInfo.unwrappedConnection.getClass());
        if (productNameMethod == null) {
            if (providerProductNames.containsKey(connectionInfo.getProvider())) {
                try {
                    productNameMethod = ConnectionProviderDetector.findProductMethod(connectionInfo);
                    if (productNameMethod != null) {
                        if (log.isDebugEnabled()) {
                            log.debug(strings[6] + connectionInfo.getProvider() + strings[13] + connectionInfo.connection.getClass() + strings[15] + connectionInfo.unwrappedConnection.getClass() + strings[5] + productNameMethod);
                        }
                        // The method is invoked before it is cached, so a method whose call throws
                        // is never stored. The cast to String also sits inside the Throwable
                        // catch.
                        productName = (String)productNameMethod.invoke(connectionInfo.unwrappedConnection);
                        productNameMethods.put(connectionInfo.unwrappedConnection.getClass(), productNameMethod);
                    } else {
                        // No method proved callable, so the provider leaves the eligible set and
                        // later connections of any class for that provider skip the search.
                        providerProductNames.remove(connectionInfo.getProvider());
                        log.info(strings[12] + connectionInfo.getProvider() + strings[13] + connectionInfo.connection.getClass() + strings[14] + connectionInfo.unwrappedConnection.getClass().getName() + strings[7]);
                    }
                }
                catch (Throwable t) {
                    log.error(strings[9] + connectionInfo.getProvider() + strings[13] + connectionInfo.connection.getClass() + strings[10] + connectionInfo.unwrappedConnection.getClass() + strings[7], t);
                    // This catch also covers exceptions thrown by findProductMethod, including
                    // those from the case 7 lookup, which has no catch of its own.
                    providerProductNames.remove(connectionInfo.getProvider());
                }
            }
        } else {
            try {
                productName = (String)productNameMethod.invoke(connectionInfo.unwrappedConnection);
            }
            catch (Throwable t) {
                log.error(strings[4] + productNameMethod + strings[8] + connectionInfo.unwrappedConnection.getClass() + strings[11], t);
                // Evicting both the class entry and the provider means a throwing cached method is
                // not retried and no new search starts for that provider.
                productNameMethods.remove(connectionInfo.unwrappedConnection.getClass());
                providerProductNames.remove(connectionInfo.getProvider());
            }
        }
        return productName;
    }

    /**
     * Returns the cached provider for the exact URL string; otherwise it scans the prefix table.
     * The result, JDBCProvider.OTHER when nothing matches, is cached before returning. A null URL
     * fails at the ConcurrentHashMap lookup with NullPointerException.
     */
    public static JDBCProvider resolveProvider(String urlString) {
        boolean fastPath = AbstractJdbcInterceptor.fastPath;
        JDBCProvider provider = providerCache.get(urlString);
        if (provider == null) {
            String urlStr = urlString;
            for (String urlPrefix : urlPrefixProviders.keySet()) {
                // The URL is lower-cased but the prefixes are not, so a prefix matches only if it
                // is stored in lower case. Without fastPath the scan continues after a match, and
                // a later matching prefix replaces provider; HashMap iteration order decides which
                // one wins.
                if (urlStr.toLowerCase().startsWith(urlPrefix)) {
                    provider = urlPrefixProviders.get(urlPrefix);
                    log.info(strings[27] + urlStr + strings[26] + provider);
                    providerCache.put(urlStr, provider);
                }
                if (fastPath) break;
            }
            if (provider == null) {
                provider = JDBCProvider.OTHER;
            }
            providerCache.put(urlStr, provider);
            if (log.isDebugEnabled()) {
                log.debug(strings[27] + urlStr + strings[26] + provider.name());
            }
        }
        return provider;
    }

    /**
     * Looks up a no-argument method on the unwrapped connection, with the method name depending on
     * the provider group. The method is returned only once canInvoke has called it successfully.
     * Otherwise the result is null, including for group numbers that have no case.
     */
    static Method findProductMethod(JdbcConnectionInfo connectionInfo) throws ReflectionException, NoSuchMethodException {
        boolean fastPath = AbstractJdbcInterceptor.fastPath;
        Method productNameMethod = null;
        // providerOrdinals maps the enum ordinal to a group number. Cases 1 to 4 search by
        // strings[20] and cases 5 and 6 by strings[24], the same entries the static block
        // registers for four and two providers. Case 7 uses the single class name in strings[22].
        search : switch (JdbcProviderOrdinals.providerOrdinals[connectionInfo.getProvider().ordinal()]) {
            case 1: 
            case 2: 
            case 3: 
            case 4: {
                for (String className : connectionInfo.getProvider().getConnectionClassName()) {
                    try {
                        productNameMethod = ReflectionUtility.findDeclaredMethod(className, strings[20], connectionInfo.unwrappedConnection);
                        // Candidate classes from getConnectionClassName are tried in order.
                        // Without fastPath, the first method canInvoke accepts ends the labelled
                        // switch and is returned. Otherwise the variable is cleared so a rejected
                        // method is never returned.
                        if (ConnectionProviderDetector.canInvoke(connectionInfo, productNameMethod) && !fastPath) break search;
                        productNameMethod = null;
                    }
                    catch (ReflectionException re) {
                        if (!re.isQuiet()) {
                            log.debug(strings[23] + connectionInfo.getProvider() + strings[21] + productNameMethod + strings[14] + connectionInfo.unwrappedConnection.getClass().getName() + strings[25] + re.getMessage());
                        }
                    }
                    if (fastPath) break search;
                }
                break;
            }
            case 5: 
            case 6: {
                for (String className : connectionInfo.getProvider().getConnectionClassName()) {
                    try {
                        productNameMethod = ReflectionUtility.findDeclaredMethod(className, strings[24], connectionInfo.unwrappedConnection);
                        if (ConnectionProviderDetector.canInvoke(connectionInfo, productNameMethod) && !fastPath) break search;
                        productNameMethod = null;
                    }
                    catch (ReflectionException re) {
                        if (!re.isQuiet()) {
                            log.debug(strings[23] + connectionInfo.getProvider() + strings[21] + strings[24] + strings[14] + connectionInfo.unwrappedConnection.getClass().getName() + strings[25] + re.getMessage());
                        }
                    }
                    if (fastPath) break search;
                }
                break;
            }
            case 7: {
                // Unlike the loops above, this lookup has no catch, so a ReflectionException or
                // NoSuchMethodException propagates to the caller.
                productNameMethod = ReflectionUtility.findDeclaredMethod(strings[22], strings[19], connectionInfo.unwrappedConnection);
                if (ConnectionProviderDetector.canInvoke(connectionInfo, productNameMethod)) break;
                productNameMethod = null;
            }
        }
        return productNameMethod;
    }

    /**
     * Tests a candidate by calling it once on the unwrapped connection and discarding the result,
     * so every successful search costs one extra invocation. Any Exception is logged at info and
     * yields false.
     */
    static boolean canInvoke(JdbcConnectionInfo connectionInfo, Method potentialMethod) {
        try {
            potentialMethod.invoke(connectionInfo.unwrappedConnection);
            return true;
        }
        catch (Exception e) {
            log.info(strings[3] + connectionInfo.getProvider() + strings[0] + potentialMethod + strings[1] + connectionInfo.unwrappedConnection.getClass().getName() + strings[2] + e.getMessage());
            return false;
        }
    }

    /**
     * Returns the connection's URL, taken first from DbCamSupport storage and otherwise from
     * metadata, which is then stored. When metadata has no URL, the provider's vendor is stored in
     * its place and provider.name() is returned. For example, with fastPath off, the first call
     * for a connection with a metadata URL stores it, raises urlResolutions and returns it. A
     * later call finds it stored and raises productNameHits.
     */
    static String resolveConnectionProduct(Connection connection, JDBCProvider provider, JdbcConnectionInfo connectionInfo) throws SQLException {
        boolean fastPath = AbstractJdbcInterceptor.fastPath;
        String urlString = DbCamSupport.getStoredUrl(connection);
        if (urlString == null) {
            urlString = connectionInfo.getMetaData().getURL();
            // Storing the vendor means later calls take the stored-value path and count a hit
            // instead of querying metadata again.
            if (urlString == null) {
                urlString = provider.getVendor();
                DbCamSupport.storeUrl(connection, urlString);
                return provider.name();
            }
            DbCamSupport.storeUrl(connection, urlString);
            if (log.isDebugEnabled()) {
                log.debug(strings[17] + connection.getClass() + strings[18] + urlString + strings[16]);
                // This substitution runs only when debug logging is on, and it returns before
                // urlResolutions is counted.
                if (fastPath) {
                    urlString = provider.getVendor();
                    DbCamSupport.storeUrl(connection, urlString);
                    return provider.name();
                }
            }
            ++urlResolutions;
            // With fastPath set, execution falls through, so the same call also raises
            // productNameHits.
            if (!fastPath) {
                return urlString;
            }
        }
        ++productNameHits;
        return urlString;
    }

    static int getProductNameHits() {
        return productNameHits;
    }

    static int getUrlResolutions() {
        return urlResolutions;
    }

    static Logger getLog() {
        return log;
    }

    /**
     * Both setters return the value they were given. ProviderStatsReporter uses them to reset the
     * counters to zero.
     */
    static int setProductNameHits(int productNameHits) {
        ConnectionProviderDetector.productNameHits = productNameHits;
        return productNameHits;
    }

    static int setUrlResolutions(int urlResolutions) {
        ConnectionProviderDetector.urlResolutions = urlResolutions;
        return urlResolutions;
    }

    /**
     * Only a one-character array is XORed with 0xa here; longer arrays pass through unchanged.
     * decode then applies its own keys on top.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0xa;
        }
        return chars;
    }

    // Reverses the XOR scrambling applied to the string constants.
    private static String decode(char[] chars) {
        // Each character is XORed with a key picked by its index modulo 5 from 119, 22, 52, 25 and
        // 10, so index 6 uses 22. A one-character input from toChars gets 0xa and then 119, a net
        // XOR of 125.
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    static {
        // log is assigned here, after strings was built; that order works because toChars and
        // decode never log.
        productNameMethods = new ConcurrentClassMap<>(32, ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.WEAK);
        urlPrefixProviders = new HashMap<String, JDBCProvider>(32);
        log = Logger.getLogger(decode(toChars("")));
        providerProductNames = new ConcurrentHashMap<JDBCProvider, Object>(8);
        lock = new Object();
        providerCache = new ConcurrentHashMap<String, JDBCProvider>(32);
        // Seeds the eligible providers. Each value is the method-name entry that findProductMethod
        // searches for that provider's group, though only the keys are read in this class.
        providerProductNames.put(JDBCProvider.ORACLE, strings[20]);
        providerProductNames.put(JDBCProvider.MYSQL, strings[20]);
        providerProductNames.put(JDBCProvider.POSTGRES, strings[20]);
        providerProductNames.put(JDBCProvider.JTDS_SQL_SERVER, strings[20]);
        providerProductNames.put(JDBCProvider.SQL_SERVER, strings[24]);
        providerProductNames.put(JDBCProvider.JNET_SQL_SERVER, strings[24]);
        providerProductNames.put(JDBCProvider.DB2, strings[19]);
        // Providers listed here but not in providerProductNames, such as DERBY or SYBASE, can
        // still be resolved from a URL, but getProductName returns null for them.
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.ORACLE);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.MYSQL);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.DB2);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.DERBY);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.SQL_SERVER);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.SYBASE);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.POINTBASE);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.POSTGRES);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.JNET_SQL_SERVER);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.JTDS_SQL_SERVER);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.ADVANTAGE);
        urlPrefixProviders.put(decode(toChars("")), JDBCProvider.INFORMIX);
        // Scheduled only after every map is filled, with 60 and 1800 given in seconds.
        AgentConfigFacade.getExecutor().schedule(new ProviderStatsReporter(), 60L, 1800L, AgentTimeUnit.SECONDS);
    }
}
