/*
 * Holds the on/off state shared by interceptor delegators and sends their error and warning
 * reports to a boot logger that can be replaced. Two flags, one toggled by disable and enable and
 * one set from outside, are combined by isDisabled. A single static owner profiler is shared
 * across all instances.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IAgentBootLogger;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IBaseMethodInterceptorDelegator;

public class BaseMethodInterceptorDelegatorImpl implements IBaseMethodInterceptorDelegator{
	protected volatile boolean disabled;
	protected static volatile InvocationProfiler owner;
	protected volatile boolean usePrivilegedAction;
	
	/**
	 * Kept apart from disabled so that enable() cannot clear the agent-wide switch; isDisabled
	 * reports true while either flag is set.
	 */
	protected volatile boolean agentDisabled;
	private IAgentBootLogger logger = new DelegatingBootLogger(this, null);
		
	public BaseMethodInterceptorDelegatorImpl() {
		super();
	}

	public void disable() {
		disabled = true;
	}
	
	public void enable() {
		disabled = false;
	}
	
	public void setAgentDisabled(boolean agentDisabled){
		this.agentDisabled = agentDisabled;
	}
	
	public boolean isDisabled(){
		return (disabled||agentDisabled);
	}
	
	public final void setLogger(IAgentBootLogger logger){
		this.logger = logger;
	}
	
	/**
	 * Succeeds only while no owner is held; once a non-null profiler is stored, later calls return
	 * false and keep the first one.
	 */
	public static final boolean registerOwner(InvocationProfiler iprofiler){
		if(owner == null){
			owner = iprofiler;
			return true;
		}else
			return false;
	}
	
	public final void setUsePrivilegedAction(boolean usePrivilegedAction){
		this.usePrivilegedAction = usePrivilegedAction;
	}

	/**
	 * Logs only the throwable's toString after the prefix; if that call throws, the warning is
	 * retried with the throwable attached.
	 */
	public final void safeError(Throwable t)
	{
		try
		{
			logger.warn(errorPrefix + t.toString());
		}
		catch (Throwable ti)
		{
			logger.warn(errorPrefix + t.toString(), t);
		}
	}
	private static final String errorPrefix = decode("", new int[]{76, 126, 52, 69, 59});

	// XOR-decodes a string with a repeating key
	private static String decode(String encoded, int[] key) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars).intern();
	}
	
	public final void safeWarn(String message, Throwable t)
	{
		try
		{
			logger.warn(message, t);
		}
		catch (Throwable ti)
		{
			logger.warn(message, t);
		}
	}
}
