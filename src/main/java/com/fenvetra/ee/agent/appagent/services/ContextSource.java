/*
 * Base for transaction data sources: an enabled flag that starts true, a required isActive check,
 * and optional hooks, each a no-op here, for transaction context, POJO data, HTTP request data,
 * exit calls and per-time-bucket metrics. Subclasses override only the hooks they need and must
 * implement onStateChanged.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ContextSource {
	/**
	 * Per-instance flag, separate from the static defaultEnabled, which nothing in this class
	 * reads.
	 */
	private boolean enabled = true;

	public static boolean defaultEnabled;

	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Final so every change goes through here; onStateChanged runs after each call, even when the
	 * new state equals the old one.
	 */
	public final void setEnabled(boolean state) {
		this.enabled = state;
		onStateChanged();
	}

	public abstract boolean isActive();

	public void applyDefinition(TransactionContext t) {
	}

	public void gatherPojoData(POJODataGathererConfig pdgConfig,
			String className, Object pojo) {
	}

	public void gatherHttpRequestData(
			ArrayList<HTTPRequestDataGathererConfig> configs,
			HttpRequest httpRequest) {
	}

	public void gatherTransactionData(ExitCallInfo exitCall) {
	}

	public void add(ExitCallInfo2 exitCall) {
	}

	public void gatherMetrics(int timeBucket, boolean endOfBucket,
			Collection<ErrorRecord> errorRecords) {

	}

	public abstract void onStateChanged();
}
