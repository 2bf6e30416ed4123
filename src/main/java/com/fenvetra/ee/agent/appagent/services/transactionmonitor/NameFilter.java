/*
 * Accepts a method context only when its class lists one specific interface name and its class
 * name starts with neither of two excluded prefixes. The three strings are decoded at class load.
 * When the shared TransactionMonitorBootstrap.toggleFlag is true, only the first listed interface
 * is examined. Equality depends on class alone, so any two instances are interchangeable as keys.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

class NameFilter extends AbstractRequestFilter {
   final TransactionMonitorBootstrap owner;
   private static final String[] strings = new String[]{
           decode("".toCharArray()),
           decode("".toCharArray()),
           decode("".toCharArray()),
   };

   NameFilter(TransactionMonitorBootstrap owner) {
      this.owner = owner;
   }

   @Override
   public boolean matches(MethodContext mc) {
      // True means the scan stops after the first interface, whether or not it matched.
      boolean flag = TransactionMonitorBootstrap.toggleFlag;
      boolean hasInterface = false;
      String[] interfaces = mc.getInterfaceNames();
      // A null interface list leaves hasInterface false, so the context is rejected.
      if (interfaces != null) {
         for (String iFace : interfaces) {
            if (strings[2].equals(iFace)) {
               hasInterface = true;
            }
            if (flag) {
               break;
            }
         }
      }

      if (!hasInterface) {
         return false;
      } else {
         String className = mc.getClassName();
         // Prefixes are checked only once the interface is found; either prefix excludes the
         // class.
         return !className.startsWith(strings[1]) && !className.startsWith(strings[0]);
      }
   }

   @Override
   public boolean equals(Object o) {
      // Any object of exactly this class is equal regardless of owner; hashCode uses the class
      // hash to stay consistent with this.
      return o != null && o.getClass().equals(this.getClass());
   }

   @Override
   public int hashCode() {
      return this.getClass().hashCode();
   }

   // XOR-decodes a masked string constant with a five-byte key
   private static String decode(char[] c) {
      int lenc = c.length;
      for (int i = 0, m; lenc > i; ++i) {
         // Key bytes rotate 32, 19, 114, 120, 34 by position modulo 5.
         m = switch (i % 5) {
            case 0 -> 32;
            case 1 -> 19;
            case 2 -> 114;
            case 3 -> 120;
            default -> 34;
         };
         c[i] = (char) (c[i] ^ m);
      }
      return new String(c).intern();
   }
}
