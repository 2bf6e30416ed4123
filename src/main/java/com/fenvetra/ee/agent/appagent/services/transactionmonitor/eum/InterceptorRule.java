/*
 * Describes one rule: a matcher for target methods, a class and method to invoke with parameter
 * indexes, and a header name with an injection type. The injection type selects one of four
 * InjectionStrategy handlers. Rules are built from a controller parser rule by fromParserRule or
 * from an XML element by fromXml. buildInterceptor then registers the rule in a static
 * copy-on-write registry and binds its index to RuleInterceptor, which can later look the rule up
 * through getByIndex. At run time, applyHeader and applyFooter pass the context header or the
 * metadata to the handler chosen by injectionType.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.MatcherFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.EUMParserRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Arrays;

public class InterceptorRule {
	private static final Logger logger;
	private static final String xmlInvokeTag;
	private static final String xmlInjectTag;
	private static final String xmlClassTag;
	private static final String xmlMethodTag;
	private static final String xmlParamTag;
	private static final String xmlNameTag;
	private static final String xmlValueTag;
	/**
	 * This is an index into handlers; setHeader assigns only 0 to 3, and a rule whose type matches
	 * nothing stays at 0.
	 */
	private int injectionType;
	private String headerName;
	/**
	 * This stays null unless setInvoke receives an index other than -1.
	 */
	private int[] paramIndexes;
	private String invokeMethodName;
	private String invokeClassName;
	private MethodMatchRule source;
	private Class<? extends InterceptorContext> contextType;
	private String writeMethodName;

	/**
	 * Each position equals an injectionType: 0 for String, 1 for bytes then String, 2 for String
	 * then bytes, and 3 for bytes.
	 */
	static final InjectionStrategy[] handlers;

	/**
	 * The array is only replaced, never edited, and only grows. Any index already handed out
	 * therefore stays valid, and volatile lets readers see each new array.
	 */
	static volatile InterceptorRule[] registry;

	public static final Class<? extends byte[]> BYTE_ARRAY_CLASS;

	public static final Class[] STRING_PARAM_TYPES;

	public static final Class[] BYTES_STRING_PARAM_TYPES;

	public static final Class[] STRING_BYTES_PARAM_TYPES;

	public static final Class[] BYTES_PARAM_TYPES;

	public static boolean toggled;

	private static final String[] strings;

	static {
		String[] decoded = new String[11];
		xmlNameTag = decode(prepare(""));
		xmlMethodTag = decode(prepare(""));
		xmlValueTag = decode(prepare(""));
		xmlClassTag = decode(prepare(""));
		xmlInjectTag = decode(prepare(""));
		xmlParamTag = decode(prepare(""));
		xmlInvokeTag = decode(prepare(""));
		decoded[0] = decode(prepare(""));
		decoded[1] = decode(prepare(""));
		decoded[2] = decode(prepare(""));
		decoded[3] = decode(prepare(""));
		decoded[4] = decode(prepare(""));
		decoded[5] = decode(prepare(""));
		decoded[6] = decode(prepare(""));
		decoded[7] = decode(prepare(""));
		decoded[8] = decode(prepare(""));
		decoded[9] = decode(prepare(""));
		decoded[10] = decode(prepare(""));
		strings = decoded;
		logger = Logger.getLogger(decode(prepare("")));
		handlers = new InjectionStrategy[]{
				new StringInjector(),
				new BytesStringInjector(),
				new StringBytesInjector(),
				new BytesInjector()
		};
		registry = new InterceptorRule[0];
		// This is the runtime class of byte[], used to build the parameter-type arrays below.
		BYTE_ARRAY_CLASS = (new byte[0]).getClass();
		STRING_PARAM_TYPES =
				new Class[]{
						String.class,
				};
		BYTES_STRING_PARAM_TYPES =
				new Class[]{
						BYTE_ARRAY_CLASS,
						String.class,
				};
		STRING_BYTES_PARAM_TYPES =
				new Class[]{
						String.class,
						BYTE_ARRAY_CLASS,
				};
		BYTES_PARAM_TYPES =
				new Class[]{
						BYTE_ARRAY_CLASS
				};
	}

	public void appendTo(StringBuilder sb) {
		// Header name, invoke method and invoke class are each quoted, and the indexes are joined
		// by StringUtil.join. The matcher is not written here; toString adds it.
		sb.append(strings[9]).append(injectionType)

				.append(strings[6]).append(headerName).append('\'')

				.append(strings[8]).append(StringUtil.join(paramIndexes))

				.append(strings[7]).append(invokeMethodName).append('\'')

				.append(strings[5]).append(invokeClassName).append('\'')


				.append("");
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		appendTo(result);
		result.append(source);
		return result.toString();
	}

	public int[] getParamIndexes() {
		return paramIndexes;
	}

	public String getInvokeMethodName() {
		return invokeMethodName;
	}

	public String getInvokeClassName() {
		return invokeClassName;
	}

	public static InterceptorRule fromParserRule(EUMParserRule parserRule) {
		InterceptorRule result = new InterceptorRule();
		POJOMethodDefinition md = parserRule.getMethodDefinition();
		// The matcher is built from the method definition's match type, class, method and
		// parameter types, with false and null for the remaining options.
		result.setSource(MatcherFactory.createMatchRule(md.getMatchType(), md.getClassName(), md
				.getMethodName(), Arrays.asList(md
				.getMethodParameterTypes()), false, null, logger));
		result.setWriteMethodName(parserRule.getHeaderPrefix());

		// Dots become slashes, so a.b.C is stored as a/b/C; fromXml stores the class text
		// unchanged.
		result.setInvoke(parserRule.getInvokeClassName().replace('.', '/'),
				parserRule.getInvokeMethodName(),
				parserRule.getParamIndexes());

		result.setHeader(parserRule.getWriteMethodName(),
				parserRule.getWriteMethodParams());
		return result;
	}

	public static InterceptorRule fromXml(Element interceptorEl, MethodMatchRule source) {
		boolean b = toggled;
		InterceptorRule result = new InterceptorRule();
		result.setSource(source);
		Element invokeEl = XmlUtils.getChildElement((Node) interceptorEl, xmlInvokeTag);
		// Parameter text that is not an integer becomes -1, and that leaves paramIndexes unset.
		result.setInvoke(XmlUtils.getChildElement((Node) invokeEl, xmlClassTag).getTextContent(),
				XmlUtils.getChildElement((Node) invokeEl, xmlMethodTag).getTextContent(),
				StringUtil.toIntOrDefault(XmlUtils.getChildElement((Node) invokeEl, xmlParamTag).getTextContent(), -1));
		Element injectEl = XmlUtils.getChildElement((Node) interceptorEl, xmlInjectTag);
		result.setHeader(XmlUtils.getChildElement((Node) injectEl, xmlNameTag).getTextContent(),
				XmlUtils.getChildElement((Node) injectEl, xmlValueTag).getTextContent());
		// The guard avoids building the debug string when debug logging is off.
		if (logger.isDebugEnabled()) {
			logger.debug(strings[10] + result);
		}
		if(b)AFastMethodInterceptor.controlFlag=!AFastMethodInterceptor.controlFlag;
		return result;
	}

	public void setSource(MethodMatchRule source) {
		this.source = source;
	}

	/**
	 * Sets the header this rule should inject to
	 */
	public void setHeader(String name, String type) {
		boolean b = toggled;
		// If either name or type is null, both are replaced by fixed defaults whose type maps to
		// 0.
		if (name == null || type == null) {
			name = strings[3];
			type = strings[2];
		}
		// Normalizing only trims and removes spaces, so the comparisons below stay case-sensitive;
		// for example, " a b " becomes "ab".
		String typeLower = type.trim().replace(" ", "");
		// The checks run in this order: strings[4] gives 3, strings[1] gives 2, strings[0] gives 1
		// and strings[2] gives 0.
		if (typeLower.equals(strings[4])) {
			injectionType = 3;
			if(!b) {
				headerName = name.trim().replace(" ", "");
				return;
			}
		}
		if (typeLower.equals(strings[1])) {
			injectionType = 2;
			if(!b) {
				headerName = name.trim().replace(" ", "");
				return;
			}
		}
		if (typeLower.equals(strings[0])) {
			injectionType = 1;
			if(!b) {
				headerName = name.trim().replace(" ", "");
				return;
			}
		}
		if (typeLower.equals(strings[2])) {
			injectionType = 0;
		}
		// The header name is normalized the same way as the type.
		headerName = name.trim().replace(" ", "");
	}

	/**
	 * Specify this interceptors invocation.
	 */
	public void setInvoke(String invokeClassName, String invokeMethodName, int paramIndex) {
		this.invokeClassName = invokeClassName;
		this.invokeMethodName = invokeMethodName;
		// -1 is the sentinel for no index, and only a single index is ever stored.
		if (paramIndex != -1) {
			this.paramIndexes = new int[]{paramIndex};
		}
	}

	public BoundInterceptorRule buildInterceptor() {
		// Every call registers the rule, but the same instance always gets back the same index.
		return new BoundInterceptorRule(source, RuleInterceptor.class, register(this), contextType);
	}

	/**
	 * Synchronized so that concurrent registrations cannot drop one another's entries.
	 * InterceptorRule does not override equals, so only the identical instance counts as present.
	 * A new rule goes at the end; for example, an empty registry becomes a one-element array and
	 * returns index 0.
	 */
	private static synchronized int register(InterceptorRule e) {
		boolean b = toggled;
		int ruleIndex = -1;
		for (int i = 0; i < registry.length; i++) {
			if (registry[i].equals(e)) {
				ruleIndex = i;
			}
			if(b)break;
		}
		if (ruleIndex == -1) {
			InterceptorRule[] newRegistry = new InterceptorRule[registry.length + 1];
			System.arraycopy(registry, 0, newRegistry, 0, registry.length);
			newRegistry[newRegistry.length - 1] = e;
			ruleIndex = newRegistry.length - 1;
			registry = newRegistry;
		}
		return ruleIndex;
	}

	public static InterceptorRule getByIndex(int index) {
		// An index at or beyond the length yields null, while a negative index throws
		// ArrayIndexOutOfBoundsException.
		if (index < registry.length) {
			return registry[index];
		}
		return null;
	}

	public void applyHeader(Object self, String eumValue) {
		// A non-empty eumValue is written first, and then the context header is always written as
		// a second apply call.
		if (StringUtil.isNotEmpty(eumValue)) {
			handlers[injectionType].apply(self, headerName, eumValue);
		}
		EUMContextApi transactionContext = TransactionMonitorService.getInstance().getEumContext();
		String c = transactionContext.getHeader();
		handlers[injectionType].apply(self, headerName, c);
	}

	public void applyFooter(Object self, String eumValue) {
		EUMContextApi transactionContext = TransactionMonitorService.getInstance().getEumContext();
		StringBuilder eumValueSb = new StringBuilder();
		// The caller's value comes first, and the context metadata is appended after it in the
		// same builder, so the handler is applied only once.
		if (StringUtil.isNotEmpty(eumValue)) {
			eumValueSb.append(eumValue);
		}

		transactionContext.appendMetadata(eumValueSb);
		handlers[injectionType].apply(self, headerName, eumValueSb.toString());
	}

	/**
	 * Helper: invokes the named method on the object with a single String argument.
	 */
	public static Object invokeMethod(Object apiObj, String methodName, String value) throws ReflectionException {
		// The call requires a method that takes exactly one String parameter.
		return ReflectionUtility.invokeMethod(apiObj, methodName, STRING_PARAM_TYPES, new String[]{value});
	}

	public void setContextType(Class<? extends InterceptorContext> contextType) {
		this.contextType = contextType;
	}

	public String getWriteMethodName() {
		return writeMethodName;
	}

	public void setWriteMethodName(String writeMethodName) {
		this.writeMethodName = writeMethodName;
	}

	static Logger getLogger() {
		return logger;
	}

	// Masks a single-character constant before decoding.
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		// Only one-character input is XORed with 3.
		if (chars.length == 1) {
			chars[0] ^= 3;
		}
		return chars;
	}

	// Decodes a masked string constant with a repeating five-value XOR key.
	private static String decode(char[] chars) {
		// The key cycles with i % 5 through 94, 42, 15, 107 and 3.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 3;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
