/*
 * Keys a class by name and loader without keeping the loader alive: the loader is held weakly, and
 * the hash, mixing the name's hash with the loader's, is fixed at construction. A null loader adds
 * 0 to the hash.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import java.lang.ref.WeakReference;

class LoaderKey {
	private final String name;
	private final WeakReference<ClassLoader> loaderRef;
	private final int hash;
	final ClassInstrumenter owner;

	LoaderKey(final ClassInstrumenter owner, final String name, final ClassLoader classLoader) {
		this.owner = owner;
		this.name = name;
		this.loaderRef = new WeakReference<ClassLoader>(classLoader);
		this.hash = (name.hashCode() ^ ((classLoader != null) ? classLoader.hashCode() : 0));
	}

	@Override
	public int hashCode() {
		return this.hash;
	}

	@Override
	public boolean equals(final Object o) {
		boolean b = this == o;
		if ((!b) && (o instanceof LoaderKey)) {
			final LoaderKey loaderKey = (LoaderKey)o;
			// Loaders compare by identity of the current referents, so once both are collected,
			// keys with equal name and hash match.
			b = (this.hash == loaderKey.hash && this.name.equals(loaderKey.name) && this.loaderRef.get() == loaderKey.loaderRef.get());
		}
		return b;
	}
}
