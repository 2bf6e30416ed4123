/*
 * Maps fast method interceptors to integer ids and keeps the bound instance for each id in a
 * static array, so instrumented code can dispatch by id. Ids below the number of
 * FastInterceptorClassRegistry$Id constants are fixed, one per constant, and the ordinal getters
 * expose them. Higher ids come from a pool of dynamic slots whose size is read from a system
 * property and defaults to 10. Binding stores the instance, maps its class name to the id and
 * registers its class metadata, and unbinding reverses each step and frees the slot. Switches here
 * also decide whether the on-demand collection capture interceptor is dispatched.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FastInterceptorClassRegistry extends InterceptorClassRegistry implements IFastInterceptorClassRegistry{
	
	/**
	 * Starts true, so shouldNotDispatchFMID suppresses on-demand capture until this flag is
	 * cleared or an activity trace is counted as running.
	 */
	public static volatile boolean disableCollectionCapture = true;	
	public static volatile short activityTracesRunning= 0;
	private static final String slotCountProperty = decode("");
	private static final int interceptorSlots;
	private static final IFastMethodInterceptor[] interceptors;
	private static final Map<String, java.lang.Integer> idsByClassName;
	private static final int defaultInterceptorSlots = 10;
	/**
	 * Each instance has its own table of dynamic slots, while the interceptors array is static and
	 * shared; index i stands for interceptor id i plus the number of fixed ids.
	 */
	private final boolean[] slotInUse = new boolean[interceptorSlots];
	public static int spareCounter = 0;
	private static final String[] messages = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
			, decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
	
	static {
		// Runs after slotCountProperty and messages are initialized, because static initializers
		// run in textual order and the slot count reader uses both; moving this block above them
		// would leave them null here.
		interceptorSlots = readInterceptorSlotCount();
		// Fixed ids fill the front of the array and dynamic slots the rest; with the default 10
		// slots and N constants, the valid ids are 0 to N+9.
		interceptors = new IFastMethodInterceptor[interceptorSlots + FastInterceptorClassRegistry$Id.values().length];
		idsByClassName = new ConcurrentHashMap<String, java.lang.Integer>();
	}

	// XOR-decodes a string with a repeating five-value key
	private static String decode(String encoded) {
		int[] key = {99, 108, 58, 37, 43};
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars).intern();
	}

	private static final int readInterceptorSlotCount() {
		int returnValue = defaultInterceptorSlots;
		String interceptorSlotString = "";
		try {
			// If the property name is empty, no system property is read and the default slot count
			// stands; a missing property also keeps the default.
			interceptorSlotString = slotCountProperty.isEmpty() ? null : System.getProperty(slotCountProperty);
			if (interceptorSlotString != null) {
				returnValue = java.lang.Integer.parseInt(interceptorSlotString);
			}
		} catch (NumberFormatException nfe) {
			// A value that is not an integer is logged with the property name and the default, and
			// returnValue still holds the default because parseInt threw before the assignment.
			logger.warn(messages[11] + interceptorSlotString + 
					            messages[9] + slotCountProperty + 
					            messages[10] + java.lang.Integer.toString(defaultInterceptorSlots) 
					            + messages[8], nfe);
		}
		return returnValue;
	}
	
	public final int getBoundHotspotInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.BoundHotspotInterceptor.ordinal();
	}

	public final int getFastNoReentrantCheckTestInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.FastNoReentrantCheckTestInterceptor.ordinal();
	}

	public final int getOnDemandCollectionCaptureInterceptorOrdinal() {
		return onDemandCollectionCaptureOrdinal;
	}

	public final int getMemoryTrackerInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.MemoryTrackerInterceptor.ordinal();
	}
	
	public final boolean isDisableCollectionCaptureInstrumentation() {
		return disableCollectionCapture;
	}
	
	public final void setDisableCollectionCaptureInstrumentation(boolean disable) {
		disableCollectionCapture = disable;
	}	
	
	public final int getActivityTracesThatAreRunning() {
		return activityTracesRunning;
	}
	
	public final int incrementActivityTracesThatAreRunning(int byVal) {
		// The compound assignment narrows the int sum back to short; passing -1 decrements the
		// count, for example from 2 to 1.
		activityTracesRunning += byVal;
		return activityTracesRunning;
	}	
	
	public final boolean shouldNotDispatchFMID(int fmID) {
		if (fmID == onDemandCollectionCaptureOrdinal 
			&& disableCollectionCapture 
			&& activityTracesRunning == 0) {
			// on-demand capture is suppressed while disabled and no activity trace is running
			return true;
		}else{
			return false;
		}
	}

	public static final int getServletHttpErrorCodeInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ServletHttpErrorCodeInterceptor.ordinal();
	}
	
	public static final int getPOJODataGathererInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.POJODataGathererInterceptor.ordinal();
	}

	public static final int getPOJOInformationPointInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.POJOInformationPointInterceptor.ordinal();
	}

	public static final int getCustomExitPointInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.CustomExitPointInterceptor.ordinal();
	}

	public static final int getDumpStackInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.DumpStackInterceptor.ordinal();
	}
	
	public final int getHotspotExitInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.HotspotExitInterceptor.ordinal();
	}
	
	public static final int getActivityConsumerInProcessTransactionContinuationInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityConsumerInProcessTransactionContinuationInterceptor.ordinal();
	}

	public static final int getActivityConsumerPOJOEntryPointInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityConsumerPOJOEntryPointInterceptor.ordinal();
	}

	public static final int getActivityConsumerReadInitInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityConsumerReadInitInterceptor.ordinal();
	}

	public static final int getActivityConsumerReadStartInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityConsumerReadStartInterceptor.ordinal();
	}
	
	public static final int getActivityLoopEntryInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityLoopEntryInterceptor.ordinal();
	}	
	
	public static final int getActivityConsumerStartMultiThreadedTransactionInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityConsumerStartMultiThreadedTransactionInterceptor.ordinal();
	}
	
	public static final int getActivityConsumerEndMultiThreadedTransactionInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.ActivityConsumerEndMultiThreadedTransactionInterceptor.ordinal();
	}
	
	public final int getHotspotInterceptorOrdinal() {
		return FastInterceptorClassRegistry$Id.HotspotInterceptor.ordinal();
	}
	
	public final int getActivityMarkerInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityMarkerInterceptor.ordinal();
	}
	
	public final int getActivityProcessingLoopInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityProcessingLoopInterceptor.ordinal();
	}	
	
	public final int getActivityProducerInProcessCorrelationInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityProducerInProcessCorrelationInterceptor.ordinal();
	}	
	
	public static int getMonitorInterceptorId() {
		return FastInterceptorClassRegistry$Id.MonitorInterceptor.ordinal();
	}

	public static int getActivityRegistrationInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityRegistrationInterceptor.ordinal();
	}

	public final int getActivityProducerInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityProducerInterceptor.ordinal();
	}

	public final int getActivityProducerMultiExitInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityProducerMultiExitInterceptor.ordinal();
	}
		
	public final int getActivityProducerOutgoingCorrelationInterceptorId() {
		return FastInterceptorClassRegistry$Id.ActivityProducerOutgoingCorrelationInterceptor.ordinal();
	}
	
	public final void bindFastInterceptorInstance(IFastMethodInterceptor interceptor,
			boolean rebind) {
		int id = interceptor.getInterceptorId();
		try {			
			// An occupied slot accepts only an interceptor with the same class name. Without
			// rebind the call returns and keeps the earlier instance, and with rebind the instance
			// is replaced. A different class raises an exception that this method does not catch.
			if (interceptors[id] != null) {
				if (interceptor.getClass().getName().equals(interceptors[id]
						.getClass().getName())) {
					if (!rebind) {
						return;
					}
				} else {
					throw new RuntimeException(messages[3] + id
							+ messages[2] + interceptor.getClass().getName()
							+ messages[1]
							+ interceptors[id].getClass().getName() + "");
				}
			}
			interceptors[id] = interceptor;
			Class cl = interceptor.getClass();
			idsByClassName.put(cl.getName(), id);
			
			registerClassMetadata(cl);								
		} catch (IndexOutOfBoundsException e) {
			// Reached when the interceptor's id is negative or not below the array length; the
			// failure is logged and nothing is recorded.
			logger.warn(
					messages[4] + interceptor.toString()
							+ messages[0] + e.toString(), e);
		}		
	}

	public final void bindFastInterceptorInstance(IFastMethodInterceptor interceptor){
		bindFastInterceptorInstance(interceptor, false);
	}
	
	public final IFastMethodInterceptor getFastInterceptorInstance(int id) {
		// There is no bounds check here: an id outside the array throws
		// ArrayIndexOutOfBoundsException, and an unbound id returns null.
		return interceptors[id];
	}	
	
	public static final int getInterceptorIdForClass(String name){
		Integer result = idsByClassName.get(name);
		// Unlike isRegistered and getFastClass, an unknown name is an error here rather than a
		// false or null result.
		if(result == null)
			throw new IllegalArgumentException(messages[5] + name + messages[6]);
		else
			return result;
	}	
	
	public final boolean isRegistered(String interceptorId) {
		return idsByClassName.containsKey(interceptorId);
	}

	public final Class<? extends IFastMethodInterceptor> getFastClass(
			String interceptorId) {
		Integer classId = idsByClassName.get(interceptorId);
		if (classId != null) {
			return getFastInterceptorInstance(classId).getClass();
		} else {
			return null;
		}
	}	
	
	/**
	 * Scans for the first free slot under the slot table's lock and returns its id offset past the
	 * fixed ids. With N fixed ids the first call returns N, and when every slot is taken it
	 * returns -1.
	 */
	public final int getNewInterceptorId() {

		int returnVal = -1;

		synchronized (slotInUse) {
			for (int i = 0; i < slotInUse.length; i++) {
				if (!slotInUse[i]) {
					slotInUse[i] = true;
					returnVal = i + FastInterceptorClassRegistry$Id.values().length;
					break;
				}
			}
		}

		return returnVal;
	}	
	
	public final void unbindFastInterceptorInstance(
			IFastMethodInterceptor interceptor) {
		int interceptorId = interceptor.getInterceptorId();
		// An out-of-range id, an empty slot, or a bound instance of a different class makes the
		// call return without changing anything.
		if (interceptorId < 0 || interceptorId >= interceptors.length)
			return;
		IFastMethodInterceptor boundInterceptor = interceptors[interceptorId];
		if (boundInterceptor == null
				|| boundInterceptor.getClass() != interceptor.getClass())
			return;
		interceptors[interceptorId] = null;
		synchronized (slotInUse) {
			try {
				// A fixed id gives a negative index here; the exception is caught and logged, and
				// unbinding still removes the name mapping and unregisters the class.
				slotInUse[interceptorId - FastInterceptorClassRegistry$Id.values().length] = false;
			} catch (IndexOutOfBoundsException e) {
				logger.warn(messages[7] + e.toString(), e);
			}
		}
		idsByClassName.remove(interceptor.getClass().getName());
		// The cast requires each unbound interceptor to extend AMethodInterceptor; any other type
		// throws ClassCastException after the slot and the name mapping have already been cleared.
		AMethodInterceptor registered = (AMethodInterceptor) interceptor;
		unregisterClass(registered.getClass(), registered);
	}
	
	
	/**
	 * Computed once at class initialization and read by both
	 * getOnDemandCollectionCaptureInterceptorOrdinal and shouldNotDispatchFMID.
	 */
	static final int onDemandCollectionCaptureOrdinal = FastInterceptorClassRegistry$Id.OnDemandCollectionCaptureInterceptor.ordinal();
	
}
