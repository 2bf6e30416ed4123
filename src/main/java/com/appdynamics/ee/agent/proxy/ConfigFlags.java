package com.appdynamics.ee.agent.proxy;

/**
 * The switches that the config builders read in their loops; they stay zero unless a caller sets them.
 */
public class ConfigFlags {
    /**
     * Static fields, so one value is shared by every builder and thread in the class loader.
     */
    public static int flag;
    public static int mode;
    public static int shortCircuit;
}
