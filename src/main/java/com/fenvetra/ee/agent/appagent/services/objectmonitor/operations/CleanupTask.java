/*
 * Runs one expiry pass for its OperationMonitor and reschedules itself with the delay that pass
 * returns. The monitor keeps expiring timed-out operations this way until none has time left or
 * the monitor is stopped.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

class CleanupTask implements JavaSpecificHook
{
	final OperationMonitor owner;

	CleanupTask(OperationMonitor outer)
	{
		owner = outer;
	}

	public void run() 
	{
		// A stopped monitor ends the chain, because returning here skips the schedule call below.
		if(OperationMonitor.isStopped(owner))
			return;
		
		ExpiryResult result = OperationMonitor.runExpiry(owner, OperationMonitor.getOperations(owner).values());
		
		long nextDelay = result.getDelay();
        
		// We will not schedule a future task if there's no work to do or nothing to hope for.
		boolean noMoreWork = nextDelay <= 0;
		
        // When no operation is left waiting, the ids gathered in this last pass are released on
        // the instance counter. If skipFlag is non-zero, the task still reschedules itself.
        if(noMoreWork)
        {
            if (OperationMonitor.getLogger().isTraceEnabled())
            {
                OperationMonitor.getLogger().trace(traceMessage);
            }
            
            OperationMonitor.getInstanceCounter(owner).releaseIds(result.getIds());
            if (OperationTimings.skipFlag == 0)
            {
                return;
            }
        }
        OperationMonitor.getScheduler(owner).schedule(this, nextDelay, AgentTimeUnit.MILLISECONDS);
	}

	 private static final String traceMessage = unscrambleString("");
	    
		private static String unscrambleString(String str){char[] chars = str.toCharArray();for (int i=0,n=chars.length;n>i;i++){char c=chars[i];char key=(char)(i%5==0?123:i%5==1?41:i%5==2?119:i%5==3?86:108);chars[i]=(char)(c^key);}return new String(chars).intern();}

}
