package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

/**
 * Reads a method invocation data gatherer from its element. The first commit gives no names for a gatherer's
 * attributes, so it keeps its defaults; the caller names it.
 */
public final class GathererConfigReader {

    private GathererConfigReader() {
    }

    /**
     * The element is not read; every call returns a new config holding the constructor defaults.
     */
    public static MethodInvocationDataGathererConfig parseGathererConfig(Element element) {
        return new MethodInvocationDataGathererConfig();
    }
}
