/*
 * Converts controller-side data gatherer definitions into protobuf MethodDataGathererConfig
 * messages for the agent. toProtoConfigs keeps only the POJODataGathererConfig entries. For each
 * one it builds a PHP instrumentation probe whose match (class plus method, method, closure or
 * file) depends on the definition's gatherer type, then adds one MethodDataToCollect per method
 * invocation gatherer. buildDataExpression turns both data items and match conditions into
 * ExpressionNode trees, and buildAndCondition combines conditions as AND-ed string matches over
 * those trees. The ConfigFlags.shortCircuit value, read once per call, changes control flow: when
 * nonzero, loops stop after their first element and switch cases fall through.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;
import appdynamics.pb.Instrumentation;
import appdynamics.pb.Common$StringMatchCondition;
import appdynamics.pb.Instrumentation$ClassMatch;
import appdynamics.pb.Instrumentation$ClassMatch$Builder;
import appdynamics.pb.Instrumentation$ClassMatch$Type;
import appdynamics.pb.Instrumentation$ClosureMatch;
import appdynamics.pb.Instrumentation$ClosureMatch$Builder;
import appdynamics.pb.Instrumentation$EntityCollector;
import appdynamics.pb.Instrumentation$EntityCollector$Builder;
import appdynamics.pb.Instrumentation$EntityCollector$Type;
import appdynamics.pb.Instrumentation$ExpressionNode;
import appdynamics.pb.Instrumentation$ExpressionNode$Builder;
import appdynamics.pb.Instrumentation$ExpressionNode$Type;
import appdynamics.pb.Instrumentation$FileMatch;
import appdynamics.pb.Instrumentation$FileMatch$Builder;
import appdynamics.pb.Instrumentation$InstrumentationProbe;
import appdynamics.pb.Instrumentation$InstrumentationProbe$Builder;
import appdynamics.pb.Instrumentation$InstrumentationProbe$PHP;
import appdynamics.pb.Instrumentation$InstrumentationProbe$PHP$Builder;
import appdynamics.pb.Instrumentation$MethodDataGathererConfig;
import appdynamics.pb.Instrumentation$MethodDataGathererConfig$Builder;
import appdynamics.pb.Instrumentation$MethodDataToCollect;
import appdynamics.pb.Instrumentation$MethodDataToCollect$Builder;
import appdynamics.pb.Instrumentation$MethodMatch;
import appdynamics.pb.Instrumentation$MethodMatch$Builder;
import appdynamics.pb.Instrumentation$Operator$And;
import appdynamics.pb.Instrumentation$Operator$Caller;
import appdynamics.pb.Instrumentation$Operator$StringMatch;
import appdynamics.pb.Instrumentation$Operator$StringMatch$Builder;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataGathererConverter
{
    /**
     * Used only for the debug message logged when no POJO configs are found.
     */
    static final Logger logger;
    /**
     * True when assertions are off for this class; when false, buildAndCondition checks that its
     * condition array is not empty.
     */
    static final boolean assertionsDisabled;
    /**
     * Index 0 is the debug text logged when there is nothing to convert; index 1 prefixes the
     * message of the unsupported-transformer exception.
     */
    private static final String[] messages;
    
    static {
        // Each entry is produced by prepareChars followed by decodeChars, and the logger name is
        // built the same way.
        messages = new String[] { decodeChars(prepareChars("")), decodeChars(prepareChars("")) };
        assertionsDisabled = !DataGathererConverter.class.desiredAssertionStatus();
        logger = Logger.getLogger(decodeChars(prepareChars("")));
    }
    
    /**
     * Returns the immutable Collections.emptyList() when no POJO configs exist. Otherwise it
     * returns a mutable list with one built message per POJO config, in input order, when the flag
     * is zero, or only the first one when it is not.
     */
    public static List<Instrumentation$MethodDataGathererConfig> toProtoConfigs(final DataGathererConfigs dataGathererConfigs) {
        // Read once, so every branch and loop in this call sees the same flag value.
        final int shortCircuit = ConfigFlags.shortCircuit;
        final List<POJODataGathererConfig> filterPojoConfigs = filterPojoConfigs(dataGathererConfigs);
        if (filterPojoConfigs.size() == 0) {
            DataGathererConverter.logger.debug(DataGathererConverter.messages[0]);
            return Collections.emptyList();
        }
        final ArrayList list = new ArrayList(filterPojoConfigs.size());
        for (final POJODataGathererConfig pojoDataGathererConfig : filterPojoConfigs) {
            // A fresh PHP builder for each config; only the switch below sets its match fields.
            final Instrumentation$InstrumentationProbe$PHP$Builder builder = Instrumentation$InstrumentationProbe$PHP.newBuilder();
            final POJOMethodDefinition definition = pojoDataGathererConfig.getDefinition();
            // each case falls through to the next one only while the short-circuit flag is set
            switch (GathererTypeMap.gathererTypeOrdinals[pojoDataGathererConfig.getDefinition().getGathererType().ordinal()]) {
                // Class-plus-method matching; with the flag set, execution continues into case 2,
                // which replaces the method match with an equal one, and then also sets the
                // closure and file matches.
                case 1: {
                    builder.setClassMatch(buildClassMatch(definition)).setMethodMatch(buildMethodMatch(definition));
                    if (shortCircuit == 0) {
                        break;
                    }
                }
                case 2: {
                    builder.setMethodMatch(buildMethodMatch(definition));
                    if (shortCircuit == 0) {
                        break;
                    }
                }
                // Closure matching uses a file name, a line range and optional conditions.
                case 3: {
                    builder.setClosureMatch(buildClosureMatch(definition));
                    if (shortCircuit == 0) {
                        break;
                    }
                }
                // Last mapped case, so fall-through always ends here.
                case 4: {
                    builder.setFileMatch(buildFileMatch(definition));
                    break;
                }
                // Gatherer types with no mapped case leave the PHP definition with no match set.
                default: {
                    break;
                }
            }
            // Passing a builder to a protobuf setter stores its built value, so later changes to
            // builder would not reach the probe.
            final Instrumentation$InstrumentationProbe$Builder setPhpDefinition = Instrumentation$InstrumentationProbe.newBuilder().setPhpDefinition(builder);
            final Instrumentation$MethodDataGathererConfig$Builder setProbe = Instrumentation$MethodDataGathererConfig.newBuilder().setProbe(setPhpDefinition);
            // Each invocation gatherer becomes one data-to-collect entry carrying its name and
            // expression, in array order.
            final MethodInvocationDataGathererConfig[] methodDataGathererConfigs = pojoDataGathererConfig.getMethodDataGathererConfigs();
            for (int length = methodDataGathererConfigs.length, i = 0; i < length; ++i) {
                final MethodInvocationDataGathererConfig methodInvocationDataGathererConfig = methodDataGathererConfigs[i];
                final Instrumentation$MethodDataToCollect$Builder newBuilder = Instrumentation$MethodDataToCollect.newBuilder();
                newBuilder.setData(buildDataExpression(methodInvocationDataGathererConfig));
                newBuilder.setName(methodInvocationDataGathererConfig.getName());
                setProbe.addMethodDataToCollect(newBuilder);
                if (shortCircuit != 0) {
                    break;
                }
            }
            // The id is set last, and build() freezes the message before it is added.
            setProbe.setId(pojoDataGathererConfig.getId());
            list.add(setProbe.build());
            if (shortCircuit != 0) {
                break;
            }
        }
        return list;
    }
    
    /**
     * Keeps POJODataGathererConfig instances in their original order and drops every other kind.
     * It returns the shared immutable empty list when none remain, so callers must not add to the
     * result.
     */
    private static List<POJODataGathererConfig> filterPojoConfigs(final DataGathererConfigs dataGathererConfigs) {
        final int shortCircuit = ConfigFlags.shortCircuit;
        final ArrayList list = new ArrayList(dataGathererConfigs.getDataGathererConfigs().size());
        for (final ADataGathererConfig adataGathererConfig : dataGathererConfigs.getDataGathererConfigs()) {
            if (adataGathererConfig instanceof POJODataGathererConfig) {
                list.add((POJODataGathererConfig)adataGathererConfig);
            }
            if (shortCircuit != 0) {
                break;
            }
        }
        return (list.size() == 0) ? Collections.emptyList() : list;
    }
    
    /**
     * File matching carries only the file name.
     */
    private static Instrumentation$FileMatch$Builder buildFileMatch(final POJOMethodDefinition pojoMethodDefinition) {
        final Instrumentation$FileMatch$Builder newBuilder = Instrumentation$FileMatch.newBuilder();
        newBuilder.setFileName(pojoMethodDefinition.getFileName());
        return newBuilder;
    }
    
    /**
     * Condition arrays are attached only when non-empty, because buildAndCondition asserts at
     * least one element.
     */
    private static Instrumentation$ClosureMatch$Builder buildClosureMatch(final POJOMethodDefinition pojoMethodDefinition) {
        final Instrumentation$ClosureMatch$Builder newBuilder = Instrumentation$ClosureMatch.newBuilder();
        newBuilder.setFileName(pojoMethodDefinition.getFileName());
        newBuilder.setStartLineNo(pojoMethodDefinition.getStartLineNo());
        newBuilder.setEndLineNo(pojoMethodDefinition.getEndLineNo());
        final MethodInvocationDataMatchCondition[] matchConditions = pojoMethodDefinition.getMatchConditions();
        if (matchConditions.length != 0) {
            newBuilder.setMatchCondition(buildAndCondition(matchConditions));
        }
        return newBuilder;
    }
    
    /**
     * Matches by method name only, with the same non-empty rule for conditions as closure
     * matching.
     */
    private static Instrumentation$MethodMatch$Builder buildMethodMatch(final POJOMethodDefinition pojoMethodDefinition) {
        final Instrumentation$MethodMatch$Builder newBuilder = Instrumentation$MethodMatch.newBuilder();
        newBuilder.setMethodName(pojoMethodDefinition.getMethodName());
        final MethodInvocationDataMatchCondition[] matchConditions = pojoMethodDefinition.getMatchConditions();
        if (matchConditions.length != 0) {
            newBuilder.setMatchCondition(buildAndCondition(matchConditions));
        }
        return newBuilder;
    }
    
    /**
     * Builds an AND node with one STRINGMATCH operand per condition, each testing the data
     * expression's value against the converted StringMatch. For example, two conditions give
     * AND(STRINGMATCH(expr1, cond1), STRINGMATCH(expr2, cond2)).
     */
    private static Instrumentation$ExpressionNode$Builder buildAndCondition(final MethodInvocationDataMatchCondition[] array) {
        final int shortCircuit = ConfigFlags.shortCircuit;
        // The precondition of a non-empty array is enforced only when assertions are enabled.
        if (!DataGathererConverter.assertionsDisabled && array.length == 0) {
            throw new AssertionError();
        }
        final Instrumentation$ExpressionNode$Builder newBuilder = Instrumentation$ExpressionNode.newBuilder();
        // Sets an empty And operator first, so getAndOpBuilder below appends to this node's
        // operator.
        newBuilder.setType(Instrumentation$ExpressionNode$Type.AND).setAndOp(Instrumentation$Operator$And.newBuilder());
        for (final MethodInvocationDataMatchCondition methodInvocationDataMatchCondition : array) {
            final Instrumentation$ExpressionNode$Builder buildDataExpression = buildDataExpression(methodInvocationDataMatchCondition.getMethodDataGathererConfig());
            final Common$StringMatchCondition condition = StringMatchConverter.toCondition(methodInvocationDataMatchCondition.getMatch());
            final Instrumentation$Operator$StringMatch$Builder setInput = Instrumentation$Operator$StringMatch.newBuilder().setCondition(condition).setInput(buildDataExpression);
            newBuilder.getAndOpBuilder().addOperands(Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.STRINGMATCH).setStringMatchOp(setInput));
            if (shortCircuit != 0) {
                break;
            }
        }
        return newBuilder;
    }
    
    /**
     * Builds an ENTITY node for the gathered value and wraps it in one CALLER node per getter, in
     * listed order. For example, position 2 with getters getA then getB gives CALLER(getB,
     * CALLER(getA, ENTITY(PARAMETER 2))).
     */
    private static Instrumentation$ExpressionNode$Builder buildDataExpression(final MethodInvocationDataGathererConfig methodInvocationDataGathererConfig) {
        final int shortCircuit = ConfigFlags.shortCircuit;
        final Instrumentation$EntityCollector$Builder newBuilder = Instrumentation$EntityCollector.newBuilder();
        // When the flag is zero, the first matching kind wins in the order position, return value,
        // invoked object; if none matches, the collector type stays unset.
        collectorType: {
            if (methodInvocationDataGathererConfig.isPositionGatherer()) {
                newBuilder.setType(Instrumentation$EntityCollector$Type.PARAMETER).setParameterIndex(methodInvocationDataGathererConfig.getPosition());
                if (shortCircuit == 0) {
                    break collectorType;
                }
            }
            if (methodInvocationDataGathererConfig.isReturnValueGatherer()) {
                newBuilder.setType(Instrumentation$EntityCollector$Type.RETURN_VALUE);
                if (shortCircuit == 0) {
                    break collectorType;
                }
            }
            if (methodInvocationDataGathererConfig.isInvokedObjectGatherer()) {
                newBuilder.setType(Instrumentation$EntityCollector$Type.INVOKED_OBJECT);
            }
        }
        Instrumentation$ExpressionNode$Builder builder2 = Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.ENTITY).setEntityValue(newBuilder);
        final ObjectDataTransformer objectDataTransformer = methodInvocationDataGathererConfig.getObjectDataTransformer();
        // With the flag zero, a getter transformer returns the wrapped chain; with the flag set,
        // the loop wraps once and control falls to the toString check.
        if (objectDataTransformer.isGetterMethodTransformer()) {
            for (final String s : objectDataTransformer.getObjectStateGetterMethods()) {
                builder2 = Instrumentation$ExpressionNode.newBuilder().setType(Instrumentation$ExpressionNode$Type.CALLER).setCallerOp(Instrumentation$Operator$Caller.newBuilder().setBase(builder2).setMethod(s));
                if (shortCircuit != 0) {
                    break;
                }
            }
            if (shortCircuit == 0) {
                return builder2;
            }
        }
        // A toString transformer adds no node, so the plain entity expression is returned.
        if (objectDataTransformer.isToStringTransformer()) {
            return builder2;
        }
        // Any other transformer type throws, which aborts the whole toProtoConfigs call.
        throw new UnsupportedOperationException(DataGathererConverter.messages[1] + objectDataTransformer.getTransformerType());
    }
    
    /**
     * Class matching combines the class name with how that name is matched.
     */
    private static Instrumentation$ClassMatch$Builder buildClassMatch(final POJOMethodDefinition pojoMethodDefinition) {
        final Instrumentation$ClassMatch$Builder newBuilder = Instrumentation$ClassMatch.newBuilder();
        newBuilder.setClassName(pojoMethodDefinition.getClassName());
        newBuilder.setType(toClassMatchType(pojoMethodDefinition.getMatchType()));
        return newBuilder;
    }
    
    /**
     * Maps POJOMatchType through GathererTypeMap's ordinal table; types without a mapped case
     * yield null.
     */
    private static Instrumentation$ClassMatch$Type toClassMatchType(final POJOMatchType pojoMatchType) {
        switch (GathererTypeMap.pojoMatchTypeOrdinals[pojoMatchType.ordinal()]) {
            case 1: {
                return Instrumentation$ClassMatch$Type.MATCHES_CLASS;
            }
            case 2: {
                return Instrumentation$ClassMatch$Type.INHERITS_CLASS;
            }
            case 3: {
                return Instrumentation$ClassMatch$Type.IMPLEMENTS_INTERFACE;
            }
            case 4: {
                return Instrumentation$ClassMatch$Type.HAS_ANNOTATION;
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Works on a copy of the string's chars; only a one-character input is altered here, by XOR
     * with 'S', ahead of decodeChars.
     */
    private static char[] prepareChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final int n = 0;
            charArray[n] ^= 'S';
        }
        return charArray;
    }
    
    // XOR-decodes an obfuscated string constant
    private static String decodeChars(final char[] array) {
        // Each char is XORed in place with a key picked by its index modulo 5, so the five-key
        // sequence repeats; index 7 uses the index-2 key, char 17.
        for (int length = array.length, i = 0; i < length; ++i) {
            char key;
            switch (i % 5) {
                case 0: {
                    key = 'k';
                    break;
                }
                case 1: {
                    key = '1';
                    break;
                }
                case 2: {
                    key = (char)17;
                    break;
                }
                case 3: {
                    key = 'm';
                    break;
                }
                default: {
                    key = 'S';
                    break;
                }
            }
            array[i] ^= key;
        }
        // Interning makes equal results share one String instance.
        return new String(array).intern();
    }
}
