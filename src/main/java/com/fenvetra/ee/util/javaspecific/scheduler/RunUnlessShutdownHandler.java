/*
 * Rejection policy that runs a refused task on the submitting thread, unless the executor is shut
 * down, in which case the task is dropped.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RunUnlessShutdownHandler
  implements RejectedExecutionHandler
{
  public void rejectedExecution(Runnable r, ThreadPoolExecutor e)
  {
    if (!e.isShutdown()) {
      r.run();
    }
  }
}
