package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.lang.ref.WeakReference;

/**
 * Key that indexes classes by loader and name.
 */
public class ClassKey
{
	/**
	 * String builder separator.
	 */
	private static final String separator = decodeString("".toCharArray());

	/**
	 * Class bytecode.
	 */
	private byte[] bytes;

	/**
	 * Class name.
	 */
	private String name;

	/**
	 * Reference to the classloader that loaded this class.
	 */
	private WeakReference<ClassLoader> loaderRef;

	/**
	 * Use count for this object.
	 */
	private int useCount;

	/**
	 * The cached hashcode for this object.
	 */
	private int hash;


        /**
         * Creates an empty key.
         */
        public ClassKey(){
        
        }

	/**
	 * Convenience constructor for class, name, and loader key.
	 * 
	 * @param clazz
	 *            - Class to build key for.
	 */
	ClassKey(Class<?> clazz)
	{
		this(clazz.getName(), null, clazz.getClassLoader());
	}

	/**
	 * Constructs a new key with the given name, bytes, and loader information.
	 * 
	 * @param name
	 *            - Name of the class.
	 * @param bytes
	 *            - Contents of the class.
	 * @param loader
	 *            - ClassLoader that loaded this class.
	 */
	public ClassKey(String name, byte[] bytes, ClassLoader loader)
	{
		// cache map data locally
		this.name = name;
		this.bytes = bytes;

		// cache the hashcode of the key
		this.loaderRef = loader != null ? new WeakReference<ClassLoader>(loader) : null;
		this.hash = name.hashCode();
		this.hash ^= loader != null ? loader.hashCode() : 0;
	}

	/**
	 * @return the bytes
	 */
	public byte[] getBytes()
	{
		return bytes;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the loader
	 */
	public ClassLoader getLoader() throws ClassLoaderGoneException
	{
		ClassLoader retval = null;
		if (loaderRef != null)
		{
			retval = loaderRef.get();
			if (null == retval)
			{
				throw new ClassLoaderGoneException();
			}
		}
		return retval;
	}

	/**
	 * @return the useCount
	 */
	public int getUseCount()
	{
		return useCount;
	}

	/**
	 * Increments the use count field.
	 * 
	 * @return The incremented count.
	 */
	public int incrementUseCount()
	{
		return ++useCount;
	}

	// documentation inherited from superclass
	@Override
	public int hashCode()
	{
		return hash;
	}

	// documentation inherited from superclass
	@Override
	public boolean equals(Object obj)
	{
		// skip and we're equal
		boolean retval = this == obj;

		// try for a deep match
		if (!retval && obj instanceof ClassKey)
		{
			ClassKey that = (ClassKey) obj;
			ClassLoader myLoader = this.loaderRef == null ? null : this.loaderRef.get();
			ClassLoader thatLoader = that.loaderRef == null ? null : that.loaderRef.get();
			
			retval = this.hash == that.hash && this.name.equals(that.name)
				&& myLoader == thatLoader;
		}
		return retval;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder(super.toString());
		buffer.append(separator).append(name);
		return buffer.toString();
	}

	// reverses the XOR encoding applied to string constants
	private static String decodeString(final char[] chars)
	{
		for (int i = 0, l = chars.length; i < l; i++) {
			chars[i] ^= i % 5 == 0 ? 32 :
				i % 5 == 1 ? 26 :
				i % 5 == 2 ? 57 :
				i % 5 == 3 ? 44 : 115;
		}
		return new String(chars).intern();
	}
}
