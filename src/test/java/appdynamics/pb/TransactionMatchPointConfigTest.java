/*
 * Checks the generated entry-point match configuration: a config holding a custom HTTP match rule
 * must survive serialization with equal value, field, descriptor and text form, and build must
 * refuse a config with only the entry point type set.
 */
package appdynamics.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

public class TransactionMatchPointConfigTest {

    @Test
    public void matchPointConfigSurvivesTheWire() throws Exception {
        // The rule is finished with build before nesting, so it must already be complete on its
        // own.
        final TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule http =
                TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.newBuilder()
                        .setMethod(TransactionMatchPointConfig$HTTPMethod.POST)
                        .setUri(Common$StringMatchCondition.newBuilder().addMatchStrings("/api"))
                        .addHeaders(TransactionMatchPointConfig$KeyValueMatch.newBuilder().setName("h"))
                        .build();
        final TransactionMatchPointConfig$MatchPointConfig config = TransactionMatchPointConfig$MatchPointConfig.newBuilder()
                .setEntryPointType(EPType$EntryPointType.PYTHON_WEB)
                .setEnabled(true)
                .addCustomDefinitions(TransactionMatchPointConfig$MatchPointConfig$CustomMatch.newBuilder()
                        .setMatch(TransactionMatchPointConfig$EntryPointMatchCondition.newBuilder().setHttpMatch(http)))
                .build();

        // Parsing from a ByteString covers the overload that the other tests, which use byte
        // arrays, leave out.
        final TransactionMatchPointConfig$MatchPointConfig parsed =
                TransactionMatchPointConfig$MatchPointConfig.parseFrom(config.toByteString());

        assertEquals(config, parsed);
        assertEquals(TransactionMatchPointConfig$HTTPMethod.POST, parsed.getCustomDefinitions(0).getMatch().getHttpMatch().getMethod());
        assertSame(TransactionMatchPointConfig.getDescriptor().findMessageTypeByName("MatchPointConfig"), parsed.getDescriptorForType());
        assertEquals(config.toString(), parsed.toString());
    }

    @Test(expected = UninitializedMessageException.class)
    public void buildRejectsAConfigWithoutItsRequiredFields() {
        // Unlike buildPartial, build checks required fields and throws
        // UninitializedMessageException when one is unset.
        TransactionMatchPointConfig$MatchPointConfig.newBuilder().setEntryPointType(EPType$EntryPointType.WEB).build();
    }
}
