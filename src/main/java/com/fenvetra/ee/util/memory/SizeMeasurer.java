package com.fenvetra.ee.util.memory;

/**
 * Measures how many bytes of heap an object takes, with or without what it refers to, and tells
 * its listeners when that passes a limit.
 */
public interface SizeMeasurer {

    /**
     * The limits and listeners in ObjectSizeCalculator apply to the total including extraSize.
     */
    long measure(Object o, String targetName, long extraSize);

    long sizeOf(Object o);

    void setDeepTraversal(boolean deepTraversal);

    /**
     * ObjectSizeCalculator skips static fields whatever this is set to.
     */
    void setSkipStatics(boolean skipStatics);

    SizeStrategy getStrategy();

    void setCache(SizeCache cache);

    void setFilter(ObjectFilter filter);

    void setArrayThreshold(int arrayThreshold);

    void setCollectionThreshold(int collectionThreshold);

    void setStringThreshold(int stringThreshold);

    /** How many references deep a measurement follows; 0 for no limit. */
    void setMaxDepth(int maxDepth);

    /** The size at which a measurement stops counting; 0 for no limit. */
    void setMaxSize(int maxSize);

    void setPrimaryLimit(int limit);

    void setPrimaryLimitEnabled(boolean enabled);

    void setSecondaryLimit(int limit);

    void setSecondaryLimitEnabled(boolean enabled);

    void addListener(MemoryThresholdListener listener);

    void addListener(MemoryEventListener listener);
}
