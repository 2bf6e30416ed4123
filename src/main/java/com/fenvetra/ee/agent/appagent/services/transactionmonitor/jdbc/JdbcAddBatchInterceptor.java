/*
 * Records addBatch-style calls made on a statement object so that a later batch execution can
 * report what was batched. Recording happens only when the current transaction is snapshotting or
 * snapshot export is enabled. The statement and any SQL argument go to DbCamSupport. All of the
 * work happens in onMethodBegin: the flags ask for the call's arguments but for no onMethodEnd
 * call and no return value. onMethodBegin always returns null as its state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

public class JdbcAddBatchInterceptor extends AbstractInterceptor {
   private static final String description;
   private static final String name;
   private static final int interceptorId;

   @Override
   public Object onMethodBegin(Object objectIntercepted,
         String callerClassName, String callerMethodName,
         Object[] methodArgumentValues, int originNodeIndex) {
      // When there is no current transaction context, nothing is recorded.
      TransactionContext transactionContext6 = TransactionMonitorService.getInstance().getTransactionContext();
      if(transactionContext6 != null && (transactionContext6.isSnapshotting() || SnapshotService2.exportEnabled)) {
         Object statement = objectIntercepted;
         // addBatch(String) passes the SQL, PreparedStatement.addBatch() passes nothing
         if(methodArgumentValues.length == 1) {
            // A one-argument call must carry the SQL text as a String, because it is cast before
            // addBatchSql stores it against the statement.
            DbCamSupport.addBatchSql(statement, (String)methodArgumentValues[0]);
            if(!AbstractJdbcInterceptor.flag) {
               return null;
            }
         }

         // Records a batch entry for the statement. For a call with no arguments, this is the only
         // thing recorded.
         DbCamSupport.addBatch(statement);
      }

      // No state is kept because onMethodEnd is not called for this interceptor.
      return null;
   }

   @Override
   public void onMethodEnd(Object objectIntercepted, Object returnValue,
         String callerClassName, String callerMethodName,
         Object[] methodArgumentValues, Throwable thrownException,
         Object state, int originNodeIndex) {
   }

   @Override
   public int getInterceptorId() {
      return interceptorId;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public String getDescription() {
      return description;
   }

   @Override
   public boolean shouldCallOnMethodEnd() {
      return false;
   }

   /**
    * Must stay true, since onMethodBegin reads methodArgumentValues to find the SQL.
    */
   @Override
   public boolean shouldPassParamsToOnMethodBegin() {
      return true;
   }

   @Override
   public boolean shouldPassReturnValueToOnMethodEnd() {
      return false;
   }

   // decodes the XOR-obfuscated string constants
   static {
      char[] chars = "".toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 97;
               break;
            case 1:
               key = 68;
               break;
            case 2:
               key = 111;
               break;
            case 3:
               key = 48;
               break;
            default:
               key = 22;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      description = new String(chars).intern();

      chars = "".toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 97;
               break;
            case 1:
               key = 68;
               break;
            case 2:
               key = 111;
               break;
            case 3:
               key = 48;
               break;
            default:
               key = 22;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      name = new String(chars).intern();
      // The id is the enum constant's ordinal, so reordering the constants of
      // FastInterceptorClassRegistry$Id changes it.
      interceptorId = FastInterceptorClassRegistry$Id.JDBCAddBatchInterceptor.ordinal();
   }
}
