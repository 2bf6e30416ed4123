/*
 * Routes hotspot begin and end callbacks for the current thread to one bound hotspot interceptor,
 * passing it that thread's BootHotspotData. Each callback finds the data in a preallocated array
 * indexed by thread id or in a thread local, returns early when the data is missing or unusable,
 * optionally times the call through the owning profiler, and logs any Throwable instead of letting
 * it reach the instrumented code.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IHotspotInterceptorDelegator;

public class HotspotInterceptorDelegatorImpl extends BaseMethodInterceptorDelegatorImpl 
    implements IHotspotInterceptorDelegator {

    /**
     * The hotspot interceptor bound to this delegator.
     */
    private volatile IHotspotInterceptor interceptor = null;

    /**
     * Warning fragments built once at class load; entry 1 opens both warnings, entry 0 closes the
     * begin warning and entry 2 closes the end warning.
     */
    private static final String[] decodedStrings = new String[] {
        decode(""),
        decode(""),
        decode("")
    };


    /**
     * The field is volatile, so callbacks on other threads see the newly bound interceptor on
     * their next call.
     */
    public final void bindInterceptor(IHotspotInterceptor interceptor) {
        if ((this.interceptor == null) || (this.interceptor != interceptor))
        this.interceptor = interceptor;
    }

    public final void OnHotspotBegin(int id, int transformationId, String className, String methodName) {
        try {
            long th = Thread.currentThread().getId();
            BootHotspotData data = null;
            // Only ids below the array length index it, so the cast to int cannot overflow; with
            // 64 slots, thread 7 reads hotspots[7] while thread 200 falls through to the thread
            // local.
            if (th < BootHotspotData.hotspots.length) {
                // Threads with small ids use the preallocated array
                data = BootHotspotData.hotspots[(int) th];

                // When the flag is set, use the thread local instead
                if (InterceptorClassRegistry.disabledFlag != 0)
                    data = BootHotspotData.hotspotThreadLocal.get();
            } else {
                data = BootHotspotData.hotspotThreadLocal.get();
            }

            // The interceptor is never called without data, for a btId of -1, for corrupted data,
            // or once stackPtr has reached maxDepth.
            if (data == null || data.btId == -1 || data.corrupted || data.stackPtr >= BootHotspotData.maxDepth) return;

            // Sample the call when profiling is active
            long st = 0l;
            long et = 0l;
            // Owner is read once so the null check and the later record use the same profiler; st
            // stays 0 when not sampling, which is what the finally block tests.
            InvocationProfiler inspector = owner;
            if (inspector != null && inspector.isActive()) {
                st = inspector.sampleStart();
                et = inspector.sampleEnd();
            }

            try {
                interceptor.methodStart(id, transformationId, data);
            } finally {
                // Recording in finally counts a sampled call even when the interceptor throws.
                if (st != 0) inspector.recordCompletion(st, et, CallType.METHOD_BEGIN);
            }

        } catch (Throwable t) {
            // Catches anything from the lookup, profiling or the interceptor, so a failing
            // callback only logs a warning.
            safeWarn(decodedStrings[1] + t.toString() + decodedStrings[0], t);
        }
    }


    /**
     * Uses the same data lookup as OnHotspotBegin, so a begin and its end on one thread reach the
     * same data while disabledFlag is unchanged.
     */
    public final void OnHotspotEnd(int id, int transformationId, String className, String methodName) {
        try {
            long th = Thread.currentThread().getId();
            BootHotspotData data = null;
            if (th < BootHotspotData.hotspots.length) {
                // Threads with small ids use the preallocated array
                data = BootHotspotData.hotspots[(int) th];

                // When the flag is set, use the thread local instead
                if (InterceptorClassRegistry.disabledFlag != 0)
                    data = BootHotspotData.hotspotThreadLocal.get();
            } else {
                data = BootHotspotData.hotspotThreadLocal.get();
            }

            if (data == null || data.btId == -1 || data.corrupted || data.stackPtr >= BootHotspotData.maxDepth) return;

            // Sample the call when profiling is active
            long st = 0l;
            long et = 0l;
            InvocationProfiler inspector = owner;
            if (inspector != null && inspector.isActive()) {
                st = inspector.sampleStart();
                et = inspector.sampleEnd();
            }


            try {
                interceptor.methodEnd(id, transformationId, data);
            } finally {
                if (st != 0) inspector.recordCompletion(st, et, CallType.METHOD_END);
            }

        } catch (Throwable t) {
            safeWarn(decodedStrings[1] + t.toString() + decodedStrings[2], t);
        }
     }

    /**
     * XOR-decodes the chars with a five-key cycle and interns the result.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
