/*
 * Rejection policy for a ThreadPoolExecutor that refuses an overflow task by throwing a
 * RejectedExecutionException, without a message, back to the submitting caller.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class AbortHandler
  implements RejectedExecutionHandler
{
  public void rejectedExecution(Runnable r, ThreadPoolExecutor e)
  {
    throw new RejectedExecutionException();
  }
}
