/*
 * Holds the class bytes and protection domain passed to defineGeneratedClass until
 * defineFromGenerated removes the entry and defines the class from them.
 */
package com.fenvetra.ee.agent.appagent.kernel.classloader;

import java.security.ProtectionDomain;

class GeneratedClassEntry {
	
	private byte[] classBytes;
	private ProtectionDomain protectionDomain;

	/**
	 * Stores the array reference as given, so later changes to it by the caller alter the bytes
	 * that get defined.
	 */
	GeneratedClassEntry(byte[] classBytes, ProtectionDomain protectionDomain) {
		this.classBytes = classBytes;
		this.protectionDomain = protectionDomain;
	}

	byte[] getClassBytes() { 
		return this.classBytes;
	}
 
	ProtectionDomain getProtectionDomain() {
		return this.protectionDomain;
	}
}
