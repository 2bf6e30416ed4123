package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.NodeResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;

/**
 * The backend identities of exit points named by a fully qualified name, kept per exit point type and node, so that
 * names of the same node share one identity.
 */
public class BackendInfoStore {
    private final NodeResolver nodeResolver;
    private final SafeMap<String, ExitCallInfo> infos = new SafeMap<String, ExitCallInfo>();

    public BackendInfoStore(NodeResolver nodeResolver) {
        this.nodeResolver = nodeResolver;
    }

    private String key(TransactionExitPointType exitType, String fqn) {
        // The type and the resolved node, joined by "|": type T with node N gives "T|N", and a
        // null node gives "T|null". Names that resolve to the same node share an entry.
        return exitType + "|" + nodeResolver.resolveNodeName(exitType, fqn);
    }

    public ExitCallInfo getInfo(TransactionExitPointType exitType, String fqn) {
        return infos.get(key(exitType, fqn));
    }

    public void storeInfo(TransactionExitPointType exitType, String fqn, ExitCallInfo info) {
        // Storing again under the same key replaces the earlier identity.
        infos.put(key(exitType, fqn), info);
    }
}
