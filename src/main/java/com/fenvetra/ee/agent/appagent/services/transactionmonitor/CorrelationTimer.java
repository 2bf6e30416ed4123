/*
 * Tracks one correlation: a fixed start time and id, the latest timestamp seen, a main counter, an
 * optional second counter and finished/active flags. updateTimestamp moves the latest timestamp
 * forward, and getElapsed measures it against the start. addCount feeds both counters, and
 * claimSlot resets the second one to 0 with compare-and-set. parseCorrelationId reads the id as a
 * number, which getSkewAdjustedAge subtracts from the current time converted to server time. Until
 * setExtraCounter runs, the second counter is null, so addCount skips it, getExtraCount returns -1
 * and claimSlot returns -1.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Keeps the start time, the latest timestamp and the counters of a correlation.
 */
public class CorrelationTimer {

    public static final Logger LOG = Logger.getLogger(xorDecode(toXorChars("")));
    private final long startTime;
    private final String correlationId;
    private final SystemClock timestamp;
    private final FailureCounter count;
    private final AtomicBooleanHolder stateFlag;
    /**
     * Volatile so a counter created by setExtraCounter on one thread is seen by addCount,
     * getExtraCount and claimSlot on other threads.
     */
    private volatile FailureCounter extraCounter; //optional (i.e. lazy initialize) counter
    private volatile boolean finished;
    private volatile boolean active;
    /**
     * Label texts for toString and the parse-error format, each rebuilt at class load by
     * toXorChars then xorDecode; toString uses indexes 0 to 8, and index 9 is the String.format
     * pattern in parseCorrelationId.
     */
    private final static String[] strings = new String[]{
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
    };

    public CorrelationTimer(long startTime, String correlationId) {
        this.startTime = startTime;
        this.correlationId = correlationId;
        // -1 marks that no timestamp has been recorded yet; getElapsed checks for it, and any time
        // above -1 replaces it in updateTimestamp.
        timestamp = new SystemClock(-1L);
        // The main counter is created with 1, while the second counter takes its start value from
        // the caller of setExtraCounter.
        count = new FailureCounter(1);
        stateFlag = new AtomicBooleanHolder(false);
    }

    /**
     * Creates the secondary counter.
     *
     * @param initialValue The initial value to start counting on the secondary
     *                     counter
     */
    public void setExtraCounter(int initialValue) {
        // Each call replaces any earlier second counter with a new one, dropping whatever it had
        // counted.
        extraCounter = new FailureCounter(initialValue);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getElapsed() {
        long result;
        // Example: a start of 1000 and a latest timestamp of 1500 give 500; before updateTimestamp
        // has stored a value above -1, the result is -1.
        if (timestamp.get() == -1L) {
            result = -1L;
        } else {

            result = timestamp.get() - startTime;
        }
        return result;
    }

    public void updateTimestamp(long latestTime) {
        // Only a later time replaces the stored one, so timestamps arriving out of order never
        // move it back, and an equal time is ignored.
        if (latestTime > timestamp.get()) {
            timestamp.set(latestTime);
        }
    }

    public void addCount(int increment) {
        count.add(increment);
        // The second counter gets the increment only once it exists; increments made before
        // setExtraCounter are not added to it.
        if (extraCounter != null) {
            extraCounter.add(increment);
        }
    }

    public int getCount() {
        return count.value();
    }

    public int getExtraCount() {
        // -1 signals that setExtraCounter has not been called yet.
        int result = -1;
        if (extraCounter != null) {
            result = extraCounter.value();
        }
        return result;
    }

    /**
     * Sets the secondary counter to 0 if it is not 0 yet.
     *
     * @return 0 if this call set the counter to 0, otherwise -1
     */
    public int claimSlot() {
        // Stays -1 when there is no second counter, or when it is found already at 0.
        int result = -1;
        if (extraCounter != null) {
            // With toggleFlag false, the loop rereads the value and retries until the
            // compare-and-set wins or the value is seen at 0; with toggleFlag true, the body runs
            // once and makes a single compare-and-set attempt.
            do{
                int current = extraCounter.get();
                if ((current == 0) && (!TransactionContext3.toggleFlag))
                    break;
                // Fails when another thread changed the value after it was read, which sends the
                // loop round again.
                if (extraCounter.compareAndSet(current, 0)) {
                    result = 0;
                    if (!TransactionContext3.toggleFlag) {
                        break;
                    }
                }
            }
            while (!TransactionContext3.toggleFlag);
        }
        return result;
    }

    public int getTotal() {
        return count.get();
    }

    public boolean hasExtraCounter() {
        return extraCounter != null;
    }

    public AtomicBooleanHolder getStateFlag() {
        return stateFlag;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    /**
     * Parses the correlation id as a long.
     *
     * @return the parsed value, or -1 if there is no correlation id or it cannot be parsed
     */
    public long parseCorrelationId() {
        // -1 doubles as the failure value, so an id of "-1" reads the same as a missing or bad
        // one.
        long result = -1;
        if (correlationId != null) {
            try {
                result = Long.parseLong(correlationId);
            } catch (NumberFormatException ex) {
                // The error text is formatted from strings[9] with the exception and the raw id,
                // and the exception is also passed to the logger.
                String err = String.format(strings[9], ex, correlationId);
                LOG.error(err, ex);
            }
        }
        return result;
    }

    public long getSkewAdjustedAge() {
        long adjustedStartTime = -1;
        // The parsed id is used here as a time value to subtract.
        long count = parseCorrelationId();
        // A missing, unparsable or negative id leaves the result at -1.
        if (count >= 0) {
            TransactionMonitor transactionMonitor = TransactionMonitorService.getTransactionMonitor();
            // Example: if the current time converted to server time is 10000 and the id is "4000",
            // the result is 6000.
            adjustedStartTime = transactionMonitor.getConfigurationChannel().getSkewHandler().toServerTime(Clock.currentTime());
            adjustedStartTime -= count;
        }
        return adjustedStartTime;
    }

    /**
     * Check if this instance represents a finished correlation session.
     * 
     * @return if correlation session for this instance is finished.
     */
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Set state to finished.
     * 
     * @param value if correlation session for this instance is finished.
     */
    public void setFinished(boolean value) {
        this.finished = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Builds a description closed by a brace; it prints the second counter when one exists and
        // strings[1] in its place otherwise.
        return strings[7]
                + startTime + strings[3]
                + timestamp + strings[6]  
                + count + strings[0]
                + stateFlag + strings[8]
                + correlationId + strings[5]
                + Boolean.toString(finished) + strings[4]
                + Boolean.toString(active) + strings[2]
                + (extraCounter != null ? extraCounter.toString() : strings[1])
                + '}';
    }

    /**
     * Only a one-character input gets this extra XOR with 3, so its single character is XORed
     * twice: with 3 here and then with 106 in xorDecode.
     */
    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 3;
        }
        return chars;
    }

    /**
     * Overwrites the array in place, XORing each character with one of five fixed keys chosen by
     * its position modulo 5, and interns the resulting string.
     */
    private static String xorDecode(char[] encodedChars) {
        for (int i = 0, len = encodedChars.length; i < len; i++) {
            char ch = encodedChars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 3;
            }
            encodedChars[i] = (char) (ch ^ key);
        }
        return new String(encodedChars).intern();
    }

}
