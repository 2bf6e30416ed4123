package com.fenvetra.ee.agent.appagent.services.logmonitoring;

/**
 * A thread of a thread dump, by its id and name, without holding the thread itself.
 */
public class ThreadKey {
    private final long id;
    private final String name;

    /**
     * Keeps only the id and name, so a key holds no reference to the thread.
     */
    public ThreadKey(Thread thread) {
        this.id = thread.getId();
        this.name = thread.getName();
    }

    public boolean equals(Object o) {
        if (!(o instanceof ThreadKey)) {
            return false;
        }
        final ThreadKey other = (ThreadKey) o;
        // Both must match, so a renamed thread gives a different key.
        return id == other.id && name.equals(other.name);
    }

    public int hashCode() {
        // Folds the 64-bit id into an int before combining it with the name's hash.
        return 31 * (int) (id ^ (id >>> 32)) + name.hashCode();
    }
}
