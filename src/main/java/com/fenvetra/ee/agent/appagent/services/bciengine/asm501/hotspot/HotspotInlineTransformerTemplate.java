/*
 * Records per-thread method timings into shared BootHotspotData buffers as intercepted methods
 * start and end. methodStart pushes a fresh HotspotThreadState onto a thread-local stack and makes
 * it current. methodEntryTemplate then copies the thread's buffer pointers and times into that
 * state and appends a three-int record. methodEnd runs methodExitTemplate against the same state,
 * which stamps the end time or drops the record, then pops so a nested caller's state becomes
 * current again. Every private getter and setter goes through refToCurrentTopOfStack, so they only
 * take effect between a push and its pop.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootThreadCPUGetter;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.MethodTemplate;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.Stack;

public class HotspotInlineTransformerTemplate implements IInlineInterceptor, DoNotObfuscate
{
	/**
	 * Per-thread pointer to the top of refToStack; every accessor reads it, and methodEnd resets
	 * it to the new top, or null, after each pop.
	 */
	public static ThreadLocal<HotspotThreadState> refToCurrentTopOfStack;
	/**
	 * Per-thread stack holding one state for each methodStart not yet matched by methodEnd, so
	 * nested intercepted calls each keep their own snapshot.
	 */
	public static ThreadLocal<Stack<HotspotThreadState>> refToStack;
	
	
	public HotspotInlineTransformerTemplate()
	{
		// Assigns new ThreadLocals to the static fields, so each construction drops the per-thread
		// stacks that threads built under earlier instances.
		this.refToCurrentTopOfStack = new ThreadLocal<HotspotThreadState>();
		this.refToStack = new ThreadLocal<Stack<HotspotThreadState>>();
	}
	
	
	
    
    /**
     * Read into seed by both templates. It stays 0 until methodStart sees
     * AFastMethodInterceptor.b_2 set. Once it is nonzero, the ThreadLocal replaces the array
     * lookup, wallclock replaces CPU time, and the corrupted and kept-record branches no longer
     * return early.
     */
    public static int entryCount = 0;
    public static boolean controlFlag;

    /**
     * Finds the thread's BootHotspotData and returns early when there is no CPU getter, no data,
     * the depth limit is reached, the transaction has not started or the data is corrupted.
     * Otherwise it writes an entry record and pushes the record's index for this depth. Storing
     * the data in the current state at the end is what lets methodExitTemplate act; after an early
     * return it stays null and the exit does nothing.
     */
    @MethodTemplate(TemplateMethod$MethodType.methodEntry)
    private static void methodEntryTemplate(final int isExitPoint, final int methodId)
    {
    	int seed = entryCount;
        ThreadLocal<BootHotspotData> localData = BootHotspotData.hotspotThreadLocal;
        BootHotspotData hotspotData;

        // Get CPU getter for non-boot thread.
        setCpuGetter(BootHotspotData.threadCPUGetter);

        // Also null when no state is current, since getCpuGetter then returns null.
        if (getCpuGetter() == null)
        {
            return;
        }

        BootHotspotData[] arrayData = BootHotspotData.hotspots;

        try {
        	
		
	        // Use the array when the threadId doesn't exceed the array size
	        final long threadId = Thread.currentThread().getId();
	        // Thread ids below the array length index the preallocated array directly, and larger
	        // ids use the ThreadLocal; with entryCount nonzero the ThreadLocal value replaces the
	        // array entry.
	        if (threadId < arrayData.length)
	        {
	            hotspotData = arrayData[(int) threadId];
	            if( seed != 0 )
	            {
	            	hotspotData = localData.get();
	            }
	        }
	        else
	        {
	            // otherwise get the local data
	            // Use local data, the slow way
	            hotspotData = localData.get();
	        }

        // maxDepth caps nesting: deeper calls record nothing, and because their state's
        // hotspotData stays null, their exits do nothing.
        if ((hotspotData == null) || (hotspotData.stackPtr >= BootHotspotData.maxDepth))
        {
            return;
        }
        setTxnStartTime(hotspotData.txnStartTime);
        if ((getTxnStartTime() <= 0) || hotspotData.corrupted)
        {
            // Need to wait until this transaction is started. Then
            // we can collect data
            return;
        }
        setCollectCPU(hotspotData.collectCPU);

        // Pointers and arrays are copied into the current state because methodExitTemplate sees
        // only that state, not the thread's BootHotspotData lookup.
        setStackPtr(hotspotData.stackPtr);
        final short dataPtr = hotspotData.dataPtr;

        setRunData(hotspotData.runData);
        setStack(hotspotData.stack);

               
        boolean isExit = HotspotDirectory.isExitArray[isExitPoint];
        storeEntry:
        {
            try
            {
	            // Use cpu time when CPU collection is enabled
	            if (getCollectCPU())
	            {
	                // CPU time when collection is enabled; with entryCount nonzero it is
	                // overwritten with the wallclock currentTime.
	                hotspotData.mostRecentTime = getCpuGetter().getCPUTimeForCurrentThread();
	                if( seed != 0 )
	                {
	                	hotspotData.mostRecentTime = BootHotspotData.currentTime;
	                }
	            }
	            else
	            {
	                // Keep track of wallclock
	                hotspotData.mostRecentTime = BootHotspotData.currentTime;
	            }
	
	            // Start relative to the transaction start, truncated to int; e.g. mostRecentTime
	            // 5000250 with txnStartTime 5000000 gives 250.
	            setStartTime((int) (hotspotData.mostRecentTime - getTxnStartTime()));
	            // Each record takes three ints: [dataPtr] the method id, [dataPtr+1] the start,
	            // and [dataPtr+2] the end, written at exit. E.g. dataPtr 6 fills slots 6 and 7,
	            // reserves 8, and the pointer moves to 9.
	            getRunData()[dataPtr+1] = getStartTime();
	
	            // Set descriptor index and start time
	            getRunData()[dataPtr] = methodId;

	            // The slot for this depth holds the record index, which methodExitTemplate masks
	            // with 0x7FFF to find the record again.
	            getStack()[getStackPtr()] = dataPtr;

	            hotspotData.isExitPoint[getStackPtr()] = isExit;
	
	            hotspotData.dataPtr = (short) (dataPtr + 3);
            }
            catch (ArrayIndexOutOfBoundsException ex)
            {
                // Either stack or runData ran out of room. A negative pointer marks the data
                // corrupted and, while entryCount is 0, skips the marker write, but the depth
                // below is still incremented.
                if (getStackPtr() < 0) {
                	
                    // A negative stack pointer means the stack is corrupted, so this transaction is no longer tracked
                    hotspotData.corrupted = true;
                    if( seed == 0 )
                    {
                    	break storeEntry;
                    }
                }

                // The slot gets Short.MAX_VALUE instead of a real index, so the depth still
                // advances and stays paired with the matching exit.
                if( getStackPtr() < getStack().length ) {
                
	                getStack()[getStackPtr()] =  Short.MAX_VALUE; // Set this to an invalid method-descriptor index.
	                hotspotData.isExitPoint[getStackPtr()] = isExit;
                }
            }
        }
        
        // Reached on every path out of storeEntry, so each entry that gets this far raises the
        // depth by one, matching the decrement in methodExitTemplate.
        setStackPtr(getStackPtr()+1);
        hotspotData.stackPtr = getStackPtr();

        hotspotData.callCount++;

        setBootHotspotData(hotspotData);
        } catch( Throwable e ) 
        {
        	// Any other failure is reported through gotException and swallowed, so the
        	// instrumented method carries on.
        	BootHotspotData.gotException( e, decodedStrings[1] );
        }
    }

	/**
	 * Closes the record opened by the matching entry in the same current state. It lowers the
	 * depth, computes the duration, and either stamps the end time to keep the record or rewinds
	 * dataPtr by three to drop it. Returns null on every path.
	 */
	@MethodTemplate(value = { TemplateMethod$MethodType.exceptionMethodExit,
			TemplateMethod$MethodType.normalMethodExit })
	private static Object methodExitTemplate(int isExitPoint) {
		int seed = entryCount;
		if (getBootHotspotData() != null) {

			try {
				setStackPtr(getStackPtr() - 1);
				getBootHotspotData().stackPtr = getStackPtr();
				// A negative entry marks an APM exit point
				boolean isThisAnAPMExitPoint = getStack()[getStackPtr()] < 0;

				// Check this index relative to the stackPtr
				try
				{
					// A negative slot has bit 15 set, and that mark is copied onto the caller's
					// slot one level down, so it spreads to each enclosing frame as it exits.
					if ( isThisAnAPMExitPoint && getStackPtr() > 0)
					{
					  // ORing 0xFFFF8000 and casting back to short sets only bit 15; e.g. 9
					  // becomes -32759, and the & 0x7FFF below recovers 9.
					  getStack()[getStackPtr() - 1] = ((short) (getStack()[getStackPtr() - 1] | 0xFFFF8000));
					}
					// Strip the exit-point flag to get the run data index
					short methodDataPtr = (short) (getStack()[getStackPtr()] & 0x7FFF);
					if (getCollectCPU()) {
						getBootHotspotData().mostRecentTime = getCpuGetter()
								.getCPUTimeForCurrentThread();
						if( seed != 0 )
		                {
		                	getBootHotspotData().mostRecentTime = BootHotspotData.currentTime;
		                }
					} else {
						// Keep track of wallclock
						getBootHotspotData().mostRecentTime = BootHotspotData.currentTime;
					}
					// runTime is the end relative to the transaction start, and startTime is the
					// value saved at entry in this same state; e.g. start 250 and end 262 give
					// runDuration 12.
					int runTime = (int) (getBootHotspotData().mostRecentTime - getTxnStartTime());
					/*
					 * We need to subtract
					 * the time from txn to
					 * get the relative
					 * start time
					 */
					int runDuration = runTime - getStartTime();
					// A negative duration means the clock went backwards; the data is marked
					// corrupted and, while entryCount is 0, the record is left as it is.
					if (runDuration < 0) {
						/*
						 * Something has gone
						 * wrong
						 */
						getBootHotspotData().corrupted = true;
						if( seed == 0 )
		                {
		                	return null;
		                }
					}
					// Exit points and calls lasting at least HOTSPOT_TRIM_THRESHOLD_MS get their
					// end time and, while entryCount is 0, keep their three slots. With a
					// threshold of 10, a runDuration of 12 is kept and 5 falls through.
					if( isThisAnAPMExitPoint || runDuration >= getBootHotspotData().HOTSPOT_TRIM_THRESHOLD_MS )
					{
						getRunData()[methodDataPtr+2] = runTime;
	
						if( seed == 0 )
		                {
		                	return null;
		                }
					}
					// Short calls give their three ints back, so the next entry reuses that space.
					getBootHotspotData().dataPtr -= 3;
				}
				catch ( ArrayIndexOutOfBoundsException ex )
				{
					// A negative depth means more exits than entries, so the data is marked
					// corrupted.
					if ( getStackPtr() < 0 )
					{
						// A negative stack pointer means the stack is corrupted, so this transaction is no longer tracked
						getBootHotspotData().corrupted = true;
					}
				}
			} catch( Throwable e )
			{
				BootHotspotData.gotException( e, decodedStrings[0] );
			}
		}
		return null;
	}
	
	/**
	 * All setters write into the current state and do nothing when none is current; in that case
	 * the getters return null, 0 or false.
	 */
	private static void setBootHotspotData(final BootHotspotData value)
    {
    	HotspotThreadState threadState = refToCurrentTopOfStack.get();
    	if (threadState != null)
    	{
    		threadState.hotspotData = value;
    	}
    }

    private static void setStackPtr(final int value)
    {
    	HotspotThreadState threadState = refToCurrentTopOfStack.get();
    	if (threadState != null)
    	{
    		threadState.stackPtr = value;
    	}
    }

    private static void setStack(final short[] value)
    {
    	HotspotThreadState threadState = refToCurrentTopOfStack.get();
    	if (threadState != null)
    	{
    		threadState.stack =  value;
    	}
    }

    private static void setRunData(final int[] value)
    {
    	HotspotThreadState threadState = refToCurrentTopOfStack.get();
    	if (threadState!=null)
    	{
    		threadState.runData = value;
    	}
    }

    private static BootHotspotData getBootHotspotData()
    {
    	HotspotThreadState threadState = refToCurrentTopOfStack.get();
    	if (threadState!=null)
    	{
    		return threadState.hotspotData;
    	}
    	return null;
    }

    private static void setStartTime(final int value)
    {
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if(threadState!=null)
    	{
    		threadState.startTime = value;
    	}
    }

    private static void setTxnStartTime(final long value)
    {
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		threadState.txnStartTime = value;
    	}
    }

    private static void setCpuGetter(final INonBootThreadCPUGetter value)
    {
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		threadState.cpuGetter = value;
    	}
    }

    private static void setCollectCPU(final boolean value)
    {
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		threadState.collectCPU = value;
    	}
    }

    private static int getStackPtr()
    {
    	int stackPtr = 0;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		stackPtr = threadState.stackPtr;
    	}
        return stackPtr;
    }

    private static short[] getStack()
    {
    	short[] stack = null;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		stack = threadState.stack;
    	}
        return stack;
    }

    private static int[] getRunData()
    {
    	int[] runData = null;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		runData = threadState.runData;
    	}
    	return runData;
    }

    private static int getStartTime()
    {
    	int startTime = 0;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		startTime = threadState.startTime;
    	}
    	return startTime;
    }

    private static long getTxnStartTime()
    {
    	long txnStartTime = 0l;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		txnStartTime = threadState.txnStartTime;
    	}
        return txnStartTime;
    }

    private static INonBootThreadCPUGetter getCpuGetter()
    {
    	INonBootThreadCPUGetter nonBootThreadCPUGetter = null;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		nonBootThreadCPUGetter = threadState.cpuGetter;
    	}
    	return nonBootThreadCPUGetter;
    }

    private static boolean getCollectCPU()
    {
    	boolean collectCPU = false;
    	HotspotThreadState threadState =refToCurrentTopOfStack.get();
    	if( threadState!=null )
    	{
    		collectCPU = threadState.collectCPU;
    	}
    	return collectCPU;
    }

    

	/**
	 * flags arrives as the method id, and a Number desc as the isExitPoint index, which defaults
	 * to -1. The new state is pushed before the entry template runs because every accessor it
	 * calls reads the current top.
	 */
	@Override
	public void methodStart(Object receiver, String owner, String name, Object[] arguments, int flags, Object desc) 
	{
		int seed = entryCount;
		int isExitPoint = -1;
		HotspotThreadState threadState = new HotspotThreadState(this);
		Stack<HotspotThreadState> stack = refToStack.get();
		if (stack==null)
		{
			stack = new Stack<HotspotThreadState>();
			refToStack.set(stack);
		}
		stack.push(threadState);
		refToCurrentTopOfStack.set(threadState);
		
		if (desc instanceof Number)
		{
			isExitPoint = ((Number)desc).intValue();
		}
		methodEntryTemplate(isExitPoint, flags);
        // While AFastMethodInterceptor.b_2 is set, each call raises entryCount by one, switching
        // both templates onto their nonzero-entryCount paths.
        if( AFastMethodInterceptor.b_2 )
        {
        	seed++;
        	entryCount = seed;
        }
	}
	

	/**
	 * Runs the exit template only when a matching state exists. The pop sits in finally, so the
	 * stack stays paired with methodStart even if the template throws, and the current pointer
	 * returns to the caller's state, or null.
	 */
	@Override
	public void methodEnd(Object receiver, String owner, String name, Object[] arguments, Throwable error, Object resultOrTarget, int flags, Object desc)
	{
		Stack<HotspotThreadState> stack = refToStack.get();
		if (stack!=null && stack.size() > 0)
		{
			try
			{
				methodExitTemplate(flags);
			}
			finally
			{
				stack.pop();
				refToCurrentTopOfStack.set(stack.size()>0?stack.peek():null);
			}
		}
		
	}

	// Strings are stored XOR-masked and decoded when the class loads
	private static String decode(String encoded)
	{
		// Each char is XORed with one of five masks picked by its position mod 5; e.g. position 7
		// uses the case 2 mask. Applying the same pass twice gives back the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 105;
					break;
				case 1:
					mask = 87;
					break;
				case 2:
					mask = 24;
					break;
				case 3:
					mask = 71;
					break;
				default:
					mask = 94;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Messages passed to gotException: index 1 by the entry template, index 0 by the exit
	 * template.
	 */
	private static final String[] decodedStrings = {
        decode(""), decode("")
    };
}
