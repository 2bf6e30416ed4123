/*
 * Checks that recording the last exit call id from an empty list of backend rules finishes without
 * throwing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import org.junit.Test;

import java.util.ArrayList;

public class TransactionCallHelperTest {

    @Test
    public void noExitCallsRecordNoCallId() {
        TransactionCallHelper.recordLastExitCallId(new ArrayList<BackendRule>());
    }
}
