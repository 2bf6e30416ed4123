/*
 * Attaches a correlation key from the current transaction to objects returned by intercepted calls
 * at a Cassandra exit point. recordSnapshotStart receives the return object, builds the key with
 * buildExitKey, and classifies the object by exact class name. It then either hands an encoded
 * byte buffer to a method on the object by reflection, or rebuilds the object's buffer array with
 * one extra key object made by a reflective factory. encodeKeyBuffer, setKeyBuffer and
 * lookupKeyObject share per-thread buffers and argument arrays, so each call on a thread
 * overwrites what the previous one left there. Class, method and field names and log texts come
 * from strings decoded once in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ExitCallSupport;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Correlates outgoing Cassandra calls with the current transaction by attaching
 * an encoded correlation key to the intercepted objects.
 */
public class CassandraExitInterceptor extends AbstractExitCallInterceptor
{
    /**
     * Ordinal of a registry enum entry, set in the static initializer and returned by
     * getInterceptorId.
     */
    private static final int interceptorId;
    private static final String interceptorName;
    private static final String interceptorDescription;

    private static final Logger logger;

    /**
     * Decoded texts read by index: method and field names used for reflection, the charset name at
     * index 4, a key suffix at index 11, and log messages; every index used must match an
     * assignment in the static initializer.
     */
    private static final String[] strings;
    /**
     * isTrackedObject compares against the runtime class name with equals, so a subclass of this
     * class does not match.
     */
    private static final String primaryClassName;
    private static final String secondaryClassName;

    /**
     * Signature (byte[], int, int) shared by the setter in setKeyBuffer and the factory in
     * lookupKeyObject; the reused argument array must follow the same slot order.
     */
    private static final Class<?>[] bufferParamTypes;

    /**
     * Resolved through the return object's class loader in appendKeyToArgs to find the type that
     * declares the key factory; override parameters named targetClassName shadow this field.
     */
    private static final String targetClassName;
    /**
     * Component type for the enlarged buffer array built in appendKeyToArgs.
     */
    private static final String elementClassName;
    private static final Class<?>[] listParamTypes;

    // Kinds of intercepted return objects.
    private static final int KIND_PRIMARY = 0;
    private static final int KIND_SECONDARY = 1;
    private static final int KIND_OTHER = 2;

    /**
     * A safely reusable ByteArgBuffer will be created for each thread if one doesn't exist
     * or the current one is too small for encoding key.
     */
    private static final ThreadLocal<ByteArgBuffer> bufferHolder = new KeyBufferThreadLocal();

    /**
     * Preallocated arguments for {@link ReflectionUtility#invokeMethodExact(Class, Object, String, Class[], Object[])}.
     * Each thread will have one that is safely reusable.
     */
    private static ThreadLocal<Object[]> listArgsHolder = new ListArgsThreadLocal();
    /**
     * Per-thread argument array shared by setKeyBuffer and lookupKeyObject; they write only slots
     * 0 and 2, so slot 1 keeps whatever ReflectArgsThreadLocal put there.
     */
    private static ThreadLocal<Object[]> reflectArgsHolder = new ReflectArgsThreadLocal();

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin()
    {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd()
    {
        // recordSnapshotStart classifies returnObject, so the return value has to be passed
        // through.
        return true;
    }

    @Override
    public String getName()
    {
        return interceptorName;
    }

    @Override
    public String getDescription()
    {
        return interceptorDescription;
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext invocationContext,
                                          AbstractExitCallInterceptor interceptor, Object target,
                                          String targetClassName, String targetMethodName,
                                          Object[] params, int paramCount)
    {
        return null;
    }

    @Override
    protected boolean isInterceptorEnabled()
    {
        return false;
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.CASSANDRA;
    }

    @Override
    protected boolean shouldBeginSnapshot(int paramCount)
    {
        return false;
    }

    @Override
    protected boolean shouldEndSnapshot(int paramCount)
    {
        return true;
    }

    @Override
    protected void recordSnapshotStart(Object target, String targetClassName, String targetMethodName, Object[] params,
                                 Throwable throwable, Object returnObject, TransactionContext transactionContext, int paramCount)
    {
        //If we have a thread that is engaged in a user transaction and the exit call info is not null. Then we
        //fetch the user transaction and the exit call info.
        String uniqueKey = buildExitKey(transactionContext, target);
        // A null key means no context, no active transaction, no exit call info or no method
        // descriptor was found, so nothing is attached.
        if (uniqueKey != null) {
            // isTrackedObject calls getClass on the return object, so this path expects a non-null
            // return value.
            int kind = isTrackedObject(returnObject);
            switch (kind) {
                case KIND_PRIMARY: // add key to buffer object
                    setKeyBuffer(returnObject, uniqueKey);
                    break;
                case KIND_SECONDARY: // append key object to the object's buffer list
                    // The return object is passed as the holder whose buffer array gains the key
                    // element.
                    appendKeyToArgs(returnObject, returnObject, uniqueKey);
                    break;
                default:
                    // The guard skips building the class-name message when tracing is off.
                    if (logger.isTraceEnabled())
                    {
                        logger.trace(strings[21] + returnObject.getClass().getName());
                    }
                    break;
            }
        } else {
            logger.debug(strings[22]);
        }
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitInfo, Object target, String targetClassName,
                                      String targetMethodName, Object[] params, Throwable e, Object returnVal,
                                      SnapshotExitCall snapshot)
    {
    }

    /**
     * Creates a header containing properties of a transaction required for correlation.
     *
     * @param transactionContext active transaction context
     * @param target intercepted object
     * @return header string
     */
    private String buildExitKey(TransactionContext transactionContext, Object target)
    {
        // Each early return hands back this still-null value, which recordSnapshotStart treats as
        // "no key".
        String correlatedSignature = null;
        boolean debugEnabled = logger.isDebugEnabled();
        if (transactionContext == null)
        {
            if (debugEnabled)
            {
                logger.debug(strings[16]);
            }

            return correlatedSignature;
        }

        final TransactionInfo transactionInfo = transactionContext.getTransactionInfo();
        if (transactionInfo == null)
        {
            if (debugEnabled)
            {
                logger.debug(strings[13]);
            }

            return correlatedSignature;
        } else if (!transactionInfo.isActive())
        {
            if (debugEnabled)
            {
                logger.debug(strings[19]
                        + transactionInfo.getId()
                        + strings[17]
                        + transactionInfo.isActive());
            }

            return correlatedSignature;
        }

        final ExitCallInfo2 exitCallInfo = transactionContext.getExitCallInfo();
        if (exitCallInfo == null)
        {
            if (debugEnabled)
            {
                logger.debug(strings[18] + transactionContext);
            }

            return correlatedSignature;
        }

        // The descriptor is only checked for null and logged; the header itself is built from the
        // context and exit call info.
        final String signature = exitCallInfo.getMethodDescriptor();
        if (signature == null)
        {
            if (debugEnabled)
            {
                logger.debug(strings[12] + transactionContext);
            }

            return correlatedSignature;
        }

        if (debugEnabled)
        {
            logger.debug(strings[14]
                    + exitCallInfo
                    + strings[15]
                    + signature);
        }

        correlatedSignature = ExitCallCorrelator.buildHeader(transactionContext, exitCallInfo);
        // For a target that ExitCallSupport flags, the strings[11] suffix is appended, so marked
        // and unmarked keys differ only in that tail.
        if (ExitCallSupport.shouldMarkKey(target)) {
            correlatedSignature += strings[11];
        }

        return correlatedSignature;
    }

    /**
     * Determine whether an object must be modified to correlate an incoming and outgoing invocation
     * and in which way.
     *
     * @param obj object to determine type of
     * @return one of KIND_* constants
     */
    private int isTrackedObject(Object obj)
    {
        int kind = KIND_OTHER;
        // Matching is by name alone, so same-named classes from different class loaders are
        // treated alike.
        final String className = obj.getClass().getName();

        if (className.equals(primaryClassName))
        {
            kind = KIND_PRIMARY;
            return kind;
        }

        if (className.equals(secondaryClassName))
        {
            kind = KIND_SECONDARY;
        }

        return kind;
    }

    private void setKeyBuffer(final Object obj, final String uniqueKey)
    {
        try
        {
            // The thread's reused array gets the buffer data in slot 0 and the used byte count in
            // slot 2, matching (byte[], int, int).
            Object[] arguments = reflectArgsHolder.get();
            // generate key buffer
            final ByteArgBuffer tempBuffer = encodeKeyBuffer(uniqueKey);
            // The data array can be longer than the encoding, so slot 2 carries the count
            // encodeKeyBuffer set.
            arguments[0] = tempBuffer.data;
            arguments[2] = tempBuffer.length;

            // invoke method
            ReflectionUtility.invokeMethodOn(obj, strings[20],
                    bufferParamTypes, arguments);
        }
        catch (UnsupportedEncodingException e)
        {
            logger.debug(strings[5], e);
        }
        catch (ReflectionException reflectException)
        {
            // Only exceptions not flagged as already logged are written, once at error level and
            // once with the stack trace at debug.
            if (!reflectException.isAlreadyLogged())
            {
                logger.error(strings[2] + reflectException);
                logger.debug(strings[1], reflectException);
            }
        }
    }

    /**
     * Creates a key object and appends it to the buffer array held by the given object.
     *
     * @param bufferList
     *            object holding the buffer array
     * @param replicas
     *            intercepted return object
     * @param uniqueKey
     *            correlation key
     */
    private void appendKeyToArgs(final Object bufferList, final Object replicas, final String uniqueKey)
    {
        try
        {
            // get metadata.
            final ClassLoader loader = bufferList.getClass().getClassLoader();
            final Class<?> bufferListType = Class.forName(targetClassName, false, loader);
            final Class<?> elementType = Class.forName(elementClassName, false, loader);

            // get key object
            final ByteArgBuffer tempBuffer = encodeKeyBuffer(uniqueKey);
            // A null from the factory, which logs its own failure, leaves the holder unchanged.
            final Object targetBuffer = lookupKeyObject(bufferListType, tempBuffer);
            if (targetBuffer != null)
            {
                // get and copy buffer array
                final Object[] sourceBufferArray = (Object[]) ReflectionUtility
                        .getFieldValue(bufferList, strings[10]);
                // A null field value is logged at debug and the holder keeps its original array.
                if (sourceBufferArray != null)
                {
                    // create new array and add buffer object
                    Object[] targetBufferArray = (Object[]) Array.newInstance(elementType,
                            sourceBufferArray.length + 1);
                    // Example: a three-element source gives a four-element array with indices 0 to
                    // 2 copied and the key object stored at index 3.
                    System.arraycopy(sourceBufferArray, 0, targetBufferArray, 0, sourceBufferArray.length);
                    targetBufferArray[sourceBufferArray.length] = targetBuffer;

                    // assign new buffer array
                    List<Object> replicaList = Arrays.asList(targetBufferArray);
                    // Slot 0 of this thread's list argument array matches the single List
                    // parameter in listParamTypes.
                    Object[] reflectArgs = listArgsHolder.get();
                    reflectArgs[0] = replicaList;
                    Class<?> bufferListClass = bufferList.getClass();
                    // Calls the strings[8] method, looked up exactly on the holder's runtime
                    // class, with a fixed-size list view backed by the new array.
                    ReflectionUtility.invokeMethodExact(bufferListClass, bufferList, strings[8], listParamTypes,
                            reflectArgs);
                    // release the list from the reused arguments
                    reflectArgs[0] = null;
                    logger.debug(strings[9]);
                }
                else
                {
                    logger.debug(strings[6]);
                }
            }
        }
        catch (ClassNotFoundException e)
        {
            logger.debug(strings[7], e);
        }
        catch (UnsupportedEncodingException e)
        {
            logger.debug(strings[5], e);
        }
        catch (ReflectionException reflectException)
        {
            if (!reflectException.isAlreadyLogged())
            {
                logger.error(strings[2] + reflectException);
                logger.debug(strings[1], reflectException);
            }
        }
    }

    private ByteArgBuffer encodeKeyBuffer(final String uniqueKey) throws UnsupportedEncodingException
    {
        // create contents
        byte[] keyBytes = uniqueKey.getBytes(strings[4]);
        // Layout is the key bytes, a 4-byte length, a fixed 4-byte constant and a 2-byte zero,
        // e.g. a 20-byte key needs 20 + 8 + 2 = 30 bytes.
        int size = keyBytes.length + 8 + 2;

        // reallocate buffer if current is too small
        ByteArgBuffer tempBuffer = bufferHolder.get();
        // A smaller buffer is replaced by one sized 20 above the need and stored for this thread,
        // e.g. size 30 asks for 50; because length is reset to size below, this compares against
        // the previous call's size.
        if (tempBuffer.length < size) {
            tempBuffer = new ByteArgBuffer(size + 20);
            bufferHolder.set(tempBuffer);
        }

        // clear buffer
        Arrays.fill(tempBuffer.data, (byte) 0);
        tempBuffer.length = size;

        // set contents to buffer
        final ByteBuffer bb = ByteBuffer.wrap(tempBuffer.data);
        bb.put(keyBytes);
        // The key length lands at offset keyBytes.length, directly after the key bytes.
        bb.putInt(keyBytes.length);
        bb.putInt(0xbeefface);
        bb.putShort((short) 0);

        // The result is the thread's shared buffer, so its contents hold only until the next
        // encode on the same thread.
        return tempBuffer;
    }

    /**
     * Uses reflection to create a key object from the buffer contents.
     *
     * @param reflectClass a type that declares the factory method
     * @param tempBuffer buffer with key contents
     * @return object that uses the buffer with correlation id
     */
    private Object lookupKeyObject(Class<?> reflectClass, ByteArgBuffer tempBuffer)
    {
        Object result = null;

        try
        {
            // reuse object arguments
            final Object[] arguments = reflectArgsHolder.get();
            arguments[0] = tempBuffer.data;
            arguments[2] = tempBuffer.length;

            // look up method
            result = ReflectionUtility.invokeMethodExact(reflectClass, reflectClass, strings[0],
                    bufferParamTypes, arguments);
        }
        catch (ReflectionException reflectException)
        {
            if (!reflectException.isAlreadyLogged())
            {
                logger.error(strings[2] + reflectException);
                logger.debug(strings[1], reflectException);
            }
        }
        catch (Exception e)
        {
            // Any other failure is logged as an error and null is returned, so appendKeyToArgs
            // leaves the holder as it was.
            logger.error(strings[3], e);
        }

        return result;
    }

    @Override
    protected boolean isExitCallMonitored() {
        return false;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object target, String targetClassName,
                                                    String targetMethodName, Object[] params, Throwable throwable, Object returnVal,
                                                    TransactionContext transactionContext, ExitCallInfo2 exitCallInfo) {
        return null;
    }
    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 exitCallInfo) {
        return false;
    }

    // Flips the first char of very short strings before decoding.
    private static char[] prepareChars(String s)
    {
        char[] chars = s.toCharArray();
        // Only input of exactly one character gets this extra 0xa flip before decodeChars applies
        // its own key.
        if (chars.length == 1) {
            chars[0] ^= 0xa;
        }
        return chars;
    }

    // Decodes masked chars with a repeating five-value key.
    private static String decodeChars(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Example: index 6 gives 6 % 5 = 1 and so key 101; XOR-ing with the same key twice
            // restores the original character.
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static
    {
        // Slots 0 to 22 are filled in order and published to strings only once all are set.
        String[] arrayOfString = new String[23];
        primaryClassName = decodeChars(prepareChars(""));
        targetClassName = decodeChars(prepareChars(""));
        elementClassName = decodeChars(prepareChars(""));
        interceptorName = decodeChars(prepareChars(""));
        secondaryClassName = decodeChars(prepareChars(""));
        interceptorDescription = decodeChars(prepareChars(""));
        arrayOfString[0] = decodeChars(prepareChars(""));
        arrayOfString[1] = decodeChars(prepareChars(""));
        arrayOfString[2] = decodeChars(prepareChars(""));
        arrayOfString[3] = decodeChars(prepareChars(""));
        arrayOfString[4] = decodeChars(prepareChars(""));
        arrayOfString[5] = decodeChars(prepareChars(""));
        arrayOfString[6] = decodeChars(prepareChars(""));
        arrayOfString[7] = decodeChars(prepareChars(""));
        arrayOfString[8] = decodeChars(prepareChars(""));
        arrayOfString[9] = decodeChars(prepareChars(""));
        arrayOfString[10] = decodeChars(prepareChars(""));
        arrayOfString[11] = decodeChars(prepareChars(""));
        arrayOfString[12] = decodeChars(prepareChars(""));
        arrayOfString[13] = decodeChars(prepareChars(""));
        arrayOfString[14] = decodeChars(prepareChars(""));
        arrayOfString[15] = decodeChars(prepareChars(""));
        arrayOfString[16] = decodeChars(prepareChars(""));
        arrayOfString[17] = decodeChars(prepareChars(""));
        arrayOfString[18] = decodeChars(prepareChars(""));
        arrayOfString[19] = decodeChars(prepareChars(""));
        arrayOfString[20] = decodeChars(prepareChars(""));
        arrayOfString[21] = decodeChars(prepareChars(""));
        arrayOfString[22] = decodeChars(prepareChars(""));
        strings = arrayOfString;
        // The id is the ordinal of a registry enum constant, so reordering that enum changes this
        // value.
        interceptorId = FastInterceptorClassRegistry$Id.CQLRemotingOutgoingCorrelationInterceptor.ordinal();
        logger = Logger.getLogger(decodeChars(prepareChars("")));
        // Integer.TYPE denotes primitive int, so the reflective lookup matches (byte[], int, int)
        // rather than Integer parameters.
        bufferParamTypes = new Class[] { byte[].class, Integer.TYPE, Integer.TYPE };
        listParamTypes = new Class[] { List.class };
    }
}
