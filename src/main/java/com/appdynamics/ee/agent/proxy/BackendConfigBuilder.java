/*
 * Converts a collection of controller backend discovery configs into one protobuf backend
 * configuration, with one rule per accepted config grouped under a key for its exit-point type.
 * toBackendConfig sends each config to a per-type converter. That converter builds a match rule
 * from the discovery conditions only when conditions exist, and always builds a naming rule from
 * the identity options. Naming options become expression trees of entity, split, regex-capture,
 * merge and caller nodes built by buildNamingExpression. Rules gather in comparator-ordered sets
 * per type, then are flattened into lists and passed to the proxy agent singleton's
 * buildBackendConfig. Most loops and switches test the int ConfigFlags.mode: with 0 every element
 * is visited and each switch runs one case, while any other value stops loops after their first
 * element and lets switches run every later case.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.Common;
import appdynamics.pb.Instrumentation;
import appdynamics.pb.BackendCfg$BackendConfig;
import appdynamics.pb.BackendCfg$BackendMatchRule;
import appdynamics.pb.BackendCfg$BackendMatchRule$Builder;
import appdynamics.pb.BackendCfg$BackendMatchRule$Cache;
import appdynamics.pb.BackendCfg$BackendMatchRule$Cache$Builder;
import appdynamics.pb.BackendCfg$BackendMatchRule$DB;
import appdynamics.pb.BackendCfg$BackendMatchRule$DB$Builder;
import appdynamics.pb.BackendCfg$BackendMatchRule$HTTP;
import appdynamics.pb.BackendCfg$BackendMatchRule$HTTP$Builder;
import appdynamics.pb.BackendCfg$BackendMatchRule$Module;
import appdynamics.pb.BackendCfg$BackendMatchRule$Module$Builder;
import appdynamics.pb.BackendCfg$BackendMatchRule$Rabbitmq;
import appdynamics.pb.BackendCfg$BackendMatchRule$Rabbitmq$Builder;
import appdynamics.pb.BackendCfg$BackendMatchRule$WebService;
import appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule;
import appdynamics.pb.BackendCfg$BackendNamingRule$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule$Cache;
import appdynamics.pb.BackendCfg$BackendNamingRule$Cache$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule$DB;
import appdynamics.pb.BackendCfg$BackendNamingRule$DB$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule$HTTP;
import appdynamics.pb.BackendCfg$BackendNamingRule$HTTP$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule$Module;
import appdynamics.pb.BackendCfg$BackendNamingRule$Module$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule$Rabbitmq;
import appdynamics.pb.BackendCfg$BackendNamingRule$Rabbitmq$Builder;
import appdynamics.pb.BackendCfg$BackendNamingRule$WebService;
import appdynamics.pb.BackendCfg$BackendNamingRule$WebService$Builder;
import appdynamics.pb.BackendCfg$BackendRule;
import appdynamics.pb.BackendCfg$BackendRule$Builder;
import appdynamics.pb.Common$StringMatchCondition;
import appdynamics.pb.Instrumentation$EntityCollector;
import appdynamics.pb.Instrumentation$EntityCollector$Builder;
import appdynamics.pb.Instrumentation$EntityCollector$Type;
import appdynamics.pb.Instrumentation$ExpressionNode;
import appdynamics.pb.Instrumentation$ExpressionNode$Builder;
import appdynamics.pb.Instrumentation$ExpressionNode$Type;
import appdynamics.pb.Instrumentation$Operator$Caller;
import appdynamics.pb.Instrumentation$Operator$Caller$Builder;
import appdynamics.pb.Instrumentation$Operator$Merge;
import appdynamics.pb.Instrumentation$Operator$Merge$Builder;
import appdynamics.pb.Instrumentation$Operator$RegexCapture;
import appdynamics.pb.Instrumentation$Operator$RegexCapture$Builder;
import appdynamics.pb.Instrumentation$Operator$Split;
import appdynamics.pb.Instrumentation$Operator$Split$Builder;

import com.appdynamics.ee.agent.proxy.kernel.AbstractProxyAgent;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.string.Strings;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Has only static members; toBackendConfig is the single public entry point, and every other
 * method is a private helper that fills protobuf builders in place.
 */
public class BackendConfigBuilder
{
    /**
     * Created in the static initializer from a name passed through decode; it carries the
     * unknown-type warning, the unknown-name errors of every switch default and the regex-group
     * parse error.
     */
    protected static final Logger logger;
    /**
     * Separator given to StringUtil.splitToIntList for segment and regex-group lists, and also the
     * merge delimiter used when no merge action supplies a non-empty value.
     */
    private static final String DEFAULT_SEPARATOR = "";
    /**
     * Assigned in the static initializer via decode; Strings.splitWith uses it in
     * buildNamingExpression to cut a caller action's value into the method names that are chained.
     */
    private static final String delimiter;
    /**
     * Given to a split operator only when no naming action set a delimiter, so every split node
     * built in buildNamingExpression carries one.
     */
    private static final String DEFAULT_DELIMITER = "";
    private static final String DEFAULT_VALUE = "";
    /**
     * Table of 39 entries filled by the static initializer; methods compare identity names, option
     * names, action names and action values with fixed indices, and use other indices as log
     * prefixes. An index is reused wherever the code treats a name alike: strings[1] selects
     * setHost in the HTTP, RabbitMQ and DB methods, strings[6] selects setPort in those three,
     * strings[4] selects setUrl for web service, HTTP and DB, and strings[0] selects setVendor for
     * cache, web service and DB.
     */
    private static final String[] strings;
    
    /**
     * Works in two passes. First, each config becomes one BackendRuleEntry and is placed in a set
     * keyed by type name. Then each set is flattened into a list of built rules in comparator
     * order. The resulting map goes to the agent singleton, whose buildBackendConfig produces the
     * returned message. An empty collection gives an empty map. The collection itself must be
     * non-null because the for-each loop dereferences it.
     */
    public static BackendCfg$BackendConfig toBackendConfig(final Collection<BackendDiscoveryConfig> configs) {
        // Copied into a local once, so every branch in this call tests the same value.
        final int mode = ConfigFlags.mode;
        // Keys are exit-point enum names, plus strings[22] for accepted CUSTOM configs; each set
        // is created on first use by getOrCreateTreeSet.
        final Map<String, TreeSet<BackendRuleEntry>> rulesByType = new HashMap<String, TreeSet<BackendRuleEntry>>();
        for (final BackendDiscoveryConfig entity : configs) {
            // In mode 0, disabled configs are dropped here; any other mode converts them like
            // enabled ones.
            if (!entity.isDiscoveryEnabled() && mode == 0) {
                continue;
            }
            // The type tests are independent ifs, and in mode 0 a match leaves through continue,
            // so at most one converter runs per config and no warning is logged. The enum name is
            // the receiver of equals, so a null exit-point type matches nothing and ends at the
            // warning. Example: a DB config in mode 0 adds one DB rule and skips the rest.
            if (TransactionExitPointType.CACHE.name().equals(entity.getExitPointType())) {
                getOrCreateTreeSet(TransactionExitPointType.CACHE.name(), rulesByType).add(toCacheRule(entity));
                if (mode == 0) {
                    continue;
                }
            }
            if (TransactionExitPointType.DB.name().equals(entity.getExitPointType())) {
                getOrCreateTreeSet(TransactionExitPointType.DB.name(), rulesByType).add(toDbRule(entity));
                if (mode == 0) {
                    continue;
                }
            }
            if (TransactionExitPointType.HTTP.name().equals(entity.getExitPointType())) {
                getOrCreateTreeSet(TransactionExitPointType.HTTP.name(), rulesByType).add(toHttpRule(entity));
                if (mode == 0) {
                    continue;
                }
            }
            if (TransactionExitPointType.WEB_SERVICE.name().equals(entity.getExitPointType())) {
                getOrCreateTreeSet(TransactionExitPointType.WEB_SERVICE.name(), rulesByType).add(toWebServiceRule(entity));
                if (mode == 0) {
                    continue;
                }
            }
            if (TransactionExitPointType.RABBITMQ.name().equals(entity.getExitPointType())) {
                getOrCreateTreeSet(TransactionExitPointType.RABBITMQ.name(), rulesByType).add(toRabbitmqRule(entity));
                if (mode == 0) {
                    continue;
                }
            }
            // CUSTOM configs are accepted only when their subtype equals strings[22], and they are
            // filed under that same string instead of an exit-point name; a CUSTOM config with any
            // other subtype reaches the warning below.
            if (TransactionExitPointType.CUSTOM.name().equals(entity.getExitPointType()) && BackendConfigBuilder.strings[22].equals(entity.getExitPointSubType())) {
                getOrCreateTreeSet(BackendConfigBuilder.strings[22], rulesByType).add(toModuleRule(entity));
                if (mode == 0) {
                    continue;
                }
            }
            // In mode 0 only configs that matched no test above get here, and the log names their
            // exit-point type. In other modes every config reaches this line, whether it matched
            // or not.
            BackendConfigBuilder.logger.warn(BackendConfigBuilder.strings[21] + entity.getExitPointType());
            // With a nonzero mode the loop ends after the first config, so at most one rule is
            // collected. For example, a CACHE config yields one cache rule plus one warning, and
            // later configs are never read.
            if (mode != 0) {
                break;
            }
        }
        // Sized to the number of type keys. Each inner list takes rules in the order the set's
        // comparator gives, and that fixes the order of rules per type in the result.
        final Map<String, List<BackendCfg$BackendRule>> configMap = new HashMap<String, List<BackendCfg$BackendRule>>(rulesByType.size());
        for (final Map.Entry<String, TreeSet<BackendRuleEntry>> entry : rulesByType.entrySet()) {
            final List<BackendCfg$BackendRule> rules = new ArrayList<BackendCfg$BackendRule>(entry.getValue().size());
            for (final BackendRuleEntry rule : entry.getValue()) {
                rules.add(rule.getRule());
                // With a nonzero mode only the first rule of a set is copied, and the outer break
                // keeps only the first map entry, whichever HashMap iteration yields first.
                if (mode != 0) {
                    break;
                }
            }
            configMap.put(entry.getKey(), rules);
            if (mode != 0) {
                break;
            }
        }
        // The map passed on holds one list for each type key collected above; turning it into the
        // protobuf config is left to the agent instance.
        return AbstractProxyAgent.getInstance().buildBackendConfig(configMap);
    }
    
    /**
     * Returns the set stored under key s. If none exists yet, it creates an empty
     * comparator-ordered set and stores it, so repeated calls for one type share a single set.
     */
    private static TreeSet<BackendRuleEntry> getOrCreateTreeSet(final String s, final Map<String, TreeSet<BackendRuleEntry>> map) {
        TreeSet<BackendRuleEntry> set = map.get(s);
        if (set == null) {
            // Order and duplicate detection both follow BackendRuleEntry.ruleComparator(). When it
            // ranks two entries equal, TreeSet.add keeps the one added first and drops the
            // newcomer.
            set = new TreeSet<BackendRuleEntry>(BackendRuleEntry.ruleComparator());
            map.put(s, set);
        }
        return set;
    }
    
    /**
     * Converts a CACHE config. newRuleBuilder supplies the name, priority and correlation flag, a
     * cache match rule is attached only when discovery conditions exist, and a cache naming rule
     * is always attached. The returned entry pairs the built rule with the config id.
     */
    private static BackendRuleEntry toCacheRule(final BackendDiscoveryConfig entity) {
        final BackendCfg$BackendRule$Builder builder = newRuleBuilder(entity);
        // A null or empty condition array leaves the match rule unset entirely, rather than
        // present with no fields.
        if (entity.getDiscoveryConditions() != null && entity.getDiscoveryConditions().length > 0) {
            final BackendCfg$BackendMatchRule$Builder matchRuleBuilder = BackendCfg$BackendMatchRule.newBuilder();
            final BackendCfg$BackendMatchRule$Cache$Builder cacheMatchBuilder = BackendCfg$BackendMatchRule$Cache.newBuilder();
            // Filled before being handed to setCacheMatchRule, because a protobuf setter that
            // takes a builder builds it at that moment and later changes would not reach the rule.
            applyCacheMatchConditions(entity.getDiscoveryConditions(), cacheMatchBuilder);
            matchRuleBuilder.setCacheMatchRule(cacheMatchBuilder);
            builder.setMatchRule(matchRuleBuilder);
        }
        // The identity-option array must be non-null, since applyCacheNamingOptions loops over it
        // directly.
        final BackendCfg$BackendNamingRule$Builder namingRuleBuilder = BackendCfg$BackendNamingRule.newBuilder();
        final BackendCfg$BackendNamingRule$Cache$Builder cacheNamingBuilder = BackendCfg$BackendNamingRule$Cache.newBuilder();
        applyCacheNamingOptions(entity.getIdentityOptions(), cacheNamingBuilder);
        namingRuleBuilder.setCacheNamingRule(cacheNamingBuilder);
        builder.setNamingRule(namingRuleBuilder);
        // build() assembles the whole rule, including the match and naming parts already
        // snapshotted by their setters.
        return new BackendRuleEntry(entity.getId(), builder.build());
    }
    
    /**
     * Same shape as toCacheRule, using the DB match and naming builders; the conditions and
     * options are routed by applyDbMatchConditions and applyDbNamingOptions.
     */
    private static BackendRuleEntry toDbRule(final BackendDiscoveryConfig entity) {
        final BackendCfg$BackendRule$Builder builder = newRuleBuilder(entity);
        if (entity.getDiscoveryConditions() != null && entity.getDiscoveryConditions().length > 0) {
            final BackendCfg$BackendMatchRule$Builder matchRuleBuilder = BackendCfg$BackendMatchRule.newBuilder();
            final BackendCfg$BackendMatchRule$DB$Builder dbMatchBuilder = BackendCfg$BackendMatchRule$DB.newBuilder();
            // Runs before setDbMatchRule so the snapshot taken by the setter already contains
            // every condition.
            applyDbMatchConditions(entity.getDiscoveryConditions(), dbMatchBuilder);
            matchRuleBuilder.setDbMatchRule(dbMatchBuilder);
            builder.setMatchRule(matchRuleBuilder);
        }
        final BackendCfg$BackendNamingRule$Builder namingRuleBuilder = BackendCfg$BackendNamingRule.newBuilder();
        final BackendCfg$BackendNamingRule$DB$Builder dbNamingBuilder = BackendCfg$BackendNamingRule$DB.newBuilder();
        // Always called, so a DB rule carries a naming part even when no identity option is
        // enabled; such a part simply has no fields set.
        applyDbNamingOptions(entity.getIdentityOptions(), dbNamingBuilder);
        namingRuleBuilder.setDbNamingRule(dbNamingBuilder);
        builder.setNamingRule(namingRuleBuilder);
        return new BackendRuleEntry(entity.getId(), builder.build());
    }
    
    /**
     * Builds an HTTP rule in the same order as the other converters: base fields, optional match
     * rule, then naming rule.
     */
    private static BackendRuleEntry toHttpRule(final BackendDiscoveryConfig entity) {
        final BackendCfg$BackendRule$Builder builder = newRuleBuilder(entity);
        // Both the null check and the length check are needed; an empty array would otherwise
        // attach a match rule with no conditions set.
        if (entity.getDiscoveryConditions() != null && entity.getDiscoveryConditions().length > 0) {
            final BackendCfg$BackendMatchRule$Builder matchRuleBuilder = BackendCfg$BackendMatchRule.newBuilder();
            final BackendCfg$BackendMatchRule$HTTP$Builder httpMatchBuilder = BackendCfg$BackendMatchRule$HTTP.newBuilder();
            applyHttpMatchConditions(entity.getDiscoveryConditions(), httpMatchBuilder);
            matchRuleBuilder.setHttpMatchRule(httpMatchBuilder);
            builder.setMatchRule(matchRuleBuilder);
        }
        final BackendCfg$BackendNamingRule$Builder namingRuleBuilder = BackendCfg$BackendNamingRule.newBuilder();
        final BackendCfg$BackendNamingRule$HTTP$Builder httpNamingBuilder = BackendCfg$BackendNamingRule$HTTP.newBuilder();
        // Options here are routed by name to host, port, query string or url naming expressions.
        applyHttpNamingOptions(entity.getIdentityOptions(), httpNamingBuilder);
        namingRuleBuilder.setHttpNamingRule(httpNamingBuilder);
        builder.setNamingRule(namingRuleBuilder);
        return new BackendRuleEntry(entity.getId(), builder.build());
    }
    
    /**
     * Builds a RabbitMQ rule; note the protobuf setters use the RabbitMQ spelling while the local
     * builders use Rabbitmq.
     */
    private static BackendRuleEntry toRabbitmqRule(final BackendDiscoveryConfig entity) {
        final BackendCfg$BackendRule$Builder builder = newRuleBuilder(entity);
        if (entity.getDiscoveryConditions() != null && entity.getDiscoveryConditions().length > 0) {
            final BackendCfg$BackendMatchRule$Builder matchRuleBuilder = BackendCfg$BackendMatchRule.newBuilder();
            final BackendCfg$BackendMatchRule$Rabbitmq$Builder rabbitmqMatchBuilder = BackendCfg$BackendMatchRule$Rabbitmq.newBuilder();
            // Conditions become host, port, routing-key or exchange matches before the match
            // builder is snapshotted.
            applyRabbitmqMatchConditions(entity.getDiscoveryConditions(), rabbitmqMatchBuilder);
            matchRuleBuilder.setRabbitMQMatchRule(rabbitmqMatchBuilder);
            builder.setMatchRule(matchRuleBuilder);
        }
        final BackendCfg$BackendNamingRule$Builder namingRuleBuilder = BackendCfg$BackendNamingRule.newBuilder();
        final BackendCfg$BackendNamingRule$Rabbitmq$Builder rabbitmqNamingBuilder = BackendCfg$BackendNamingRule$Rabbitmq.newBuilder();
        // The naming rule is added even without conditions, matching every other converter.
        applyRabbitmqNamingOptions(entity.getIdentityOptions(), rabbitmqNamingBuilder);
        namingRuleBuilder.setRabbitMQNamingRule(rabbitmqNamingBuilder);
        builder.setNamingRule(namingRuleBuilder);
        return new BackendRuleEntry(entity.getId(), builder.build());
    }
    
    /**
     * Builds the rule for CUSTOM configs whose subtype equals strings[22]; only name and version
     * fields exist on the module match and naming builders.
     */
    private static BackendRuleEntry toModuleRule(final BackendDiscoveryConfig entity) {
        final BackendCfg$BackendRule$Builder builder = newRuleBuilder(entity);
        if (entity.getDiscoveryConditions() != null && entity.getDiscoveryConditions().length > 0) {
            final BackendCfg$BackendMatchRule$Builder matchRuleBuilder = BackendCfg$BackendMatchRule.newBuilder();
            final BackendCfg$BackendMatchRule$Module$Builder moduleMatchBuilder = BackendCfg$BackendMatchRule$Module.newBuilder();
            // Conditions are applied before setModuleMatchRule, for the same snapshot reason as in
            // the other converters.
            applyModuleMatchConditions(entity.getDiscoveryConditions(), moduleMatchBuilder);
            matchRuleBuilder.setModuleMatchRule(moduleMatchBuilder);
            builder.setMatchRule(matchRuleBuilder);
        }
        final BackendCfg$BackendNamingRule$Builder namingRuleBuilder = BackendCfg$BackendNamingRule.newBuilder();
        final BackendCfg$BackendNamingRule$Module$Builder moduleNamingBuilder = BackendCfg$BackendNamingRule$Module.newBuilder();
        // Module identity options are routed by strings[10] and strings[5] to name and version.
        applyModuleNamingOptions(entity.getIdentityOptions(), moduleNamingBuilder);
        namingRuleBuilder.setModuleNamingRule(moduleNamingBuilder);
        builder.setNamingRule(namingRuleBuilder);
        return new BackendRuleEntry(entity.getId(), builder.build());
    }
    
    /**
     * Builds a web-service rule with service name, url, operation, SOAP action and vendor fields.
     */
    private static BackendRuleEntry toWebServiceRule(final BackendDiscoveryConfig entity) {
        final BackendCfg$BackendRule$Builder builder = newRuleBuilder(entity);
        if (entity.getDiscoveryConditions() != null && entity.getDiscoveryConditions().length > 0) {
            final BackendCfg$BackendMatchRule$Builder matchRuleBuilder = BackendCfg$BackendMatchRule.newBuilder();
            final BackendCfg$BackendMatchRule$WebService$Builder webServiceMatchBuilder = BackendCfg$BackendMatchRule$WebService.newBuilder();
            // Must precede setWebServiceMatchRule so the snapshot includes the conditions.
            applyWebServiceMatchConditions(entity.getDiscoveryConditions(), webServiceMatchBuilder);
            matchRuleBuilder.setWebServiceMatchRule(webServiceMatchBuilder);
            builder.setMatchRule(matchRuleBuilder);
        }
        final BackendCfg$BackendNamingRule$Builder namingRuleBuilder = BackendCfg$BackendNamingRule.newBuilder();
        final BackendCfg$BackendNamingRule$WebService$Builder webServiceNamingBuilder = BackendCfg$BackendNamingRule$WebService.newBuilder();
        // Options are routed by the same table entries as the web-service match conditions.
        applyWebServiceNamingOptions(entity.getIdentityOptions(), webServiceNamingBuilder);
        namingRuleBuilder.setWebServiceNamingRule(webServiceNamingBuilder);
        builder.setNamingRule(namingRuleBuilder);
        return new BackendRuleEntry(entity.getId(), builder.build());
    }
    
    /**
     * Copies each discovery condition onto the web-service match builder, choosing the setter by
     * identity name: strings[18] service name, strings[4] url, strings[19] operation, strings[16]
     * SOAP action, strings[0] vendor. A later condition with the same identity name replaces the
     * earlier value. Unknown names are logged with prefix strings[17] and otherwise ignored.
     */
    private static void applyWebServiceMatchConditions(final BackendDiscoveryCondition[] array, final BackendCfg$BackendMatchRule$WebService$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendDiscoveryCondition backendDiscoveryCondition : array) {
            // Converted before the name is checked, so conditions with unknown identity names
            // still pass through StringMatchConverter.
            final Common$StringMatchCondition matchCondition = toMatchCondition(backendDiscoveryCondition.getMatch());
            final String identityName = backendDiscoveryCondition.getIdentityName();
            // -1 marks a name that matched nothing and sends the switch straight to the default
            // branch.
            int fieldIndex = -1;
            // getIdentityName() must return non-null, because equals is called on it.
            if (identityName.equals(BackendConfigBuilder.strings[18])) {
                fieldIndex = 0;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[4])) {
                fieldIndex = 1;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[19])) {
                fieldIndex = 2;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[16])) {
                fieldIndex = 3;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[0])) {
                fieldIndex = 4;
            }
            // a case falls through to the following ones unless mode is 0
            switch (fieldIndex) {
                // Trace in mode 0: fieldIndex 0 sets only the service name. In any other mode the
                // same condition is also written to url, operation, SOAP action and vendor, and
                // then the default error is logged as well.
                case 0:
                    builder.setServiceName(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                    builder.setUrl(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 2:
                    builder.setOperation(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 3:
                    builder.setSoapAction(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 4:
                    builder.setVendor(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                default:
                    BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[17] + backendDiscoveryCondition.getIdentityName());
            }
            // With a nonzero mode only the first condition of the array is applied.
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Routes HTTP conditions by identity name: strings[1] host, strings[6] port, strings[13] query
     * string, strings[4] url. Names outside these four are logged with prefix strings[12].
     * Repeated names overwrite, so the last condition for a field wins.
     */
    private static void applyHttpMatchConditions(final BackendDiscoveryCondition[] array, final BackendCfg$BackendMatchRule$HTTP$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendDiscoveryCondition backendDiscoveryCondition : array) {
            // Each condition's StringMatch is converted up front, whatever its identity name.
            final Common$StringMatchCondition matchCondition = toMatchCondition(backendDiscoveryCondition.getMatch());
            final String identityName = backendDiscoveryCondition.getIdentityName();
            int fieldIndex = -1;
            if (identityName.equals(BackendConfigBuilder.strings[1])) {
                fieldIndex = 0;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[6])) {
                fieldIndex = 1;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[13])) {
                fieldIndex = 2;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[4])) {
                fieldIndex = 3;
            }
            // a case falls through to the following ones unless mode is 0
            switch (fieldIndex) {
                case 0:
                    // In mode 0 a host condition touches only the host field; in other modes it is
                    // also copied into port, query string and url, and the error below is logged.
                    builder.setHost(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                    builder.setPort(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 2:
                    builder.setQueryString(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 3:
                    builder.setUrl(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                // The same prefix, strings[12], is used by applyHttpNamingOptions, so errors from
                // both paths read alike.
                default:
                    BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[12] + backendDiscoveryCondition.getIdentityName());
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Routes RabbitMQ conditions: strings[1] host, strings[6] port, strings[7] routing key,
     * strings[9] exchange. Unknown names are logged with prefix strings[8].
     */
    private static void applyRabbitmqMatchConditions(final BackendDiscoveryCondition[] array, final BackendCfg$BackendMatchRule$Rabbitmq$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendDiscoveryCondition backendDiscoveryCondition : array) {
            final Common$StringMatchCondition matchCondition = toMatchCondition(backendDiscoveryCondition.getMatch());
            final String identityName = backendDiscoveryCondition.getIdentityName();
            int fieldIndex = -1;
            // Identity names are compared case-sensitively with String.equals.
            if (identityName.equals(BackendConfigBuilder.strings[1])) {
                fieldIndex = 0;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[6])) {
                fieldIndex = 1;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[7])) {
                fieldIndex = 2;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[9])) {
                fieldIndex = 3;
            }
            // a case falls through to the following ones unless mode is 0
            switch (fieldIndex) {
                case 0:
                    builder.setHost(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                    builder.setPort(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 2:
                    builder.setRoutingKey(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 3:
                    builder.setExchange(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                // In mode 0 this runs only for unknown names; in other modes every matched case
                // reaches it too.
                default:
                    BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[8] + backendDiscoveryCondition.getIdentityName());
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Routes module conditions: strings[10] sets the name match and strings[5] the version match,
     * and anything else is logged with prefix strings[11].
     */
    private static void applyModuleMatchConditions(final BackendDiscoveryCondition[] array, final BackendCfg$BackendMatchRule$Module$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendDiscoveryCondition backendDiscoveryCondition : array) {
            final Common$StringMatchCondition matchCondition = toMatchCondition(backendDiscoveryCondition.getMatch());
            final String identityName = backendDiscoveryCondition.getIdentityName();
            int fieldIndex = -1;
            // With only two known names, any other identity name leaves fieldIndex at -1.
            if (identityName.equals(BackendConfigBuilder.strings[10])) {
                fieldIndex = 0;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[5])) {
                fieldIndex = 1;
            }
            // a case falls through to the following ones unless mode is 0
            switch (fieldIndex) {
                case 0:
                    builder.setName(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                    builder.setVersion(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                // Example in a nonzero mode: a name condition is written to both name and version,
                // and is then reported as unknown.
                default:
                    BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[11] + backendDiscoveryCondition.getIdentityName());
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Routes cache conditions: strings[0] vendor, strings[14] server pool, and all other names are
     * logged with prefix strings[15].
     */
    private static void applyCacheMatchConditions(final BackendDiscoveryCondition[] array, final BackendCfg$BackendMatchRule$Cache$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendDiscoveryCondition backendDiscoveryCondition : array) {
            final Common$StringMatchCondition matchCondition = toMatchCondition(backendDiscoveryCondition.getMatch());
            final String identityName = backendDiscoveryCondition.getIdentityName();
            int fieldIndex = -1;
            // strings[0] also selects vendor for web-service and DB conditions.
            if (identityName.equals(BackendConfigBuilder.strings[0])) {
                fieldIndex = 0;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[14])) {
                fieldIndex = 1;
            }
            // a case falls through to the following ones unless mode is 0
            switch (fieldIndex) {
                case 0:
                    builder.setVendor(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                    builder.setServerPool(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                // Only reached in mode 0 when neither cache name matched.
                default:
                    BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[15] + backendDiscoveryCondition.getIdentityName());
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Routes DB conditions across six fields: strings[1] host, strings[6] port, strings[4] url,
     * strings[3] database, strings[0] vendor, strings[5] version. Unknown names are logged with
     * prefix strings[2].
     */
    private static void applyDbMatchConditions(final BackendDiscoveryCondition[] array, final BackendCfg$BackendMatchRule$DB$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendDiscoveryCondition backendDiscoveryCondition : array) {
            final Common$StringMatchCondition matchCondition = toMatchCondition(backendDiscoveryCondition.getMatch());
            final String identityName = backendDiscoveryCondition.getIdentityName();
            int fieldIndex = -1;
            // The if-chain picks the first matching entry, so the order of these tests decides the
            // field if two table entries were equal.
            if (identityName.equals(BackendConfigBuilder.strings[1])) {
                fieldIndex = 0;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[6])) {
                fieldIndex = 1;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[4])) {
                fieldIndex = 2;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[3])) {
                fieldIndex = 3;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[0])) {
                fieldIndex = 4;
            }
            else if (identityName.equals(BackendConfigBuilder.strings[5])) {
                fieldIndex = 5;
            }
            // a case falls through to the following ones unless mode is 0
            switch (fieldIndex) {
                case 0:
                    builder.setHost(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                    builder.setPort(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 2:
                    builder.setUrl(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 3:
                    builder.setDatabase(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 4:
                    builder.setVendor(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                case 5:
                    builder.setVersion(matchCondition);
                    if (mode == 0) {
                        break;
                    }
                // Example in a nonzero mode: fieldIndex 3 writes the condition to database, vendor
                // and version, then logs this error; in mode 0 only database is set.
                default:
                    BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[2] + backendDiscoveryCondition.getIdentityName());
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * For each enabled identity option, builds a naming expression from the option and its
     * upper-cased name, then stores it in the HTTP naming field chosen with the same table entries
     * as applyHttpMatchConditions. A later option with the same name overwrites the earlier
     * expression.
     */
    private static void applyHttpNamingOptions(final BackendIdentityOption[] array, final BackendCfg$BackendNamingRule$HTTP$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendIdentityOption backendIdentityOption : array) {
            // In mode 0 disabled options are skipped; any other mode processes them too, though
            // only the first option because of the break below.
            if (backendIdentityOption.isEnabled() || mode != 0) {
                // The expression is built before the name is checked, so an option with an unknown
                // name is still converted and then discarded after the error log. getName() must
                // be non-null, and toUpperCase() uses the default locale.
                final Instrumentation$ExpressionNode node = buildNamingExpression(backendIdentityOption, backendIdentityOption.getName().toUpperCase());
                final String name = backendIdentityOption.getName();
                // Dispatch uses the original-case name, while the expression reads the property
                // under the upper-cased name.
                int fieldIndex = -1;
                if (name.equals(BackendConfigBuilder.strings[1])) {
                    fieldIndex = 0;
                }
                else if (name.equals(BackendConfigBuilder.strings[6])) {
                    fieldIndex = 1;
                }
                else if (name.equals(BackendConfigBuilder.strings[13])) {
                    fieldIndex = 2;
                }
                else if (name.equals(BackendConfigBuilder.strings[4])) {
                    fieldIndex = 3;
                }
                // a case falls through to the following ones unless mode is 0
                switch (fieldIndex) {
                    case 0:
                        builder.setHost(node);
                        if (mode == 0) {
                            break;
                        }
                    case 1:
                        builder.setPort(node);
                        if (mode == 0) {
                            break;
                        }
                    case 2:
                        builder.setQueryString(node);
                        if (mode == 0) {
                            break;
                        }
                    case 3:
                        builder.setUrl(node);
                        if (mode == 0) {
                            break;
                        }
                    // Unknown option names share the HTTP error prefix strings[12].
                    default:
                        BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[12] + backendIdentityOption.getName());
                }
            }
            // With a nonzero mode only the first identity option is handled.
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Same flow as applyHttpNamingOptions for RabbitMQ fields: strings[1] host, strings[6] port,
     * strings[7] routing key, strings[9] exchange, with prefix strings[8] for unknown names.
     */
    private static void applyRabbitmqNamingOptions(final BackendIdentityOption[] array, final BackendCfg$BackendNamingRule$Rabbitmq$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendIdentityOption backendIdentityOption : array) {
            // Enabled options only in mode 0; in other modes the first option is used whether
            // enabled or not.
            if (backendIdentityOption.isEnabled() || mode != 0) {
                // The property name handed to buildNamingExpression is the option name in upper
                // case.
                final Instrumentation$ExpressionNode node = buildNamingExpression(backendIdentityOption, backendIdentityOption.getName().toUpperCase());
                final String name = backendIdentityOption.getName();
                int fieldIndex = -1;
                if (name.equals(BackendConfigBuilder.strings[1])) {
                    fieldIndex = 0;
                }
                else if (name.equals(BackendConfigBuilder.strings[6])) {
                    fieldIndex = 1;
                }
                else if (name.equals(BackendConfigBuilder.strings[7])) {
                    fieldIndex = 2;
                }
                else if (name.equals(BackendConfigBuilder.strings[9])) {
                    fieldIndex = 3;
                }
                // a case falls through to the following ones unless mode is 0
                switch (fieldIndex) {
                    case 0:
                        builder.setHost(node);
                        if (mode == 0) {
                            break;
                        }
                    case 1:
                        builder.setPort(node);
                        if (mode == 0) {
                            break;
                        }
                    case 2:
                        builder.setRoutingKey(node);
                        if (mode == 0) {
                            break;
                        }
                    case 3:
                        builder.setExchange(node);
                        if (mode == 0) {
                            break;
                        }
                    default:
                        BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[8] + backendIdentityOption.getName());
                }
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Stores module naming expressions: strings[10] goes to name and strings[5] to version, and
     * other names are logged with prefix strings[11].
     */
    private static void applyModuleNamingOptions(final BackendIdentityOption[] array, final BackendCfg$BackendNamingRule$Module$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendIdentityOption backendIdentityOption : array) {
            // Disabled options produce no expression in mode 0, leaving their field unset.
            if (backendIdentityOption.isEnabled() || mode != 0) {
                final Instrumentation$ExpressionNode node = buildNamingExpression(backendIdentityOption, backendIdentityOption.getName().toUpperCase());
                final String name = backendIdentityOption.getName();
                int fieldIndex = -1;
                if (name.equals(BackendConfigBuilder.strings[10])) {
                    fieldIndex = 0;
                }
                else if (name.equals(BackendConfigBuilder.strings[5])) {
                    fieldIndex = 1;
                }
                // a case falls through to the following ones unless mode is 0
                switch (fieldIndex) {
                    case 0:
                        builder.setName(node);
                        if (mode == 0) {
                            break;
                        }
                    case 1:
                        builder.setVersion(node);
                        if (mode == 0) {
                            break;
                        }
                    default:
                        BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[11] + backendIdentityOption.getName());
                }
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Stores web-service naming expressions under service name, url, operation, SOAP action or
     * vendor, using the same table entries and error prefix as applyWebServiceMatchConditions.
     */
    private static void applyWebServiceNamingOptions(final BackendIdentityOption[] array, final BackendCfg$BackendNamingRule$WebService$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendIdentityOption backendIdentityOption : array) {
            // In a nonzero mode the first option is used even if disabled, and its expression also
            // lands in every field after the matched one.
            if (backendIdentityOption.isEnabled() || mode != 0) {
                final Instrumentation$ExpressionNode node = buildNamingExpression(backendIdentityOption, backendIdentityOption.getName().toUpperCase());
                final String name = backendIdentityOption.getName();
                int fieldIndex = -1;
                if (name.equals(BackendConfigBuilder.strings[18])) {
                    fieldIndex = 0;
                }
                else if (name.equals(BackendConfigBuilder.strings[4])) {
                    fieldIndex = 1;
                }
                else if (name.equals(BackendConfigBuilder.strings[19])) {
                    fieldIndex = 2;
                }
                else if (name.equals(BackendConfigBuilder.strings[16])) {
                    fieldIndex = 3;
                }
                else if (name.equals(BackendConfigBuilder.strings[0])) {
                    fieldIndex = 4;
                }
                // a case falls through to the following ones unless mode is 0
                switch (fieldIndex) {
                    case 0:
                        builder.setServiceName(node);
                        if (mode == 0) {
                            break;
                        }
                    case 1:
                        builder.setUrl(node);
                        if (mode == 0) {
                            break;
                        }
                    case 2:
                        builder.setOperation(node);
                        if (mode == 0) {
                            break;
                        }
                    case 3:
                        builder.setSoapAction(node);
                        if (mode == 0) {
                            break;
                        }
                    case 4:
                        builder.setVendor(node);
                        if (mode == 0) {
                            break;
                        }
                    default:
                        BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[17] + backendIdentityOption.getName());
                }
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Stores cache naming expressions: strings[0] vendor and strings[14] server pool, with prefix
     * strings[15] for other names.
     */
    private static void applyCacheNamingOptions(final BackendIdentityOption[] array, final BackendCfg$BackendNamingRule$Cache$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendIdentityOption backendIdentityOption : array) {
            // Each enabled option costs one buildNamingExpression call, even when its name turns
            // out to be unknown.
            if (backendIdentityOption.isEnabled() || mode != 0) {
                final Instrumentation$ExpressionNode node = buildNamingExpression(backendIdentityOption, backendIdentityOption.getName().toUpperCase());
                final String name = backendIdentityOption.getName();
                int fieldIndex = -1;
                if (name.equals(BackendConfigBuilder.strings[0])) {
                    fieldIndex = 0;
                }
                else if (name.equals(BackendConfigBuilder.strings[14])) {
                    fieldIndex = 1;
                }
                // a case falls through to the following ones unless mode is 0
                switch (fieldIndex) {
                    case 0:
                        builder.setVendor(node);
                        if (mode == 0) {
                            break;
                        }
                    case 1:
                        builder.setServerPool(node);
                        if (mode == 0) {
                            break;
                        }
                    default:
                        BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[15] + backendIdentityOption.getName());
                }
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Stores DB naming expressions in host, port, url, database, vendor or version, chosen by the
     * same six table entries as applyDbMatchConditions.
     */
    private static void applyDbNamingOptions(final BackendIdentityOption[] array, final BackendCfg$BackendNamingRule$DB$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final BackendIdentityOption backendIdentityOption : array) {
            // Only enabled options are converted in mode 0; a disabled option leaves its field
            // unset.
            if (backendIdentityOption.isEnabled() || mode != 0) {
                final Instrumentation$ExpressionNode node = buildNamingExpression(backendIdentityOption, backendIdentityOption.getName().toUpperCase());
                final String name = backendIdentityOption.getName();
                int fieldIndex = -1;
                if (name.equals(BackendConfigBuilder.strings[1])) {
                    fieldIndex = 0;
                }
                else if (name.equals(BackendConfigBuilder.strings[6])) {
                    fieldIndex = 1;
                }
                else if (name.equals(BackendConfigBuilder.strings[4])) {
                    fieldIndex = 2;
                }
                else if (name.equals(BackendConfigBuilder.strings[3])) {
                    fieldIndex = 3;
                }
                else if (name.equals(BackendConfigBuilder.strings[0])) {
                    fieldIndex = 4;
                }
                else if (name.equals(BackendConfigBuilder.strings[5])) {
                    fieldIndex = 5;
                }
                // a case falls through to the following ones unless mode is 0
                switch (fieldIndex) {
                    case 0:
                        builder.setHost(node);
                        if (mode == 0) {
                            break;
                        }
                    case 1:
                        builder.setPort(node);
                        if (mode == 0) {
                            break;
                        }
                    case 2:
                        builder.setUrl(node);
                        if (mode == 0) {
                            break;
                        }
                    case 3:
                        builder.setDatabase(node);
                        if (mode == 0) {
                            break;
                        }
                    case 4:
                        builder.setVendor(node);
                        if (mode == 0) {
                            break;
                        }
                    case 5:
                        builder.setVersion(node);
                        if (mode == 0) {
                            break;
                        }
                    // Unknown names are logged with prefix strings[2], shared with the DB match
                    // path.
                    default:
                        BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[2] + backendIdentityOption.getName());
                }
            }
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Keeps the controller-to-protobuf string-match conversion in one place for all six match
     * methods.
     */
    private static Common$StringMatchCondition toMatchCondition(final StringMatch stringMatch) {
        return StringMatchConverter.toCondition(stringMatch);
    }
    
    /**
     * Returns an unbuilt ENTITY expression node whose collector reads the identifying property
     * called name. Callers either build it directly or use it as the input of a split,
     * regex-capture or caller node.
     */
    private static Instrumentation$ExpressionNode$Builder buildPropertyEntity(final String name) {
        final Instrumentation$EntityCollector$Builder newBuilder = Instrumentation$EntityCollector.newBuilder();
        // The collector builder is filled first, because setEntityValue builds it on the spot.
        newBuilder.setType(Instrumentation$EntityCollector$Type.IDENTIFYING_PROPERTY).setPropertyName(name);
        return Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.ENTITY).setEntityValue(newBuilder);
    }
    
    /**
     * Turns one identity option into an expression tree over property s, driven by its naming
     * options and naming actions. Naming options are tested against strings[23], strings[36],
     * strings[27] and strings[25], each only when its value equals strings[32] under
     * StringUtil.equalsNullSafe. A strings[23] match returns a bare property entity at once.
     * Split, regex and caller matches replace the result built so far, so the last such option
     * decides.
     */
    private static Instrumentation$ExpressionNode buildNamingExpression(final BackendIdentityOption backendIdentityOption, final String s) {
        final int mode = ConfigFlags.mode;
        // Starts as an empty builder; this empty node is the result when no naming option
        // qualifies or the option list is empty.
        Instrumentation$ExpressionNode$Builder newBuilder = Instrumentation$ExpressionNode.newBuilder();
        // getNamingOptions() and getNamingActions() are looped over directly, so both must be
        // non-null.
        for (final NameValuePair namingOption : backendIdentityOption.getNamingOptions()) {
            // The option name is the receiver of equals and must be non-null; only the value side
            // uses the null-safe comparison.
            if (namingOption.getName().equals(BackendConfigBuilder.strings[23]) && StringUtil.equalsNullSafe(namingOption.getValue(), BackendConfigBuilder.strings[32])) {
                return buildPropertyEntity(s).build();
            }
            // Split branch: scans every naming action to configure a Split operator over the
            // property entity, then wraps the split in a merge node through applyMergeAction.
            if (namingOption.getName().equals(BackendConfigBuilder.strings[36]) && StringUtil.equalsNullSafe(namingOption.getValue(), BackendConfigBuilder.strings[32])) {
                final Instrumentation$ExpressionNode$Builder propertyEntity = buildPropertyEntity(s);
                final Instrumentation$Operator$Split$Builder split = Instrumentation$Operator$Split.newBuilder().setInput(propertyEntity);
                for (final NameValuePair action : backendIdentityOption.getNamingActions()) {
                    // A strings[29] action sets the split delimiter; when several appear, the last
                    // one wins.
                    if (action.getName().equals(BackendConfigBuilder.strings[29])) {
                        split.setDelimiter(action.getValue());
                        if (mode == 0) {
                            continue;
                        }
                    }
                    // A strings[30] action's value is parsed into segment indices. The indices are
                    // added once for each action named strings[37] whose value is strings[34], and
                    // not at all if no such action exists.
                    if (action.getName().equals(BackendConfigBuilder.strings[30])) {
                        for (final NameValuePair segmentAction : backendIdentityOption.getNamingActions()) {
                            // The selector's getValue() is the receiver of equals, so actions
                            // named strings[37] need a non-null value.
                            if (segmentAction.getName().equals(BackendConfigBuilder.strings[37]) && segmentAction.getValue().equals(BackendConfigBuilder.strings[34])) {
                                split.addAllSpecificSegments(StringUtil.splitToIntList(action.getValue(), BackendConfigBuilder.DEFAULT_SEPARATOR));
                            }
                            if (mode != 0) {
                                break;
                            }
                        }
                        if (mode == 0) {
                            continue;
                        }
                    }
                    // A strings[35] action supplies a segment count, parsed by
                    // StringUtil.toIntOrDefault with 0 as the default. A strings[37] action
                    // holding strings[24] applies it as the first N segments, and one holding
                    // strings[38] applies it as the last N. Example: a count of 3 with a
                    // strings[24] selector calls setFirstNSegments(3).
                    if (action.getName().equals(BackendConfigBuilder.strings[35])) {
                        final int segmentCount = StringUtil.toIntOrDefault(action.getValue(), 0);
                        for (final NameValuePair segmentAction : backendIdentityOption.getNamingActions()) {
                            if (segmentAction.getName().equals(BackendConfigBuilder.strings[37]) && segmentAction.getValue().equals(BackendConfigBuilder.strings[24])) {
                                split.setFirstNSegments(segmentCount);
                                // In mode 0, continue skips the last-N test for this selector,
                                // since one selector value cannot match both.
                                if (mode == 0) {
                                    continue;
                                }
                            }
                            if (segmentAction.getName().equals(BackendConfigBuilder.strings[37]) && segmentAction.getValue().equals(BackendConfigBuilder.strings[38])) {
                                split.setLastNSegments(segmentCount);
                            }
                            if (mode != 0) {
                                break;
                            }
                        }
                    }
                    // With a nonzero mode only the first naming action is examined.
                    if (mode != 0) {
                        break;
                    }
                }
                // hasDelimiter is false when no strings[29] action was present, and the default
                // delimiter then fills the gap.
                if (!split.hasDelimiter()) {
                    split.setDelimiter(BackendConfigBuilder.DEFAULT_DELIMITER);
                }
                // The split sits inside a SPLIT node, which in turn is wrapped in a MERGE node;
                // the result replaces whatever an earlier naming option produced.
                newBuilder = applyMergeAction(backendIdentityOption, Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.SPLIT).setSplitOp(split));
                if (mode == 0) {
                    continue;
                }
            }
            // Regex branch: builds a RegexCapture over the property entity from a strings[31]
            // regex action and strings[26] group-list actions, then wraps it in a merge node as
            // the split branch does.
            if (namingOption.getName().equals(BackendConfigBuilder.strings[27]) && StringUtil.equalsNullSafe(namingOption.getValue(), BackendConfigBuilder.strings[32])) {
                final Instrumentation$ExpressionNode$Builder propertyEntity = buildPropertyEntity(s);
                final Instrumentation$Operator$RegexCapture$Builder regexCapture = Instrumentation$Operator$RegexCapture.newBuilder().setInput(propertyEntity);
                for (final NameValuePair action : backendIdentityOption.getNamingActions()) {
                    // Later strings[31] actions overwrite the regex set by earlier ones.
                    if (action.getName().equals(BackendConfigBuilder.strings[31])) {
                        regexCapture.setRegex(action.getValue());
                        if (mode == 0) {
                            continue;
                        }
                    }
                    // There is no continue after this branch, so every action runs through both
                    // tests in either mode.
                    if (action.getName().equals(BackendConfigBuilder.strings[26])) {
                        List<Integer> regexGroups = null;
                        // If parsing throws NumberFormatException, it is logged with prefix
                        // strings[28] together with the bad value, the groups added so far are
                        // kept, and the remaining actions are still processed.
                        try {
                            regexGroups = StringUtil.splitToIntList(action.getValue(), BackendConfigBuilder.DEFAULT_SEPARATOR);
                            // An empty parsed list adds nothing; each non-empty list is appended,
                            // so several group actions accumulate their indices.
                            if (regexGroups.size() > 0) {
                                regexCapture.addAllRegexGroups(regexGroups);
                            }
                        }
                        catch (NumberFormatException ex) {
                            BackendConfigBuilder.logger.error(BackendConfigBuilder.strings[28] + action.getValue(), ex);
                        }
                    }
                    if (mode != 0) {
                        break;
                    }
                }
                // The REGEXCAPTURE node is wrapped by applyMergeAction, and like the split result
                // it replaces any earlier expression.
                newBuilder = applyMergeAction(backendIdentityOption, Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.REGEXCAPTURE).setRegexCaptureOp(regexCapture));
                if (mode == 0) {
                    continue;
                }
            }
            // Caller branch: for each strings[33] action the result restarts from a fresh property
            // entity and is wrapped in one CALLER node per method name in the action value. So
            // only the last such action shapes the result, and no merge node is added.
            if (namingOption.getName().equals(BackendConfigBuilder.strings[25]) && StringUtil.equalsNullSafe(namingOption.getValue(), BackendConfigBuilder.strings[32])) {
                for (final NameValuePair action : backendIdentityOption.getNamingActions()) {
                    if (action.getName().equals(BackendConfigBuilder.strings[33])) {
                        final String value = action.getValue();
                        // Starting over here throws away any split, regex or earlier caller chain
                        // built for this option.
                        newBuilder = buildPropertyEntity(s);
                        // each method wraps the expression built so far in a caller node
                        for (final String method : Strings.splitWith(value, BackendConfigBuilder.delimiter)) {
                            // Example: methods m1 then m2 give CALLER(m2, base CALLER(m1, base
                            // ENTITY)), so the first name is applied innermost.
                            final Instrumentation$Operator$Caller$Builder caller = Instrumentation$Operator$Caller.newBuilder().setBase(newBuilder).setMethod(method);
                            newBuilder = Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.CALLER).setCallerOp(caller);
                            // With a nonzero mode only the first method name is chained.
                            if (mode != 0) {
                                break;
                            }
                        }
                    }
                    if (mode != 0) {
                        break;
                    }
                }
            }
            // With a nonzero mode only the first naming option is considered.
            if (mode != 0) {
                break;
            }
        }
        // A single build at the end also builds every nested operator and input node of the tree.
        return newBuilder.build();
    }
    
    /**
     * Wraps builder in a merge node. The delimiter is the value of the first strings[20] naming
     * action with a non-empty value, or DEFAULT_SEPARATOR when none qualifies. In mode 0, null or
     * empty strings[20] values are passed over, so a later non-empty one can still be chosen.
     */
    private static Instrumentation$ExpressionNode$Builder applyMergeAction(final BackendIdentityOption backendIdentityOption, final Instrumentation$ExpressionNode$Builder builder) {
        final int mode = ConfigFlags.mode;
        for (final NameValuePair nameValuePair : backendIdentityOption.getNamingActions()) {
            if (nameValuePair.getName().equals(BackendConfigBuilder.strings[20])) {
                final String value = nameValuePair.getValue();
                // The null check runs before length(), so an action with a null value is skipped
                // rather than failing.
                if (value != null && value.length() > 0) {
                    return buildMergeNode(value, builder);
                }
            }
            // With a nonzero mode only the first action is checked, and a miss there falls back to
            // the default separator.
            if (mode != 0) {
                break;
            }
        }
        return buildMergeNode(BackendConfigBuilder.DEFAULT_SEPARATOR, builder);
    }
    
    /**
     * Returns an unbuilt MERGE node whose merge operator takes the given node builder as input and
     * s as delimiter.
     */
    private static Instrumentation$ExpressionNode$Builder buildMergeNode(final String s, final Instrumentation$ExpressionNode$Builder builder) {
        // The whole SPLIT or REGEXCAPTURE node becomes the merge input, so the merge is applied to
        // that operator's output.
        final Instrumentation$Operator$Merge$Builder merge = Instrumentation$Operator$Merge.newBuilder().setDelimiter(s).setInputArray(builder);
        return Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.MERGE).setMergeOp(merge);
    }
    
    /**
     * Starts a rule builder with the three fields every exit-point type shares; each converter
     * then adds its own match and naming parts.
     */
    private static BackendCfg$BackendRule$Builder newRuleBuilder(final BackendDiscoveryConfig backendDiscoveryConfig) {
        final BackendCfg$BackendRule$Builder newBuilder = BackendCfg$BackendRule.newBuilder();
        // Correlation, name and priority are copied exactly as the controller config holds them.
        newBuilder.setCorrelationEnabled(backendDiscoveryConfig.isCorrelationEnabled());
        newBuilder.setName(backendDiscoveryConfig.getName());
        newBuilder.setPriority(backendDiscoveryConfig.getPriority());
        return newBuilder;
    }
    
    static {
        // Runs once at class initialization: the caller-chain delimiter, all 39 table entries and
        // the logger name each pass through toCharArray and then decode.
        delimiter = decode(toCharArray(""));
        // Filled as a local array and published to the final field only once every entry is set.
        final String[] array = new String[39];
        array[0] = decode(toCharArray(""));
        array[1] = decode(toCharArray(""));
        array[2] = decode(toCharArray(""));
        array[3] = decode(toCharArray(""));
        array[4] = decode(toCharArray(""));
        array[5] = decode(toCharArray(""));
        array[6] = decode(toCharArray(""));
        array[7] = decode(toCharArray(""));
        array[8] = decode(toCharArray(""));
        array[9] = decode(toCharArray(""));
        array[10] = decode(toCharArray(""));
        array[11] = decode(toCharArray(""));
        array[12] = decode(toCharArray(""));
        array[13] = decode(toCharArray(""));
        array[14] = decode(toCharArray(""));
        array[15] = decode(toCharArray(""));
        array[16] = decode(toCharArray(""));
        array[17] = decode(toCharArray(""));
        array[18] = decode(toCharArray(""));
        array[19] = decode(toCharArray(""));
        array[20] = decode(toCharArray(""));
        array[21] = decode(toCharArray(""));
        array[22] = decode(toCharArray(""));
        array[23] = decode(toCharArray(""));
        array[24] = decode(toCharArray(""));
        array[25] = decode(toCharArray(""));
        array[26] = decode(toCharArray(""));
        array[27] = decode(toCharArray(""));
        array[28] = decode(toCharArray(""));
        array[29] = decode(toCharArray(""));
        array[30] = decode(toCharArray(""));
        array[31] = decode(toCharArray(""));
        array[32] = decode(toCharArray(""));
        array[33] = decode(toCharArray(""));
        array[34] = decode(toCharArray(""));
        array[35] = decode(toCharArray(""));
        array[36] = decode(toCharArray(""));
        array[37] = decode(toCharArray(""));
        array[38] = decode(toCharArray(""));
        // From here on every index from 0 to 38 used by the methods refers to a filled entry.
        strings = array;
        // Assigned last; static initialization completes before any static method is called from
        // outside, so the logger is in place for every call.
        logger = Logger.getLogger(decode(toCharArray("")));
    }
    
    /**
     * Returns the string's characters as a new array that decode may change in place. A
     * one-character string also has its single char XORed with 0x37 first, while empty and longer
     * strings pass through unchanged.
     */
    private static char[] toCharArray(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x37;
        }
        return charArray;
    }
    
    /**
     * XORs each char in place with a key picked by its position modulo 5, cycling 75, 20, 67, 17,
     * 55, and returns the interned result. Example: position 7 gives 7 % 5 = 2, so key 67. XOR
     * with the same key twice restores a char, so applying this twice gives back the input.
     */
    private static String decode(final char[] chars) {
        final int length = chars.length;
        for (int i = 0; length > i; ++i) {
            final int key;
            // Positions 4, 9, 14 and so on take the default key 55.
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 55;
                    break;
            }
            // Every key is below 128, so the XOR stays inside char range and the cast back loses
            // nothing.
            chars[i] = (char)(chars[i] ^ key);
        }
        // intern() returns the pooled instance for equal contents; callers still compare with
        // equals, so nothing relies on identity.
        return new String(chars).intern();
    }
}
