/*
 * Told by each BoundsManager constructor, as its last step, that a new manager exists.
 */
package com.fenvetra.ee.util.collections.bounded;

public abstract interface BoundsListener
{
  public abstract void managerCreated(BoundsManager manager);
}
