/*
 * Carries the payload of a transaction snapshot in one of two forms: a call graph plus caller
 * stack, or a compressed byte array together with the length it had before compression. The
 * isCompressed flag selects the form, and the custom writeObject and readObject use it to write
 * and read only that form's fields, in the same order. The annotations tie fields to indices and
 * to a proto file name.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class TransactionSnapshotData implements SingularitySerializable {

	@Persisted
	private static final long serialVersionUID = 1L;

	@FieldIndex(2)
	private CallGraph callGraph;
	@FieldIndex(3)
	private CallerStack callerStack;
	/**
	 * transient keeps these out of default serialization; writeObject writes them explicitly
	 * instead.
	 */
	@FieldIndex(4)
	private transient boolean isCompressed;
	@FieldIndex(5)
	private transient byte[] compressedData;
	@FieldIndex(6)
	private transient int originalLength;

	@Override
	public String toString() {
		// Reports the size of the compressed bytes, or 0 when none are set, after the strings
		// label.
		int randomVariable = compressedData == null ? 0 : compressedData.length;
		return strings + randomVariable + "";
	}

	public void setCallGraph(CallGraph callGraph) {
		this.callGraph = callGraph;
	}

	public CallGraph getCallGraph() {
		return callGraph;
	}

	public void setCallerStack(CallerStack callerStack) {
		this.callerStack = callerStack;
	}

	public CallerStack getCallerStack() {
		return callerStack;
	}

	public boolean isCompressed() {
		return isCompressed;
	}

	public void setCompressed(boolean isCompressed) {
		this.isCompressed = isCompressed;
	}

	public byte[] getCompressedData() {
		return compressedData;
	}

	public void setCompressedData(byte[] compressedData) {
		this.compressedData = compressedData;
	}

	public int getOriginalLength() {
		return originalLength;
	}

	public void setOriginalLength(int originalLength) {
		this.originalLength = originalLength;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The flag goes first because readObject needs it to know which pair of fields follows;
		// the boolean and the int are boxed by writeObject.
		out.writeObject(isCompressed);
		if (isCompressed) {
			out.writeObject(compressedData);
			out.writeObject(originalLength);
		} else {
			out.writeObject(callGraph);
			out.writeObject(callerStack);
		}
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// Reads the boxed flag back through its text form. A compressed stream leaves callGraph
		// and callerStack null, and an uncompressed one leaves compressedData null and
		// originalLength 0.
		isCompressed = Boolean.parseBoolean(String.valueOf(in.readObject()));
		if (isCompressed) {
			compressedData = (byte[]) in.readObject();
			originalLength = Integer.parseInt(String.valueOf(in.readObject()));
		} else {
			callGraph = (CallGraph) in.readObject();
			callerStack = (CallerStack) in.readObject();
		}
	}

	private static final String strings;

	// Decodes the scrambled message text with a repeating XOR key
	static {
		int offset = 0;
		char[] emptyValue = "".toCharArray();
		for (int i = offset, n = emptyValue.length; i < n; i++) {
			int keyChar;
			switch (i % 5) {
				case 0:
					keyChar = 40;
					break;
				case 1:
					keyChar = 50;
					break;
				case 2:
					keyChar = 57;
					break;
				case 3:
					keyChar = 127;
					break;
				default:
					keyChar = 123;
					break;
			}
			emptyValue[i] = (char) (emptyValue[i] ^ keyChar);
		}
		strings = new String(emptyValue).intern();
	}
}
