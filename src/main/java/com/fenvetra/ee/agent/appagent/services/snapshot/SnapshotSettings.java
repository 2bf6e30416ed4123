/*
 * Plain holder for snapshot limits and switches. maxSize and minSize are fixed by the constructor
 * and have no setters; maxDepth and maxCount start there but can be changed, and enabled, verbose,
 * sampling, threshold, interval and windowSize keep Java's defaults of false or 0 until set.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

public class SnapshotSettings {

    private int maxSize;
    private int minSize;
    public static final int DEFAULT_SIZE = 30;

    private boolean enabled;
    private boolean verbose;

    /**
     * Static, so it is shared by all instances rather than kept per settings object; no method
     * here reads or changes it.
     */
    public static int activeCount = 0;

    private int maxDepth;
    private int maxCount;

    private boolean sampling;

    private int threshold;

    private int interval;

    private int windowSize;

    public SnapshotSettings(int maxSize, int minSize, int maxDepth, int maxCount) {
        super();
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.maxDepth = maxDepth;
        this.maxCount = maxCount;
    }
    public int getMaxSize() {
        return maxSize;
    }
    public int getMinSize() {
        return minSize;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isVerbose() {
        return verbose;
    }
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }
    public int getMaxDepth() {
        return maxDepth;
    }
    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }
    public int getMaxCount() {
        return maxCount;
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    public boolean isSampling() {
        return sampling;
    }
    public void setSampling(boolean sampling) {
        this.sampling = sampling;
    }
    public int getThreshold() {
        return threshold;
    }
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
    public int getInterval() {
        return interval;
    }
    public void setInterval(int interval) {
        this.interval = interval;
    }
    // an unset window size falls back to DEFAULT_SIZE
    public int getWindowSize() {
        if (windowSize == 0) {
            return DEFAULT_SIZE;
        }
        return windowSize;
    }
    /**
     * A later setWindowSize(0) brings back the default answer; negative sizes are stored and
     * returned as given.
     */
    public void setWindowSize(int size) {
        this.windowSize = size;
    }
}
