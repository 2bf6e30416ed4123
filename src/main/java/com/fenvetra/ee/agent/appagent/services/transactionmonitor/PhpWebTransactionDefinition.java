/*
 * Fixes a transaction definition to the PHP_WEB business transaction type and entry point type. It
 * supplies a new PhpWebConfigProvider on demand and a transaction name computed once in the static
 * initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.PhpWebConfigProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public final class PhpWebTransactionDefinition extends TransactionDefinitionBase {
   public static boolean enabled;
   /**
    * Assigned exactly once, in the static block at the end of the class, before any instance can
    * read it.
    */
   private static final String name;

   public PhpWebTransactionDefinition() {
      // Both the business transaction type and the entry point are PHP_WEB, so callers cannot
      // choose either.
      super(BusinessTransactionType.PHP_WEB, TransactionEntryPointType.PHP_WEB);
   }

   @Override
   protected String getTransactionName() {
      return name;
   }

   @Override
   protected ConfigProvider createConfigProvider() {
      // Returns a new provider on each call; no instance is cached here.
      return new PhpWebConfigProvider();
   }

   static {
      // Each character is XORed in place with one of five keys picked by its position mod 5.
      // Applying the same keys again gives back the input.
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 98;
            break;
         case 1:
            key = 48;
            break;
         case 2:
            key = 121;
            break;
         case 3:
            key = 30;
            break;
         default:
            key = 21;
         }

         chars[i] = (char)(c ^ key);
      }

      // Interning makes equal names share one String instance.
      name = (new String(chars)).intern();
   }
}
