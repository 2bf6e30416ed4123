/*
 * Redeclares hashCode and equals so that implementations define their own value equality.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

public interface ErrorClassKey {
  public int hashCode();

  public boolean equals(Object o);
}
