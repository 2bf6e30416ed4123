/*
 * Tracks operations by id, links each one to a MemoryMonitor entry, enables instance counting for
 * those entries, and expires each operation once its timeout has passed since its start.
 * addOperations stores a batch, runs an immediate expiry pass and, on a positive delay, schedules
 * the single CleanupTask, which reruns expiry and reschedules itself. Expired operations are
 * recorded as SUCCESSFUL under their key until drainCompletedStatuses collects them. stop clears
 * this state and sets the flag that ends the cleanup chain, while start only clears that flag.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountTracker;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OperationMonitor 
{
	private final MemoryMonitor memoryTracker;
	private final InstanceCountTracker instanceCounter;
	private final Scheduler scheduler;
	/**
	 * One CleanupTask per monitor, and that same instance is passed to every schedule call.
	 */
	private final JavaSpecificHook cleanupTask;

	private final Map<Long, Collection<Long>> groupedIds = new ConcurrentHashMap<Long, Collection<Long>>();
	private final ConcurrentClassMap<Long, Object> locks = new ConcurrentClassMap<Long, Object>();
    /**
     * Keyed by operation id and built with a bound of 500; expiry removes entries and stop clears
     * them.
     */
    private final ConcurrentMap<Long, Operation> operations = new BoundedCache<Long, Operation>(500, encodedStrings[6], encodedStrings[7]);
    private final Collection<Long> pendingIds = new CopyOnWriteArrayList<Long>();
    /**
     * Keyed by operation key, not id, and filled only by expireOperations.
     */
    private final Map<Long, AppAgentOperationStatus> completedStatuses = new ConcurrentHashMap<Long, AppAgentOperationStatus>();
    /**
     * Volatile so that CleanupTask sees a stop() made on another thread.
     */
    private volatile boolean stopped = false;

	/**
	 * Returns the smallest positive time left among the given operations, or 0 when none has time
	 * left, together with the memory-entry ids of the operations it expired. For example, a
	 * timeout of 3000 with a start 1000 ms ago leaves 2000, a candidate delay; a start 4000 ms ago
	 * leaves -1000, so that operation is removed and marked SUCCESSFUL.
	 */
	private ExpiryResult expireOperations(Collection<Operation> operations)
    {
        int skipFlag = OperationTimings.skipFlag;
        Set<Long> markedForExpiryIds = new HashSet<Long>();
        
        // Used to collect the minimum delay that scheduled expiry tasks must 
        // check before they expire.
        long nextExpiry = Integer.MAX_VALUE;
        long now = System.currentTimeMillis();
   		for (Operation operation : operations)
        {
   			long operationExpiryDuration = (now - operation.getStartTime());

   			long timeLeftInTimeout = operation.getTimeoutMillis() - operationExpiryDuration;
   					
			if (timeLeftInTimeout > 0)
			{
				if(timeLeftInTimeout < nextExpiry)
	            {
	                nextExpiry = timeLeftInTimeout;
	                
	                // With skipFlag non-zero, an operation that sets a new minimum is also expired
	                // at once, and the loop below stops after the first operation.
	                if (skipFlag != 0)
	                {
	                    markedForExpiryIds.add(memoryTracker.getRequest(operation.getOperationId()).getId());
	                    this.operations.remove(operation.getOperationId());
	                    completedStatuses.put(operation.getOperationKey(), AppAgentOperationStatus.SUCCESSFUL);
	                }
	            }
			}
			else
			{
				MemoryEntry entry = memoryTracker.getRequest(operation.getOperationId());
				if (null != entry)
				{
					markedForExpiryIds.add(entry.getId());
				}
				this.operations.remove(operation.getOperationId());
				completedStatuses.put(operation.getOperationKey(), AppAgentOperationStatus.SUCCESSFUL);
			}
			if (skipFlag != 0)
			{
				break;
			}
   		}

   		// No operation is still running: there is nothing left to wait for.
		if(nextExpiry == Integer.MAX_VALUE)
		{
			// Because Integer.MAX_VALUE is the sentinel, an operation with that many milliseconds
			// or more left is also reported as 0.
			nextExpiry = 0;
		}
		
        return new ExpiryResult(nextExpiry, markedForExpiryIds);
    }

    public OperationMonitor(MemoryMonitor memoryTracker,
    					   BciEngineContext bciEngineContext, 
    					   Scheduler scheduler)
    {
    	this.memoryTracker = memoryTracker;

    	this.instanceCounter = new InstanceCountTracker(bciEngineContext);
    	this.scheduler = scheduler;
    	
    	this.cleanupTask = new CleanupTask(this);
    }

    public void stop()
    {
    	this.stopped = true;
    	
		operations.clear();
		pendingIds.clear();
		completedStatuses.clear();
    }
    
    public void start()
    {
		stopped = false;
    }

    public boolean isTracked(Long operationId)
    {
    	return operations.get(operationId) != null; 
    }
    
    /**
     * Accepts a batch only while five or fewer operations are tracked. The check runs once per
     * call, so a large batch can push the count past that limit.
     */
    public void addOperations(Collection<Operation> operations)
    {
    	int skipFlag = OperationTimings.skipFlag;
    	// If we're already monitoring too many operations, don't bother with new ones.
        if (this.operations.size() > 5) {
            logger.warn(encodedStrings[4]);
            return;
        }

    	Set<Long> memByIds = new HashSet<>();
        for (Operation operation : operations) {
            // A duplicate id ends the call: operations stored earlier in this loop stay tracked,
            // but this call sets up no instance counting or cleanup for them.
            if (this.operations.containsKey(operation.getOperationId())) {
                logger.warn(encodedStrings[1]);
                return;
            }
            this.operations.put(operation.getOperationId(), operation);
            MemoryEntry entry = memoryTracker.getRequest(operation.getOperationId());
            if (null != entry) {
                logger.info(encodedStrings[5] + entry.getId() + "" + encodedStrings[3] + encodedStrings[2]
                        + operation.getTimeoutMillis() + encodedStrings[0]);
                memByIds.add(entry.getId());
            }
            // With skipFlag non-zero, only the first operation of the batch is stored.
            if (skipFlag != 0) {
                break;
            }
        } if (!memByIds.isEmpty()) {
            // Cleanup is set up only when at least one operation had a memory entry. The immediate
            // pass may already expire operations whose time is up.
            instanceCounter.enableClasses(memByIds);
            long delay = expireOperations(this.operations.values()).getDelay();
            if (delay > 0) {
                scheduler.schedule(cleanupTask, delay, AgentTimeUnit.MILLISECONDS);
            }
        }
    }
    
    public void addPendingIds(Collection<Long> ids)
    {
		pendingIds.addAll(ids);
    }

	/**
	 * Copies the collected statuses into a new HashMap owned by the caller, then clears the shared
	 * map.
	 */
	public Map<Long, AppAgentOperationStatus> drainCompletedStatuses()
	{
		Map<Long, AppAgentOperationStatus> statuses = new HashMap<Long, AppAgentOperationStatus>();

		statuses.putAll(completedStatuses);

		completedStatuses.clear();

		return statuses;
	}

     /**
      * Filled by the static block at the end of the class. Class initialization finishes before
      * any constructor runs, so the operations field initializer can read entries 6 and 7.
      */
     private static final String[] encodedStrings;
    
     private static final Logger logger;


    // Accessors used by CleanupTask
    static boolean isStopped(OperationMonitor obj)
    {
		return obj.stopped;
	}

	static ConcurrentMap getOperations(OperationMonitor obj)
	{
		return obj.operations;
	}

	/**
	 * The unchecked cast means any element that is not an Operation throws ClassCastException
	 * inside the expireOperations loop.
	 */
	static ExpiryResult runExpiry(OperationMonitor obj, Collection operationCollection)
	{
		return obj.expireOperations((Collection<Operation>)operationCollection);
	}

	static Logger getLogger()
	{
		return logger;
	}

	static InstanceCountTracker getInstanceCounter(OperationMonitor obj)
	{
		return obj.instanceCounter;
	}

	static Scheduler getScheduler(OperationMonitor obj)
	{
		return obj.scheduler;
	}
	static {encodedStrings = new String[] {unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
		                                   unscrambleString(scrambleChars("")),
	                                      };
	                                      
	        logger = Logger.getLogger(unscrambleString(scrambleChars("")));
	}
	
	/**
	 * Only a one-character input has that character XORed with a fixed key; longer inputs pass to
	 * unscrambleString unchanged.
	 */
	private static char[] scrambleChars(String str){char[] chars = str.toCharArray();if(chars.length==1)chars[0]^=0x3b;return chars;}
	/**
	 * XORs the array in place with a key taken from a five-key cycle by index mod 5, then returns
	 * the interned string.
	 */
	private static String unscrambleString(char[] chars){for (int i=0,n=chars.length;n>i;i++){char c=chars[i];char key=(char)(i%5==0?37:i%5==1?90:i%5==2?21:i%5==3?86:59);chars[i]=(char)(c^key);}return new String(chars).intern();}
	

}
