/*
 * Moves a correlation value taken from CorrelationStore into the intercepted object before its
 * method runs, working only through reflection on classes that the object's own class loader can
 * see. onMethodBegin turns the value into bytes, loads three helper classes by name through a
 * per-thread, per-loader cache, and chains reflective calls: build a deserializer from the bytes,
 * feed it to a fresh output object, read its buffer, pass that buffer to a fresh correlation
 * object, and hand the resulting buffer to the instance. Per-thread scratch arrays carry the
 * reflective parameter types and arguments, and each call empties the slots it used.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ClassLoaderBridgeInterceptor
extends AbstractInterceptor {
    private static final String interceptorName;
    private static final String interceptorDescription;
    private static final String primaryClassName;
    private static final String secondaryClassName;
    private static final String tertiaryClassName;
    private static final int interceptorId;
    /**
     * Log messages and reflective member or charset names, looked up by index; the static block
     * fills all 17 slots.
     */
    private static final String[] stringTable;
    private static Logger logger;
    /**
     * Per-thread one-slot argument arrays, reused for each single-argument reflective call so that
     * no array is allocated per call.
     */
    private static final ThreadLocal<Object[]> argsCache;
    private static final ThreadLocal<Class<?>[]> classArgsCache;
    /**
     * Two-slot per-thread pairs for the two-argument call; slot 0 of the type array is preset to
     * int.class by IntClassArrayThreadLocal, and only slot 1 is written here.
     */
    private static final ThreadLocal<Object[]> argumentCache;
    private static final ThreadLocal<Class<?>[]> intClassArgsCache;
    /**
     * Per thread, maps each class loader to its own name-to-class cache, so classes with the same
     * name from different loaders never collide.
     */
    private static final ThreadLocal<Map<ClassLoader, Map<String, WeakReference<Class<?>>>>> classLoaderMaps;

    /**
     * Always returns null and injects nothing unless a correlation value is present and every
     * reflective step yields a non-null result; instance must be non-null, because its getClass
     * calls sit outside the try.
     */
    @Override
    public Object onMethodBegin(Object instance, String className, String methodName, Object[] args, int paramCount) {
        logger.debug(stringTable[14]);
        String correlationHeader = CorrelationStore.takeTransferredCorrelation();
        // With no pending correlation value there is nothing to inject, so the hook returns before
        // it touches any cache.
        if (correlationHeader == null) {
            logger.debug(stringTable[16]);
            return null;
        }
        Class<?>[] c1 = classArgsCache.get();
        Object[] o1 = argsCache.get();
        Class<?>[] ci = intClassArgsCache.get();
        Object[] oi = argumentCache.get();
        byte[] bytes = null;
        try {
            // The charset name comes from the string table; an unsupported name raises an
            // exception, which is logged and ends the hook.
            bytes = correlationHeader.getBytes(stringTable[10]);
        }
        catch (Exception e) {
            logger.error(stringTable[6]);
            return null;
        }
        // A class loaded by the bootstrap loader gives a null loader here, which WeakHashMap
        // accepts as a key and Class.forName treats as the bootstrap loader.
        Map<String, WeakReference<Class<?>>> cache = this.getClassCache(instance.getClass().getClassLoader());
        ClassLoader cl = instance.getClass().getClassLoader();
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[7] + cl);
        }
        Class<?> deserializerClass = this.loadClass(cache, primaryClassName, cl);
        Class<?> outputClass = this.loadClass(cache, secondaryClassName, cl);
        Class<?> correlationClass = this.loadClass(cache, tertiaryClassName, cl);
        // loadClass returns null after logging a failure, so one class missing from this loader
        // skips the whole injection.
        if (deserializerClass == null || outputClass == null || correlationClass == null) {
            return null;
        }
        try {
            // c1 and o1 are reused in turn for three calls; each call finishes before its slot is
            // overwritten, so the order of these steps must stay sequential.
            c1[0] = byte[].class;
            o1[0] = bytes;
            // The class itself is passed as the call target, and the single argument is the byte
            // form of the correlation value.
            Object deserializer = ReflectionUtility.invokeMethodWithSearch(deserializerClass, deserializerClass, stringTable[8], c1, o1);
            if (deserializer == null) {
                return null;
            }
            Object output = ReflectionUtility.invokeMethodWithSearch(outputClass, outputClass, stringTable[4], ReflectionUtility.NO_PARAMETER_TYPES, ReflectionUtility.NO_ARGUMENTS);
            if (output == null) {
                return null;
            }
            c1[0] = deserializerClass;
            o1[0] = deserializer;
            // Links the deserializer to the output object; the buffer read on the next line is
            // taken only after this call.
            ReflectionUtility.invokeMethodOn(output, stringTable[9], c1, o1);
            Object buffer = ReflectionUtility.getMember(output, stringTable[11]);
            if (buffer == null) {
                return null;
            }
            Object correlationInfo = ReflectionUtility.invokeMethodWithSearch(correlationClass, correlationClass, stringTable[4], ReflectionUtility.NO_PARAMETER_TYPES, ReflectionUtility.NO_ARGUMENTS);
            if (correlationInfo == null) {
                return null;
            }
            // Fills only slot 1 of the two-argument pair, with the buffer's runtime class as its
            // type; slot 0 keeps whatever its thread-local supplied.
            ci[1] = buffer.getClass();
            oi[1] = buffer;
            ReflectionUtility.invokeMethodOn(correlationInfo, stringTable[5], ci, oi);
            Object updatedBuffer = ReflectionUtility.getMember(correlationInfo, stringTable[11]);
            // updatedBuffer is not checked; if it is null, getClass throws a NullPointerException,
            // which the generic catch below logs.
            c1[0] = updatedBuffer.getClass();
            o1[0] = updatedBuffer;
            ReflectionUtility.invokeMethodOn(instance, stringTable[13], c1, o1);
            logger.debug(stringTable[3] + correlationHeader);
        }
        catch (ReflectionException e) {
            // Ignorable reflection failures are dropped with no log output; others log a one-line
            // error and, at debug level, the stack trace.
            if (!e.isIgnorable()) {
                logger.error(stringTable[15] + e);
                logger.debug(stringTable[12], e);
            }
        }
        catch (Exception e) {
            logger.error(stringTable[15] + e);
            logger.debug(stringTable[12], e);
        }
        finally {
            // Emptying the slots stops the per-thread arrays from holding the correlation bytes or
            // buffers alive after the call; every slot written above is cleared on each exit path
            // through the try.
            c1[0] = null;
            o1[0] = null;
            ci[1] = null;
            oi[1] = null;
        }
        return null;
    }

    @Override
    public void onMethodEnd(Object object, Object object1, String methodName, String className, Object[] args, Throwable throwable, Object object2, int classNameId) {
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return interceptorDescription;
    }

    /**
     * Looks up the class by name in the per-loader cache, and reloads it when the weak reference
     * is missing or has been cleared.
     */
    private Class<?> loadClass(Map<String, WeakReference<Class<?>>> cache, String className, ClassLoader loader) {
        Class<?> cls = null;
        WeakReference<Class<?>> wr = cache.get(className);
        if (wr != null) {
            cls = wr.get();
        }
        if (cls == null) {
            try {
                // Loads with initialization enabled, so the class's static initializers run on the
                // first lookup.
                cls = Class.forName(className, true, loader);
                // Stored under the loaded class's own name; after a failure nothing is stored, so
                // the next call tries to load it again.
                cache.put(cls.getName(), new WeakReference<Class<?>>(cls));
            }
            catch (Exception e) {
                logger.error(stringTable[1] + className + stringTable[0] + e);
                logger.debug(stringTable[2], e);
            }
        }
        return cls;
    }

    /**
     * Creates the inner cache lazily the first time this thread meets a loader; both levels are
     * weak maps, so entries can disappear once their keys are no longer reachable.
     */
    private Map<String, WeakReference<Class<?>>> getClassCache(ClassLoader loader) {
        Map<ClassLoader, Map<String, WeakReference<Class<?>>>> cache = classLoaderMaps.get();
        Map<String, WeakReference<Class<?>>> classCache = cache.get(loader);
        if (classCache == null) {
            classCache = new WeakHashMap<String, WeakReference<Class<?>>>();
            cache.put(loader, classCache);
        }
        return classCache;
    }

    public ClassLoaderBridgeInterceptor() {
    }

    static {
        // Sized to the 17 indexes 0 to 16 that the interceptor reads.
        String[] stringArray = new String[17];
        interceptorName = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        primaryClassName = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        secondaryClassName = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        tertiaryClassName = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        interceptorDescription = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[0] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[1] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[2] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[3] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[4] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[5] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[6] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[7] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[8] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[9] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[10] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[11] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[12] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[13] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[14] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[15] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringArray[16] = ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars(""));
        stringTable = stringArray;
        // The id is the ordinal of a registry enum constant, so it depends on that enum's
        // declaration order.
        interceptorId = FastInterceptorClassRegistry$Id.Akka220RemoteProtocolTransactionDecorator.ordinal();
        logger = Logger.getLogger(ClassLoaderBridgeInterceptor.decodeString(ClassLoaderBridgeInterceptor.encodeChars("")));
        // Each of these ThreadLocal subclasses supplies its own initial array or map, created once
        // per thread on first use.
        argsCache = new ObjectArrayThreadLocal();
        classArgsCache = new ClassArrayThreadLocal();
        argumentCache = new ObjectArrayThreadLocal2();
        intClassArgsCache = new IntClassArrayThreadLocal();
        classLoaderMaps = new ClassLoaderCacheThreadLocal();
    }

    // First step of decoding the obfuscated string constants.
    private static char[] encodeChars(String str) {
        // Only a string of exactly one character is changed here; any other length passes through
        // unchanged.
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            int n = 0;
            chars[n] = (char)(chars[n] ^ 7);
        }
        return chars;
    }

    // XORs each character with a key cycling over five values.
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; ++i) {
            char[] cArray = chars;
            int n = i;
            cArray[n] = (char)(cArray[n] ^ (4 == i % 5 ? 7 : (1 != i % 5 ? (0 != i % 5 ? (3 == i % 5 ? 23 : 100) : 10) : 88)));
        }
        // Interning means equal decoded values share one String instance.
        return new String(chars).intern();
    }
}
