/*
 * Tracks hotspot data for one class and method pair: a set of recorded offsets, pool sizes keyed
 * by a long hash, call counts and a trivial flag. The trivial flag and the signature map start
 * from HotspotDirectory, and markTrivial writes the flag back there. Every change that matters to
 * the owning HotspotTable, a new signature value or a method turning trivial, calls its markDirty.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CallSiteStats
{
    public final String className;
    public final String methodName;
    private boolean active;
    private volatile int normalCount;
    private volatile int slowCount;
    private boolean trivial;
    /**
     * Used as a concurrent set: each offset maps to itself, so adding the same offset twice keeps
     * one entry.
     */
    private final Map<Integer, Integer> offsets;
    private Map<Long, Long> signatureMap;
    private final HotspotTable listener;
    public static int debugCounter;
    
    CallSiteStats(final String className, final String methodName, final HotspotTable listener) {
        this.active = false;
        this.offsets = new ConcurrentHashMap<Integer, Integer>();
        this.className = className;
        this.methodName = methodName;
        this.listener = listener;
        this.trivial = HotspotDirectory.isMethodTrivial(className, methodName);
        this.signatureMap = HotspotDirectory.getMethodSignatureMap(className, methodName);
        // Falls back to a new concurrent map when the directory has none for this method.
        if (this.signatureMap == null) {
            this.signatureMap = new ConcurrentHashMap<Long, Long>();
        }
        if (CallSiteStats.debugCounter != 0) {
            final boolean b = !AFastMethodInterceptor.toggleFlag;
            AFastMethodInterceptor.toggleFlag = b;
        }
    }
    
    String getMethodName() {
        return this.methodName;
    }
    
    boolean isActive() {
        return this.active;
    }
    
    /**
     * Compares active, className and methodName, the same fields hashCode uses; a null name equals
     * only another null name.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final CallSiteStats callSiteStats = (CallSiteStats)obj;
        if (this.active != callSiteStats.active) {
            return false;
        }
        Label_0098: {
            if (this.className != null) {
                if (this.className.equals(callSiteStats.className)) {
                    break Label_0098;
                }
            }
            else if (callSiteStats.className == null) {
                break Label_0098;
            }
            return false;
        }
        if (this.methodName != null) {
            if (this.methodName.equals(callSiteStats.methodName)) {
                return true;
            }
        }
        else if (callSiteStats.methodName == null) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int result = (this.className != null) ? this.className.hashCode() : 0;
        result = 31 * result + ((this.methodName != null) ? this.methodName.hashCode() : 0);
        result = 31 * result + (this.active ? 1 : 0);
        if (AFastMethodInterceptor.toggleFlag) {
            ++CallSiteStats.debugCounter;
        }
        return result;
    }
    
    /**
     * Returns the key set of the backing ConcurrentHashMap, a live view rather than a copy.
     */
    public Set<Integer> getOffsets() {
        return this.offsets.keySet();
    }
    
    public void addOffset(final int offset) {
        final Integer offsetInt = offset;
        this.offsets.put(offsetInt, offsetInt);
    }
    
    /**
     * When the stored pool size for countHash equals samplePoolSize, nothing changes and the
     * result is !trivial. Any new or different value is stored, clears trivial, marks the table
     * dirty and returns true. Example: with 8 stored, a call with 8 on a trivial method returns
     * false, and a call with 9 stores 9 and returns true.
     */
    public boolean updateSignature(final long countHash, final long samplePoolSize) {
        boolean trigger = true;
        final Long current = this.signatureMap.get(countHash);
        if (current != null) {
            if (samplePoolSize == current) {
                return !this.trivial;
            }
            trigger = true;
            if (CallSiteStats.debugCounter != 0) {
                trigger = true;
            }
        }
        else {
            trigger = true;
        }
        if (trigger) {
            this.signatureMap.put(countHash, samplePoolSize);
            this.trivial = false;
            this.listener.markDirty();
        }
        return trigger;
    }
    
    /**
     * Needs more than 50 counted calls and uses an integer percentage for the slow share. With 30
     * slow and 30 normal calls the ratio is 3000 / 60 = 50, so a threshold of 50 marks the method
     * trivial and returns true, while a threshold of 51 does not. An already trivial method
     * returns false.
     */
    public boolean markTrivialIfHot(final int threshold) {
        boolean trigger = false;
        if (!this.trivial && this.slowCount + this.normalCount > 50) {
            final int ratio = this.slowCount * 100 / (this.slowCount + this.normalCount);
            if (ratio >= threshold) {
                this.markTrivial();
                trigger = true;
            }
        }
        return trigger;
    }
    
    /**
     * Only the first change to trivial writes to HotspotDirectory and marks the table dirty;
     * repeated calls do nothing.
     */
    void markTrivial() {
        if (!this.trivial) {
            this.trivial = true;
            HotspotDirectory.setMethodTrivial(this.className, this.methodName, this.trivial);
            this.listener.markDirty();
        }
    }
    
    public boolean isTrivial() {
        return this.trivial;
    }
    
    public void addNormal(final int value) {
        this.normalCount += value;
    }
    
    public Map<Long, Long> getSignatureMap() {
        return this.signatureMap;
    }
}
