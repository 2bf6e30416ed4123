/*
 * Maps naming scheme types to naming scheme instances. The map is filled when the class loads, and
 * getNamingScheme looks a scheme up by its name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ControllerActionNamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.SegmentUriNaming;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetNamingSchemes;

import java.util.HashMap;
import java.util.Map;

public class NamingSchemeRegistry
{
    /**
     * Shared static state that registerDefaultSchemes writes and getNamingScheme reads.
     */
    static Map<ASPDotNetNamingSchemeType, WcfNamingScheme> namingSchemes;

    public static int registryVersion;

    static {
        NamingSchemeRegistry.namingSchemes = new HashMap<ASPDotNetNamingSchemeType, WcfNamingScheme>();
        registerDefaultSchemes();
    }

    /**
     * Calling this again replaces both entries with new instances and keeps any other types
     * already in the map.
     */
    public static void registerDefaultSchemes() {
        NamingSchemeRegistry.namingSchemes.put(ASPDotNetNamingSchemeType.URI, new SegmentUriNaming());
        NamingSchemeRegistry.namingSchemes.put(ASPDotNetNamingSchemeType.ControllerAction, new ControllerActionNamingScheme());
    }

    /**
     * Converts the name with ASPDotNetNamingSchemes.typeForName and looks up its scheme; a type
     * with no entry yields null from the map.
     */
    public static WcfNamingScheme getNamingScheme(final String s) {
        try {
            return NamingSchemeRegistry.namingSchemes.get(ASPDotNetNamingSchemes.typeForName(s));
        }
        catch (Exception ex) {
            // Any exception, including one from an unknown name, gives null, so callers must
            // handle a missing scheme.
            return null;
        }
    }
}
