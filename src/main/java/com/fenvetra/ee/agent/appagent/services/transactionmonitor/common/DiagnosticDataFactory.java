/*
 * Builds ApplicationDiagnosticData for the controller. create sets the unique key, display name,
 * summary, type and optional meta info. createWithEntities builds on create and adds config
 * entities and detail bytes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

/**
 * Makes the diagnostic data (errors, stack traces, tracked objects) that the agent registers with the controller.
 * The name is the key the controller answers the data's id under.
 */
public final class DiagnosticDataFactory {
    /**
     * Only static factories, so there are no instances.
     */
    private DiagnosticDataFactory() {
    }

    public static ApplicationDiagnosticData create(String name, String displayName, String description,
                                                   ApplicationDiagnosticDataType type, NameValuePair... metaInfo) {
        final ApplicationDiagnosticData data = new ApplicationDiagnosticData();
        // name becomes the unique key and displayName becomes the visible name.
        data.setUniqueKey(name);
        data.setName(displayName);
        data.setSummary(description);
        data.setDiagnosticType(type);
        // Null or empty varargs leave meta info unset instead of setting an empty array.
        if (metaInfo != null && metaInfo.length > 0) {
            data.setMetaInfo(metaInfo);
        }
        return data;
    }

    public static ApplicationDiagnosticData createWithEntities(String name, String displayName, String description,
                                                               ApplicationDiagnosticDataType type,
                                                               EntityDefinition[] entities, byte[] details) {
        // Passes no meta info, so the meta info of this data is always left unset.
        final ApplicationDiagnosticData data = create(name, displayName, description, type);
        // entities and details are set exactly as passed, including null.
        data.setConfigEntities(entities);
        data.setDetails(details);
        return data;
    }
}
