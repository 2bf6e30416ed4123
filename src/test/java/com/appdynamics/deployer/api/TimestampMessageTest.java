/*
 * Checks that the required timestamp field of TimestampMessage survives serialization and that
 * building or parsing a message without it fails.
 */
package com.appdynamics.deployer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import org.junit.Test;

public class TimestampMessageTest {
    @Test
    public void timestampSurvivesWriteAndParse() throws Exception {
        final TimestampMessage message = TimestampMessage.newBuilder().setTimestamp(1700000000000L).build();

        assertEquals(1700000000000L, TimestampMessage.parseFrom(message.toByteArray()).getTimestamp());
    }

    /**
     * Protobuf's build() refuses a message whose required fields are unset and throws
     * UninitializedMessageException.
     */
    @Test(expected = UninitializedMessageException.class)
    public void buildingWithoutTheRequiredTimestampFails() {
        TimestampMessage.newBuilder().build();
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void parsingWithoutTheRequiredTimestampFails() throws Exception {
        // buildPartial skips the required-field check, so an unset timestamp only shows up as
        // isInitialized() being false.
        assertFalse(TimestampMessage.newBuilder().buildPartial().isInitialized());
        // Empty input parses to a message with no fields set, so the missing required timestamp
        // makes parseFrom throw.
        TimestampMessage.parseFrom(new byte[0]);
    }
}
