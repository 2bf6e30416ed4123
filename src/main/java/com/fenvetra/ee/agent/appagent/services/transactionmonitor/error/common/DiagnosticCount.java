/*
 * Pairs one diagnostic with a count in package-private fields set at construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;

public class DiagnosticCount {
  ApplicationDiagnosticData diagnostic;
  int count;

  DiagnosticCount(ApplicationDiagnosticData data, int count) {
    this.diagnostic = data;
    this.count = count;
  }

}
