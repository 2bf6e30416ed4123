/*
 * Supplies the Python flavour of the proxy agent. It registers a PythonWebProxy as the entry
 * handler for the PYTHON_WEB slot and reports the Python agent, business-transaction and
 * entry-point types. It also builds protobuf messages for the transaction match-point config, the
 * error config and the backend rules. Several hooks inherited from the abstract agent do nothing
 * or return null. invokeInterceptor turns the Python error threshold carried by an Error message
 * into one of the strings in the table. The static initializer fills messages before it creates
 * LOG.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg$BackendConfig;
import appdynamics.pb.BackendCfg$BackendConfig$Builder;
import appdynamics.pb.BackendCfg$BackendConfig$Python;
import appdynamics.pb.BackendCfg$BackendConfig$Python$Builder;
import appdynamics.pb.BackendCfg$BackendRule;
import appdynamics.pb.PHPAgentProtobufs$BTMetrics;
import appdynamics.pb.PHPAgentProtobufs$ConfigRequest;
import appdynamics.pb.PHPAgentProtobufs$Error;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$ProcessCallGraphRequest;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig$Builder;

import com.appdynamics.agent.ProtoEnumConverter;
import com.appdynamics.ee.agent.proxy.kernel.AbstractProxyAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.PythonErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Map;

public class PythonProxyConfig extends AbstractProxyAgent {
    /**
     * Package-visible, so other classes in the package can log through it.
     */
    static final Logger LOG;
    /**
     * Mutable shared static; getTransactionConfig and buildBackendConfig copy it into a local
     * first, so a change made during one call does not affect the rest of that call.
     */
    public static boolean toggle;
    private static final String[] messages;


    /**
     * Calls super first so the base registrations stay in place, then overwrites the slot at
     * PYTHON_WEB's ordinal. The array must be longer than that ordinal, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public void registerTransactionProcessors(final EntryPointHandler[] array, final ExitPointInterceptor[] array2, final SafeMap<String, ExitPointInterceptor> safeMap) {
        super.registerTransactionProcessors(array, array2, safeMap);
        array[TransactionEntryPointType.PYTHON_WEB.ordinal()] = new PythonWebProxy();
    }

    @Override
    public AgentType getAgentType() {
        return AgentType.PYTHON_APP_AGENT;
    }

    /**
     * Fetches the PYTHON_WEB match-point config, sets its entry-point type to PYTHON_WEB, and lets
     * ProtoEnumConverter copy it into the builder before building.
     */
    @Override
    public PHPAgentProtobufs$TransactionConfig getTransactionConfig() {
        final boolean toggled = PythonProxyConfig.toggle;
        final PHPAgentProtobufs$TransactionConfig$Builder configBuilder = PHPAgentProtobufs$TransactionConfig.newBuilder();
        final TransactionMatchPointConfig matchPointConfig = this.getMatchPointConfig(TransactionEntryPointType.PYTHON_WEB);
        matchPointConfig.setEntryPointType(TransactionEntryPointType.PYTHON_WEB);
        ProtoEnumConverter.applyMatchPointConfig(configBuilder, matchPointConfig);
        final PHPAgentProtobufs$TransactionConfig build = configBuilder.build();
        if (AFastMethodInterceptor.globalToggle) {
            PythonProxyConfig.toggle = !toggled;
        }
        return build;
    }

    /**
     * Ignores the request; handleRequest, processRequest, reportBtMetrics and flushBuffers below
     * also have empty bodies.
     */
    @Override
    public void applyConfigRequest(final PHPAgentProtobufs$ConfigRequest phpAgentProtobufs$ConfigRequest) {
    }

    @Override
    public void reportBtMetrics(final TransactionContext transactionContext, final PHPAgentProtobufs$BTMetrics phpAgentProtobufs$BTMetrics) {
    }

    /**
     * The cast requires a PythonErrorConfiguration: any other ErrorConfiguration subtype throws
     * ClassCastException, and null passes the cast to ProtoMapper unchanged.
     */
    @Override
    public PHPAgentProtobufs$ErrorConfig$Builder buildErrorConfig(final ErrorConfiguration errorConfiguration) {
        return ProtoMapper.toPythonErrorConfig((PythonErrorConfiguration)errorConfiguration);
    }

    @Override
    public void handleRequest(final ConfigRequest configRequest) {
    }

    @Override
    public void processRequest(final ConfigRequest configRequest) {
    }

    /**
     * Always null, so callers must be able to handle a missing call-graph request.
     */
    @Override
    public PHPAgentProtobufs$ProcessCallGraphRequest getCallGraphRequest() {
        return null;
    }

    @Override
    public void flushBuffers() {
    }

    @Override
    public BusinessTransactionType getBusinessTransactionType() {
        return BusinessTransactionType.PYTHON_WEB;
    }

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.PYTHON_WEB;
    }

    /**
     * Sorts the map entries by key. A key equal to the name of CACHE, DB or HTTP in
     * TransactionExitPointType adds its rule list to the matching Python section, and any other
     * key is logged at info with messages[0] and skipped. With toggle false, {"DB": [r1], "JMS":
     * [r2]} yields dbBackendConfig [r1] and one info line for JMS. An empty map yields an empty
     * Python definition. The builder itself is passed to setPythonDefinition, which builds it in
     * place.
     */
    @Override
    public BackendCfg$BackendConfig buildBackendConfig(final Map<String, List<BackendCfg$BackendRule>> map) {
        final boolean toggled = PythonProxyConfig.toggle;
        final BackendCfg$BackendConfig$Builder backendConfig$Builder = BackendCfg$BackendConfig.newBuilder();
        final BackendCfg$BackendConfig$Python$Builder python = BackendCfg$BackendConfig$Python.newBuilder();
        for (final Map.Entry<String, List<BackendCfg$BackendRule>> entry : map.entrySet()) {
            // Leaving this labelled block with break skips the remaining key checks and the info
            // line once a key has matched.
            handled: {
                if (TransactionExitPointType.CACHE.name().equals(entry.getKey())) {
                    python.addAllCacheBackendConfig((Iterable<? extends BackendCfg$BackendRule>)entry.getValue());
                    if (!toggled) {
                        break handled;
                    }
                    AFastMethodInterceptor.globalToggle = !AFastMethodInterceptor.globalToggle;
                }
                if (TransactionExitPointType.DB.name().equals(entry.getKey())) {
                    python.addAllDbBackendConfig((Iterable<? extends BackendCfg$BackendRule>)entry.getValue());
                    if (!toggled) {
                        break handled;
                    }
                }
                if (TransactionExitPointType.HTTP.name().equals(entry.getKey())) {
                    python.addAllHttpBackendConfig((Iterable<? extends BackendCfg$BackendRule>)entry.getValue());
                    if (!toggled) {
                        break handled;
                    }
                }
                PythonProxyConfig.LOG.info(PythonProxyConfig.messages[0] + entry.getKey());
            }
            if (toggled) {
                break;
            }
        }
        return backendConfig$Builder.setPythonDefinition(python).build();
    }

    /**
     * Reads only array[0], which must be a PHPAgentProtobufs$Error, so a null or empty array
     * throws. Returns null when the error has no Python threshold, or when the lookup table gives
     * any case other than 1 to 4. The case numbers are not in string-index order: case 1 returns
     * messages[4] and case 3 returns messages[1], so keep the pairs together when editing.
     */
    @Override
    public String invokeInterceptor(final Object o, final String s, final String s2, final Object[] array, final int n) {
        final PHPAgentProtobufs$Error phpAgentProtobufs$Error = (PHPAgentProtobufs$Error)array[0];
        String s3 = null;
        if (phpAgentProtobufs$Error.hasPythonErrorThreshold()) {
            switch (PythonErrorThresholdSwitchMap.errorThresholdOrdinals[phpAgentProtobufs$Error.getPythonErrorThreshold().ordinal()]) {
                default: {
                    s3 = null;
                    break;
                }
                case 1: {
                    s3 = PythonProxyConfig.messages[4];
                    break;
                }
                case 4: {
                    s3 = PythonProxyConfig.messages[3];
                    break;
                }
                case 3: {
                    s3 = PythonProxyConfig.messages[1];
                    break;
                }
                case 2: {
                    s3 = PythonProxyConfig.messages[2];
                    break;
                }
            }
        }
        return s3;
    }

    /**
     * Only a one-character string gets its single char XORed with an extra constant; empty and
     * longer strings pass through unchanged to xorDecode.
     */
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '{';
        }
        return charArray;
    }

    /**
     * XORs the given array in place, so the caller's array is changed, with a key that repeats
     * every five positions, then returns the interned string.
     */
    private static String xorDecode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= ((i % 5 != 4) ? ((i % 5 != 3) ? ((i % 5 != 2) ? ((i % 5 != 1) ? '9' : '\u0019') : '9') : '<') : '{');
        }
        return new String(array).intern();
    }

    // Decodes the string table and the logger name.
    static {
        // The same state loop as in the other classes fills indexes 0 to 4 in turn, and case 3
        // stores the last one and exits.
        final String[] array = new String[5];
        int n = 0;
        String encoded = "";
        int n2 = -1;
        while (true) {
            final String decoded = xorDecode(toXorChars(encoded));
            switch (n2) {
                default: {
                    array[n] = decoded;
                    n = 1;
                    encoded = "";
                    n2 = 0;
                    continue;
                }
                case 0: {
                    array[n] = decoded;
                    n = 2;
                    encoded = "";
                    n2 = 1;
                    continue;
                }
                case 1: {
                    array[n] = decoded;
                    n = 3;
                    encoded = "";
                    n2 = 2;
                    continue;
                }
                case 2: {
                    array[n] = decoded;
                    n = 4;
                    encoded = "";
                    n2 = 3;
                    continue;
                }
                case 3: {
                    array[n] = decoded;
                    break;
                }
            }
            break;
        }
        messages = array;
        // The logger name goes through the same two-step transform as the table entries.
        LOG = Logger.getLogger(xorDecode(toXorChars("")));
    }
}
