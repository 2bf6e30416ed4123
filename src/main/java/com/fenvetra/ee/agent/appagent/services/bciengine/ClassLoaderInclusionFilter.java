package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Tells the class loaders whose classes the engine instruments from those that it leaves alone.
 */
public interface ClassLoaderInclusionFilter {
    boolean includes(ClassLoader loader);

    /**
     * Always the exact negation of includes; override includes, not this.
     */
    default boolean excludes(ClassLoader loader) {
        return !includes(loader);
    }
}
