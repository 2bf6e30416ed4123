package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

/**
 * A key made of a method signature with an optional corruption type.
 * Equality and hash use the signature only.
 */
class CorruptionKey
{
	String name;
	int hash;
	MethodCorruptor$CorruptionType corruptionType;
	
	CorruptionKey(String methodSignature)
	{
		this(methodSignature, null);
	}
	
	CorruptionKey(String methodSignature, MethodCorruptor$CorruptionType corruptionType)
	{
		this.name = methodSignature;
		this.corruptionType = corruptionType;
		hash = name.hashCode();
	}
	
	@Override
	public int hashCode()
	{
		return hash;
	}
	
	@Override
	public boolean equals(Object o)
	{
		boolean result = this == o;
		if (!result && o instanceof CorruptionKey)
		{
			CorruptionKey other = (CorruptionKey) o;
			result = (hash == other.hash && name.equals(other.name));
		}
		return result;
	}
}
