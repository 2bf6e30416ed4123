/*
 * Holds three independent boolean flags, ready, active and debug, each false until set, with plain
 * accessors and no synchronization or validation.
 */
package com.fenvetra.ee.agent.appagent.kernel;

public final class KernelFlags {

    private boolean ready;

    private boolean active;

    private boolean debug;


    public boolean getReady() {return ready;}

    public void setReady(boolean ready) {this.ready = ready;}

    public boolean getActive() {return active;}

    public void setActive(boolean active) {this.active = active;}

    public boolean getDebug() {return debug;}

    public void setDebug(boolean debug) {this.debug = debug;}

}
