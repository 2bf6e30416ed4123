/*
 * Stores one ExitCallInfo per lookup and lets the filter policy pick where. If the policy accepts
 * the type and key, the info goes into a map by key; otherwise it goes into an array slot by the
 * type's ordinal. get applies the same test, so a put and a get with the same pair reach the same
 * slot only while the policy gives the same answer. In the array, a later put for a type replaces
 * the earlier info whatever its key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.EnumUtils;

public class ExitCallInfoRegistry {

    private final ExitCallFilter policy;

    private final ExitCallInfo[] infoByType;

    private final SafeMap<String, ExitCallInfo> infoByKey;

    public ExitCallInfoRegistry(ExitCallFilter policy) {
        this.policy = policy;
        this.infoByType = CollectionUtils.newArray(ExitCallInfo.class,
                EnumUtils.countConstants(TransactionExitPointType.class));
        this.infoByKey = new SafeMap<String, ExitCallInfo>();
    }

    public void put(TransactionExitPointType type, String key, ExitCallInfo info) {
        if (this.policy.accepts(type, key)) {
            this.infoByKey.put(key, info);
        } else {
            this.infoByType[type.ordinal()] = info;
        }
    }

    public ExitCallInfo get(TransactionExitPointType type, String key) {
        if (this.policy.accepts(type, key)) {
            return this.infoByKey.get(key);
        } else {
            return this.infoByType[type.ordinal()];
        }
    }
}
