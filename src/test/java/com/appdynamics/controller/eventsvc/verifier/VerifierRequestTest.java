/*
 * Checks the verifier request's wire form: a built request reparses equal, and ids written by hand
 * in packed encoding read back as the same list.
 */
package com.appdynamics.controller.eventsvc.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class VerifierRequestTest {
    @Test
    public void requestSurvivesWriteAndParse() throws Exception {
        final VerifierRequest request = VerifierRequest.newBuilder().setFirstFlag(true).setTimeoutMillis(500L)
            .addNames("events").addIds(7L).addIds(9L).addLabels("a").build();

        final VerifierRequest parsed = VerifierRequest.parseFrom(request.toByteArray());

        assertTrue(parsed.getFirstFlag());
        assertEquals(500L, parsed.getTimeoutMillis());
        assertEquals(Arrays.asList("events"), parsed.getNamesList());
        assertEquals(Arrays.asList(7L, 9L), parsed.getIdsList());
        assertEquals(request, parsed);
    }

    @Test
    public void packedIdsAreRead() throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Wire type 2 is length-delimited, the packed form; the assertion below requires ids to be
        // field 7.
        out.writeTag(7, 2);
        // The length prefix counts both varints: 1 byte for 3 and 2 bytes for 300, so 3.
        out.writeRawVarint32(CodedOutputStream.computeInt64SizeNoTag(3L) + CodedOutputStream.computeInt64SizeNoTag(300L));
        out.writeInt64NoTag(3L);
        out.writeInt64NoTag(300L);
        // CodedOutputStream buffers writes, so without flush the array could be missing bytes.
        out.flush();

        assertEquals(Arrays.asList(3L, 300L), VerifierRequest.parseFrom(bytes.toByteArray()).getIdsList());
    }
}
