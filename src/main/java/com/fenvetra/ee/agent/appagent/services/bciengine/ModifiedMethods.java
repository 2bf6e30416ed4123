package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The methods of a class that a transformation modified (by name and descriptor), with their interceptors.
 */
public class ModifiedMethods extends InterceptorRegistry {

    /**
     * The same as size(): the number of modified methods recorded.
     */
    public int count() {
        return size();
    }
}
