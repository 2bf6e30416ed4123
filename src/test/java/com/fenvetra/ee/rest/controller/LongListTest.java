/*
 * Encodes a LongList to bytes and parses it back, checking that order, a negative value and
 * Long.MAX_VALUE survive and that the parsed message equals the original.
 */
package com.fenvetra.ee.rest.controller;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LongListTest {

    @Test
    public void valuesSurviveTheWire() throws Exception {
        LongList list = LongList.newBuilder().addValues(7L).addAllValues(Arrays.asList(-1L, Long.MAX_VALUE)).build();

        LongList read = LongList.PARSER.parseFrom(list.toByteArray());

        assertEquals(Arrays.asList(7L, -1L, Long.MAX_VALUE), read.getValuesList());
        assertEquals(list, read);
    }
}
