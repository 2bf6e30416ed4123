/*
 * Drops list entries that only extend an earlier kept entry with a ":"-separated suffix.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import java.util.ArrayList;
import java.util.Iterator;

public class DuplicatePrefixRemover {
  /**
   * Expects a sorted list so that extensions directly follow their prefix. For example, a, a:b,
   * a:b:c, b becomes a, b: a:b and a:b:c both start with "a:", and previous stays a after each
   * removal. An empty list is left unchanged.
   */
  static void removeRedundantPrefixes(ArrayList<String> strings) {
    String previous = null;
    for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); ) {
      String current = iterator.next();
      if (previous == null) {
        previous = current;
        continue;
      }

      if (current.startsWith(previous + ":")) {
        iterator.remove();
      } else {
        previous = current;
      }
    }
  }
}
