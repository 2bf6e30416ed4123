/*
 * A scheduled hook that, each time it runs, passes its LeafCallStackSampler to that class's static
 * runScheduledReset.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class CallStackResetTask
  implements JavaSpecificHook
{
  private final LeafCallStackSampler owner;

  CallStackResetTask(LeafCallStackSampler owner)
  {
    this.owner = owner;
  }

  public void run() {
    LeafCallStackSampler.runScheduledReset(this.owner);
  }
}
