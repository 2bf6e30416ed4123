package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.ComponentLocator;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.ClassDefinition;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;
import java.util.ArrayList;
import java.util.List;

public class RedefineRetransformer extends InstrumentationEngine
{
	private static final Logger LOG = Logger.getLogger(decodeString(encodeChars("")));

	private static final String[] messages = new String[] {
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")),
	};

	private com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability kernelSupport;
        private boolean kernelLookupFailed;

	public RedefineRetransformer(AgentKernel kernel, BciEngineContext config)
	{
		super(config);
        setKernel(kernel);
        setEnabled(getInstrumentation().isRedefineClassesSupported());
	}

	@Override
	protected boolean isInstrumentable(Class<?> target)
	{
		return true;
	}

	@Override
	public void retransform(ClassListener listener, Class<?>... targetClasses)
		throws InstrumentationException
	{
        // short circuit any operations if we're not enabled
        if (!isEnabled()){
                return;
        }

		// check that the BCI engine configuration is available before doing
		// anything that could affect the availability of transforms
		BciEngineContext cfg = (BciEngineContext) getKernel().getService(BciEngineContext.class);
		if (null == cfg)
		{
			LOG.warn(messages[2]);
			return;
		}

		// filter any classes that are currently unloaded
		targetClasses = filterUnloaded(targetClasses);

		if (cfg.isRedefineEnabled())
		{
			if (LOG.isDebugEnabled())
				LOG.debug(messages[1]);

			// hand the classes over to the retransform queue
			helper.enqueue(listener, targetClasses);
			helper.schedule();
			return;
		}

		// otherwise apply the changes using redefine
		if (LOG.isDebugEnabled())
			LOG.debug(messages[0]);

		reloadClasses(listener, targetClasses);
	}

	@Override
	public void registerTransformer(ClassFileTransformer transformer)
	{
		// get the instrumentation handle
		Instrumentation inst = getInstrumentation();

		// remember if redefines are supported
		boolean redefineSupported = inst.isRedefineClassesSupported();

                // by default, we accept the redefine notice
                String notice = messages[7];

                if (redefineSupported) {
			// add this transformer to the instrumentation service; it
			// will now have the ability to modify classes
			inst.addTransformer(transformer);
			setEnabled(true);

			// log the event
			LOG.info(messages[8]);

			notice = messages[9];
		} else {

			// straight forward registration
			inst.addTransformer(transformer);
		}

		// notify that we're switching the transformer
		LOG.info(notice);

		// report this status
		sendEvent(messages[4], notice);
	}

	@Override
	public void applyRules(ClassRetransformRequest[] requests) throws InstrumentationException
	{
		// check that we have enough perm gen available to run the retransforms
		checkPermGen(requests.length);

		// retrieve targets data using the classfileprovider
		List<ClassDefinition> definitions = new ArrayList<ClassDefinition>(requests.length);
		for (int i = 0; i < requests.length; ++i)
		{
			ClassRetransformRequest next = requests[i];
			try
			{
				// ensure that we have the original class data
				byte[] bytes = ClassFileProvider.getInstance().getBytes(next.getTargetClass());
				if (bytes == null)
				{
					// no listener is notified for a class that was not redefined
					requests[i].setListener(null);
					LOG.warn(messages[6] + next + "");
					continue;
				}

				// add this data to the list of classes to transform
				ClassDefinition def = new ClassDefinition(next.getTargetClass(), bytes);
				definitions.add(def);
			}
			catch (Exception ex)
			{
				LOG.error(messages[5], ex);
			}
		}

		// perform the reloads in batch
		try
		{
			// transfer to an array to perform the reload
			ClassDefinition[] target = definitions.toArray(new ClassDefinition[definitions.size()]);

			// redefine all the classes
			getInstrumentation().redefineClasses(target);

			// notify the listeners of success
			for (ClassRetransformRequest request : requests)
			{
				ClassListener listener = request.getListener();
				Class<?> tc = request.getTargetClass();

				// notify this listener of completion
				if (listener != null)
				{
					try
					{
						listener.onRetransformed(tc);
					}
					catch (Throwable ex)
					{
						LOG.warn(messages[10], ex);
					}
				}
			}
		}
		catch (ClassNotFoundException ex)
		{
			LOG.error(messages[5], ex);
		}
		catch (UnmodifiableClassException ex)
		{
			// redefine itself is unsupported
			String warning = messages[3];
			LOG.warn(warning, ex);

			// disable this redefiner from here on in
			setEnabled(false);
			sendEvent(messages[4], warning + ex);
		}
	}

	@Override
	public void reloadClasses(ClassListener listener, Class[] targetClasses)
		throws InstrumentationException
	{
		checkPermGen(targetClasses.length);

		// retrieve targets data using the classfileprovider
		List<ClassDefinition> definitions = new ArrayList<ClassDefinition>(targetClasses.length);
		for (Class tc : targetClasses)
		{
			try
			{
				// ensure that we have the original class data
				byte[] bytes = ClassFileProvider.getInstance().getBytes(tc);
				if (bytes == null)
				{
					LOG.warn(messages[6] + tc + "");
					continue;
				}

				// add this data to the list of classes to transform
				ClassDefinition def = new ClassDefinition(tc, bytes);
				definitions.add(def);
			}
			catch (Exception ex)
			{
				LOG.error(messages[5], ex);
			}
		}

		// perform the reloads in batch
		try
		{
			// transfer to an array to perform the reload
			ClassDefinition[] target = definitions.toArray(new ClassDefinition[definitions.size()]);
			getInstrumentation().redefineClasses(target);

			// convert back to class array
			Class[] completed = new Class[target.length];
			for (int i = 0; i < completed.length; ++i)
			{
				completed[i] = target[i].getDefinitionClass();
			}

			// inform the caller of success
			if (listener != null)
				listener.onRetransformed(completed);
		}
		catch (ClassNotFoundException ex)
		{
			LOG.error(messages[5], ex);
		}
		catch (UnmodifiableClassException ex)
		{
			// redefine itself is unsupported
			String warning = messages[3];
			LOG.warn(warning, ex);

			// disable this redefiner from here on in
			setEnabled(false);
			sendEvent(messages[4], warning + ex);
		}
	}

	private com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability getKernelSupport() {
		if (kernelSupport == null && !kernelLookupFailed) {
			kernelSupport = ComponentLocator.getJmxHandle(LOG);
			kernelLookupFailed = kernelSupport == null;
		}
		return kernelSupport;
	}

	private void checkPermGen(int itemCount) throws InstrumentationException {
		com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability jmxSupport = getKernelSupport();
		if (jmxSupport != null && !jmxSupport.isPermGenAvailableForRetransform()) {
			throw new InstrumentationException(String.format(messages[11], itemCount));
		}
	}

	private static char[] encodeChars(String input)
	{
		char[] chars = input.toCharArray();
		// short inputs get an extra XOR on the first character
		if (chars.length == 1) {
			chars[0] ^= 9;
		}
		return chars;
	}

	// reverses the XOR encoding applied to string constants
	private static String decodeString(final char[] chars)
	{
		for (int i = 0, l = chars.length; i < l; i++) {
			chars[i] ^= i % 5 == 0 ? 107 :
				i % 5 == 1 ? 13 :
				i % 5 == 2 ? 81 :
				i % 5 == 3 ? 85 : 9;
		}
		return new String(chars).intern();
	}
}
