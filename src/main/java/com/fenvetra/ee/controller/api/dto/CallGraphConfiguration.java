/*
 * Stores call-graph capture settings: a sampling interval, excluded and included package lists, a
 * minimum duration for JDBC exit calls, a raw-SQL flag and a hotspots flag. The static factories
 * build per-agent defaults through one shared helper. Only the Java agent gets package lists from
 * TransactionMessages; the .NET, PHP, Node.js and Python factories pass
 * TransactionMessages.emptyList for both lists. toString joins the fields with label fragments
 * that the static initializer builds once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionMessages;
import com.fenvetra.ee.util.collections.CollectionUtil;

@ConfigObjectType()
public class CallGraphConfiguration implements SingularitySerializable
{
	@Persisted
	private static final long serialVersionUID = 1L;
	/**
	 * Used as the sampling interval in every default. The setter does not check values against
	 * this minimum or against MAX_SAMPLING_RATE.
	 */
	@Persisted
	public static final int MIN_SAMPLING_RATE = 10;
	@Persisted
	public static final int MAX_SAMPLING_RATE = 60000;
	@Persisted
	public static final int MIN_DURATION_FOR_JDBC_EXIT_CALLS = 10;
	@Persisted
	public static final boolean DEFAULT_HOTSPOTS_ENABLED = true;
	@FieldOrder(2)
	private int samplingRateInMilliSeconds;
	@FieldOrder(3)
	private String[] excludedPackages;
	@FieldOrder(4)
	private String[] includedPackages;
	@FieldOrder(5)
	private int minDurationForJDBCCallsInMilliSeconds;
	@FieldOrder(6)
	private boolean rawSQL;
	/**
	 * The field initializer applies to both constructors, so a new instance starts with hotspots
	 * on unless a setter changes it.
	 */
	@FieldOrder(7)
	private boolean hotspotsEnabled = DEFAULT_HOTSPOTS_ENABLED;

	public CallGraphConfiguration()
	{
	}

	/**
	 * Sets only the sampling rate and the package lists. The JDBC minimum stays 0, rawSQL false
	 * and hotspots true. The arrays are stored as given, not copied.
	 */
	public CallGraphConfiguration(int samplingRateInMilliSeconds, String[] excludedPackages, String[] includedPackages)
	{
		this.samplingRateInMilliSeconds = samplingRateInMilliSeconds;
		this.excludedPackages = excludedPackages;
		this.includedPackages = includedPackages;
	}

	/**
	 * The Java default excludes TransactionMessages.messageList and includes flaggedMessageList,
	 * with a 10 ms sampling rate and a 10 ms JDBC minimum.
	 */
	public static CallGraphConfiguration getJavaAgentDefaultValue() {
		return getDefaultValueInternal(TransactionMessages.messageList, TransactionMessages.flaggedMessageList);
	}
	/**
	 * Returns a new instance on each call, but the setters store the arrays by reference, so every
	 * default built with the same lists shares those arrays. rawSQL is left false.
	 */
	private static CallGraphConfiguration getDefaultValueInternal(String[] excluded, String[] included) {
		CallGraphConfiguration value = new CallGraphConfiguration();
		value.setSamplingRateInMilliSeconds(MIN_SAMPLING_RATE);
		value.setExcludedPackages(excluded);
		value.setIncludedPackages(included);
		value.setMinDurationForJDBCCallsInMilliSeconds(MIN_DURATION_FOR_JDBC_EXIT_CALLS);
		value.setHotspotsEnabled(DEFAULT_HOTSPOTS_ENABLED);
		return value;
	}

	/**
	 * Passes the same empty list for both excluded and included packages; the PHP, Node.js and
	 * Python factories below do the same.
	 */
	public static CallGraphConfiguration getDotNetAgentDefaultValue() {
		return getDefaultValueInternal(TransactionMessages.emptyList, TransactionMessages.emptyList);
	}

	public static CallGraphConfiguration getPhpAgentDefaultValue() {
		return getDefaultValueInternal(TransactionMessages.emptyList, TransactionMessages.emptyList);
	}

	public static CallGraphConfiguration getNodeJSAgentDefaultValue() {
		return getDefaultValueInternal(TransactionMessages.emptyList, TransactionMessages.emptyList);
	}

	public static CallGraphConfiguration getPythonAgentDefaultValue() {
		return getDefaultValueInternal(TransactionMessages.emptyList, TransactionMessages.emptyList);
	}

	public boolean isRawSQL() {
		return rawSQL;
	}

	public void setRawSQL(boolean rawSQL) {
		this.rawSQL = rawSQL;
	}

	public int getSamplingRateInMilliSeconds()
	{
		return samplingRateInMilliSeconds;
	}

	public void setSamplingRateInMilliSeconds(int samplingRateInMilliSeconds)
	{
		this.samplingRateInMilliSeconds = samplingRateInMilliSeconds;
	}

	public String[] getExcludedPackages()
	{
		return excludedPackages;
	}

	public void setExcludedPackages(String[] excludedPackages)
	{
		this.excludedPackages = excludedPackages;
	}

	public String[] getIncludedPackages()
	{
		return includedPackages;
	}

	public void setIncludedPackages(String[] includedPackages)
	{
		this.includedPackages = includedPackages;
	}

	public int getMinDurationForJDBCCallsInMilliSeconds()
	{
		return this.minDurationForJDBCCallsInMilliSeconds;
	}

	public void setMinDurationForJDBCCallsInMilliSeconds(int minDurationForJDBCCalls)
	{
		this.minDurationForJDBCCallsInMilliSeconds = minDurationForJDBCCalls;
	}

	public boolean isHotspotsEnabled() {
		return hotspotsEnabled;
	}

	public void setHotspotsEnabled(boolean hotspotsEnabled)
	{
		this.hotspotsEnabled = hotspotsEnabled;
	}

	@Override
	public String toString()
	{
		// Concatenates labels 4, 5, 0, 3, 1 and 2 in that order, each followed by its field. Both
		// package arrays go through CollectionUtil.arrayToString.
		return labels[4]
			+ this.samplingRateInMilliSeconds
			+ labels[5]
			+ CollectionUtil.arrayToString(this.excludedPackages) + labels[0]
			+ CollectionUtil.arrayToString(this.includedPackages) + labels[3]
			+ this.minDurationForJDBCCallsInMilliSeconds + labels[1]
			+ this.rawSQL + labels[2]
			+ this.hotspotsEnabled + "";
	}

	/**
	 * Six fragments, all used by toString, assigned once by the static initializer below.
	 */
	private static final String[] labels;

    // XOR-decodes the encoded toString labels
    static {
        String[] strings = new String[6];
        {
            // XORs each character with a mask chosen by its index modulo 5, cycling through 59,
            // 117, 48, 39 and 29; for example, index 6 gives slot 1 and mask 117.
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 29 : 39) : 48) : 117) : 59;
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 29 : 39) : 48) : 117) : 59;
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[1] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 29 : 39) : 48) : 117) : 59;
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[2] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                // Starts at 29 so that slot 4, which matches no case, keeps that mask. Case 3
                // falls out of the switch with 39. The cycle is therefore the same as the ternary
                // form used in the other blocks; for example, index 9 gives mask 29.
                int mask = 29;
                switch (index % 5) {
                    case 0: {
                        mask = 59;
                        break;
                    }
                    case 1: {
                        mask = 117;
                        break;
                    }
                    case 2: {
                        mask = 48;
                        break;
                    }
                    case 3: {
                        mask = 39;
                    }
                }
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[3] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 29 : 39) : 48) : 117) : 59;
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[4] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 29 : 39) : 48) : 117) : 59;
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[5] = new String(chars).intern();
        }
        // Assigned only after all six slots are filled.
        labels = strings;
    }
}
