/*
 * Extends the prepared-statement interceptor so each intercepted call also records the name of the
 * database behind its connection. On method end it tags the current transaction, if there is one,
 * with that name before handing off to the parent's end processing. When the parent builds the
 * exit call's name/value pairs, the database name is appended to them. Errors while reaching the
 * connection are logged and never stop the parent logic from running.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.SQLException;

public class DbCamPreparedStatementInterceptor extends PreparedStatementInterceptor {
   private static final String interceptorName;
   private static final String interceptorDescription;
   public static final int interceptorId5;
   private static final Logger LOG6;
   private static final String[] strings;

   static {
      String[] temp = new String[2];
      interceptorName = decodeString(toXorChars(""));
      interceptorDescription = decodeString(toXorChars(""));
      temp[0] = decodeString(toXorChars(""));
      temp[1] = decodeString(toXorChars(""));
      strings = temp;
      // The id is the ordinal of this interceptor's entry in the fast interceptor registry, so it
      // shifts if that enum is reordered.
      interceptorId5 = FastInterceptorClassRegistry$Id.DBCamIntegrationPreparedStatementInterceptor.ordinal();
      LOG6 = Logger.getLogger(decodeString(toXorChars("")));
   }

   @Override
   public int getInterceptorId() {
      return interceptorId5;
   }

   @Override
   public String getName() {
      return interceptorName;
   }

   @Override
   public String getDescription() {
      return interceptorDescription;
   }

   @Override
   public void onMethodEnd(Object connection, Object object, String className, String methodName, Object[] params, Throwable throwable, Object state, int executionTimeInMillis) {
      int flag = DatabaseNameTagger.cacheLookupMode;
      TransactionContext transactionContext = TransactionMonitorService.getInstance().getCurrentTransaction();
      // Outside a transaction there is nothing to tag, so only the parent's end handling runs.
      if (null != transactionContext) {
         try {
            // Uses the statement object, not the connection argument, to reach the connection
            // here.
            DatabaseNameTagger.tagWithDatabaseName(this.extractConnection(object, null, null), transactionContext);
         } catch (SQLException e) {
            // A failure to get the connection is logged and swallowed so the parent's onMethodEnd
            // below still runs.
            LOG6.error(strings[1], e);
         }
      }

      super.onMethodEnd(connection, object, className, methodName, params, throwable, state, executionTimeInMillis);
      if (flag != 0) {
         AFastMethodInterceptor.stateFlag = !AFastMethodInterceptor.stateFlag;
      }

   }

   @Override
   protected NameValuePair[] buildNameValuePairs(Object connection, String className, String methodName, Object[] params, Throwable throwable, Object object) {
      // Parent pairs are built first, and the database-name pair is added on top of them.
      NameValuePair[] properties = super.buildNameValuePairs(connection, className, methodName, params, throwable, object);

      try {
         // Here the connection argument, not the statement object, is passed to extractConnection.
         return DatabaseNameTagger.appendDatabaseNameParam(properties, this.extractConnection(connection, null, null));
      } catch (SQLException e) {
         LOG6.error(strings[0], e);
         // On failure the parent's pairs are returned unchanged, so the exit call loses only the
         // database name.
         return properties;
      }
   }

   // Single-character strings get an extra mask on their only character.
   private static char[] toXorChars(String data) {
      char[] chars = data.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x79;
      }

      return chars;
   }

   /**
    * Same position-keyed XOR as the other interceptors, with this class's own five key values,
    * followed by interning.
    */
   private static String decodeString(char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int factor;
         switch (index % 5) {
         case 0:
            factor = 60;
            break;
         case 1:
            factor = 59;
            break;
         case 2:
            factor = 82;
            break;
         case 3:
            factor = 44;
            break;
         default:
            factor = 121;
         }

         chars[index] = (char) (chars[index] ^ factor);
      }

      return new String(chars).intern();
   }
}
