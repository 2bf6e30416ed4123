/*
 * Checked exception that reserveSpace wraps as the cause of the unchecked RuntimeException it
 * throws, copying its message.
 */
package com.fenvetra.ee.util.collections.bounded;

public class BoundsException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  
  BoundsException(String message)
  {
    super(message);
  }
  
  BoundsException(String message, Exception cause)
  {
    super(message, cause);
  }
}
