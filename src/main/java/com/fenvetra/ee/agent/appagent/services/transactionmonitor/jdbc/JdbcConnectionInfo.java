/*
 * Holds per-connection details for a monitored JDBC exit call and derives them lazily from the
 * java.sql.Connection. resolveUrl unwraps the connection, picks an identifier from the provider
 * detector or the metadata URL, applies any matching URL rule and records a connection id in
 * ConnectionIdRegistry. The getCached* getters parse that identifier once with JDBCURLParser and
 * share parsed results across instances through a static bounded cache keyed by the identifier.
 * Vendor, metadata and product version are computed on first use and kept in fields, while the
 * provider is kept only once setProvider or getVendor2 stores it. Setters let callers supply these
 * values up front instead.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.host.JDBCProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.sql.JDBCURLParser;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

/**
 * Represents information about a JDBC connection.
 */
public class JdbcConnectionInfo extends ExitCallInfo2 {

    /**
     * Logging.
     */
    private static final Logger log = Logger.getLogger(decode(toChars("")));
    
    /**
     * Connection.
     */
    protected Connection connection;

    /**
     * Unwrapped connection.
     */
    protected Connection unwrappedConnection;
    
    /**
     * Connection url info.
     */
    protected StringMatchRule urlInfo;

    /**
     * Provider.
     */
    private JDBCProvider provider;
    
    /**
     * Proxy mode.
     */
    protected boolean proxyMode;

    /**
     * Resolved identifier; once it is non-null, resolveUrl returns it without touching the
     * connection again. After a URL rule matches, it holds the rule's value rather than the raw
     * URL.
     */
    private String url = null;
    /**
     * Result of getDbIdentifier. It is cached only when non-null, so a null result is computed
     * again on the next call.
     */
    private String dbIdentifier = null;
    /**
     * When set, loadCachedInfo parses this instead of calling resolveUrl, so connectionId is not
     * assigned on that path.
     */
    private String overrideIdentifier;
    private DatabaseMetaData metaData;
    /**
     * Parsed form of the identifier. Null means it is not loaded yet, and every getCached* getter
     * reloads while it is null.
     */
    JDBCURLParser cachedInfo = null;
    String cachedId = null;
    String cachedKey = null;
    String cachedName = null;
    String vendor = null;
    String productVersion = null;
    
    /**
     * Assigned only inside resolveUrl, and null until that method runs or when no id could be
     * obtained.
     */
    private String connectionId;

    /**
     * Constructor.
     * @param exitCallMonitor Monitor.
     */
    public JdbcConnectionInfo(AbstractExitCallMonitor exitCallMonitor) {
		super(exitCallMonitor);
	}

	/**
	 * Forces the next getCached* call to parse again. cachedId, cachedKey and cachedName keep
	 * their current values until that reload overwrites them.
	 */
	public void clearCachedInfo() {
        cachedInfo = null;
    }

    /**
     * Constructor.
     * @param exitCallInterceptor Interceptor.
     */
    public JdbcConnectionInfo(AbstractExitCallInterceptor exitCallInterceptor) {
    	super(exitCallInterceptor);
    }

    /**
     * Set URL.
     * @param url URL.
     */
    public void setUrl(String url) {
    	this.url = url;
    }
    
    /**
     * Returns the database identifier for this connection.
     */
    public String getDbIdentifier() {
        if (dbIdentifier != null) {
            return dbIdentifier;
        }
        // Any provider other than DB2 uses the resolved URL as the identifier. DB2 instead asks
        // the detector for a product string from the unwrapped connection.
        if (getProvider() != JDBCProvider.DB2) {
            dbIdentifier = resolveUrl();
            return dbIdentifier;
        } else {
            try {
                dbIdentifier = ConnectionProviderDetector.resolveConnectionProduct(unwrappedConnection, getProvider(), this);
            } catch (Exception e) {
                log.warn(messages[2], e);
                // A failure is logged and yields null without caching, so the next call tries
                // again.
                return null;
            }
            return dbIdentifier;
        }
    }

    /**
     * Determines the URL for this connection.
     */
    public String resolveUrl() {
    	// Snapshot of the shared debug flag, which switches several branches below to a different
    	// path.
    	boolean debug = AbstractJdbcInterceptor.debug;
        if (url != null) {
            return url;
        }
        try {
            // In proxy mode the connection is used as it is and its class is registered; it is
            // unwrapped as well only when the debug flag is set.
            if (proxyMode) {
                unwrappedConnection = connection;
                ConnectionClassRegistry.getInstance().register(unwrappedConnection.getClass());
                if (debug) {
                    unwrappedConnection = ConnectionUnwrapper.getInstance().unwrap(connection);
                }
            } else {
                ConnectionUnwrapper connectionUnwrapper = ConnectionUnwrapper.getInstance();
                unwrappedConnection = connectionUnwrapper.unwrap(connection);
            }
            // Attempt several URL options.
            url = null;
            // Each break lookup skips the remaining fallbacks. The order is the detector's product
            // name, then the detector's product for the provider, and then the metadata URL, which
            // is reached only when the debug flag is set or there is no unwrapped connection.
            lookup: {
                if (unwrappedConnection != null) {
                    url = ConnectionProviderDetector.getProductName(this);
                    if (url != null) {
                        break lookup;
                    }
                    url = ConnectionProviderDetector.resolveConnectionProduct(unwrappedConnection, getProvider(), this);
                    if (!debug) {
                        break lookup;
                    }
                }
                // Determine when to use the URL based on the current transaction.
                TransactionContext context = TransactionMonitorService.getInstance().getCurrentTransaction();
                // The metadata URL is used only when a current transaction exists and asks for it;
                // otherwise url keeps whatever the steps above produced.
                if (context != null && context.useMetaDataUrl()) {
                    url = getMetaData().getURL();

                    // URL is null in this case.
                    if (url == null) {
                        // Falls back to the provider's enum name; for example, DB2 gives "DB2".
                        url = getProvider().name();
                    }
                }
            }
            if (log.isTraceEnabled()) {
                log.trace(messages[15] + getProvider() + messages[14] + url);
            }
            // Apply any matching URL rule.
            urlInfo = ExitCallContextFactory.matchUrl(url);
            // A matching rule replaces the identifier with the rule's value, and urlInfo keeps the
            // matched rule.
            if (urlInfo != null) {
                url = urlInfo.getValue();
            }

            // Ids are keyed by the unwrapped connection when there is one, otherwise by the
            // connection itself.
            Connection connectionToBeUsed = unwrappedConnection == null ? connection : unwrappedConnection;
            // A registered id is reused and the query is skipped. With the debug flag set, it is
            // queried again and the registry is updated.
            if (ConnectionIdRegistry.hasConnectionId(connectionToBeUsed)) {
                connectionId = ConnectionIdRegistry.getConnectionId(connectionToBeUsed);
                if (debug) {
                	connectionId = queryConnectionId(connectionToBeUsed);
                	ConnectionIdRegistry.setConnectionId(connectionToBeUsed, connectionId);
                }
            } else {
            	// First time this connection is seen: the id is queried once and the result is
            	// registered even when it is null.
            	connectionId = queryConnectionId(connectionToBeUsed);
            	ConnectionIdRegistry.setConnectionId(connectionToBeUsed, connectionId);
            }
            return url;
        } catch (Exception e) {
            // Log error and return null.
            log.warn(messages[2], e);
            // Any failure is logged and returns null, while fields assigned before the failure
            // keep their values.
            return null;
        }
    }

	private String queryConnectionId(Connection connectionToBeUsed) {
		// There are three outcomes: a random UUID when the system property named by messages[13]
		// is set, an id read by SQL when the connection class, product name and version prefixes
		// all match, and null otherwise.
		if (SystemProperties.getProperty(messages[13]) != null) {
			return UUID.randomUUID().toString();
		} else if (connectionToBeUsed != null && connectionToBeUsed.getClass().getName().startsWith(messages[12])) {
			// check the database type before querying the connection id
		    try {
		    	DatabaseMetaData metaData = connectionToBeUsed.getMetaData();
		    	// indexOf(...) == 0 means the product name and the version must each start with
		    	// the given text.
		    	if (metaData.getDatabaseProductName().indexOf(messages[10]) == 0 && metaData.getDatabaseProductVersion().indexOf(messages[7]) == 0) {
			        Statement statement = connectionToBeUsed.createStatement();
			        String connectionId =  null;
			        try {
		                // The first column of the first row becomes the id. The result set and the
		                // statement are closed in nested finally blocks even if reading fails.
		                ResultSet resultSet = statement.executeQuery(messages[5]);
		                try {
		                	resultSet.next();
			                connectionId =  resultSet.getString(1);
		                } finally {
		                	resultSet.close();
		                }
			        } finally {
			        	statement.close();
			        }
		            if (log.isDebugEnabled()) {
		            	log.debug(messages[8] + connectionToBeUsed + messages[11] + connectionId);
		            }
		            return connectionId;
		    	}
		    	// The database did not match, so null is returned without logging.
		    	return null;
		    } catch (SQLException e) {
		        log.error(messages[6], e);
		        // SQL errors return null after logging. With the debug flag set they fall through
		        // to the generic debug log and still return null.
		        if (!AbstractJdbcInterceptor.debug) {
			        return null;
		        }
		    }
		}
		// Reached when the connection is null, when its class name does not match, or through the
		// debug SQL-error path.
		log.debug(messages[9]);
		return null;
	}

    /**
     * Returns the cached id.
     * @return the cached id.
     */
    public String getCachedId() {
        if (cachedInfo == null) {
                // One load fills id, key and name together, so all three getCached* getters share
                // this check.
                loadCachedInfo();
        }
        return cachedId;
    }

    /**
     * Returns the cached key.
     * @return The cached key.
     */
    public String getCachedKey() {
        if (cachedInfo == null) {
            loadCachedInfo();
        }
        return cachedKey;
    }
    
    /**
     * Returns the database vendor.
     * @return the database vendor.
     */
    public String getVendor2() {
        if (vendor == null) {
            // Stores the looked-up provider so that later getProvider calls skip the lookup.
            provider = getProvider();
            // A known provider supplies its vendor directly, while OTHER or null falls through to
            // the metadata product name. With the debug flag set, the metadata value replaces the
            // provider's vendor.
            if (provider != null && provider != JDBCProvider.OTHER) {
            	vendor = getProvider().getVendor();
            	if (!AbstractJdbcInterceptor.debug) {
            		return vendor;
            	}
            }
            try {
                vendor = getMetaData().getDatabaseProductName();
                if (StringUtil.isEmpty(vendor)) {
                	// An empty product name is replaced by the OTHER provider's vendor.
                	vendor = JDBCProvider.OTHER.getVendor();
                }
            } catch (Exception e) {
                // On failure, vendor keeps the provider's vendor if one was set above and
                // otherwise stays null, so the next call retries.
                log.warn(messages[3] + e);
            }
        }
        return vendor;
    }

    /**
     * Set meta data.
     * @param metaData Meta data.
     */
    public void setMetaData(DatabaseMetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * Returns the database meta data.
     * @return the database meta data.
     * @throws SQLException if there is a problem.
     */
    protected DatabaseMetaData getMetaData() throws SQLException {
        // Prefers the unwrapped connection's metadata; with the debug flag set, the wrapper's
        // metadata replaces it. The result is cached until setMetaData changes it.
        if (metaData == null) {
            if (unwrappedConnection != null) {
                metaData = unwrappedConnection.getMetaData();
                if (AbstractJdbcInterceptor.debug) {
                	metaData = connection.getMetaData();
                }
            } else {
                metaData = connection.getMetaData();
            }
        }
        return metaData;
    }

    /**
     * Returns the JDBC provider.
     * @return the JDBC provider.
     */
    public JDBCProvider getProvider() {
        if (provider == null) {
            // The looked-up provider is returned but not stored, so each call repeats the lookup
            // until setProvider or getVendor2 sets the field.
            return lookupProvider();
        }
        return provider;
    }

    /**
     * Set the JDBC provider.
     * @param provider Provider.
     */
    public void setProvider(JDBCProvider provider) {
    	this.provider = provider;
    }

    /**
     * Looks up the database provider.
     * @return the provider.
     */
    private JDBCProvider lookupProvider() {
        Connection resolveConnection = unwrappedConnection != null ? unwrappedConnection : connection;
        JDBCProvider provider = null;
        // The class-name read sits outside the try, so at least one of the two connection fields
        // must be non-null.
        String jdbcClassName = resolveConnection.getClass().getName();
        try {
            provider = ConnectionProviderDetector.resolveProvider(jdbcClassName);
        } catch (Throwable e) {
            log.error(messages[1] + resolveConnection.getClass(), e);
            // After a lookup error, records OTHER for this class name in the detector's shared
            // providerCache.
            ConnectionProviderDetector.providerCache.put(jdbcClassName, JDBCProvider.OTHER);
            provider = JDBCProvider.OTHER;
        }
        return provider;
    }

    /**
     * Returns the cached database name.
     * @return the cached database name.
     */
    public String getCachedName() {
        if (cachedInfo == null) {
            loadCachedInfo();
        }
        return cachedName;
    }

	private void loadCachedInfo() {
		try {
		    String url = null;

		    // An override identifier takes precedence and skips resolveUrl.
		    if (overrideIdentifier != null) {
		    	url = overrideIdentifier;
		    } else {
		    	url = resolveUrl();
		    }
		    if (url != null) {
		    	cachedInfo = lookupCachedInfo(url);
		    	// On a cache miss the identifier is parsed and stored, so other instances with the
		    	// same identifier reuse the parse.
		    	if (cachedInfo == null) {
		    		 cachedInfo = new JDBCURLParser(url);
		    		 cachedInfo.parse();
		    		 storeCachedInfo(url, cachedInfo);
		    	}
	            // Key and id are set only when a host was parsed. cachedId is the port as text;
	            // for example, port 1521 becomes "1521".
	            if (cachedInfo.getHost() != null) {
	                cachedKey = cachedInfo.getHost();
	                cachedId = "" + cachedInfo.getPort();
	            }
	            cachedName = cachedInfo.getDatabase();
		    }
		} catch (Exception e ) {
			// Any error during lookup or parsing is logged and swallowed.
			log.warn(messages[0], e);
		}
	}

    /**
     * Parsed-URL cache shared by all instances and created on first use. It is volatile so the
     * double-checked creation in initCache publishes a fully built cache.
     */
    private static volatile BoundedCache<String, JDBCURLParser> cache;

	private static JDBCURLParser lookupCachedInfo(String url) {
		initCache();
		return cache.get(url);
	}

	private static void storeCachedInfo (String url, JDBCURLParser info) {
		initCache();
		cache.put(url, info);
	}

	private static void initCache() {
		if (cache == null) {
			synchronized(JdbcConnectionInfo.class) {
				// The second null check under the class lock makes sure only one cache is created
				// when threads race.
				if (cache == null) {
					cache = new BoundedCache<String, JDBCURLParser>(TransactionMonitorService.getCacheSettings(), 20);
				}
			}
		}
	}

	/**
     * Set the cached id.
     * @param value Cached id.
     */
    public void setCachedId(String value) {
        cachedId = value;
    }

    /**
     * Set the cached key.
     * @param value Cached key.
     */
    public void setCachedKey(String value) {
        cachedKey = value;
    }

    /**
     * Set the cached name.
     * @param value Cached name.
     */
    public void setCachedName(String value) {
        cachedName = value;
    }

    /**
     * Set the vendor.
     * @param value Vendor.
     */
    public void setVendor(String value) {
        vendor = value;
    }

    public String getProductVersion() {
        // Read from metadata once. A failure leaves null, so the next call reads again.
        if (productVersion == null) {
            try {
                productVersion = getMetaData().getDatabaseProductVersion();
            } catch (Exception e) {
                log.warn(messages[4], e);
                productVersion = null;
            }
        }
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

	public void setOverrideIdentifier(String identifier) {
		this.overrideIdentifier = identifier;
	}
	
	public String getConnectionId() {
		return connectionId;
	}

    // Encoded log messages and lookup values.
    private static final String[] messages = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
    };

    /**
     * Single-character inputs are XORed with 0x77 before decode, while longer ones pass through
     * unchanged. The returned array is then modified in place by decode.
     */
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    // Decodes an encoded string constant.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each char is XORed with a key picked by its position mod 5 (60, 33, 10, 123, 119);
            // for example, index 7 gives 7 % 5 = 2 and so key 10. Applying the same keys again
            // restores the input.
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so equal decoded constants are the same String instance.
        return new String(chars).intern();
    }

}
