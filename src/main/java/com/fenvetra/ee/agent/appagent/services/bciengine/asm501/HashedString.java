package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

/**
 * Holds a string together with its pre-computed hash, to make
 * hashing and equality checks cheaper.
 */
class HashedString
{
	/**
	 * A pre-computed hash value for fast lookups.
	 */
	private final int hash;
	
	/**
	 * The string value the hash was computed for.
	 * Used to resolve hash collisions in equals.
	 */
	String value;
	
	HashedString(String value)
	{
		this.value = value;
		hash = value.hashCode();
	}
	
	@Override
	public int hashCode()
	{
		return hash;
	}
	
	@Override
	public boolean equals(Object other)
	{
		boolean result = this == other;
		if (!result && other instanceof HashedString)
		{
			HashedString k = (HashedString) other;
			result = (hash == k.hash) && value.equals(k.value);
		}
		return result;
	}
}
