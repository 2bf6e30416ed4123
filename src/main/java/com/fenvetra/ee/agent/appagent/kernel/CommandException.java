/*
 * Checked exception for bad arguments or unmatched operations, optionally wrapping a cause.
 */
package com.fenvetra.ee.agent.appagent.kernel;

class CommandException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  
  CommandException(String message)
  {
    super(message);
  }
  
  CommandException(String message, Throwable t) {
    super(message, t);
  }
}
