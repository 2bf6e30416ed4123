package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * Holds the aggregation strategy in use.
 */
public class AggregationRegistry {
    private static volatile AggregationStrategy strategy;

    public static void setStrategy(AggregationStrategy newStrategy) {
        strategy = newStrategy;
    }

    /**
     * Replaces the strategy in use by the strategy class of the given name, unless that is the one in use.
     *
     * @throws IllegalArgumentException when no strategy class has that name
     */
    public static void selectStrategy(String className) throws IllegalArgumentException {
        AggregationStrategy current = strategy;
        // The same class name keeps the current instance and its state.
        if (current != null && current.getClass().getName().equals(className)) {
            return;
        }
        // Not synchronized: racing calls may each create an instance, and the last one written
        // stays.
        try {
            // Needs a no-argument constructor that this class can access. An exception thrown by
            // that constructor arrives as a ReflectiveOperationException.
            Object created = Class.forName(className).getDeclaredConstructor().newInstance();
            // A class of that name that is not a strategy leaves the current strategy in place.
            if (!(created instanceof AggregationStrategy)) {
                throw new IllegalArgumentException(className);
            }
            strategy = (AggregationStrategy) created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }
}
