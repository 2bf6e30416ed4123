/*
 * A CallElement for process call graphs that also carries an array of per-bt records, each with a
 * bt id, snapshot GUID, call count and total time.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;

@Persisted
public class ProcCallElement extends CallElement {

	@Persisted
	private static final long serialVersionUID = 1L;

	@Persisted
	private ProcCallElementBTData[] procCallElementBTDataArr;

	public ProcCallElementBTData[] getProcCallElementBTDataArr() {
		return procCallElementBTDataArr;
	}

	public void setProcCallElementBTDataArr(ProcCallElementBTData[] pProcCallElementBTDataArr) {
		procCallElementBTDataArr = pProcCallElementBTDataArr;
	}

}
