/*
 * Gives each thread its own one-element Class array, whose single slot starts null on first get().
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

final class ClassArrayThreadLocal extends ThreadLocal<Class<?>[]>{

  @Override
  protected Class<?>[] initialValue() {
    return new Class<?>[1];
  }

}
