/*
 * A daemon thread, named by a decoded constant, whose run hands control once to its owner's
 * maintain method; as a daemon it does not keep the JVM alive.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

class MaintenanceThread extends Thread {
	final MaintenanceHost owner;

	private static final String strings = decode("");

	MaintenanceThread(MaintenanceHost owner) {
		super(strings);
		this.owner = owner;
		setDaemon(true);
	}

	@Override
	public void run() {
		owner.maintain();
	}

	// XOR-decodes an embedded thread name
	private static String decode(String encoded) {
		// Each char is XORed with one of five keys chosen by its index modulo 5, so the key cycle
		// repeats every five characters; the result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 106;
				break;
			case 1:
				key = 84;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 4;
				break;
			default:
				key = 65;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
