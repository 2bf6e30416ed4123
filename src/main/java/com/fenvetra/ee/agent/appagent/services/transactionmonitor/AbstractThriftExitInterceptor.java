/*
 * Turns a Thrift client call into an exit-call record whose snapshot carries name/value properties
 * read from the invoked object by reflection. Call data is created unless a settings flag is set,
 * every call shares one handler, and snapshots are never begun or ended here. addSnapshotDetails
 * registers the invoked class, has the subclass fill a pair list through collectArguments, then
 * adds the client name. The protected collect helpers are the pieces subclasses combine, and each
 * logs only unexpected reflection failures. The public static skipFlag is read by several helpers
 * and changes how many list entries they render and which branches run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base interceptor class for thrift calls
 */
public abstract class AbstractThriftExitInterceptor extends AbstractExitCallInterceptor {

    /**
     * Value returned by isTrackedObject for a null buffer; addSnapshotDetails compares the
     * resolved client name against this constant with != before adding it.
     */
    private static final String emptyValue = "";
    /**
     * Category passed when the invoked class is registered as a POJO entry point on every
     * snapshot.
     */
    private static final String callCategory = decodeString(toXorChars(""));
    /**
     * Shared mutable switch read on each call. At zero, addSnapshotDetails returns right after
     * setting properties, list loops render every element, and collectNestedCalls stops after the
     * nested list. When non-zero, loops stop after the first element and extra branches run.
     */
    public static int skipFlag = 0;

    /**
     * Keys, method names, field paths and log prefixes, used only by fixed index (for example 13
     * is the id path read in three helpers), so reordering entries silently changes which property
     * or path each helper uses.
     */
    private static final String[] strings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
    };

    private static final Logger logger;

    static {
        // Built in a static block so it exists before any instance method can log.
        logger = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * Shared empty signature and argument array for reflectively invoking no-argument methods, so
     * no arrays are allocated per call.
     */
    private static final Class[] noParamTypes = new Class[0];
    private static final Object[] noArgs = new Object[0];
    /**
     * One handler instance serves every intercepted call, so it must not keep per-call state.
     */
    private static final ExitCallFactory defaultExitCall = ExitCallFactory.getInstance();

    @Override
    protected ExitCallInfo2 createCallData(
            InvocationContext context, AbstractExitCallInterceptor interceptor, Object invokedObject,
            String invokedClassName, String invokedMethodName, Object[] params, int identifier) {
        // With this setting on, no call data is returned, so the call is not tracked through this
        // interceptor.
        if (TransactionMonitorContext.getSettings().isFlagSet(AbstractThriftExitInterceptor.strings[15])) {
            return null;
        }
        return new ExitCallInfo2(interceptor);
    }

    @Override
    protected boolean isInterceptorEnabled() {
        return true;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 callData) {
        return true;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object invokedObject, String invokedClassName, String invokedMethodName, Object[] params, Throwable exception, Object returnValue, TransactionContext context, ExitCallInfo2 callData) {
        return defaultExitCall; 
    }

    /**
     * This interceptor never starts or ends a snapshot itself; recordSnapshotStart is a no-op to
     * match.
     */
    @Override
    protected boolean shouldBeginSnapshot(int identifier) {
        return false;
    }

    @Override
    protected boolean shouldEndSnapshot(int identifier) {
        return false;
    }

    @Override
    protected void recordSnapshotStart(
            Object invokedObject, String invokedClassName, String invokedMethodName, Object[] params, Throwable exception, Object returnValue,
            TransactionContext context, int identifier){
    }

    /**
     * Registration happens on every call, whether or not the bootstrap is enabled.
     */
    @Override
    protected void addSnapshotDetails(ExitCallInfo2 callData, Object invokedObject, String invokedClassName, String invokedMethodName, Object[] params, Throwable exception, Object returnValue, SnapshotExitCall snapshotExitCall) {
        TransactionMonitorService.getInstance().getEntryPointRegistry().register(invokedClassName, CallType.POJO, callCategory);
        // Properties are built and set only when the bootstrap is disabled; otherwise the method
        // only writes the debug line.
        if (!TransactionMonitorBootstrap.enabled) {
            // This call is being recorded
            // Prepare name value pairs
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();

            // Collect name value pairs that are unique to each subclass
            collectArguments(invokedObject, params, pairs);

            // Collect client information
            String clientName = ClientNameResolver.getClientName(invokedObject);
            // The client name is added unless it is that exact constant instance.
            if (clientName != emptyValue) {
                pairs.add(new NameValuePair(strings[1], clientName));
            }

            // set the properties
            NameValuePair[] nameValuePairs = pairs.toArray(new NameValuePair[pairs.size()]);
            snapshotExitCall.setProperties(nameValuePairs);
            // With skipFlag at zero the recorded path ends here and the debug line is not written.
            if (skipFlag == 0) {
                return;
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(strings[0] + TransactionMonitorBootstrap.enabled);
        }
    }

    /**
     * Subclasses append their call-specific pairs by combining the protected collect helpers; the
     * list arrives empty and is turned into the snapshot properties afterwards.
     */
    protected abstract void collectArguments(Object invokedObject, Object[] params, List<NameValuePair> pairs);

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.THRIFT;
    }

    protected void collectName(Object invokedObject, List<NameValuePair> pairs) {
        try {
            // A null result or an empty string adds nothing. Only ReflectionException is caught;
            // other runtime exceptions propagate to the caller.
            Object name = ReflectionUtility.invokeMethodOn(invokedObject, strings[17], noParamTypes, noArgs);
            String nameString = name != null ? name.toString() : null;
            if (nameString != null && nameString.length() > 0) {
                pairs.add(new NameValuePair(strings[16], nameString));
            }
        } catch (ReflectionException e) {
            if (!e.isExpected()) {
                logger.error(strings[18] + invokedObject, e);
            }
        }
    }

    protected void collectBytesAndText(Object invokedObject, List<NameValuePair> pairs) {
        try {
            // A value that is not a String makes this cast throw ClassCastException, which the
            // catch below does not handle.
            String bufferValue = (String) ReflectionUtility.getByPath(invokedObject, strings[31]);
            if (bufferValue != null && bufferValue.length() > 0) {
                pairs.add(new NameValuePair(strings[21], bufferValue));
            }
            byte[] text = (byte[]) ReflectionUtility.getByPath(invokedObject, strings[30]);
            if (text != null && text.length > 0) {
                // Bytes become text with the platform default charset.
                pairs.add(new NameValuePair(strings[29], new String(text)));
            }
        } catch (ReflectionException e) {
            if (!e.isExpected()) {
                logger.error(strings[28] + invokedObject, e);
            }
        }
    }

    protected void collectNestedCalls(Object invokedObject, List<NameValuePair> pairs) {
      
        // skipFlag is read once so the loop and the early return below see the same value even if
        // another thread changes the field mid-call.
        int flag = skipFlag;
        try {
            // Unboxing a null result would throw NullPointerException, which is not caught here.
            boolean hasNestedCalls = (Boolean) ReflectionUtility.invokeMethodOn(invokedObject, strings[40], noParamTypes, noArgs);

            if (hasNestedCalls) {
                List nestedCalls = (List) ReflectionUtility.getByPath(invokedObject, strings[36]);
                if (nestedCalls != null && !nestedCalls.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    Iterator nestedCallsItr = nestedCalls.iterator();
                    // With flag zero every element is rendered; with flag non-zero only the first
                    // is. For example, three nested buffers and flag 1 give one rendered value.
                    while (nestedCallsItr.hasNext()) {
                        Object nestedCall = nestedCallsItr.next();
                        builder.append("").append(isTrackedObject(nestedCall));
                        if(flag!=0) {
                            break;
                        }
                     
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(0);
                    }
                    pairs.add(new NameValuePair(strings[38], builder.toString()));
                }
                // With flag zero and nested calls present, the exception fields below are skipped;
                // without nested calls, or with flag non-zero, they are read.
                if(flag==0) {
                    return;
                }
             
            }

            Object exception = ReflectionUtility.getByPath(invokedObject, strings[35]);
            if (exception != null) {
                // The exception object supplies the same id path (index 13) that collectHeaders
                // and collectConnectionInfo read from the invoked object.
                Integer nestedIDNumber = (Integer) ReflectionUtility.getByPath(exception, strings[13]);
                if (nestedIDNumber != null) {
                    pairs.add(new NameValuePair(strings[32], Integer.toString(nestedIDNumber)));
                }
                byte[] nestedRequestBuffer = (byte[]) ReflectionUtility.getByPath(exception, strings[33]);
                byte[] nestedResponseBuffer = (byte[]) ReflectionUtility.getByPath(exception, strings[34]);
                // The two buffers are recorded only as a pair, and only when both are non-null and
                // non-empty.
                if (nestedRequestBuffer != null && nestedRequestBuffer.length > 0 && nestedResponseBuffer != null && nestedResponseBuffer.length > 0) {
                    pairs.add(new NameValuePair(strings[39], new String(nestedRequestBuffer)));
                    pairs.add(new NameValuePair(strings[41], new String(nestedResponseBuffer)));
                }
            }
        } catch (ReflectionException e) {
            if (!e.isExpected()) {
                logger.error(strings[37] + invokedObject, e);
            }
        }
    }

    protected void collectHeaders(Object invokedObject, List<NameValuePair> pairs) {
        // Read once so every header in this call is handled with the same value.
        int flag = skipFlag;
        try {
            Integer nestedIDNumber = (Integer) ReflectionUtility.getByPath(invokedObject, strings[13]);
            if (nestedIDNumber != null) {
                pairs.add(new NameValuePair(strings[27], Integer.toString(nestedIDNumber)));
            }
            // add the headers
            byte[] headerBuffer = (byte[]) ReflectionUtility.getByPath(invokedObject, strings[4]);
            if (headerBuffer != null && headerBuffer.length > 0) {
                pairs.add(new NameValuePair(strings[24], new String(headerBuffer)));
            }

            List thriftHeaders = (List) ReflectionUtility.getByPath(invokedObject, strings[23]);
            if (thriftHeaders != null && !thriftHeaders.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                Iterator thriftHeadersItr = thriftHeaders.iterator();
                // Each header's key bytes are read by path and decoded with the default charset.
                // With flag non-zero the loop stops after the first header.
                while (thriftHeadersItr.hasNext()) {
                    Object thriftHeader = thriftHeadersItr.next();
                    byte[] key = (byte[]) ReflectionUtility.getByPath(thriftHeader, strings[26]);
                    String keyStr = new String(key);

                    builder.append("").append(keyStr);
                    if(flag!=0) {
                        break;
                    }
                   
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(0);
                }
                pairs.add(new NameValuePair(strings[22], builder.toString()));
            }
        } catch (ReflectionException e) {
            if (!e.isExpected()) {
                logger.error(strings[25] + invokedObject, e);
            }
        }
    }

    protected void collectConnectionInfo(Object invokedObject, List<NameValuePair> pairs) {
        try {
            // The result decides the branch: custom-header buffers when true, host and port when
            // false. A null result fails unboxing.
            boolean hasCustomThriftHeaders = (Boolean) ReflectionUtility.invokeMethodOn(invokedObject, strings[6], noParamTypes, noArgs);
            if (hasCustomThriftHeaders) {
                byte[] connectionHeaderBuffer = (byte[]) ReflectionUtility.getByPath(invokedObject, strings[4]);
                byte[] connectionHeaderResponseBuffer = (byte[])  ReflectionUtility.getByPath(invokedObject, strings[2]);
                // Both header buffers must be present and non-empty, otherwise neither is added.
                if (connectionHeaderBuffer != null && connectionHeaderBuffer.length > 0 && connectionHeaderResponseBuffer != null
                        && connectionHeaderResponseBuffer.length > 0) {
                    pairs.add(new NameValuePair(strings[11], new String(connectionHeaderBuffer)));
                    pairs.add(new NameValuePair(strings[3], new String(connectionHeaderResponseBuffer)));
                }
            }
            // When skipFlag is non-zero, host and port are read even after the custom-header
            // branch.
            if (!hasCustomThriftHeaders || skipFlag != 0) {
                String hostName = (String) ReflectionUtility.getByPath(invokedObject, strings[10]);
                String portNum = (String) ReflectionUtility.getByPath(invokedObject, strings[8]);
                // Host and port are added together or not at all.
                if (hostName != null && portNum != null) {
                    pairs.add(new NameValuePair(strings[5], hostName));
                    pairs.add(new NameValuePair(strings[9], portNum));
                }
            }
            Integer nestedIDNumber = (Integer) ReflectionUtility.getByPath(invokedObject, strings[13]);
            if (nestedIDNumber != null) {
                pairs.add(new NameValuePair(strings[7], Integer.toString(nestedIDNumber)));
            }
        } catch (ReflectionException e) {
            if (!e.isExpected()) {
                logger.error(strings[12] + invokedObject, e);
            }
        }
    }

    protected void collectStringField(Object invokedObject, List<NameValuePair> pairs) {
        try {
            // Reads the field directly rather than through a getter path. Unlike collectName, an
            // empty string is still added. It shares key index 21 with collectBytesAndText.
            String nameString = (String) ReflectionUtility.getFieldValue(invokedObject, strings[20]);
            if (nameString != null) {
                pairs.add(new NameValuePair(strings[21], nameString));
            }
        } catch (ReflectionException e) {
            if (!e.isExpected()) {
                logger.error(strings[19] + invokedObject, e);
            }
        }
    }

    /**
     * Always adds a pair; a null buffer yields the emptyValue constant as its value.
     */
    protected void collectBufferProperty(Object invokedObject, List<NameValuePair> pairs) {
        String bufferValue = isTrackedObject(invokedObject);
        pairs.add(new NameValuePair(strings[14], bufferValue));
    }

    protected String isTrackedObject(Object object) {
        if (object == null) {
            return emptyValue;
        }
        // Any non-null argument must be a ByteBuffer, or this cast throws ClassCastException.
        ByteBuffer b = (ByteBuffer) object;
        // Only heap buffers whose whole backing array is under 50 bytes are rendered as text,
        // using the full array regardless of position and limit. For example, a wrapped 20-byte
        // array gives its characters, while a 64-byte or direct buffer gives ByteBuffer's summary
        // of position, limit and capacity.
        if (b.hasArray() && b.array().length < 50) {
            return new String(b.array());
        } else {
            return b.toString();
        }
    }

     /*** string deobfuscation code ***/
    private static char[] toXorChars(final String intern) {

        // A single-character input is XORed with 0x60 before decodeString. Combined with the 0x40
        // key at position 0 there, its net change is 0x20; longer inputs pass through unchanged.
        final char[] asCharArray = intern.toCharArray();

        if (asCharArray.length == 1) {
            asCharArray[0] ^= 0x60;
        }

        return asCharArray;
    }

    private static String decodeString(char[] chars) {

        // Each char is XORed in place with a key chosen by index mod 5; for example index 7 gives
        // 7 % 5 = 2 and key 0x3b. Because XOR is its own inverse, the same keys reverse the
        // transform. The result is interned.
        final int length = chars.length;

        for (int i = 0 ; i < length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x40;
                    break;
                case 1:
                    chars[i] ^= 0x54;
                    break;
                case 2:
                    chars[i] ^= 0x3b;
                    break;
                case 3:
                    chars[i] ^= 0x9;
                    break;
                default:
                    chars[i] ^= 0x60;
            }
        }

        return (new String(chars)).intern();
    }
    
}
