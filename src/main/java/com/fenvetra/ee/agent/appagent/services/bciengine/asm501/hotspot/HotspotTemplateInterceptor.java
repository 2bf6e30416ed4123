/*
 * Sets up inline instrumentation that uses HotspotInlineTransformerTemplate as its template class.
 * instrumentMethod runs the base instrumentation, then, for methods CustomReceiverInterceptor
 * matches, fills the currentValue, methodIndex and instrumented fields. resolveValue and
 * addTemplateArgs hand those fields to the template as values. Each instrumentMethod call
 * overwrites the fields.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot;

import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.InlineTemplate;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.TemplateHook;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.List;

/**
 * Adds HotSpot BCI support for a particular method.
 */
public class HotspotTemplateInterceptor extends InlineTemplate
{
	private static final String templateClassName = HotspotInlineTransformerTemplate.class.getName();

	public HotspotTemplateInterceptor(CachingClassWriter classWriter)
	{
		super(templateClassName, classWriter);
	}
	
	@Override
	public void instrumentMethod(String className, String methodName, String methodDesc, int classFileVersion,
			TemplateHook hook, MethodInfo methodInfo, AgentLogger logger)
	{
		// entryCount is read once here, and while it is 0 each branch below returns right after
		// its own work.
		final int seed = HotspotInlineTransformerTemplate.entryCount;
		
		super.instrumentMethod(className, methodName, methodDesc, classFileVersion, hook, methodInfo, logger);
        
		// Dotted form, which is what the match check and the hotspot directory receive.
		className = className.replace('/', '.');
        
        if( ForeverIncreasingAggregator.isEnabled() ) 
        {	
	        logger.log(decodedStrings[1] + className + ""  + methodName + decodedStrings[0]);
	        if( seed == 0 )
			{
	        	return;
			}
	        // With entryCount nonzero, each call made while the aggregator is enabled flips
	        // AFastMethodInterceptor.b_2, which methodStart checks before raising entryCount.
	        AFastMethodInterceptor.b_2 = !AFastMethodInterceptor.b_2;
        }
        
	    if ( CustomReceiverInterceptor.matches(methodInfo.getClassLoader(), methodInfo
						.getAccess(), hook.getOwner(),
						hook.getFlags(), className,
						methodName, methodDesc) )
		{			
	    	currentValue = ObservationAggregator.getValue();
	    	// Looked up by dotted class name and method name; addTemplateArgs emits it as a
	    	// constant.
	    	methodIndex = HotspotDirectory.getHotspotMethodIndex(className,methodName);
	    	instrumented = true;	        
	        if( seed == 0 )
			{
	        	return;
			}
		}

		logger.log( decodedStrings[3] + className + "" + methodName + decodedStrings[2]);
	}
	
	/**
	 * value selects the slot being resolved. For the entry template, slot 0 gives methodIndex and
	 * slot 1 gives currentValue, each only when description is null or equals the expected string.
	 * For either exit type, slot 0 gives currentValue; anything else returns null.
	 */
	@Override
	public Object resolveValue(int value, String description,
			TemplateMethod$MethodType methodType, Type valueType)
	{
		Integer returnValue = null;
		if (methodType == TemplateMethod$MethodType.methodEntry) {
			switch (value) {
			case 0:
				if (description == null || description.equals(decodedStrings[5])) {
					returnValue = methodIndex;
				}
				break;
			case 1:
				if (description == null || description.equals(decodedStrings[6])) {
					returnValue = currentValue;
				}
			break;
		}
		}
		else if( value == 0 )
		{
			returnValue = currentValue;
		}
		
		return returnValue;
	}
	
	// Instance-Dependent data
	private int currentValue;
	private int methodIndex;
	private boolean instrumented;
	
	private static final String integerClassName = Integer.class.getName().replace('.', '/');
	/**
	 * ASM descriptor (I)Ljava/lang/Integer;, for a method taking an int and returning an Integer.
	 */
	private static final String integerDescriptor = Type.getMethodDescriptor(Type.getType(Integer.class),
			new Type[] {Type.INT_TYPE});

	@Override
	protected void addTemplateArgs(List<AdvancedAverageAggregator> args)
	{
		// Pushes methodIndex as a constant, then a static call on Integer whose descriptor takes
		// that int and returns an Integer.
		args.add(AdvancedAverageAggregator.constant(methodIndex));
		args.add(AdvancedAverageAggregator.invoke(Opcodes.INVOKESTATIC, integerClassName, decodedStrings[4],
				integerDescriptor));
	}
	
	/**
	 * Set only when instrumentMethod finds a match; nothing here sets it back to false.
	 */
	public boolean isInstrumented()
	{
		return instrumented;
	}

	// Strings are stored XOR-masked and decoded when the class loads
	private static String decode(String encoded)
	{
		// Same position-based XOR pass as the template class, with a different set of five masks.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 77;
					break;
				case 1:
					mask = 60;
					break;
				case 2:
					mask = 13;
					break;
				case 3:
					mask = 87;
					break;
				default:
					mask = 2;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
	private static final String[] decodedStrings = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode("")
    };
}
