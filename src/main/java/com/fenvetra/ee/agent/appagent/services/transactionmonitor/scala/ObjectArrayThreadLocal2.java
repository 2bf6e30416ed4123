/*
 * Gives each thread its own two-slot array, with slot 0 preset to Defaults.DESCRIPTION and slot 1
 * left null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

final class ObjectArrayThreadLocal2 extends ThreadLocal<Object[]> {
   @Override
   protected Object[] initialValue() {
      Object[] theArray = new Object[2];
      theArray[0] = com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.Defaults.DESCRIPTION;
      return theArray;
   }
}
