/*
 * Holds one recorded transaction snapshot as a persistable object: identifiers for the snapshot,
 * session, node, component and business transaction, timing, error state, exit calls, free-form
 * properties and a TransactionSnapshotData payload. validate checks numeric fields for negatives
 * and throws rather than returning false. toString builds a debug line from the fields, followed
 * by one line per exit call. Transaction properties are kept as a NameValuePair array but can be
 * flattened to one string and rebuilt from one. The message labels for exceptions and toString
 * come from the static strings array, which the static initializer fills once when the class
 * loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.string.GuidParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends APersistentObject, whose getId supplies the id that toString prints first.
 */
public class TransactionSnapshot extends APersistentObject implements
		SingularitySerializable {

	private static final long serialVersionUID = 1L;

	private String snapshotGuid;
	private String sessionGuid;
	private long applicationNodeId;
	private long applicationComponentId;
	private long businessTransactionId;
	private long startTime;
	/**
	 * Duration as an int; validate rejects negative values.
	 */
	private int timeTakenInMilliSecs;
	private boolean firstInChain;
	private String callChain;
	private boolean errorOccured;
	private String errorDetail;
	private NameValuePair[] transactionProperties;
	private String snapshotExitSequence;
	private SnapshotExitCall[] snapshotExitCalls;
	private TransactionSnapshotData data;
	private String reason;
	private String policy;
	private int localID;

	private boolean exitCallsDataTruncated;

	private String exitCallsDataTruncationMessage;

	private boolean delayedSnapshot;

	/**
	 * validate rejects negative offsets, just as it does negative durations.
	 */
	private int offsetFromStart;

	/**
	 * Returns true once every check passes; any failing check throws IllegalArgumentException with
	 * a strings label followed by this object's toString. Checks run in order: duration, offset,
	 * then each exit call's time and error count, so the first violation found is the one
	 * reported.
	 */
	public boolean validate() {
		// Validate all the information that must be inputted
		boolean isValid = true;
		if (this.timeTakenInMilliSecs < 0) {
			throw new IllegalArgumentException(strings[1] + this);
		}
		if (this.offsetFromStart < 0) {
			throw new IllegalArgumentException(strings[0] + this);
		}
		// An exit call with time -1 throws here even if later calls are fine; an empty array
		// passes.
		for (SnapshotExitCall exitCall : snapshotExitCalls) {
			if (exitCall.getTimeTakenInMillis() < 0) {
				throw new IllegalArgumentException(strings[3] + this);
			}
			if (exitCall.getErrorCount() < 0) {
				throw new IllegalArgumentException(strings[2] + this);
			}
		}
		return isValid;
	}

	@Override
	public String toString() {
		// The capacity of 100 is only a starting size; the builder grows as fields and exit calls
		// are appended.
		StringBuilder buf = new StringBuilder(100);
		// Labels come from fixed indices 4 to 12 of strings, interleaved with field values; null
		// fields print as null. The last label is joined to data with + before append, which
		// invokes TransactionSnapshotData.toString.
		buf.append(strings[4]).append(getId()).append(strings[8]).append(this.snapshotGuid)
				.append(strings[7]).append(this.businessTransactionId).append(strings[11])
				.append(this.applicationComponentId).append(strings[10]).append(this.applicationNodeId)
				.append(strings[5]).append(this.timeTakenInMilliSecs).append(strings[12]).append(this.callChain)
				.append(strings[6]).append(this.snapshotExitSequence).append(strings[9] + this.data);
		// A null exit-call array adds nothing; otherwise each call goes on its own line after the
		// header.
		if (this.snapshotExitCalls != null) {
			for (SnapshotExitCall sec : this.snapshotExitCalls) {
				buf.append("\n").append(sec);
			}
		}

		return buf.toString();
	}

	public String getReason() {
		return reason;
	}

	public boolean isExitCallsDataTruncated() {
		return exitCallsDataTruncated;
	}

	public void setExitCallsDataTruncated(final boolean exitCallsDataTruncated) {
		this.exitCallsDataTruncated = exitCallsDataTruncated;
	}

	public String getExitCallsDataTruncationMessage() {
		return exitCallsDataTruncationMessage;
	}

	public void setExitCallsDataTruncationMessage(final String exitCallsDataTruncationMessage) {
		this.exitCallsDataTruncationMessage = exitCallsDataTruncationMessage;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isFirstInChain() {
		return firstInChain;
	}

	public void setFirstInChain(boolean firstInChain) {
		this.firstInChain = firstInChain;
	}

	public String getSnapshotGuid() {
		return snapshotGuid;
	}

	public void setSnapshotGuid(String guid) {
		this.snapshotGuid = guid;
	}

	public String getSessionGuid() {
		return sessionGuid;
	}

	public void setSessionGuid(String sensitiveDataSessionGuid) {
		this.sessionGuid = sensitiveDataSessionGuid;
	}

	public long getApplicationNodeId() {
		return applicationNodeId;
	}

	public void setApplicationNodeId(long applicationNodeId) {
		this.applicationNodeId = applicationNodeId;
	}

	public long getBusinessTransactionId() {
		return businessTransactionId;
	}

	public void setBusinessTransactionId(long businessTransactionId) {
		this.businessTransactionId = businessTransactionId;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getTimeTakenInMilliSecs() {
		return timeTakenInMilliSecs;
	}

	public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
		this.timeTakenInMilliSecs = timeTakenInMilliSecs;
	}

	public TransactionSnapshotData getData() {
		return data;
	}

	public void setData(TransactionSnapshotData data) {
		this.data = data;
	}

	public String getCallChain() {
		return callChain;
	}

	public void setCallChain(String callChain) {
		this.callChain = callChain;
	}

	public String getSnapshotExitSequence() {
		return snapshotExitSequence;
	}

	public void setSnapshotExitSequence(String snapshotExitSequence) {
		this.snapshotExitSequence = snapshotExitSequence;
	}

	public boolean isErrorOccured() {
		return errorOccured;
	}

	public void setErrorOccured(boolean errorOccured) {
		this.errorOccured = errorOccured;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public SnapshotExitCall[] getSnapshotExitCalls() {
		return snapshotExitCalls;
	}

	public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls) {
		this.snapshotExitCalls = snapshotExitCalls;
	}

	public long getApplicationComponentId() {
		return applicationComponentId;
	}

	public void setApplicationComponentId(long applicationComponentId) {
		this.applicationComponentId = applicationComponentId;
	}

	/**
	 * Concatenates each property's name and then its value in array order; a null name or value
	 * prints as null through string concatenation. Returns an empty string when the properties are
	 * null or empty.
	 */
	public String getTransactionPropertiesAsString() {
		String propertiesAsString = "";
		if (getTransactionProperties() != null) {
			for (NameValuePair nameValuePair : getTransactionProperties()) {
				propertiesAsString += nameValuePair.getName() + "";
				propertiesAsString += nameValuePair.getValue() + "";
			}
		}
		return propertiesAsString;
	}

	/**
	 * Null, empty or whitespace-only input sets an empty array rather than null, so
	 * getTransactionPropertiesAsString then returns an empty string.
	 */
	public void setTransactionPropertiesFromString(String propertiesString) {
		if (propertiesString == null || propertiesString.trim().length() == 0) {
			setTransactionProperties(new NameValuePair[0]);
		} else {
			List<NameValuePair> transactionPropertiesFromString = new ArrayList<NameValuePair>();
			// Each piece from the first split becomes one property; splitting that piece again
			// gives the name at index 0 and, when present, the value at index 1.
			String[] propertyStrings = GuidParser.split(propertiesString, "");
			for (String pString : propertyStrings) {
				String[] nameValue = GuidParser.split(pString, "");
				NameValuePair nameValuePair = new NameValuePair();
				nameValuePair.setName(nameValue[0]);
				// A piece with no second part gets an empty value instead of null.
				if (nameValue.length == 1) {
					nameValuePair.setValue("");
				} else {
					nameValuePair.setValue(nameValue[1]);
				}
				transactionPropertiesFromString.add(nameValuePair);
			}
			// The array is presized to the list and passed to CollectionUtil.toArray, whose result
			// replaces the properties in parse order.
			NameValuePair[] propArray = new NameValuePair[transactionPropertiesFromString.size()];
			setTransactionProperties(CollectionUtil.toArray(transactionPropertiesFromString, propArray));
		}
	}

	public NameValuePair[] getTransactionProperties() {
		return transactionProperties;
	}

	public void setTransactionProperties(NameValuePair[] transactionProperties) {
		this.transactionProperties = transactionProperties;
	}

	public int getLocalID() {
		return localID;
	}

	public void setLocalID(int localID) {
		this.localID = localID;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public boolean isDelayedSnapshot() {
		return delayedSnapshot;
	}

	public void setDelayedSnapshot(boolean delayedSnapshot) {
		this.delayedSnapshot = delayedSnapshot;
	}

	public int getOffsetFromStart() {
		return offsetFromStart;
	}

	public void setOffsetFromStart(int offsetFromStart) {
		this.offsetFromStart = offsetFromStart;
	}

	/**
	 * Labels used by validate (indices 0 to 3) and toString (indices 4 to 12); set once in the
	 * static initializer.
	 */
	private static final String[] strings;

	// Decodes the scrambled message texts with a repeating XOR key
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String tmp[] = new String[13];
		// Each of the 13 entries is transformed character by character into tmp at the same index,
		// so strings[n] comes from encoded[n].
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int keyChar;
				// The key repeats every five characters: position i uses the value chosen by i %
				// 5, so positions 0, 5 and 10 share one value.
				switch (i % 5) {
					case 0:
						keyChar = 21;
						break;
					case 1:
						keyChar = 1;
						break;
					case 2:
						keyChar = 120;
						break;
					case 3:
						keyChar = 13;
						break;
					default:
						keyChar = 102;
						break;
				}
				chars[i] = (char) (chars[i] ^ keyChar);
			}
			// Interned so that equal labels share one String instance.
			tmp[n] = new String(chars).intern();
		}

		// Published only after all 13 entries are filled.
		strings = tmp;
	}
}
