package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * Convenience methods that match names against a type, its super types
 * and the names each of them lists.
 */
public abstract class ClassHierarchyMatcher extends ReflectTypes
{
	private static final String rootName;
	
	static
	{
		char[] cs = "".toCharArray();
		int length = cs.length;
		for (int i = 0; length > i; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 6;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 99;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		rootName = new String(cs).intern();
	}
	
	/**
	 * Walks up the super type chain and applies the string match to each super type's name.
	 */
	public static boolean matchesNameChain(TypeInfo ti, StringMatch sm)
	{
		if (ti.getName().equals(rootName))
		{
			return false;
		}
		TypeInfo sc = ti.getSuperType();
		if (sc == null || StringUtil.isEmpty(sc.getName()))
		{
			return false;
		}
		if (sm.matchString(sc.getName()))
		{
			return true;
		}
		return matchesNameChain(sc, sm);
	}
	
	/**
	 * Applies the string match to each interface name of the class.
	 * @param ci the class to inspect
	 * @param sm the string match to apply
	 * @return true if there is a match, false otherwise
	 */
	public static boolean matchesAnyName(ClassInfo ci, StringMatch sm)
	{
		final int e = AsmFlags.guard;
		String[] names = ci.getInterfaceNames();
		for (int i = 0; i < names.length; i++)
		{
			if (sm.matchString(names[i]))
			{
				return true;
			}
			if (e != 0)
			{
				break;
			}
		}
		return false;
	}
	
	public static boolean hasAncestorNamed(TypeInfo ti, String name)
	{
		if (ti.getName().equals(rootName))
		{
			return false;
		}
		TypeInfo sc = ti.getSuperType();
		if (sc == null || StringUtil.isEmpty(sc.getName()))
		{
			return false;
		}
		if (sc.getName().equals(name))
		{
			return true;
		}
		return hasAncestorNamed(sc, name);
	}
	
	/**
	 * Applies the string match to the interface names of the type and of each of its super types.
	 * @param ti the type to inspect
	 * @param sm the string match
	 * @return true if there is a match, false otherwise
	 */
	public static boolean matchesAncestorNames(TypeInfo ti, StringMatch sm)
	{
		final int e = AsmFlags.guard;
		if (ti == null || ti.getName().equals(rootName))
		{
			return false;
		}
		for (String sc : ti.getInterfaceNames())
		{
			if (sm.matchString(sc))
			{
				return true;
			}
			if (e != 0)
			{
				break;
			}
		}
		TypeInfo sc = ti.getSuperType();
		return sc != null ? matchesAncestorNames(sc, sm) : false;
	}
	
	/**
	 * Applies the string match to each name of the provided type. Hierarchy is ignored.
	 * @param ti the type to check for name matches
	 * @param sm the string match to apply to names
	 * @return true if there is a match, false otherwise
	 */
	public static boolean matchesNames(TypeInfo ti, StringMatch sm)
	{
		final int e = AsmFlags.guard;
		for (String name : ti.getNames())
		{
			if (sm.matchString(name))
			{
				return true;
			}
			if (e != 0)
			{
				break;
			}
		}
		return false;
	}
	
	/**
	 * Checks if any of the names of the type are equal to the provided name.
	 * Uses equality, not pattern matching.
	 * @param ti the type to check
	 * @param name the name to check
	 * @return true if there is a match, false otherwise
	 */
	public static boolean containsName(TypeInfo ti, String name)
	{
		final int e = AsmFlags.guard;
		for (String nym : ti.getNames())
		{
			if (nym.equals(name))
			{
				return true;
			}
			if (e != 0)
			{
				break;
			}
		}
		return false;
	}
	
	/**
	 * Checks a name against the class's own name, its names and its super types' names.
	 */
	public static boolean matchesName(ClassInfo ci, String name)
	{
		if (ci.getName().equals(name))
		{
			return true;
		}
		if (containsName(ci, name))
		{
			return true;
		}
		if (hasAncestorNamed(ci, name))
		{
			return true;
		}
		return false;
	}
}
