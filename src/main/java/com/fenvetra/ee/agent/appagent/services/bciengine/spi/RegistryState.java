package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The limits that a registry of bindings keeps: how many entries, and how many registrations, it takes.
 */
public class RegistryState {
    private int sizeLimit;
    private int countLimit;
    private int count;

    public RegistryState(int sizeLimit, int countLimit) {
        this.sizeLimit = sizeLimit;
        this.countLimit = countLimit;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public synchronized void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    /**
     * Counts one registration into a registry of the given size.
     *
     * @return false when the registry is full or the registrations are used up
     */
    public synchronized boolean register(int currentSize) {
        // Both limits are checked before counting, so a refused call leaves the count unchanged.
        // Example: with countLimit 3, the fourth call returns false.
        if (currentSize >= sizeLimit || count >= countLimit) {
            return false;
        }
        // The count never falls, so lowering countLimit to the count or below refuses every later
        // registration.
        count++;
        return true;
    }
}
