/*
 * Checks that the generated backend-configuration messages round-trip through bytes and merge
 * nested fields. The first test builds a rule with a starts-with host match and an entity-based
 * naming expression, nests it in a Python definition, then serializes and reparses it and compares
 * equality, one deep field, the descriptor and the text form. The second merges two match rules
 * that each set a different field of the same nested DB message, showing that nested messages
 * combine field by field instead of being replaced.
 */
package appdynamics.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BackendCfgTest {

    /**
     * Builds a STARTS_WITH condition with one match string, which the tests read back to tell
     * conditions apart.
     */
    private static Common$StringMatchCondition condition(final String value) {
        return Common$StringMatchCondition.newBuilder()
                .setType(Common$StringMatchCondition$Type.STARTS_WITH)
                .addMatchStrings(value)
                .build();
    }

    @Test
    public void backendRuleSurvivesTheWire() throws Exception {
        final Instrumentation$ExpressionNode host = Instrumentation$ExpressionNode.newBuilder()
                .setType(Instrumentation$ExpressionNode$Type.ENTITY)
                .setEntityValue(Instrumentation$EntityCollector.newBuilder()
                        .setType(Instrumentation$EntityCollector$Type.IDENTIFYING_PROPERTY)
                        .setPropertyName("HOST"))
                .build();
        final BackendCfg$BackendRule rule = BackendCfg$BackendRule.newBuilder()
                .setName("db")
                .setPriority(2)
                .setMatchRule(BackendCfg$BackendMatchRule.newBuilder()
                        .setDbMatchRule(BackendCfg$BackendMatchRule$DB.newBuilder().setHost(condition("db-"))))
                .setNamingRule(BackendCfg$BackendNamingRule.newBuilder()
                        .setDbNamingRule(BackendCfg$BackendNamingRule$DB.newBuilder().setHost(host)))
                .build();
        final BackendCfg$BackendConfig config = BackendCfg$BackendConfig.newBuilder()
                .setPythonDefinition(BackendCfg$BackendConfig$Python.newBuilder().addDbBackendConfig(rule))
                .build();

        // Serializing and reparsing must give an equal message, the nested rule included.
        final BackendCfg$BackendConfig parsed = BackendCfg$BackendConfig.parseFrom(config.toByteArray());

        assertEquals(config, parsed);
        assertEquals("db-", parsed.getPythonDefinition().getDbBackendConfig(0).getMatchRule().getDbMatchRule().getHost().getMatchStrings(0));
        // assertSame holds because generated code and the file descriptor share one descriptor
        // instance per message type.
        assertSame(BackendCfg.getDescriptor().findMessageTypeByName("BackendRule"), rule.getDescriptorForType());
        assertEquals(config.toString(), parsed.toString());
    }

    @Test
    public void mergeJoinsTheFieldsOfANestedRule() {
        final BackendCfg$BackendMatchRule first = BackendCfg$BackendMatchRule.newBuilder()
                .setDbMatchRule(BackendCfg$BackendMatchRule$DB.newBuilder().setHost(condition("h")))
                .build();
        final BackendCfg$BackendMatchRule second = BackendCfg$BackendMatchRule.newBuilder()
                .setDbMatchRule(BackendCfg$BackendMatchRule$DB.newBuilder().setVendor(condition("v")))
                .build();

        // Merging a nested message field merges field by field, so host from the first rule and
        // vendor from the second both remain.
        final BackendCfg$BackendMatchRule$DB merged = first.toBuilder().mergeFrom(second).build().getDbMatchRule();

        assertEquals("h", merged.getHost().getMatchStrings(0));
        assertEquals("v", merged.getVendor().getMatchStrings(0));
    }
}
