/*
 * Intercepts a method whose state object carries a field id. onMethodBegin does nothing and
 * returns null, while onMethodEnd reads a short id from the non-null state. The id is read either
 * by casting to IThriftProtocolTField or reflectively. When it equals
 * TransactionMonitorBootstrap.minShortValue, ThriftFieldHandler.handleMatchedField is called. The
 * static initializer fixes the name, description, log texts, logger and interceptor id, and reads
 * from a system property whether to start in reflective mode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.boot.intf.IThriftProtocolTField;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ThriftReadFieldInterceptor extends AbstractInterceptor {
   private static final Logger LOG;
   private static final String name;
   private static final String description;
   private static final int interceptorId;
   /**
    * Not final: it starts from the system property and is set to true after the first failed cast,
    * so later calls skip the cast.
    */
   private static boolean useReflection;
   private static final String[] strings;

   static {
      String[] values = new String[3];
      name = unscrambleToString(scrambleChars(""));
      description = unscrambleToString(scrambleChars(""));
      values[0] = unscrambleToString(scrambleChars(""));
      values[1] = unscrambleToString(scrambleChars(""));
      values[2] = unscrambleToString(scrambleChars(""));
      strings = values;
      LOG = Logger.getLogger(unscrambleToString(scrambleChars("")));
      // The id is the ordinal of the matching FastInterceptorClassRegistry$Id constant, so
      // reordering that enum changes it.
      interceptorId = FastInterceptorClassRegistry$Id.ThriftReadFieldBeginInterceptor.ordinal();
      // False is the default passed to parseBoolean for when the property does not give a value.
      useReflection = StringUtil.parseBoolean(SystemProperties.getProperty(unscrambleToString(scrambleChars(""))), false);
   }

   @Override
   public Object onMethodBegin(Object glueObject, String className, String methodName, Object[] params, int interceptorId) {
      // Does no work on entry; everything happens in onMethodEnd.
      return null;
   }

   @Override
   public void onMethodEnd(Object glueObject, Object returnValue, String className, String methodName, Object[] params, Throwable t, Object state, int interceptorId) {
      // With no state object there is no field to read.
      if (state != null) {
         Object field = state;

         short fieldId;
         try {
            try {
               // the field id is read reflectively once the direct cast has failed
               if (useReflection) {
                  // strings[2] is the field name read reflectively; the value is cast to Short and
                  // unboxed.
                  fieldId = (Short)ReflectionUtility.getFieldValue(field, strings[2], true);
                  if (TransactionMonitorBootstrap.toggleFlag) {
                     fieldId = ((IThriftProtocolTField)field).getId();
                  }
               } else {
                  fieldId = ((IThriftProtocolTField)field).getId();
               }
            } catch (ClassCastException e) {
               // This path ignores the flag and reads reflectively. Any ReflectionException it
               // throws is handled by the outer catch.
               fieldId = (Short)ReflectionUtility.getFieldValue(field, strings[2], true);
               useReflection = true;
            }

            // fieldId is boxed for the equals call against the bootstrap constant.
            if (TransactionMonitorBootstrap.minShortValue.equals(fieldId)) {
               ThriftFieldHandler.handleMatchedField();
               if (LOG.isDebugEnabled()) {
                  LOG.debug(strings[0]);
               }
            }
         } catch (ReflectionException ex) {
            // Failures flagged as ignorable are dropped silently; others are logged at error level
            // and not rethrown.
            if (!ex.isIgnorable()) {
               LOG.error(strings[1], ex);
            }
         }

      }
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public int getInterceptorId() {
      return interceptorId;
   }

   @Override
   public String getDescription() {
      return description;
   }

   @Override
   public boolean shouldCallOnMethodEnd() {
      // Both flags are true so the framework calls onMethodEnd and passes the return value to it.
      return true;
   }

   @Override
   public boolean shouldPassReturnValueToOnMethodEnd() {
      return true;
   }

   /**
    * Only a single-character input is changed, by XOR with a fixed value.
    */
   private static char[] scrambleChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 56);
      }

      return chars;
   }

   /**
    * XORs the array in place with keys cycling every five positions, then interns the string.
    */
   private static String unscrambleToString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 79;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 100;
            break;
         case 3:
            key = 117;
            break;
         default:
            key = 56;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }
}
