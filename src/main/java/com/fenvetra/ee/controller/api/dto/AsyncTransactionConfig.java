/*
 * Copyable, persisted configuration that marks an asynchronous transaction point for one
 * application. The point is either a POJO method definition or, for servlets, an application
 * component id, and configType selects which one is meaningful.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@ConfigFlags(copyable = true)
@Persisted
public class AsyncTransactionConfig extends AAppConfigObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private AsyncTransactionConfigType configType;
    private POJOMethodDefinition methodDefinition;
    private long applicationComponentId;

    public AsyncTransactionConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(AsyncTransactionConfigType configType) {
        this.configType = configType;
    }

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
        this.methodDefinition = methodDefinition;
    }

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    @Override
    public AsyncTransactionConfig deepCopy() {
        AsyncTransactionConfig asyncTransactionConfig = new AsyncTransactionConfig();
        asyncTransactionConfig.setId(getId());
        asyncTransactionConfig.setName(getName());
        asyncTransactionConfig.setApplicationId(getApplicationId());

        AsyncTransactionConfigType asyncTransactionConfigType = this.getConfigType();
        asyncTransactionConfig.setConfigType(asyncTransactionConfigType);

        switch (asyncTransactionConfigType) {
            case POJO:
                if (this.getMethodDefinition() != null) {
                    // The method definition is copied through copy() rather than shared, and only
                    // when it is present; otherwise the copy keeps null.
                    asyncTransactionConfig.setMethodDefinition(this.getMethodDefinition().copy());
                }
                break;
            case SERVLET:
                // This is the last case, so the missing break has no effect. A type matching
                // neither case copies neither field.
                asyncTransactionConfig.setApplicationComponentId(this.getApplicationComponentId());
        }

        return asyncTransactionConfig;
    }
}
