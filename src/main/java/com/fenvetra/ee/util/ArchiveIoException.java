/*
 * Checked exception for archive I/O failures; the cause-only constructor uses the cause's toString
 * as the message, or null when there is no cause.
 */
package com.fenvetra.ee.util;

public class ArchiveIoException extends Exception {
	public ArchiveIoException() {
		super();
	}
	public ArchiveIoException(String message) {
		super(message);
	}
	public ArchiveIoException(String message, Throwable cause) {
		super(message, cause);
	}
	public ArchiveIoException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}
}
