/*
 * Intercepts selected method calls at their start and records key/value pairs in a
 * ClassDescriptorCache. The engine is asked for parameters at method begin and for no end
 * callback, so onMethodEnd stays empty. invoke chooses a branch by comparing the method name with
 * entries of stringTable. It takes pairs from a Map argument, from an iterator or list member read
 * reflectively from the first argument, or from the first two arguments, and hands each pair to
 * captureEntry. Throwables are logged or dropped inside invoke instead of reaching the intercepted
 * call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParameterCaptureInterceptor extends AbstractInterceptor {

    private static final Logger log;

    /**
     * Cache that receives captured pairs: lookup decides whether a key is already known, and add
     * stores a new key with its trimmed value.
     */
    private final ClassDescriptorCache resolver;

    /**
     * Filled at class initialisation. Index 0 names the member read from each target and 1 the key
     * prefix that is skipped. 2 and 3 are name and description, 4 the list member, 5 and 6 the
     * candidate key members, and 7 the error message. 8 to 10 are matched method names, 11 is the
     * member probe and 12 the iterator member.
     */
    private static final String stringTable[] = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    /**
     * Uses the cache from ClassDescriptorCacheFactory; the other constructor accepts any cache.
     */
    public ParameterCaptureInterceptor() {
        this(ClassDescriptorCacheFactory.getInstance());
    }

    public ParameterCaptureInterceptor(ClassDescriptorCache castorCache) {
        this.resolver = castorCache;
    }

    @Override
    public int getInterceptorId() {
        // The id is the ordinal of an enum constant, so reordering that enum changes the id
        // returned here.
        return FastInterceptorClassRegistry$Id.CastorClassDescriptorResolverInterceptor.ordinal();
    }

    @Override
    public String getName() {
        return stringTable[2];
    }

    @Override
    public String getDescription() {
        return stringTable[3];
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    @Override
    public Object invoke(Object obj, String className, String methodName, Object params[], int exceptionHandlerId) {
        // Snapshot of WebServiceExitCall2.flowCounter. When it is zero, each matching branch
        // returns once its work is done. Otherwise the loops stop after one entry and control goes
        // on to the later method-name checks.
        int flowState = WebServiceExitCall2.flowCounter;
        try {

            if (methodName.equals(stringTable[10])) {
                if (params == null || params[0] == null)
                    return null;

                // The first parameter is cast to Map and each key to String; a value of another
                // type throws ClassCastException, which the handler below logs.
                Set entries = ((Map)params[0]).entrySet();
                for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
                    java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                    captureEntry((String)entry.getKey(), entry.getValue());
                    if (flowState != 0)
                        break;
                }
                if (flowState == 0)
                    return null;
            }
            if (methodName.equals(stringTable[9])) {
                if (params == null || params[0] == null)
                    return null;

                // Objects that have the probed member are walked through their iterator member,
                // and all others through their list member.
                if (ReflectionUtility.findMember(params[0], stringTable[11]) != null) {
                    captureIterator(params[0]);
                    if (flowState != 0)
                        captureList(params[0]);
                } else {
                    captureList(params[0]);
                }
                if (flowState == 0)
                    return null;
            }
            if (methodName.equals(stringTable[8])) {
                captureArgs(params);
                return null;
            }
        } catch (Throwable t) {
            // Ignorable ReflectionExceptions return silently; any other Throwable is logged at
            // error level and null is returned.
            if (t instanceof ReflectionException) {
                if (((ReflectionException) t).isIgnorable())
                    return null;
                log.error(stringTable[7], t);
                if (flowState == 0)
                    return null;
            }
            log.error(stringTable[7], t);
            return null;
        }

        return null;
    }

    @Override
    public void onMethodEnd(Object realInstance, Object methodInstance, String className, String methodName, Object params[], Throwable thrownException, Object preServiceMethodResults, int exceptionHandlerId) {
    }

    /**
     * Every item from the iterator member is itself the target, and its key comes from getByNames
     * with the two candidate member names.
     */
    private void captureIterator(Object obj) throws ReflectionException {
        int flowState = WebServiceExitCall2.flowCounter;
        for (Iterator iterator = (Iterator)ReflectionUtility.get(obj, stringTable[12]); iterator.hasNext() ;) {
            Object item = iterator.next();
            captureEntry((String)ReflectionUtility.getByNames(item, new String[] {stringTable[5], stringTable[6]}), item);
            if (flowState != 0)
                return;
        }

    }

    /**
     * Same per-item handling as captureIterator, but items come from a List member; a null list
     * throws NullPointerException, which invoke catches.
     */
    private void captureList(Object obj) throws ReflectionException {
        int flowState = WebServiceExitCall2.flowCounter;
        List list = (List)ReflectionUtility.get(obj, stringTable[4]);
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            captureEntry((String)ReflectionUtility.getByNames(item, new String[] {stringTable[5], stringTable[6]}), item);
            if (flowState != 0)
                return;
        }

    }

    private void captureArgs(Object params[]) throws ReflectionException {
        // Needs at least two non-null arguments: the first is used as the String key and the
        // second as the target.
        if (params == null || params.length < 2 || params[0] == null || params[1] == null)
            return;
        captureEntry((String)params[0], params[1]);

    }

    /**
     * Returns true only when the cache accepted a new pair. It returns false for keys with the
     * reserved prefix, for keys the cache already knows, and when the target's member is null.
     * Example: "ns:Order" is stored as "Order", "Order" stays "Order", and "a:b:c" becomes "b:c".
     */
    private boolean captureEntry(String key, Object target) throws ReflectionException {
        boolean added = false;
        if (key.startsWith(stringTable[1]))
            return added;

        if (resolver.lookup(key) != null)
            return added;

        String value = (String)ReflectionUtility.get(target, stringTable[0]);
        if (value != null) {
            // keep only the part after a prefix separated by ':'
            int colon = value.indexOf(':');
            if (colon != -1)
                value = value.substring(colon + 1);
            added = resolver.add(key, value);
        }
        return added;
    }

    static {
        // Runs after the stringTable initializer, since static initializers execute in textual
        // order.
        log = Logger.getLogger(decode(toChars("")));
    }

    /**
     * Strings of exactly one character get an extra XOR with 0x52 before decode; all other lengths
     * pass through unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }
        return chars;
    }

    /**
     * XORs each char in place with a key chosen by its index modulo 5, then interns the result.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            char ch = chars[index];
            int position = index % 5;
            chars[index] = (char)(ch ^ ((position ==3)?'\007' : position ==2 ?'x' : position ==1 ?'\007' : position ==0 ?'w' : 'R'));
        }
        return new String(chars).intern();
    }
}
