/*
 * Round-trips an Item built by RecordBuilder through its protobuf bytes. It checks merge
 * semantics, and checks that a message type with no matching fields still re-serializes the same
 * bytes.
 */
package com.fenvetra.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemMessageTest {
    private static Item item() {
        return RecordBuilder.newBuilder()
            .setName("orders")
            .setTimestamp(42L)
            .addItems(ValueMessage.newBuilder().setValue(MessageValue.newBuilder().build()).build())
            .addChildren(ChildMessage.newBuilder().build())
            .build();
    }

    @Test
    public void itemSurvivesWriteAndParse() throws Exception {
        final Item parsed = Item.PARSER.parseFrom(item().toByteString());

        // item() builds a new instance on each call, so this compares by value, not by identity.
        assertEquals(item(), parsed);
        assertEquals("orders", parsed.getName());
        assertEquals(42L, parsed.getTimestamp());
        assertTrue(parsed.getItems(0).hasValue());
        assertEquals(1, parsed.getChildrenCount());
        assertTrue(!parsed.hasLabel());
    }

    @Test
    public void mergingAppendsRepeatedFieldsAndReplacesSingleOnes() throws Exception {
        // Merging the same bytes twice overwrites the single name field with "orders" but appends
        // the repeated fields. One item and one child per merge gives 2 of each.
        final RecordBuilder builder = RecordBuilder.newBuilder().setName("old");
        builder.mergeFrom(item().toByteString());
        builder.mergeFrom(item().toByteString());

        assertEquals("orders", builder.getName());
        assertEquals(2, builder.getItemsCount());
        assertEquals(2, builder.build().getChildrenCount());
    }

    @Test
    public void messageWithoutKnownFieldsKeepsWhatItReads() throws Exception {
        // The parsed bytes have no fields that BinaryPayloadMessage knows. They are kept as
        // unknown fields, so writing the message out gives back exactly the input bytes.
        final BinaryPayloadMessage payload = BinaryPayloadMessage.PARSER.parseFrom(item().toByteString());

        assertEquals(item().toByteString(), payload.toByteString());
        assertEquals(item(), Item.PARSER.parseFrom(payload.toByteArray()));
    }
}
