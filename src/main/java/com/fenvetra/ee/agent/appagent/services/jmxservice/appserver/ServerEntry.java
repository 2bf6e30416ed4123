/*
 * Holds one server element read by ServerConfigLoader: name, group, path, version, extra and the
 * primary and enabled flags, plus a value that can be set later. Equality and hashing use name
 * alone. The constructor and toString also change shared static flags in ServerConfigLoader and
 * AFastMethodInterceptor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

public final class ServerEntry {
	private String name, group, path, version, extra;
	/**
	 * True exactly when extra was non-null at construction, and readEntries passes null for an
	 * empty attribute.
	 */
	private boolean hasExtra = false;
	private boolean primary = false;
	/**
	 * This initializer is always overwritten by the constructor.
	 */
	private boolean enabled = true;

	private static final String[] strings = {
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
		decryptString("".toCharArray()),
	};

	public ServerEntry(String name, String group, String path,
			String version, String extra,
			boolean primary, boolean enabled) {
		final int flag = ServerConfigLoader.cycleFlag;
		this.name = name;
		this.group = group;
		this.path = path;
		this.version = version;
		this.extra = extra;
		this.hasExtra = null != extra;
		this.primary = primary;
		this.enabled = enabled;
		// While controlFlag is set, each new entry raises the shared cycleFlag by one from the
		// value read on entry. A nonzero cycleFlag makes later loader calls take their early-exit
		// paths.
		if (AFastMethodInterceptor.controlFlag) {
			ServerConfigLoader.cycleFlag = flag + 1;
		}
	}

	public String getName() {
		return name;
	}

	public String getGroup() {
		return group;
	}

	public String getPath() {
		return path;
	}

	public String getVersion() {
		return version;
	}

	public String getExtra() {
		return extra;
	}

	public boolean hasExtraValue() {
		return hasExtra;
	}
	
	
	/**
	 * Stays null until setValue is called, and equals, hashCode and toString ignore it.
	 */
	private String value;
	public String getValue() {
		return value;
	}
	// numeric values are prefixed with the entry name
	public void setValue(String string) {
		try {
			Float.valueOf(Float.parseFloat(string));
			value = name+ ""+ string;
		} catch (Exception e) {
			value = string; 
		}
		
	}
	

	public boolean isPrimary() {
		return primary;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ServerEntry that = (ServerEntry) o;

		// Only name is compared, so two entries that share a name but differ in path or version
		// are equal.
		if (!name.equals(that.name)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		final int flag = ServerConfigLoader.cycleFlag;
		StringBuilder sb = new StringBuilder();
		// Labels come from strings, and strings[7] follows each field; null fields print as
		// "null".
		sb.append(strings[1]).append(strings[3]).append(name).append(strings[7]).append(strings[6]).append(group).append(strings[7]).append(strings[4]).append(extra).append(strings[7]).append(strings[0]).append(hasExtra).append(strings[7]).append(strings[2]).append(path).append(strings[7]).append(strings[5]).append(version).append(strings[7]);
		final String string = sb.toString();
		// While cycleFlag is nonzero, every call flips the shared controlFlag.
		if (0 != flag) {
			AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
		}
		return string;
	}

	// decodes an XOR-obfuscated string
	private static String decryptString(char[] chars) {
		int key;
		char buffer[] = chars;
		// The key cycles by index mod 5, so index 6 (6 % 5 = 1) uses 54.
		for (int index=0,length=buffer.length;length>index;index++){
			switch(index%5){
				case 0:key = 82;break;
				case 1:key = 54;break;
				case 2:key = 71;break;
				case 3:key = 85;break;
				default:key = 122;
			}
			buffer[index]=(char)(buffer[index]^key);
		}
		return new String(buffer).intern();
	}

}
