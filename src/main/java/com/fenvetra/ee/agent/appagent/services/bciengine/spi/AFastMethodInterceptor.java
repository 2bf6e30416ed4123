/*
 * Declares an abstract base for IFastMethodInterceptor implementations whose only members are
 * public static boolean fields. It defines no methods, so subclasses supply whatever the interface
 * requires. The fields belong to the class rather than to any instance, so every subclass and
 * every caller that sees this class through the same loader reads and writes one shared copy of
 * each.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;

/**
 * Base of the fast interceptors. Its static switches steer the branches that the instrumented code and the services
 * share; they start off.
 */
public abstract class AFastMethodInterceptor implements IFastMethodInterceptor {
    /**
     * No field has an initializer or is final, so each starts false and any code can set it
     * directly.
     */
    public static boolean active;
    public static boolean b_2;
    public static boolean branchFlag;
    public static boolean branchToggle;
    public static boolean controlFlag;
    public static boolean controlSwitch;
    public static boolean controlToggle;
    public static boolean countEnabled;
    public static boolean countMatches;
    public static boolean countingEnabled;
    public static boolean debugFlag;
    public static boolean debugMode;
    public static boolean debugToggle;
    public static boolean enabled;
    public static boolean enabledFlag;
    public static boolean fastPathFlag;
    public static boolean flag;
    public static boolean flipFlag;
    public static boolean flowControlEnabled;
    public static boolean flowFlag;
    public static boolean flowSwitch;
    public static boolean flowToggle;
    public static boolean globalToggle;
    public static boolean guardFlag;
    public static boolean guardToggle;
    public static boolean instrumentationActive;
    public static boolean stateFlag;
    public static boolean stopRequested;
    public static boolean swapFlag;
    public static boolean switchFlag;
    public static boolean tamperEnabled;
    public static boolean tamperFlag;
    public static boolean tamperToggle;
    public static boolean toggle;
    public static boolean toggleEnabled;
    public static boolean toggleFlag;
    public static boolean toggleState;
    public static boolean toggled;
    public static boolean trackFailures;
    public static boolean trackingEnabled;
}
