/*
 * Singleton exit-call handler for JDBC connections: it casts the call context to
 * JdbcConnectionInfo and turns it into properties, argument values and a display name for the
 * transaction monitor. collectProperties sets the override identifier from the connection metadata
 * URL and clears cached info before gathering rule properties, then adds the URL info value if
 * present. buildDisplayName prefers that URL info, then a name built from the identifying keys
 * when a config exists and strict mode is off, and otherwise joins vendor, schema, host key and
 * major version. Argument lookups go through selectValue, which throws for unknown keys.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.host.JDBCProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JDBCExitCallConstants;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

public class JdbcExitCall extends AbstractExitCallHandler
{
    private static final Logger LOG = Logger.getLogger(decode(toCharArray("")));

    /**
     * Keys handed to buildNameFromMap in this order; the first entry is a fixed string, the rest
     * are JDBCExitCallConstants names.
     */
    private static final String[] identifyingKeys = new String[]{
            decode(toCharArray("")),
            JDBCExitCallConstants.SCHEMA.name(),
            JDBCExitCallConstants.VENDOR.name(),
            JDBCExitCallConstants.MAJOR_VERSION.name(),
            JDBCExitCallConstants.HOST.name(),
            JDBCExitCallConstants.PORT.name(),
            JDBCExitCallConstants.URL.name()
    };

    /**
     * Same length as identifyingKeys and passed to buildNameFromMap alongside it; its entries
     * start out null.
     */
    private static final String[] resolvedKeys = new String[identifyingKeys.length];

    /**
     * Created during static initialization before strings is assigned, so code run by the
     * constructor must not read strings.
     */
    private static final JdbcExitCall INSTANCE = new JdbcExitCall();



    /**
     * Fixed texts used by index: log messages, property keys and the argument names compared in
     * resolveArgument, resolveArgumentValue and selectValue.
     */
    private static final String[] strings = new String[]{
		decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
				decode(toCharArray("")),
					decode(toCharArray("")),
						decode(toCharArray("")),
							decode(toCharArray("")),
							decode(toCharArray("")),
								decode(toCharArray("")),
									decode(toCharArray("")),
								decode(toCharArray("")),
							decode(toCharArray("")),
						decode(toCharArray("")),
					decode(toCharArray("")),
				decode(toCharArray("")),
			decode(toCharArray("")),
		decode(toCharArray("")),
	decode(toCharArray(""))
};private JdbcExitCall()
	{
		// Private so that INSTANCE stays the only handler.
		super();
	}

    public static JdbcExitCall getInstance()
    {
        return INSTANCE;
    }

    @Override
    public String[] getArgNames() {
        // Returns a fresh array of nulls with one slot per configured property key; five keys give
        // a length-5 array.
        return new String[ExitPointConfig.getInstance().getPropertyKeys().length];
    }

    @Override
    public String resolveDisplayName(ExitCallInfo2 callContext, Object instance)
    {
        // Any failure, including a context that is not a JdbcConnectionInfo, is logged as a
        // warning and yields null instead of an exception.
        try {
            return ((JdbcConnectionInfo) callContext).resolveUrl();
        } catch (Exception e) {
            LOG.warn(strings[8], e);
            return null;
        }
    }

    @Override
    public String resolveArgument(ExitCallRequest key, ExitCallInfo2 callContext, Object returnedObject)
    {
        JdbcConnectionInfo connectionInfo = (JdbcConnectionInfo) callContext;
        // For the strings[9] key this method returns the database identifier, while
        // resolveArgumentValue returns the resolved URL for the same key; all other keys go to
        // selectValue in both.
        if (key.getName().equals(strings[9])) {
            return connectionInfo.getDbIdentifier();
        }
        return selectValue(key, connectionInfo, returnedObject);
    }

    @Override
    public String resolveArgumentValue(ExitCallRequest key, ExitCallInfo2 callContext, Object returnedObject)
    {
        JdbcConnectionInfo connectionInfo = (JdbcConnectionInfo) callContext;
        if (key.getName().equals(strings[9])) {
            return connectionInfo.resolveUrl();
        }
        return selectValue(key, connectionInfo, returnedObject);
    }

    private String selectValue(ExitCallRequest key, JdbcConnectionInfo connectionInfo, Object returnedObject)
    {
        // Names are checked in a fixed order and the first match is returned; a name matching none
        // is logged at debug and ends in IllegalStateException, so every requested key must be one
        // of these five or strings[9].
        if(key.getName().equals(strings[11]))
        {
            return connectionInfo.getCachedName();
        }
        if(key.getName().equals(strings[12]))
        {
            return connectionInfo.getCachedKey();
        }
        if(key.getName().equals(strings[10]))
        {
            return connectionInfo.getCachedId();
        }
        if(key.getName().equals(strings[14]))
        {
            return connectionInfo.getVendor2();
        }
        if(key.getName().equals(strings[13]))
        {
            return connectionInfo.getProductVersion();
        }
        LOG.debug(strings[16] + key.getName());
        throw new IllegalStateException(strings[15] + key.getName() + strings[17]);
    }


    @Override
    public boolean isEnabled() {
        // Follows the global JdbcSettings flag.
        return JdbcSettings.isEnabled();
    }

    @Override
    protected Map<String, String> collectProperties(Object instance,
                                                       String instanceMethod,
                                                       String targetClass,
                                                       Object[] callArguments,
                                                       Throwable thrown,
                                                       Object returnValue,
                                                       ExitCallInfo2 callContext
                                                      )
            throws Exception {
        JdbcConnectionInfo connectionInfo = ((JdbcConnectionInfo) callContext);
        // The override identifier is set before cached info is cleared; any exception from reading
        // the metadata URL propagates to the caller.
        connectionInfo.setOverrideIdentifier(connectionInfo.getMetaData().getURL());
        connectionInfo.clearCachedInfo();

        // The array passed in is empty and sized to the configured property key count, the same
        // way getArgNames builds its array.
        Map<String, String> props = collectRuleProperties(new String[ExitPointConfig.getInstance().getPropertyKeys().length], connectionInfo.getExitPointConfig(), callContext, instance);
        // URL info, when present, is added under strings[4] on top of the rule properties.
        if (connectionInfo.urlInfo != null) {
            props.put(strings[4], connectionInfo.urlInfo.getValue());
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug(strings[5] + props + strings[2] + strings[1] + connectionInfo.getProvider().name() + "");
        }

        return props;
    }

    @Override
    protected String buildDisplayName(Object instance,
                               String instanceMethod,
                               String targetClass,
                               Object[] callArguments,
                               Throwable thrown,
                               Object returnValue,
                               ExitCallInfo2 callContext,
                               Map<String, String> properties,
                               Map<String, String> augmentedProperties) {

        JdbcConnectionInfo connectionInfo = ((JdbcConnectionInfo) callContext);
        String name = null;
        try {
            // URL info wins over everything; without it and without properties there is nothing to
            // build from, so null is returned.
            if (connectionInfo.urlInfo != null) {
                name = connectionInfo.urlInfo.getValue();
                return name;
            } else if (properties == null) {
                return null;
            }


            // use the configured identifying properties unless strict naming is on
            ExitPointConfig config = connectionInfo.getExitPointConfig();
            // A present config with strict mode off delegates to buildNameFromMap; strict mode or
            // a missing config falls through to the fixed vendor-based format below.
            if (config != null && !JdbcSettings.isStrict()) {
                return buildNameFromMap(identifyingKeys, resolvedKeys, properties, config);
            }

            // The provider's own vendor is used unless the provider is null or OTHER, in which
            // case the VENDOR property is read.
            String vendor = (connectionInfo.getProvider() != null && connectionInfo.getProvider() != JDBCProvider.OTHER) ? connectionInfo.getProvider().getVendor() : properties.get(JDBCExitCallConstants.VENDOR.name());
            String schema = properties.get(JDBCExitCallConstants.SCHEMA.name());
            String host = properties.get(JDBCExitCallConstants.HOST.name());


            // With a schema the name is schema then vendor, plus the cached key only when HOST is
            // set. Without a schema it is vendor, strings[0], the cached key when HOST is set, and
            // the MAJOR_VERSION property; no SCHEMA, no HOST and MAJOR_VERSION 12 gives vendor,
            // strings[0] and 12.
            if (schema != null) {
                name = (schema + "" + vendor + (host != null ? "" + connectionInfo.getCachedKey() : ""));
                return name;
            } else {
                name =  vendor + strings[0]
                        + ((host != null) ? "" + connectionInfo.getCachedKey() : "")
                        + properties.get(JDBCExitCallConstants.MAJOR_VERSION.name());
                return name;
            }
        } finally {
            if (LOG.isDebugEnabled()) {
                // The finally block logs after whichever branch returned; it prefers the unwrapped
                // connection's class name and logs nothing when both connection fields are null.
                Connection connection = (connectionInfo.unwrappedConnection != null ? connectionInfo.unwrappedConnection : connectionInfo.connection);
                if (connection != null) {
                    LOG.debug(strings[3] + name + "" + strings[2] + connection.getClass().getName() + strings[1] + connectionInfo.getProvider().name() + "");
                }
            }
        }
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.JDBC;
    }

    @Override
    protected Map<String, String> collectSecondaryProperties(Object instance, String instanceMethod, String targetClass, Object[] callArguments,
                                                    Throwable thrown, Object returnValue, ExitCallInfo2 initialResult) throws Exception {
        Map<String, String> props = super.collectSecondaryProperties(instance, instanceMethod, targetClass, callArguments, thrown, returnValue, initialResult);
        // A connection with a known id gets the strings[6] to strings[7] pair, with a new map
        // created if the parent returned null; otherwise the parent's result, possibly null, is
        // returned unchanged.
        if ((initialResult instanceof JdbcConnectionInfo)) {
            JdbcConnectionInfo conInfo = (JdbcConnectionInfo) initialResult;
            if (conInfo.getConnectionId() != null) {

                if (props == null) {
                    props = new HashMap<String, String>();
                }
                props.put(strings[6], strings[7]);
                return props;
            }
        }
        return props;
    }




    // decoding of the obfuscated string constants
    private static char[] toCharArray(String str) {
        // A single-character input is XORed once more before decode runs over it; longer inputs
        // pass through unchanged.
        char[] result = str.toCharArray();
        if (result.length == 1)
        {
            char c = result[0];
            result[0] = (char) (c ^ 14);
        }
        return result;
    }

    private static String decode(char[] chars)
    {
        // XORs each character with one of five keys chosen by index modulo 5 and interns the
        // string, so equal results share one instance.
        for(int i = 0, l = chars.length; i < l; i++)
        {
            char c = chars[i];
            switch(i % 5)
            {
                case 0:
                {
                    c = (char) (c ^ 65);
                    break;
                }
                case 1:
                {
                    c = (char) (c ^ 49);
                    break;
                }
                case 2:
                {
                    c = (char) (c ^ 95);
                    break;
                }
                case 3:
                {
                    c = (char) (c ^ 46);
                    break;
                }
                default:
                {
                    c = (char) (c ^ 14);
                    break;
                }
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
