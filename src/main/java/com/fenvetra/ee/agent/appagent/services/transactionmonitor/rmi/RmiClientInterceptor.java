/*
 * Registers an RMI exit-call monitor that reports type RMI and has exit calls enabled, with
 * deferral, snapshot candidacy and snapshot capture all returning false. createExitCall yields
 * null, and injectCorrelation throws UnsupportedOperationException. injectSnapshot prints the
 * first parameter and the invoked object's class name to standard output after two prefixes from
 * strings. It then flips AFastMethodInterceptor.stateFlag whenever RmiState.mode is nonzero. The
 * name, the description and the logger name come from decodeString in the static block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RmiClientInterceptor extends AbstractExitCallMonitor
{
	private static Logger log;
	private boolean debugEnabled;
	
  

	@Override
	protected boolean isExitCallEnabled() {
		return true;
	}

	private static final String description;
	private static final String name;
	static final int defaultCode = 777;
	private ExitCallContext exitCall;

	static {
		
		name = decodeString(toXorChars(""));
		description = decodeString(toXorChars(""));
		log = Logger.getLogger(decodeString(toXorChars("")));
	}

	public RmiClientInterceptor() {
		exitCall = null;
		// The level is sampled once per instance, so later log level changes do not affect this
		// field. The static block guarantees log is set before this runs.
		debugEnabled = log.isDebugEnabled();
	}

	@Override
	protected boolean isDeferred() {
		return false;
	}

	@Override
	protected void injectCorrelation(MethodExecutionEnvironment methodExecutionEnvironment,
			CorrelationContext correlationContext) {
		// Any path that asks this monitor to inject correlation fails with this exception.
		throw new UnsupportedOperationException();
	}

	@Override
	protected ExitCallResult createExitCall(MethodExecutionEnvironment methodExecutionEnvironment,
			TransactionContext correlationContext) {
		// No exit call result is ever produced by this monitor.
		return null;
	}

	@Override
	protected boolean isSnapshotCandidate() {
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.RMI;
	}

	@Override
	protected boolean isSnapshotEnabled() {
		return false;
	}

	@Override
	protected void injectSnapshot(MethodExecutionEnvironment methodExecutionEnvironment,
			SnapshotExitCall snapshotExitCall) {

		// RmiState.mode is read once, so a change during this call does not affect the toggle
		// below.
		int mode = RmiState.mode;

		// Requires at least one parameter, otherwise an ArrayIndexOutOfBoundsException is thrown.
		// It also requires a non-null invoked object, otherwise a NullPointerException is thrown.
		System.out.println( strings[0] +  methodExecutionEnvironment.getParamValues()[0]);

		System.out.println( strings[1] +  methodExecutionEnvironment.getInvokedObject().getClass().getName());
		String  temp = methodExecutionEnvironment.getInvokedObject().getClass().getName();
			
		
		// Each call with a nonzero mode inverts the shared static flag, so two such calls leave
		// the flag at its starting value.
		if(mode != 0){
			AFastMethodInterceptor.stateFlag=(!AFastMethodInterceptor.stateFlag);
		}
		
	}

	/**
	 * Index 0 prefixes the parameter output and index 1 prefixes the class name output.
	 */
	private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")) };

	// Decodes an obfuscated string constant
	private static char[] toXorChars(String input){
		char[] buf = input.toCharArray();
		// Only a one-character input is pre-XORed with 0x66.
		if (buf.length == 1) buf[0]^=0x66;
		return buf;
	}

	/**
	 * Applies the positional XOR keys 92, 118, 104, 29 and 102 by index mod 5, writes the results
	 * back into buf, and returns the interned result.
	 */
	private static String decodeString(char[] buf){
		int len = buf.length;
		for (int i = 0; len > i; i++)
		{
			char c = buf[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 92);
				break;
			case 1:
				c = (char) (c ^ 118);
				break;
			case 2:
				c = (char) (c ^ 104);
				break;
			case 3:
				c = (char) (c ^ 29);
				break;
			default:
				c = (char) (c ^ 102);
			}
			buf[i] = c;
		}
		return new String(buf).intern();
	}
}
