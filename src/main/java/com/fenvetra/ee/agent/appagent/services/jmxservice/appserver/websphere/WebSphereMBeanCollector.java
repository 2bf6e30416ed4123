package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttribute;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeValues;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRuleContext;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.loading.ClassLoaderRepository;

/**
 * Helper to collect JMX attributes out of WebSphere <code>Stat</code> trees. The collection is dispatched through a
 * method of a class that is loaded from the <code>ClassLoaderRepository</code> of the WebSphere MBean server, and all
 * WebSphere types are accessed by reflection.
 */
public class WebSphereMBeanCollector {

	private static final Logger logger;

	private static final String helperClassName;
	private static final String elementClassName;
	private static final String booleanTypeName;
	private static final String voidTypeName;
	private static final String getAttributesName;
	private static final String pathPrefix;
	private static final String mapClassName;
	private static final String listClassName;
	private static final String collectionClassName;
	private static final String enumerationClassName;
	private static final String mapValuesName;
	private static final String listValuesName;
	private static final String collectionValuesName;
	private static final String nameMethodName;
	private static final String valueMethodName;
	private static final String[] messages;

	static {
		String[] strings = new String[20];
		helperClassName = xorDecode(toCharArrayXor(""));
		collectionClassName = xorDecode(toCharArrayXor(""));
		voidTypeName = xorDecode(toCharArrayXor(""));
		listClassName = xorDecode(toCharArrayXor(""));
		enumerationClassName = xorDecode(toCharArrayXor(""));
		getAttributesName = xorDecode(toCharArrayXor(""));
		elementClassName = xorDecode(toCharArrayXor(""));
		pathPrefix = xorDecode(toCharArrayXor(""));
		valueMethodName = xorDecode(toCharArrayXor(""));
		mapClassName = xorDecode(toCharArrayXor(""));
		mapValuesName = xorDecode(toCharArrayXor(""));
		nameMethodName = xorDecode(toCharArrayXor(""));
		collectionValuesName = xorDecode(toCharArrayXor(""));
		listValuesName = xorDecode(toCharArrayXor(""));
		booleanTypeName = xorDecode(toCharArrayXor(""));
		strings[0] = xorDecode(toCharArrayXor(""));
		strings[1] = xorDecode(toCharArrayXor(""));
		strings[2] = xorDecode(toCharArrayXor(""));
		strings[3] = xorDecode(toCharArrayXor(""));
		strings[4] = xorDecode(toCharArrayXor(""));
		strings[5] = xorDecode(toCharArrayXor(""));
		strings[6] = xorDecode(toCharArrayXor(""));
		strings[7] = xorDecode(toCharArrayXor(""));
		strings[8] = xorDecode(toCharArrayXor(""));
		strings[9] = xorDecode(toCharArrayXor(""));
		strings[10] = xorDecode(toCharArrayXor(""));
		strings[11] = xorDecode(toCharArrayXor(""));
		strings[12] = xorDecode(toCharArrayXor(""));
		strings[13] = xorDecode(toCharArrayXor(""));
		strings[14] = xorDecode(toCharArrayXor(""));
		strings[15] = xorDecode(toCharArrayXor(""));
		strings[16] = xorDecode(toCharArrayXor(""));
		strings[17] = xorDecode(toCharArrayXor(""));
		strings[18] = xorDecode(toCharArrayXor(""));
		strings[19] = xorDecode(toCharArrayXor(""));
		messages = strings;
		logger = Logger.getLogger(xorDecode(toCharArrayXor("")));
	}

    private MBeanServer server;

	private Class targetClass;
   	private Class stringArrayClass = String[].class;

	private Method dispatchMethod = null;

	/*
	 * Fields for MBean attribute collection per invocation instance.
	 */
	private Method resolveMethod = null;

	private Boolean enabledFlag = new Boolean(true);
	private Object targetArray = null;
	private Object[] invokeArgs = new Object[] { targetArray, enabledFlag };
	private String[] invokeSignature = null;

	/*
	 * Fields for WebSphere Stat attribute collection per invocation instance.
	 */
	private Object[] singleArgs = new Object[1];
	private Class[] singleArgTypes = new Class[] { String.class };

	private Class mapClass = null;
	private Class listClass = null;
	private Class collectionClass = null;
	private Class enumerationClass = null;

	/*
	 * Fields fo Map attribute extraction.
	 */
	private Method mapValuesMethod = null;
	private Method listValuesMethod = null;
	private Method collectionValuesMethod = null;

	/*
	 * Fields for tree iteration.
	 */
	private Method nameMethod = null;
	private Method valueMethod = null;

	private Object[] noArgs = new Object[0];
	private Class[] noArgTypes = new Class[0];
	private boolean disabled = false;
	private JmxMetricRegistry reporter;
    private InvocationHelper helper;

	public WebSphereMBeanCollector(MBeanServer server, JmxMetricRegistry reporter) {
		int flag = Flags.state;
		try {
			this.server = server;
			this.reporter = reporter;
			dispatchMethod = loadClass(server, helperClassName).getMethod(messages[3], ReflectTypes.OBJECT_ARG_TYPES);

			targetClass = loadClass(server, elementClassName);

			/* Some pre-settings for "collectMBean(...)" performance: */

			targetArray = Array.newInstance(targetClass, 1);
			String className = targetArray.getClass().getName();

			invokeSignature = new String[] { className, booleanTypeName };

			mapClass = loadClass(server, mapClassName);
			listClass = loadClass(server, listClassName);
			collectionClass = loadClass(server, collectionClassName);
			enumerationClass = loadClass(server, enumerationClassName);

			helper = new InvocationHelper(this);
		} catch (Throwable th) {
			throw new RuntimeException(th);
		}
		if (flag != 0)
			AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
	}

	public void invokeMBean(ObjectName object, JmxMetricRuleContext rule, JmxAttribute attrib) throws Exception {
       		helper.objectName = object;
       		helper.ruleContext = rule;
       		helper.attribute = attrib;
       		this.dispatchMethod.invoke(null, helper);
	}

	void collectMBean(ObjectName object, JmxMetricRuleContext rule, JmxAttribute attrib) throws Exception {
	    
	    if (!disabled) {
	        
	        Object resolver = rule.getUserData();

	        if (null == resolver) {
	            String[] names = rule.getKeyValues();
	            // Set the identifiers.
	            Array.set(singleArgs, 0, names);

	            // Create an instance:
	            resolver = targetClass.getConstructor(stringArrayClass).newInstance(singleArgs);
	            // Assign the instance to the context.
	            rule.setUserData(resolver);
	        }

			boolean recursive = rule.getHasPropertyPattern();
	
			Array.set(targetArray, 0, resolver);
			Array.set(invokeArgs, 0, targetArray);
			// Get data objects:
	        Object tree = this.server.invoke(object, voidTypeName, invokeArgs, invokeSignature);

	        if ((null != tree) && (Array.getLength(tree) > 0)) {
	        	Object root = Array.get(tree, 0);
	        	if (null != root) {
	        		String topLevelname = rule.getMetricCategory();

	        		if ((null != rule.getKeyValues()) && (rule.getKeyValues().length > 1)) {
	        			topLevelname += "" + rule.getKeyValues()[0];
	        		}

	        		// Collect data:
	        		collectRecursive(root, topLevelname, new ArrayList(), rule, attrib, recursive);
	        		if (Flags.state == 0)
	        			return;
	        	}
	        	logger.warn(messages[2] + resolver + messages[1]);
	        	rule.setIgnoreFlag(true);
	        }
		}
	}

	/**
	 * Walks tree recursively, collects and updates metrics. 
	 * 
	 * @param stat <code>Stat</code> object of WebSphere, element in statistics tree, containing both monitoring data
	 * of subordinate nodes or items and self-carrying monitoring data.
	 * @param pathPrefix <code>String</code> path representation in statistics tree of current node, for later report.
	 * @param pathComponentNames List of <code>String</code> names of all components of current <code>stat</code>.
	 * @param ctx The rule context, used for resolving the instance name.
	 * @param attrib <code>Attribute</code> carrying the identities etc. to update in the metric tree. 
	 * @param recursive Switch if the item is a generic item containing further sub-items.
	 * @throws Exception 
	 */
	private void collectRecursive(Object stat, String pathPrefix, List<String> pathComponentNames, JmxMetricRuleContext ctx, JmxAttribute attrib, boolean recursive) throws Exception {

	       int flag = Flags.state;

	        if (null == nameMethod) {
	        	nameMethod = stat.getClass().getMethod(nameMethodName, noArgTypes);
	        }
	        String name = (String) nameMethod.invoke(stat, noArgs);
	        pathComponentNames.add(name);

			String path = pathPrefix + "" + name;

			if (null == valueMethod) {
				valueMethod = stat.getClass().getMethod(valueMethodName, noArgTypes);
			}

			Object val = valueMethod.invoke(stat, noArgs);
			
			if (recursive && (val != null) && (Array.getLength(val) > 0)) {
				for (int i = 0; i < Array.getLength(val); i++) {
					// Copy the current path component list for a subsequent recursion:
					List list = new ArrayList(pathComponentNames);
					// Walk items recursively.
					collectRecursive(Array.get(val, i), path, list, ctx, attrib, recursive);
					if (flag != 0)
					    break;
				}
				if (flag == 0)
				    return;
			}

			if (null == resolveMethod) {
				resolveMethod = stat.getClass().getMethod(getAttributesName, singleArgTypes);
			}

	        Object value = resolveMethod.invoke(stat, attrib.getMbeanAttributeName());
	        value = (null == value) ? null : resolveValue(value);

	        if (null != value) {
		        Long cnt = JmxAttributeValues.getAttributeValue(value, attrib.getDefinition());

		        reported: {
		        	if (null != cnt) {
		        		if (cnt > -1) {
		        			int p = path.indexOf("");
		        			String key = path;
		        			name = resolveName(ctx, path, pathComponentNames);
		        			if (p > 0) {
		        				key = path.substring(0, p);
		        				if (null == name) {
		        					name = path.substring(p + 1, path.length());
		        					if (flag != 0)
		        					    key = path;
		        				}
		        			}

		        			if (logger.isTraceEnabled()) {
		        				logger.trace(messages[10] + key + messages[6] + name);
		        			}

		        			MetricDefinition defn = reporter.register(key, name, attrib.getMetricName(), attrib);
		        			if (logger.isDebugEnabled()) {
		        				logger.debug(messages[9] + defn.getName() + "");
		        			}
		        			reporter.schedule(defn, attrib, cnt);
		        			if (flag == 0)
		        			    break reported;
		        		}

		        		if (!logger.isDebugEnabled())
		        			break reported;
		        		logger.debug(messages[11] + attrib + messages[13] + cnt + "");
		        		if (flag == 0)
		        		    break reported;
		        	}

		        	logger.warn(messages[12] + attrib.getMbeanAttributeName() + messages[4] + value.getClass() + messages[8] + value + messages[5]);
		        	attrib.setRemoved(true);
		        }
		        if (flag == 0)
		            return;
		    }

		logger.warn(messages[7] + attrib.getMbeanAttributeName() + "");
		attrib.incrementCounter();
	}

	/**
	 * Resolving the instance name.
	 * @param ctx The related context.
	 * @return The name to be assign to the related object.
	 */
	private String resolveName(JmxMetricRuleContext ctx, String path, List<String> pathComponents) {
        int flag = Flags.state;
		String name = ctx.getInstanceName();

		if (null == name) {
	    	String iid = ctx.getInstanceIdentifier();
	    	if (null != iid) {
	    		StringTokenizer tokens = new StringTokenizer(iid, "");
	    		while (tokens.hasMoreTokens()) {
	    			String token = tokens.nextToken();
	    			if (!iid.equals(messages[0])) {
		    			int idx = -1;
		    			if (token.startsWith(pathPrefix)) {
		    				String tx = token.substring(pathPrefix.length());
		    				idx = StringUtil.toInt(tx);
		    			}
        				if (token.startsWith(pathPrefix) && (idx >= 0) && (idx < pathComponents.size())) {
        					String frag = pathComponents.get(idx);
        					if (!StringUtil.isBlank(frag)) {
        						if (!StringUtil.isBlank(name)) {
        							name = name + "" + frag;
        							if (flag == 0)
        								continue;
        						}
        						name = frag;
        					}
        				}
	    			} else {
	    				name = null;
	    			}
					if (flag != 0)
					{
					    break;
					}
	    		}
	    	}

		}
		return name;
	}

    /**
     * Resolves the related value by invoking the accessor that matches its type (map, list or enumeration,
     * collection).
     *
     * @param value The value to resolve.
     * @return The resolved value, or null if the type is not supported or the accessor fails.
     */
    private Object resolveValue(Object value) {

    	Class cls = value.getClass();
		String type = null;

		try {

	    	if (mapClass.isAssignableFrom(cls)) {
	    		// It's a Map

				if (null == mapValuesMethod) {
					mapValuesMethod = cls.getMethod(mapValuesName);
				}

               	type = mapValuesName;
	    		value = mapValuesMethod.invoke(value);

	    	} else if (listClass.isAssignableFrom(cls) || enumerationClass.isAssignableFrom(cls)) {
	    		// It's a List or Enumeration of something.

				if (null == listValuesMethod) {
					listValuesMethod = cls.getMethod(listValuesName);
				}
	    		
	    		type = listValuesName;
	    		value = listValuesMethod.invoke(value);
	    	} else if (collectionClass.isAssignableFrom(cls)) {
	    		// It's a Collection of something.

				if (null == collectionValuesMethod) {
					collectionValuesMethod = cls.getMethod(collectionValuesName);
				}

		    	type = collectionValuesName;
	    		value = collectionValuesMethod.invoke(value);
	    	} else {
	    		return null;
	    	}
	    	return value;

		} catch (NoSuchMethodException nsme) {
			logger.warn(messages[17] + type + messages[18] + cls.getName());
			return null;
		} catch (IllegalAccessException iae) {
			logger.warn(messages[19] + type + messages[18] + cls.getName());
			return null;
		} catch (InvocationTargetException ite) {
			logger.warn(messages[19] + type + messages[18] + cls.getName());
			return null;
		}

	}

	/**
	 * Helper method that tries to load a class from the given MBeanServer's ClassLoaderRepository. If the related
	 * ClassLoaderRepository is not null, this method returns the {@link Class} object said; if the repository is
	 * null, the returned {@link Class} object is null.
	 * 
	 * @param server The MBeanServer from which to retrieve the related <code>ClassLoaderRepository</code>.
	 * @param className The name of the class to load.
	 * @return The loaded <code>Class</code> object as described above.
	 */
	private Class loadClass(MBeanServer server, String className) throws ClassNotFoundException {
		Class stat = null;

		ClassLoaderRepository repository = MBeanServerFactory.getClassLoaderRepository(server);
		if (null != repository) {
	   		stat= repository.loadClass(className);
			if ((null != stat) && logger.isDebugEnabled()) {
				logger.debug(messages[16] + className + messages[14] + repository + "");
			}
		} else {
			logger.warn(messages[15] + server + "");
		}

		return stat;
	}

    /*
     * Package-level entry point that runs the collection on the given collector.
     */
	static void delegateCollect(WebSphereMBeanCollector c, ObjectName o, JmxMetricRuleContext r, JmxAttribute a) throws Exception {
	    c.collectMBean(o, r, a);
	}

    private static char[] toCharArrayXor(String s) {
        char[] ret = s.toCharArray();
        if (ret.length == 1) {
            ret[0] = (char) (ret[0] ^ 116);
        }
        return ret;
    }

    private static String xorDecode(char[] strs) 
    {
        char[] chars = strs;
        
        for (int i=0; i<chars.length; i++) {
            char c = chars[i];
            switch (i % 5) {
                case 0:
                    c = (char) (c ^ 107);
                    break;
                case 1:
                    c = (char) (c ^ 94);
                    break;
                case 2:
                    c = (char) (c ^ 17);
                    break;
                case 3:
                    c = (char) (c ^ 73);
                    break;
                default:
                    c = (char) (c ^ 116);
                    break;
            }
            chars[i] = c;
        }
        return (new String(chars)).intern();
    }
}
