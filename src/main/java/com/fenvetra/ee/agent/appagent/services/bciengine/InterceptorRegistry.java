package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodRuleTransformer;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Manages interceptor registration for instrumented methods. This class is used
 * to track which methods have entries and provides their details for display.
 */
public class InterceptorRegistry
{
	/**
	 * The registered method entries.
	 */
	private final Map<MethodKey, MethodKey> entries = new HashMap<MethodKey, MethodKey>();

	/**
	 * The interceptor bindings (method transformers among them), the class name rules, the class filters and the
	 * instrumentation points that the services registered.
	 */
	private final Set<InterceptorBinding> bindings = new CopyOnWriteArraySet<InterceptorBinding>();
	private final Set<ClassNameRule> classNameRules = new CopyOnWriteArraySet<ClassNameRule>();
	private final List<ClassNameFilter> classFilters = new CopyOnWriteArrayList<ClassNameFilter>();
	private final List<InstrumentationPoint> points = new CopyOnWriteArrayList<InstrumentationPoint>();

	/**
	 * The instrumented methods, by the id that their code passes to the interceptors.
	 */
	private final MethodRegistry methods = new MethodRegistry();

	public MethodRegistry getMethodRegistry()
	{
		return methods;
	}

	/**
	 * @return the instrumented method of the id (with its bindings), or null
	 */
	public MethodInfo getEntry(int methodId)
	{
		return methods.getMethod(methodId);
	}

	public void register(InterceptorBinding binding)
	{
		bindings.add(binding);
	}

	public void addBinding(InterceptorBinding binding)
	{
		bindings.add(binding);
	}

	public void addMethodTransformer(MethodRuleTransformer transformer)
	{
		bindings.add(transformer);
	}

	public void removeBindings(Collection<InterceptorBinding> removed)
	{
		bindings.removeAll(removed);
	}

	public Set<InterceptorBinding> getBindings()
	{
		return bindings;
	}

	public void register(ClassNameRule rule)
	{
		classNameRules.add(rule);
	}

	public void add(ClassNameRule rule)
	{
		classNameRules.add(rule);
	}

	public void addClassNameRule(ClassNameRule rule)
	{
		classNameRules.add(rule);
	}

	public void addClassRule(ClassNameRule rule)
	{
		classNameRules.add(rule);
	}

	public Set<ClassNameRule> getClassNameRules()
	{
		return classNameRules;
	}

	public void addClassFilter(ClassNameFilter filter)
	{
		classFilters.add(filter);
	}

	public List<ClassNameFilter> getClassFilters()
	{
		return classFilters;
	}

	public void addPoint(InstrumentationPoint point)
	{
		points.add(point);
	}

	public List<InstrumentationPoint> getPoints()
	{
		return points;
	}

	/**
	 * @return true for the classes that are never instrumented: the arrays and proxies, which have no class file of
	 * their own, and the agent's own classes
	 */
	public boolean isExcluded(String className, ClassLoader loader)
	{
		String name = className.replace('/', '.');
		return name.startsWith("[") || name.indexOf("$Proxy") >= 0 || name.startsWith(AGENT_PACKAGE);
	}

	private static final String AGENT_PACKAGE = InterceptorRegistry.class.getName().substring(0,
			InterceptorRegistry.class.getName().indexOf('.', InterceptorRegistry.class.getName().indexOf('.') + 1) + 1);

	public void register(String klass, String method)
	{
		getOrCreate(klass, method);
	}

	/**
	 * Gets or creates an empty entry for the specified method.
	 * @param klass - Class of the method.
	 * @param method - Method to record.
	 */
	private MethodKey getOrCreate(String klass, String method)
	{
		// exit early if the method already exists
		MethodKey mk = new MethodKey(this, klass, method);
		MethodKey entry = entries.get(mk);

		// make a new entry if necessary
		if (entry == null)
		{
			entries.put(mk, mk);
			entry = mk;
		}
		return entry;
	}

	/**
	 * @param klass - Name of the class for this method.
	 * @param method - Name and signature of the method.
	 * @return True if there is an entry for this method.
	 */
	public boolean contains(String klass, String method)
	{
		MethodKey mk = find(klass,method);
		return mk != null;
	}

	/**
	 * Finds and returns the entry for the specified klass and method
	 * @param klass - Name of the class for this method.
	 * @param method - Name and signature of the method.
	 */
	private MethodKey find(String klass, String method)
	{
		MethodKey key = new MethodKey(this, klass, method);
		return entries.get(key);
	}
	/**
	 * Records a count for the named method, creating the entry if needed.
	 * @param klass - Name of the class for this method.
	 * @param method - Name and signature of the method.
	 */
	public void recordCount(String klass, String method, int count, int type)
	{
		getOrCreate(klass, method).record(count, type);
	}

	/**
	 * Tests a particular method flag for set state.
	 * @param klass - Name of the class for this method.
	 * @param method - Name and signature of the method.
	 * @param flag - Flag to test.
	 */
	public boolean isFlagSet(String klass, String method, int flag)
	{
		// retrieve the item
		boolean retval = false;
		MethodKey entry = find(klass, method);

		// test the item for a set flag
		if (entry != null)
		{
			retval = entry.isFlagSet(flag);
		}
		return retval;
	}

	public int size()
	{
		return entries.size();
	}

	public String[][] describeAll()
	{
		// Iterate all the instrumented methods and add to the array
		String[][] details = new String[entries.size()][];
		int i = 0;
		for (MethodKey key : entries.keySet())
		{
			details[i] = new String[2];
			details[i][0] = MethodKey.getClassName(key);
			details[i++][1] = MethodKey.getMethodName(key);
		}

		return details;
	}

	public String[] getDetails(String klass, String method)
	{
		// Retrieve the fully qualified method key
		String[] details = null;
		MethodKey key = find(klass, method);
		if (key != null)
			details = key.getDetails();

		return details;
	}

	public void registerInterceptors(String klass, String method, MethodInfo[] infos)
	{
		MethodKey key = getOrCreate(klass, method);
		if (key != null)
		{
			for (MethodInfo info : infos)
			{
				InterceptorBinding[] bindings = info.getBindings();
				if (null!=bindings)
				{
					for (InterceptorBinding binding : bindings)
					{
						key.addDescription(InterceptorClassRegistryBoot.getInterceptorDescription(binding.getInterceptorClass()));
					}
				}
			}
		}
	}
}
