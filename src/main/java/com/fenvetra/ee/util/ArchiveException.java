/*
 * Checked exception for archive failures, with the four usual constructors passing message and
 * cause straight to Exception.
 */
package com.fenvetra.ee.util;

public class ArchiveException extends Exception {
	public ArchiveException() {
		super();
	}
	public ArchiveException(String message) {
		super(message);
	}
	public ArchiveException(String message, Throwable cause) {
		super(message, cause);
	}
	public ArchiveException(Throwable cause) {
		super(cause);
	}
}
