/*
 * Converts controller-side transaction settings into protocol message values: each listed entry
 * point type maps to the protocol constant of the same name, and a string map becomes a list of
 * name/value pair messages.
 */
package com.appdynamics.agent;

import appdynamics.pb.Common$NameValuePair;
import appdynamics.pb.Common$NameValuePair$Builder;
import appdynamics.pb.EPType$EntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProtoConverter {
    public static EPType$EntryPointType toEntryPointType(TransactionEntryPointType type) {
        // A null type throws NullPointerException from the switch; any constant not listed maps to
        // null, so callers must handle a null result.
        switch (type) {
            case WEB:
                return EPType$EntryPointType.WEB;
            case PHP_WEB:
                return EPType$EntryPointType.PHP_WEB;
            case PHP_CLI:
                return EPType$EntryPointType.PHP_CLI;
            case PHP_DRUPAL:
                return EPType$EntryPointType.PHP_DRUPAL;
            case PHP_WORDPRESS:
                return EPType$EntryPointType.PHP_WORDPRESS;
            case PHP_MVC:
                return EPType$EntryPointType.PHP_MVC;
            case PHP_WEB_SERVICE:
                return EPType$EntryPointType.PHP_WEB_SERVICE;
            case NODEJS_WEB:
                return EPType$EntryPointType.NODEJS_WEB;
            case PYTHON_WEB:
                return EPType$EntryPointType.PYTHON_WEB;
            default:
                return null;
        }
    }

    /**
     * A null map yields an empty mutable list rather than null. Pairs follow the map's iteration
     * order, and an entry with a null value gets only a name, with the value field left unset.
     */
    public static List<Common$NameValuePair> toNameValuePairs(Map<String, String> properties) {
        final List<Common$NameValuePair> pairs = new ArrayList<Common$NameValuePair>();
        if (properties == null) {
            return pairs;
        }
        for (Map.Entry<String, String> property : properties.entrySet()) {
            final Common$NameValuePair$Builder pair = Common$NameValuePair.newBuilder().setName(property.getKey());
            if (property.getValue() != null) {
                pair.setValue(property.getValue());
            }
            pairs.add(pair.build());
        }
        return pairs;
    }
}
