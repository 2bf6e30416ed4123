/*
 * Holds one caller's stack as an array of call elements under field index 2, declared against the
 * TransactionMonitor proto file, and renders it as text by putting a fixed label before each
 * element.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class CallerStack implements SingularitySerializable {

	@Persisted
	private static final long serialVersionUID = 1L;

	/**
	 * Array of call elements
	 *
	 */
	@FieldIndex(2)
	private CallElement[] callElements;

	// decoded when the class loads
	private static final String decodedLabel;

	static {
		// Each character is XORed with one of five keys chosen by its index modulo 5, and the
		// result is interned once so every toString call shares it.
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 96;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 43;
					break;
				default:
					key = 53;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		decodedLabel = new String(chars).intern();
	}

	public CallElement[] getCallElements() {
		return callElements;
	}

	public void setCallElements(CallElement[] pCallElements) {
		callElements = pCallElements;
	}

	@Override
	public String toString() {
		StringBuilder returnStr = new StringBuilder(100);

		// The label goes before each element, so n elements give n labels, and all of this text
		// follows Object's default toString.
		for (CallElement callElement : callElements) {

			returnStr.append(decodedLabel);
			returnStr.append(callElement);
		}

		return super.toString() + returnStr.toString();
	}
}
