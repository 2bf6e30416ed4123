package com.fenvetra.ee.util.collections.bounded;

/**
 * Receives the over-limit collection when reserveSpace applies CALL_ACTION_IF_BOUND_EXCEEDED; the
 * insert still proceeds after the call.
 */
public abstract interface BoundsCallback
{
  public abstract void onBoundExceeded(BoundedCache cache);
  
  public abstract void onReset();
}
