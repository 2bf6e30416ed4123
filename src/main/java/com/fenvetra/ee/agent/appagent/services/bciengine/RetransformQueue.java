package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.ComponentLocator;
import com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BaseAgentService;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.UnmodifiableClassException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class incrementally retransforms classes registered throughout the
 * lifetime of the JVM. Clients add classes to the process one at a time in an
 * asynchronous fashion. These classes are included in the next batch of classes
 * to retransform. Each client can supply a <code>ClassListener</code> to be
 * notified when these requests are complete.
 */
public class RetransformQueue extends BaseAgentService 
{
	public static final String defaultName = decodeString(encodeChars(""));

	/**
	 * Logger for this service.
	 */
	private static final Logger LOG = Logger.getLogger(decodeString(encodeChars("")));

	public static final int defaultBatchSize = 5;
	private static final String[] messages = new String[] {
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")),
	};

	/**
	 * Manages the process of actually retransforming classes.
	 */
	private InstrumentationEngine retransformer;

	/**
	 * Unprocessed class retransform requests.
	 */
	private ConcurrentLinkedQueue<ClassRetransformRequest> pending = new ConcurrentLinkedQueue<ClassRetransformRequest>();

	/**
	 * Set to true when a processing failure is recorded and false otherwise.
	 * This avoids spamming the log with error messages when things go wrong.
	 */
	private boolean failureLogged;

	/**
	 * The number of items to process in a specific batch.
	 * Access is protected by volatility.
	 * @see #defaultBatchSize
	 */
	private volatile int batchSize = defaultBatchSize;

	private RetransformCapability kernelSupport;
        private boolean kernelLookupFailed;

	public RetransformQueue(InstrumentationEngine retransformer)
	{
		this.retransformer = retransformer;
		this.name = defaultName;
	}

	public RetransformQueue()
	{

	}

	public void enqueue(ClassListener listener, Class<?>... targetClasses)
		throws InstrumentationException
	{
		checkPermGen(targetClasses.length);

		LOG.info(messages[7] + targetClasses.length + messages[6]);
                for (Class<?> targetClass : targetClasses)
                {
			pending.add(new ClassRetransformRequest(targetClass, listener));
                }
	}

	/**
	 * Processes the queued requests now, batch by batch, until none is left.
	 */
	public void drain()
	{
		updateBatchSize();
		while (!isIdle())
		{
			process();
		}
	}

	/**
	 * Has the queue processed a batch every second, from now on.
	 */
	public synchronized void schedule()
	{
		if (!scheduled)
		{
			AgentConfigFacade.getExecutor().schedulePeriodically(this::run, 1, 1, AgentTimeUnit.SECONDS);
			scheduled = true;
		}
	}

	private boolean scheduled;

	@Override
	public Logger getLogger()
	{
		return LOG;
	}

	@Override
	protected void updateBatchSize()
	{
		BciEngineContext cfg = getConfig();
		if (null != cfg)
		{
			batchSize = cfg.getBatchSize();
		}
	}

	protected BciEngineContext getConfig()
	{
		return (BciEngineContext) retransformer.getKernel().getService(BciEngineContext.class);
	}

	@Override
	public boolean isIdle()
	{
		return pending.isEmpty();
	}

	/**
	 * Process the next batch of classes in the queue. This method should be
	 * called periodically until this queue is idle.
	 */
	@Override
	public void process()
	{
		try
		{
			// process the next batch in the queue
			drainBatch();

			// reset the failure flag
			failureLogged = false;
		}
		catch (ClassNotFoundException ex)
		{
			LOG.error(messages[1], ex);
		}
		catch (UnmodifiableClassException ex)
		{
			// retransforms disabled from here
			LOG.warn(messages[2], ex);
			disableRetransform();
		}
		catch (InstrumentationException ex)
		{
			// log the failure, but only the first time
			if (!failureLogged)
			{
				ex.log(LOG, getClass().getSimpleName() + messages[3]);

				failureLogged = true;
			}
		}
	}

	int passCount = 0;


	/**
	 * Removes a batch from the queue and retransforms them.
	 * @throws java.lang.ClassNotFoundException
	 * @throws java.lang.instrument.UnmodifiableClassException
	 * @throws InstrumentationException
	 */
	private void drainBatch() throws ClassNotFoundException, UnmodifiableClassException,
		InstrumentationException
	{
		// increase the pass count
		passCount++;

		// skip this pass if there is nothing to do
		if (pending.isEmpty())
			return;

		// log the count before picking up more work
		if (LOG.isDebugEnabled())
			LOG.debug(messages[4] + pending.size() + "");

		// remove a batch-full of requests
		List<ClassRetransformRequest> block = new ArrayList<ClassRetransformRequest>();
		for (int i = 0; pending.peek() != null && i < batchSize; ++i)
		{
			ClassRetransformRequest next = pending.poll();
			block.add(next);
		}

		// retransform this batch now
		retransformBatch(block.toArray(new ClassRetransformRequest[block.size()]));

		// log results if necessary
		if (LOG.isDebugEnabled())
			LOG.debug(messages[5] + pending.size() + "");
	}

	/**
	 * Performs the actual retransformation of classes after checking that
	 * enough perm gen is available.
	 * @param requests - The set of requests to retransform.
	 * @throws InstrumentationException
	 * @see #drainBatch
	 */
	protected void retransformBatch(ClassRetransformRequest[] requests) throws InstrumentationException
	{
		checkPermGen(requests.length);
		retransformer.applyRules(requests);
	}

	/**
	 * Disables retransforms in the underlying engine.
	 */
	protected void disableRetransform()
	{
		retransformer.setEnabled(false);
	}

	private void checkPermGen(int itemCount) throws InstrumentationException {
		RetransformCapability jmxSupport = getKernelSupport();
		if (jmxSupport != null && !jmxSupport.isPermGenAvailableForRetransform()) {
			throw new InstrumentationException(String.format(messages[0], itemCount));
		}
	}

	private RetransformCapability getKernelSupport() {
		if (kernelSupport == null && !kernelLookupFailed) {
			kernelSupport = ComponentLocator.getJmxHandle(LOG);
			kernelLookupFailed = kernelSupport == null;
		}
		return kernelSupport;
	}

	private static char[] encodeChars(String input)
	{
		char[] chars = input.toCharArray();
		// short inputs get an extra XOR on the first character
		if (chars.length == 1) {
			chars[0] ^= 119;
		}
		return chars;
	}

	// reverses the XOR encoding applied to string constants
	private static String decodeString(final char[] chars)
	{
		for (int i = 0, l = chars.length; i < l; i++) {
			chars[i] ^= i % 5 == 0 ? 54 :
				i % 5 == 1 ? 32 :
				i % 5 == 2 ? 103 :
				i % 5 == 3 ? 3 : 119;
		}
		return new String(chars).intern();
	}
}
