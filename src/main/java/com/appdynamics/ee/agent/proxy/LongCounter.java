/*
 * Mutable long counter starting at zero; setValue, increment and add all update its single value
 * field.
 */
package com.appdynamics.ee.agent.proxy;

class LongCounter
{
    long value;
    
    LongCounter() {
        this.value = 0L;
    }
    
    public void setValue(final long value) {
        this.value = value;
    }
    
    public void increment() {
        ++this.value;
    }
    
    public void add(final long n) {
        this.value += n;
    }
}
