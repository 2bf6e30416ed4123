/*
 * Keeps per-thread JDBC bookkeeping in two separate stores. The instance methods delegate SQL
 * text, bind values and statement statistics to the JdbcCallCache that AbstractContextHolder
 * exposes through getContext, and log a warning when a lookup misses. The static methods track
 * exit-call records in a per-thread ExitCallTracker held in the callStates of the single INSTANCE.
 * startCall and addExitCall create that tracker lazily, stopCall stamps a start time, and endCall
 * adds elapsed time and a count, then reports a snapshot exit call once. reportError reports the
 * error together with its exit call, and reset and clearState drop the thread's tracker.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JdbcCallTracker extends AbstractContextHolder
{
    private static final Logger LOG;
    /**
     * warnMissing stays silent once failureCounter's total or recent count goes above this value.
     */
    public static final int THRESHOLD = 5;
    /**
     * Each tracker instance has its own counter, which is read only by warnMissing.
     */
    private final FailureCounter failureCounter = new FailureCounter();

    private static final String[] strings = {decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars(""))};

    public JdbcCallTracker(ThreadLocalHolder<JdbcCallCache> delegate)
    {
        super(delegate);
    }

    /**
     * When track is false this is a no-op, so callers pass their condition in rather than
     * branching; removeEntry uses the same pattern.
     */
    public void addSql(Object id, String sql, boolean track)
    {
        if (track)
        {
            getContext().addSql(id, sql);
        }
    }

    public void removeEntry(Object id, boolean remove)
    {
        if (remove)
        {
            getContext().removeEntry(id);
        }
    }

    public String getSql(Object id)
    {
        // A missing entry still returns null after the warning, so callers must handle null;
        // getStats behaves the same way.
        String sql = getContext().getSql(id);
        if (sql == null)
        {
            warnMissing(id);
        }
        return sql;
    }

    public void setBindValue(Object id, Integer index, Object bindValue)
    {
        getContext().setBindValue(id, index, bindValue);
    }

    public void removeBindValues(Object id)
    {
        getContext().removeBindValues(id);
    }

    public Object[] getBindValues(Object id)
    {
        return getContext().getBindValues(id);
    }

    public void recordExecution(Object id, String operation)
    {
        getContext().recordExecution(id, operation);
    }

    public void endExecution(Object id)
    {
        getContext().endExecution(id);
    }

    public void discard(Object id)
    {
        getContext().discard(id);
    }

    public StatementStats getStats(Object id)
    {
        StatementStats stats = getContext().getStats(id);
        if (stats == null)
        {
            warnMissing(id);
        }
        return stats;
    }

    public void clear()
    {
        clearContext();
    }

    public void cleanup(Thread th)
    {
        cleanupThread(th);
    }

    public void finish()
    {
        finishContext();
    }

    public JdbcTracker createTracker()
    {
        // The new tracker shares this instance's contextHolder, so it sees the same per-thread
        // caches.
        return new ContextJdbcTracker(contextHolder);
    }

    public boolean isActive()
    {
        // Always reports inactive, whatever state the cache holds.
        return false;
    }

    public void register()
    {
        // Installs a fresh DefaultJdbcTracker in DbCamSupport, not this instance.
        DbCamSupport.setTracker(new DefaultJdbcTracker());
    }

    private void warnMissing(Object id)
    {
        // Warns only while the cache has not overflowed and both counts are at most 5; for
        // example, a recent count of 6 suppresses the message even if the total is lower.
        if (!getContext().isOverflowed() && failureCounter.getCount() <= THRESHOLD && failureCounter.getRecentCount() <= THRESHOLD)
        {
            // The message joins the fixed constants with the current cache size and the id that
            // was not found.
            LOG.warn(strings[0] + getContext().size() + strings[2] + strings[1] + id + "");
        }
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars)
    {
        for (int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 95;
                break;

            case 1:
                key = 9;
                break;

            case 2:
                key = 94;
                break;

            case 3:
                key = 37;
                break;

            default:
                key = 48;
                break;
            }
            chars[pos] ^= key;
        }

        return (new String(chars)).intern();
    }

    static 
    {
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * Gives the singleton its own ThreadLocalHolder of caches.
     */
    private JdbcCallTracker()
    {
        this(new ThreadLocalHolder<JdbcCallCache>());
    }

    /**
     * Created in the static block only after exitStrings is set; every static method reaches
     * callStates through it.
     */
    private static final JdbcCallTracker INSTANCE;
   private static final NameValuePair[] EXIT_PROPERTIES;
   /**
    * Holds one ExitCallTracker per thread, separate from the JdbcCallCache holder used by the
    * instance methods.
    */
   private final ThreadLocalHolder<ExitCallTracker> callStates = new ThreadLocalHolder<>();
   /**
    * When true, startCall and addExitCall return at once and create no tracker, while setFlag,
    * stopCall, endCall and reportError still act on records that already exist.
    */
   public static boolean disabled;
   private static final String[] exitStrings;

   static {
      // All four constants come from the same five-key cycle. Order matters here: exitStrings must
      // exist before EXIT_PROPERTIES is built from it, and INSTANCE before any static method is
      // called.
      String[] temp = new String[4];

      char[] members = "".toCharArray();
      for (int iterator = 0; iterator < members.length; ++iterator) {
         int factor;
         switch (iterator % 5) {
            case 0:
               factor = 118;
               break;
            case 1:
               factor = 25;
               break;
            case 2:
               factor = 105;
               break;
            case 3:
               factor = 115;
               break;
            default:
               factor = 88;
         }

         members[iterator] = (char) (members[iterator] ^ factor);
      }
      temp[0] = (new String(members)).intern();

      members = "".toCharArray();
      for (int iterator = 0; iterator < members.length; ++iterator) {
         int factor;
         switch (iterator % 5) {
            case 0:
               factor = 118;
               break;
            case 1:
               factor = 25;
               break;
            case 2:
               factor = 105;
               break;
            case 3:
               factor = 115;
               break;
            default:
               factor = 88;
         }

         members[iterator] = (char) (members[iterator] ^ factor);
      }
      temp[1] = (new String(members)).intern();

      members = "".toCharArray();
      for (int iterator = 0; iterator < members.length; ++iterator) {
         int factor;
         switch (iterator % 5) {
            case 0:
               factor = 118;
               break;
            case 1:
               factor = 25;
               break;
            case 2:
               factor = 105;
               break;
            case 3:
               factor = 115;
               break;
            default:
               factor = 88;
         }

         members[iterator] = (char) (members[iterator] ^ factor);
      }
      temp[2] = (new String(members)).intern();

      members = "".toCharArray();
      for (int iterator = 0; iterator < members.length; ++iterator) {
         int factor;
         switch (iterator % 5) {
            case 0:
               factor = 118;
               break;
            case 1:
               factor = 25;
               break;
            case 2:
               factor = 105;
               break;
            case 3:
               factor = 115;
               break;
            default:
               factor = 88;
         }

         members[iterator] = (char) (members[iterator] ^ factor);
      }
      temp[3] = (new String(members)).intern();

      exitStrings = temp;
      INSTANCE = new JdbcCallTracker();
      // A single array built from exitStrings[3] and exitStrings[2] is attached to every exit call
      // that reportExitCall creates.
      EXIT_PROPERTIES = new NameValuePair[]{new NameValuePair(exitStrings[3], exitStrings[2])};
      disabled = false;
   }

   /**
    * Passes the success outcome for the key to the thread's tracker; it does nothing if the thread
    * has no tracker.
    */
   public static void setFlag(Object key, boolean success) {
      ExitCallTracker tracker = INSTANCE.callStates.get();
      if (null != tracker) {
         tracker.finishRecord(key, success);
      }

   }

   public static void startCall(Object key, String className, String methodName) {
      if (disabled) {
         return;
      }

      ExitCallTracker tracker = INSTANCE.callStates.get();
      // The tracker is created on first use for this thread and stays until reset or clearState.
      if (null == tracker) {
         tracker = new ExitCallTracker();
         INSTANCE.callStates.set(tracker);
      }

      tracker.addRecord(key, className, methodName);
   }

   public static void addExitCall(Object key, SnapshotExitCall exitCall) {
      if (disabled) {
         return;
      }

      ExitCallTracker tracker = INSTANCE.callStates.get();
      if (null == tracker) {
         tracker = new ExitCallTracker();
         INSTANCE.callStates.set(tracker);
      }

      tracker.addExitCall(key, exitCall);
   }

   /**
    * Despite its name, this records Clock.now() as the record's start time; endCall and
    * reportError later measure elapsed time from that stamp.
    */
   public static void stopCall(Object key) {
      ExitCallTracker tracker = INSTANCE.callStates.get();
      if (null != tracker) {
         ExitCallRecord record = tracker.getRecord(key);
         if (record != null) {
            record.setStartTime(Clock.now());
         }
      }

   }

   public static void reportError(Object key, String originClass, String originMethod, Object throwable) {
      ExitCallTracker tracker = INSTANCE.callStates.get();
      if (tracker != null) {
         ExitCallRecord record = tracker.getRecord(key);
         if (null != record) {
            StringBuilder nameBuilder = new StringBuilder();
            // The error name is exitStrings[1] followed by the record's detail, which lets
            // ErrorRuleRegistry match rules against it.
            nameBuilder.append(exitStrings[1]).append(record.getDetail()).append("");
            ErrorRecord errorRecord = ErrorRuleRegistry.getErrorReport(throwable, nameBuilder.toString());
            TransactionMonitorService.getInstance().getErrorHandler().report(errorRecord);
            // The elapsed time is cast to int, so it is only meaningful after stopCall has stamped
            // the start time.
            reportExitCall(originClass, originMethod, record, (int) (Clock.now() - record.getStartTime()), errorRecord);
         }
      }

   }

   public static void endCall(Object key, String className, String methodName) {
      ExitCallTracker tracker = INSTANCE.callStates.get();
      if (tracker != null) {
         ExitCallRecord record = tracker.getRecord(key);
         if (record != null) {
            // For example, a start stamp of 1000 and a Clock.now() of 1250 give 250, which is
            // added to the record together with one more count.
            int executionTime = (int) (Clock.now() - record.getStartTime());
            record.addElapsedTime(executionTime);
            record.incrementCount();
            // A flagged record is skipped, so a record is reported at most once by this path; the
            // check compares the record's end time with the configured result-set threshold.
            if (!record.isFlagged() && record.getEndTime() > TransactionMonitorService.getInstance().getConfiguration().getResultSetReportThreshold()) {
               reportExitCall(className, methodName, record, executionTime, null);
            }
         }
      }

   }

   private static void reportExitCall(String className, String methodName, ExitCallRecord record, int executionTime, ErrorRecord errorRecord) {
      // debugEnabled is read once and decides both the sequence-counter format and whether an
      // error report flags the record.
      boolean flag = DbCamSupport.debugEnabled;
      TransactionContext transactionContext = TransactionMonitorService.getInstance().getCurrentTransaction();
      // Nothing is reported unless a current, snapshot-enabled, non-aborted transaction exists and
      // it holds a snapshot.
      if (transactionContext != null && transactionContext.isSnapshotEnabled() && !transactionContext.isAborted()) {
         SnapshotProperties snapshot = transactionContext.getSnapshot();
         if (null != snapshot) {
            StringBuilder nameBuilder = new StringBuilder();
            SnapshotExitCall exitCall = new SnapshotExitCall();
            if (errorRecord != null) {
               exitCall.setErrorCount(1);
               exitCall.setErrorDetails(errorRecord.getDetails());
            }

            nameBuilder.append(className).append("").append(methodName);
            exitCall.setCallingMethod(nameBuilder.toString());
            exitCall.setTimeTakenInMillis(executionTime);
            String snapshotPrefix = transactionContext.getSnapshotPrefix();
            // With a prefix, the sequence string is the prefix, a fixed separator and the counter;
            // in debug mode it is overwritten with the bare counter, so counter 7 becomes "7", as
            // it also does when there is no prefix.
            int counter = transactionContext.getSequenceCounter();
            if (snapshotPrefix != null) {
               // The builder is reused, and resetting it drops the calling-method text that was
               // already copied into exitCall.
               StringUtil.setLength(nameBuilder, 0);
               nameBuilder.append(snapshotPrefix).append("").append(counter);
               exitCall.setSnapshotSequenceCounter(nameBuilder.toString());
               if (flag) {
                  exitCall.setSnapshotSequenceCounter(String.valueOf(counter));
               }
            } else {
               exitCall.setSnapshotSequenceCounter(String.valueOf(counter));
            }

            exitCall.setToComponentId(record.getToComponentId());
            exitCall.setType(TransactionExitPointType.JDBC);
            exitCall.setExitPointName(exitStrings[0]);
            exitCall.setProperties(EXIT_PROPERTIES);
            exitCall.setDetailString(record.getDetail());
            exitCall.addResultSetIterationTime(record.getEndTime());
            exitCall.addResultSetRowsCount(record.getCount());
            // The record keeps a reference to the exit call only when the snapshot accepted it.
            if (snapshot.addExitCall(exitCall)) {
               record.setSecondaryExitCall(exitCall);
            }

            // With an error and debug off, the method returns before flagging, so the record stays
            // unflagged and a later endCall may report it again.
            if (errorRecord != null) {
               exitCall.setErrorCount(1);
               exitCall.setErrorDetails(errorRecord.getDetails().toString());
               if (!flag) {
                  return;
               }
            }

            // Flagging stops endCall from reporting this record a second time.
            record.setFlagged(true);
         }
      }

   }

   public static void reset() {
      // Only the value is cleared; the thread-local entry itself stays until clearState removes
      // it.
      INSTANCE.callStates.set(null);
   }

   public static void clearState() {
      try {
         // A ReflectionException from remove is ignored, so clearing never fails the caller.
         INSTANCE.callStates.remove();
      } catch (ReflectionException e) {
         // nothing to clear
      }

   }
}
