/*
 * Maps WCF naming-scheme names to naming-strategy objects through a static table filled when the
 * class loads. getNamingScheme turns the given name into a scheme type, then looks that type up.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WcfServiceOperationNaming;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFNamingSchemeType;

import java.util.HashMap;
import java.util.Map;

public class WcfNamingSchemes {

    /**
     * Shared by all callers. Calling registerDefaults again replaces the entry for the same type
     * instead of adding a second one.
     */
    static Map<WCFNamingSchemeType, WcfNamingScheme> namingSchemes = new HashMap<WCFNamingSchemeType, WcfNamingScheme>();

    static {
        registerDefaults();
    }

    public static void registerDefaults() {
        namingSchemes.put(WCFNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME, new WcfServiceOperationNaming());
    }

    /**
     * Returns null both when no scheme is registered for the type and when the lookup throws, so
     * callers cannot tell an unknown name from an unregistered type.
     */
    public static WcfNamingScheme getNamingScheme(String namingScheme) {
        try {
            WCFNamingSchemeType type = WCFNamingSchemeLookup.lookupSchemeType(namingScheme);
            return namingSchemes.get(type);
        } catch (Exception e) {
            return null;
        }
    }
}
