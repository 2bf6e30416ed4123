/*
 * Copies one transaction match-point setting from a DTO into the agent's protobuf transaction
 * config builder. applyMatchPointConfig converts the DTO's entry point type and builds a
 * match-point message holding the enabled flag and, when the DTO has one, the discovery flag. It
 * then stores that message in the builder slot for the type. A type that does not convert, or that
 * has no slot, leaves the builder unchanged.
 */
package com.appdynamics.agent;

import appdynamics.pb.EPType$EntryPointType;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig$Builder;
import appdynamics.pb.TransactionMatchPointConfig$MatchPointConfig;
import appdynamics.pb.TransactionMatchPointConfig$MatchPointConfig$Builder;
import appdynamics.pb.TransactionMatchPointConfig$MatchPointConfig$Discovery;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

public class ProtoEnumConverter {
    public static void applyMatchPointConfig(PHPAgentProtobufs$TransactionConfig$Builder builder,
                                             TransactionMatchPointConfig matchPointConfig) {
        // If ProtoConverter yields null for the DTO's type, the method returns before building
        // anything, and builder is untouched.
        final EPType$EntryPointType type = ProtoConverter.toEntryPointType(matchPointConfig.getEntryPointType());
        if (type == null) {
            return;
        }
        final TransactionMatchPointConfig$MatchPointConfig$Builder config = TransactionMatchPointConfig$MatchPointConfig.newBuilder()
            .setEntryPointType(type)
            .setEnabled(matchPointConfig.isEnabled());
        // A null discovery config leaves the discovery field unset in the message; it is not set
        // to disabled.
        final MatchPointDiscoveryConfig discovery = matchPointConfig.getDiscoveryConfig();
        if (discovery != null) {
            config.setDiscoveryConfig(TransactionMatchPointConfig$MatchPointConfig$Discovery.newBuilder().setEnabled(discovery.isEnabled()));
        }
        // Each type has its own setter, so a second call for the same type replaces the earlier
        // config. For example, PHP_WEB goes to the http slot, not the web one.
        switch (type) {
            case WEB:
                builder.setWeb(config);
                break;
            case PHP_WEB:
                builder.setHttp(config);
                break;
            case PHP_MVC:
                builder.setMvc(config);
                break;
            case PHP_DRUPAL:
                builder.setDrupal(config);
                break;
            case PHP_WORDPRESS:
                builder.setWordpress(config);
                break;
            case PHP_CLI:
                builder.setCli(config);
                break;
            case PHP_WEB_SERVICE:
                builder.setWebservice(config);
                break;
            case NODEJS_WEB:
                builder.setNodejsWeb(config);
                break;
            case PYTHON_WEB:
                builder.setPythonWeb(config);
                break;
            // Any other converted type is built but never stored, so the call has no effect.
            default:
                break;
        }
    }
}
