/*
 * Base for the transaction monitor's error entries. Subclasses supply the type, the class key and
 * the descriptive strings, while this class holds the identity key, the state flags and an id
 * backed by a time tracker. Equality and hashing rest only on the key given to the constructor, so
 * two entries of the same concrete class with equal keys count as one in hash-based collections.
 * getLabel, getDisplayName and getDetailKey forward to getClassName, getSummary and getName, so
 * subclasses shape them through those getters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.spi.TimeTracker;

public abstract class AbstractErrorEntry implements ErrorRecord {
    public static final String typeName;
    private static final String message2 = "".intern();


    public abstract ErrorType getErrorType();


    public abstract boolean matches(String s);


    public abstract String getMessage();


    public abstract String getClassName();

    public String getLabel() {
        return getClassName();
    }


    public abstract ErrorClassKey getErrorClassKey();


    public abstract String getName();


    public abstract String getSummary();


    public abstract String getDetails();


    public abstract String getDescription();

    private static final int DEFAULT_FLAG = 1;
    /**
     * Identity used by equals and hashCode; the constructor rejects null, so neither method needs
     * a null check.
     */
    private final Object key;
    /**
     * Starts true, so raisesEvent returns true until setEnabled(false) is called.
     */
    private boolean enabled = true;
    /**
     * Each entry has its own tracker, which stores what setId writes and getId reads.
     */
    private final TimeTracker timer = new SystemClock(-1L);
    // Non-zero limits stack trace conversion to the first frame of the outermost throwable
    public static int maxDepth = 0;
    /**
     * Read and written through isMarked and setMarked.
     */
    private boolean reported;
    /**
     * isNew returns the inverse, so an entry counts as new until setRecorded(true) is called.
     */
    private boolean recorded;

    protected AbstractErrorEntry(Object key) {
        if (key == null) {
            throw new IllegalArgumentException(message2);
        }
        this.key = key;
    }

    
    public long getId() {
        return timer.get();
    }

    
    public void setId(long timeValue) {
        timer.set(timeValue);
    }

    
    public boolean isMarked() {
        return reported;
    }

    
    public void setMarked(boolean reported) {
        this.reported = reported;
    }

    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    
    public boolean raisesEvent() {
        return enabled;
    }

    
    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public boolean isNew() {
        return !recorded;
    }

    /**
     * Returns null here; StackTraceError overrides this to build a formatted trace.
     */
    public String getStackTrace() {
        return null;
    }

    public String getDisplayName() {
        return getSummary();
    }

    public String getDetailKey() {
        return getName();
    }

    public int getIndex() {
        return 0;
    }

    
    /**
     * Ignores its argument, so unless a subclass overrides both methods, getCount keeps returning
     * 1.
     */
    public void setCount(int priority) {
    }

    
    public int getCount() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares exact classes rather than using instanceof, so entries of two different
        // subclasses are never equal, even when their keys are equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AbstractErrorEntry that = (AbstractErrorEntry) o;

        return key.equals(that.key);

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    static {
        typeName = "".intern();
    }
}
