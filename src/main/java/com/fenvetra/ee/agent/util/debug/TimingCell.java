/*
 * Mutable long holder, so an array of cells can be shared between threads and updated in place.
 */
package com.fenvetra.ee.agent.util.debug;

public class TimingCell
{
    public long value;
}
