/*
 * Static helpers and shared state for transaction monitoring. The static initializer builds string
 * constants, key arrays, a global enabled switch, a per-thread flag and a table of serializers
 * chosen by a value's exact runtime class name. describeObject reads a field reflectively and
 * hands its value to serialize, which uses the registered serializer or the default one.
 * findModule walks an agent id's interceptor bindings through the TransactionMonitorService
 * singleton, and addPairSourceEntries copies pairs from the current context's exit-call info into
 * a caller's list. In both loops a non-zero loopFlag stops after one item.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TransactionMonitorSupport {
    public static final String emptyValue;
    static final String primaryKey;
    private static final String secondaryKey;
    static final String[] keyPair;
    static final String alphaKey;
    static final String betaKey;
    static final String gammaKey;
    static final String deltaKey;
    static final String[] keyGroup;
    static final String epsilonKey;
    static final String zetaKey;
    static final String classNameAlt;
    static final String etaKey;
    static final String thetaKey;
    static final String iotaKey;
    static final String kappaKey;
    static final String lambdaKey;
    static final String muKey;
    static final String nuKey;
    static final String[] kappaKeys;
    static final String[] lambdaKeys;
    static final String primaryClassName;
    static final String xiKey;
    static final String omicronKey;
    static final String piKey;
    static final String rhoKey;
    static final String sigmaKey;
    static final String tauKey;
    static final String upsilonKey;
    static final String phiKey;
    static final String chiKey;
    static final String psiKey;
    static final String omegaKey;
    static final String alphaName;
    static final String betaName;
    static final String gammaName;
    static final String deltaName;
    static final String epsilonName;
    static final String zetaName;
    static final String etaName;
    static final String thetaName;
    static final String iotaName;
    static final String kappaName;
    static final String[] kappaNames;
    public static final String charset;
    static final String lambdaName;
    static volatile boolean enabled;

    /**
     * Each thread keeps its own value, written by markThreadEnabled and markThreadDisabled and
     * read by isThreadEnabled, so one thread's setting never affects another's.
     */
    private static final ThreadLocal<Boolean> threadFlag;
    /**
     * Maps a fully qualified class name to its serializer. serialize matches only the exact
     * runtime class, so a subclass of a registered type falls through to defaultSerializer.
     */
    private static final Map<String, ObjectSerializer> serializers;
    private static final DefaultSerializer defaultSerializer;
    static final int SIGNATURE = -1091568946;
    public static int loopFlag;
    static int breakFlag;
    static int flowCounter;
    /**
     * Entry 0 is the field describeObject reads, and entries 1 and 2 are its error texts. Entries
     * 3 and 4 are the method and field names logBuffer uses, and entries 5 and 6 are its log
     * texts.
     */
    private static final String[] messages;

    static {
        String[] names = new String[7];
        alphaKey = decode(prepare(""));
        primaryKey = decode(prepare(""));
        alphaName = decode(prepare(""));
        charset = decode(prepare(""));
        etaName = decode(prepare(""));
        deltaKey = decode(prepare(""));
        rhoKey = decode(prepare(""));
        zetaKey = decode(prepare(""));
        primaryClassName = decode(prepare(""));
        iotaKey = decode(prepare(""));
        etaKey = decode(prepare(""));
        sigmaKey = decode(prepare(""));
        gammaKey = decode(prepare(""));
        kappaName = decode(prepare(""));
        piKey = decode(prepare(""));
        muKey = decode(prepare(""));
        chiKey = decode(prepare(""));
        thetaName = decode(prepare(""));
        epsilonName = decode(prepare(""));
        iotaName = decode(prepare(""));
        lambdaKey = decode(prepare(""));
        thetaKey = decode(prepare(""));
        tauKey = decode(prepare(""));
        betaName = decode(prepare(""));
        lambdaName = decode(prepare(""));
        omegaKey = decode(prepare(""));
        epsilonKey = decode(prepare(""));
        upsilonKey = decode(prepare(""));
        phiKey = decode(prepare(""));
        classNameAlt = decode(prepare(""));
        deltaName = decode(prepare(""));
        emptyValue = decode(prepare(""));
        kappaKey = decode(prepare(""));
        betaKey = decode(prepare(""));
        xiKey = decode(prepare(""));
        gammaName = decode(prepare(""));
        nuKey = decode(prepare(""));
        omicronKey = decode(prepare(""));
        psiKey = decode(prepare(""));
        secondaryKey = decode(prepare(""));
        zetaName = decode(prepare(""));
        names[0] = decode(prepare(""));
        names[1] = decode(prepare(""));
        names[2] = decode(prepare(""));
        names[3] = decode(prepare(""));
        names[4] = decode(prepare(""));
        names[5] = decode(prepare(""));
        names[6] = decode(prepare(""));
        messages = names;
        keyPair = new String[]{primaryKey, secondaryKey};
        keyGroup = new String[]{alphaKey, betaKey, gammaKey};
        kappaKeys = new String[]{kappaKey};
        lambdaKeys = new String[]{lambdaKey};
        kappaNames = new String[]{kappaName};
        // Monitoring starts off. Because enabled is volatile, a later write from another thread is
        // seen by isEnabled without locking.
        enabled = false;
        threadFlag = new ThreadFlagLocal();
        defaultSerializer = new DefaultSerializer(null);
        serializers = new HashMap<String, ObjectSerializer>();
        serializers.put(InetSocketAddress.class.getName(), new InetSocketAddressSerializer(null));
        serializers.put(decode(prepare("")), new NamedTypeSerializer(null));
        serializers.put(decode(prepare("")), new AlternateTypeSerializer(null));
    }

    // Scans the interceptor bindings registered for the given id and
    // returns the agent module whose class is exactly moduleType.
    static com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule findModule(int agentId, Class moduleType) {
        // Reading loopFlag once keeps the break rule fixed for the whole scan, even if the field
        // changes meanwhile.
        int flag = loopFlag;
        for (com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding binding : TransactionMonitorService.getInstance()
                .getBciEngine().getInterceptorRegistry().getEntry(agentId).getBindings()) {
            com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule mod = binding.getModule();
            // Class equality means a subclass of moduleType does not match. The method returns
            // null when no binding has that exact class.
            if (mod.getClass().equals(moduleType)) {
                return mod;
            }
            // While loopFlag is set only the first binding is examined.
            if (flag != 0) {
                break;
            }
        }
        return null;
    }

    static void markThreadEnabled() {
        threadFlag.set(Boolean.TRUE);
    }

    static void markThreadDisabled() {
        threadFlag.set(Boolean.FALSE);
    }

    static boolean isThreadEnabled() {
        return threadFlag.get();
    }

    static boolean isEnabled() {
        return enabled;
    }

    public static boolean isTransactionHelper(Object obj) {
        // obj must be non-null. Only an exact class-name match against the two helper names
        // counts, so subclasses are not recognised.
        String name = obj.getClass().getName();
        return name.equals(primaryClassName) || name.equals(classNameAlt);
    }

    static void addPairSourceEntries(List<NameValuePair> pairs) {
        int flag = loopFlag;
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
        // With no current context, or with exit-call info that is not a PairSource, nothing is
        // added and pairs stays unchanged.
        final Object current = context == null ? null : context.getExitCallInfo();
        if (current instanceof PairSource) {
            final PairSource src = (PairSource) current;
            Map<String, String> map = src.getPairs();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                pairs.add(new NameValuePair(entry.getKey(), entry.getValue()));
                // While loopFlag is set only the first entry is copied.
                if (flag != 0) {
                    break;
                }
            }
        }
    }

    static String describeObject(Object value, boolean dumpDepth, Logger logger, Map<String, String> extra) {
        String result = emptyValue;
        try {
            // Only ReflectionException is caught. On it the method returns emptyValue, and it logs
            // only when the exception is not marked silent.
            Object val = ReflectionUtility.getFieldValue(value, messages[0]);
            result = serialize(val, extra, dumpDepth, logger);
        } catch (com.fenvetra.ee.agent.util.reflect.ReflectionException e) {
            if (!e.isSilent()) {
                logger.error(messages[1] + e);
                logger.debug(messages[2], e);
            }
        }
        return result;
    }

    public static String serialize(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger) {
        // value must be non-null. For example, an InetSocketAddress gets
        // InetSocketAddressSerializer, while an unregistered class gets defaultSerializer.
        ObjectSerializer ser = serializers.get(value.getClass().getName());
        if (ser == null) {
            ser = defaultSerializer;
        }
        return ser.serialize(value, extra, dumpDepth, logger);
    }

    static void logBuffer(Logger logger, Object transport) {
        try {
            // Any failure, such as a missing field or a non-Integer size, is caught below and
            // logged with messages[5] instead of propagating.
            int size = (Integer) ReflectionUtility.getFieldValue(transport, messages[4]);
            // For example, a size of 10 gives an 11-byte buffer, and the call below receives 0,
            // buffer, 0 and 9. The whole buffer, extra byte included, becomes the logged text.
            byte[] buffer = new byte[size + 1];
            ReflectionUtility.invokeMethod(transport, messages[3], new Class[]{Integer.TYPE, byte[].class, Integer.TYPE, Integer.TYPE}, new Object[]{0, buffer, 0, size - 1});
            // new String throws for an unsupported charset name, and that exception also lands in
            // the catch.
            String content = new String(buffer, charset);
            logger.debug(messages[6] + content);
        } catch (Exception e) {
            logger.error(messages[5], e);
        }
    }

    // XOR-decodes an obfuscated constant with a five-value rotating key.
    private static String decode(char[] cArr) {
        // result aliases cArr, so the caller's array is overwritten. The key repeats every five
        // positions: index 7 uses the value for 7 % 5 = 2, which is 4. Interning makes equal
        // results share one String.
        char[] result = cArr;
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) (result[i] ^ (i % 5 == 0 ? 73 : (i % 5 == 1 ? 105 : (i % 5 == 2 ? 4 : (i % 5 == 3 ? 96 : 36)))));
        }
        return new String(result).intern();
    }

    // Single-character constants get an extra XOR with 0x24 before decoding.
    private static char[] prepare(String str) {
        char[] cArr = str.toCharArray();
        // Only a one-character array is changed. Its single char gets XOR 36 here and then XOR 73
        // at index 0 in decode.
        if (cArr.length == 1) {
            cArr[0] = (char) (cArr[0] ^ 36);
        }
        return cArr;
    }
}
