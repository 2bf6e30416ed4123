/*
 * Checks the generated agent-protocol messages: a config response carrying an identity and a
 * registered transaction must round-trip through bytes unchanged, and parseFrom must reject bytes
 * of messages that lack a required field. The failing cases use buildPartial, since build would
 * throw before any bytes were written.
 */
package appdynamics.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class PHPAgentProtobufsTest {

    @Test
    public void configResponseSurvivesTheWireAndMatchesTheDescriptor() throws Exception {
        // Byte-string and enum fields inside nested repeated messages are set so the round trip
        // covers those encodings too.
        final PHPAgentProtobufs$ConfigResponse response = PHPAgentProtobufs$ConfigResponse.newBuilder()
                .setCurrentVersion(12L)
                .setAgentState(PHPAgentProtobufs$ConfigResponse$AgentState.REGISTERED)
                .setAgentIdentity(PHPAgentProtobufs$AgentIdentity.newBuilder()
                        .setNodeID(1L).setAppID(2L).setTierID(3L)
                        .setAccountGUID("account").setControllerGUID("controller"))
                .setTxInfo(PHPAgentProtobufs$TransactionInfo.newBuilder()
                        .addRegisteredBTs(PHPAgentProtobufs$RegisteredBT.newBuilder()
                                .setId(42L)
                                .addDataGathererIDs(7L)
                                .setBtInfo(PHPAgentProtobufs$BTInfo.newBuilder()
                                        .setInternalName(ByteString.copyFromUtf8("/checkout"))
                                        .setEntryPointType(EPType$EntryPointType.PHP_WEB))))
                .build();

        final PHPAgentProtobufs$ConfigResponse parsed = PHPAgentProtobufs$ConfigResponse.parseFrom(response.toByteArray());

        assertEquals(response, parsed);
        assertEquals(42L, parsed.getTxInfo().getRegisteredBTs(0).getId());
        assertEquals("controller", parsed.getAgentIdentity().getControllerGUID());
        // The parsed message must report the same descriptor instance that the file descriptor
        // hands out by name.
        assertSame(PHPAgentProtobufs.getDescriptor().findMessageTypeByName("ConfigResponse"), parsed.getDescriptorForType());
        assertEquals(response.toString(), parsed.toString());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void parseRejectsAMessageWithoutItsRequiredFields() throws Exception {
        // buildPartial skips the required-field check so bytes can be written; parseFrom then
        // throws because a description alone leaves a required field unset.
        PHPAgentProtobufs$HttpStatusCode.parseFrom(PHPAgentProtobufs$HttpStatusCode.newBuilder().setDescription("OK").buildPartial().toByteArray());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void parseRejectsHttpRequestDataWithoutTheUrlItsBuilderRequires() throws Exception {
        final PHPAgentProtobufs$HTTPRequestData$Builder builder = PHPAgentProtobufs$HTTPRequestData.newBuilder().setRequestMethod("GET");
        // The partial message reports the same initialization state as its builder, so the bytes
        // carry the same unset field.
        assertEquals(builder.isInitialized(), builder.buildPartial().isInitialized());
        PHPAgentProtobufs$HTTPRequestData.parseFrom(builder.buildPartial().toByteArray());
    }
}
