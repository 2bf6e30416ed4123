/*
 * Runnable scheduled by LogTailService.scheduleResults. When run, it passes its event set to the
 * owner's processOperations and hands the results to the callback under the LOGS session type.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.TransientOperationCallback;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.Set;

class LogsDispatchTask
  implements JavaSpecificHook
{
  final Set events;
  final TransientOperationCallback callback;
  final LogTailService owner;

  LogsDispatchTask(LogTailService owner, Set events, TransientOperationCallback callback)
  {
    this.owner = owner;
    this.events = events;
    this.callback = callback;
  }
  public void run() {
    Set results = this.owner.processOperations(this.events);
    // The callback is skipped when it is null or when there are no results.
    if ((this.callback != null) && (results != null) && (!results.isEmpty()))
      this.callback.onResults(TransientOperationConstants.SESSION_TYPE.LOGS, results);
  }
}
