/*
 * Completes the exit call for an intercepted call on a java.sql.Statement through
 * AbstractJdbcInterceptor, then tells DbCamSupport that the batch ran when the current exit call
 * belongs to that statement. For snapshots, addSnapshotDetails fills the entry's detail string,
 * bind variables and batch counts from the StatementStats that DbCamSupport holds for the
 * statement. When there are no stats, it falls back to the batch text recorded for the caller
 * class. The connection for the exit call is taken from the statement itself.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

public class JdbcUpdateBatchInterceptor extends AbstractJdbcInterceptor {
   /**
    * Captured once from the logger when the instance is built, so later changes to the log level
    * are not seen by this instance.
    */
   private final boolean traceEnabled;
   private static final String description;
   private static final String name;
   private static final String label;
   /**
    * A single name/value pair that is attached to every snapshot entry passing the gate in
    * addSnapshotDetails. It is built at class initialisation.
    */
   private static NameValuePair[] properties;
   private static final String[] strings;
   private static final Logger logger;
   private static final int interceptorId;

   public JdbcUpdateBatchInterceptor() {
      super();
      this.traceEnabled = logger.isTraceEnabled();
   }

   @Override
   public void onMethodEnd(Object objectIntercepted, Object returnValue,
         String callerClassName, String callerMethodName,
         Object[] methodArgumentValues, Throwable thrownException,
         Object state, int originNodeIndex) {
      // Read before delegating to super.onMethodEnd, so the check below uses the exit call that
      // was current before the superclass ran.
      ExitCallInfo2 jdbcExitCallContext = TransactionMonitorService.getInstance().getCurrentExitCall();
      super.onMethodEnd(objectIntercepted, returnValue, callerClassName, callerMethodName, methodArgumentValues, thrownException, state, originNodeIndex);
      // The matches check skips exit calls that belong to a different object. The intercepted
      // method's return value is passed on as it is.
      if(jdbcExitCallContext != null && jdbcExitCallContext.matches(objectIntercepted)) {
         DbCamSupport.onBatchExecuted(returnValue);
      }

   }

   @Override
   public int getInterceptorId() {
      return interceptorId;
   }

   @Override
   protected Connection extractConnection(Object objectIntercepted, Object[] methodArgumentValues, Object state) throws SQLException {
      // The intercepted object must be a Statement. A SQLException from getConnection propagates
      // to the caller.
      return ((Statement)objectIntercepted).getConnection();
   }

   @Override
   protected void addSnapshotDetails(ExitCallInfo2 jdbcExitCallContext, Object objectIntercepted, String callerClassName, String callerMethodName, Object[] methodArgumentValues, Throwable thrownException, Object state, SnapshotExitCall snapshotEntry) {
      boolean flag = AbstractJdbcInterceptor.flag;
      TransactionContext context = TransactionMonitorService.getInstance().getTransactionContext();
      if(context != null && (context.isSnapshotting() || SnapshotService2.exportEnabled)) {
         // The fixed property pair is set before any early return, so every entry that passes the
         // gate carries it.
         snapshotEntry.setProperties(properties);
         StatementStats stats = DbCamSupport.getStatementStats(objectIntercepted);
         // Without stats, the detail is the batch text recorded for the caller class behind the
         // strings[2] prefix. When no text was recorded, strings[0] is used instead.
         if(stats == null) {
            String addLineString = DbCamSupport.getBatchDetail(objectIntercepted, callerClassName);
            if(addLineString != null) {
               snapshotEntry.setDetailString(strings[2] + addLineString);
               if(!flag) {
                  return;
               }
            }
            snapshotEntry.setDetailString(strings[0]);
            return;
         }

         // Enabled stats are copied onto the entry by ExitCallPopulator.
         if(stats.isEnabled()) {
            ExitCallPopulator.populate(snapshotEntry, stats);
            if(!flag) {
               return;
            }
         }

         // With the DbCam config enabled, a single SQL that has a list of batches is reported with
         // those batches as bind variables. Otherwise the statement map is written out under a
         // strings[1] header line. In both cases the dropped count is the stats batch count and
         // the entry is flagged as a prepared-statement batch.
         if(DbCamConfigListener.isEnabled()) {
            List batches = stats.getBatches();
            batchDetails: {
               if(null != batches && batches.size() > 0) {
                  snapshotEntry.setDetailString(stats.getSql());
                  snapshotEntry.addBindVariables(stats.getBatches());
                  snapshotEntry.setQueryDroppedCount(stats.getBatchCount());
                  snapshotEntry.setPreparedStmtBatch(true);
                  if(!flag) {
                     break batchDetails;
                  }
               }

               Map statements = stats.getStatements();
               if(null != statements && !statements.isEmpty()) {
                  StringBuilder stringBuilder = new StringBuilder();
                  stringBuilder.append(strings[1]).append("\n");
                  ExitCallPopulator.appendStatements(statements, stringBuilder);
                  snapshotEntry.setDetailString(stringBuilder.toString());
                  snapshotEntry.setQueryDroppedCount(stats.getBatchCount());
                  snapshotEntry.setPreparedStmtBatch(true);
               }
            }
            if(!flag) {
               return;
            }
         }

         // without the DB config only the first statement of the batch is reported
         Map statements = stats.getStatements();
         if(null != statements && !statements.isEmpty()) {
            // Only the first key returned by the map's iterator is used. Which key that is depends
            // on the Map implementation that StatementStats returns.
            String sql = (String)statements.keySet().iterator().next();
            snapshotEntry.setDetailString(sql);
            // The value stored for that SQL is a BatchCountHolder, whose count becomes the
            // add-batch count.
            snapshotEntry.setAddBatchCountForPS(((BatchCountHolder)statements.get(sql)).getCount());
            snapshotEntry.setQueryDroppedCount(stats.getBatchCount());
            snapshotEntry.setPreparedStmtBatch(true);
            if(!flag) {
               return;
            }
         }

         // Last fallback: a single SQL with bind-variable batches, reported the same way as in the
         // DbCam branch.
         List batches = stats.getBatches();
         if(null != batches && batches.size() > 0) {
            snapshotEntry.setDetailString(stats.getSql());
            snapshotEntry.addBindVariables(stats.getBatches());
            snapshotEntry.setQueryDroppedCount(stats.getBatchCount());
            snapshotEntry.setPreparedStmtBatch(true);
         }
      }
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public String getDescription() {
      return description;
   }

   /**
    * For a one-character input, that single char is XORed with 0x1c before it is returned. Inputs
    * of any other length come back as plain copies.
    */
   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x1c;
      }
      return chars;
   }

   // decodes an XOR-obfuscated string constant
   private static String decode(char[] chars) {
      // Works in place on the given array, choosing one of five keys by i % 5; for example, index
      // 7 uses the case 2 key, 127. The result is interned.
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 45;
               break;
            case 1:
               key = 111;
               break;
            case 2:
               key = 127;
               break;
            case 3:
               key = 25;
               break;
            default:
               key = 28;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   static {
      String[] values = new String[5];
      description = decode(toChars(""));
      name = decode(toChars(""));
      label = decode(toChars(""));
      values[0] = decode(toChars(""));
      values[1] = decode(toChars(""));
      values[2] = decode(toChars(""));
      values[3] = decode(toChars(""));
      values[4] = decode(toChars(""));
      strings = values;
      logger = Logger.getLogger(decode(toChars("")));
      // The id is the enum constant's ordinal, so it shifts if constants are inserted before it.
      interceptorId = FastInterceptorClassRegistry$Id.JDBCUpdateBatchInteceptor.ordinal();
      // Assigned last because it reads strings[3] and strings[4], which are only set just above.
      JdbcUpdateBatchInterceptor.properties = new NameValuePair[]{new NameValuePair(strings[3], strings[4])};
   }
}
