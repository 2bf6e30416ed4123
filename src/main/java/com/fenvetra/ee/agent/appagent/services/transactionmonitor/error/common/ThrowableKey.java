/*
 * Identifies an error by the runtime class of its record plus a name, so two keys are equal only
 * when both parts match.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

/**
 * The key of an error that is known by its kind of record and its name.
 */
public class ThrowableKey implements ErrorClassKey {
    private final Class<?> recordClass;
    private final String name;

    public ThrowableKey(Object record, String name) {
        // Only the class is kept, not the record, and the record must not be null since getClass
        // would throw.
        this.recordClass = record.getClass();
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ThrowableKey that = (ThrowableKey) o;
        // Classes are compared by identity, so same-named classes from different class loaders
        // give different keys.
        return recordClass == that.recordClass && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // For example a record class hashing to 2 and a name hashing to 5 give 31 * 2 + 5 = 67.
        return 31 * recordClass.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return recordClass.getSimpleName() + '[' + name + ']';
    }
}
