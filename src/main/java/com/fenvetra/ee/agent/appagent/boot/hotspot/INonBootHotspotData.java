package com.fenvetra.ee.agent.appagent.boot.hotspot;

/**
 * The side of a thread's hotspot recording that lives outside the boot class path: it starts the recording,
 * logs for the boot side and takes the recorded statistics.
 */
public interface INonBootHotspotData {

    public void startTransaction(long btId, String txnName, long txnStartTime, boolean tolerateStackCorruption,
                                 boolean captureArgs, boolean captureReturn, boolean jvmSupportsCPU);

    public BootHotspotData getBootHotspotData();

    /**
     * Read once, when a BootHotspotData is built for this owner; later changes do not reach it.
     */
    public int getTrimThreshold();

    public void updateHotspotStats();

    public boolean isTracingEnabled();

    /**
     * BootHotspotData.gotException logs the location through info only when this is true.
     */
    public boolean isDebugEnabled();

    public void trace(Object message);

    public void info(Object message);

    public void logError(Throwable e);
}
