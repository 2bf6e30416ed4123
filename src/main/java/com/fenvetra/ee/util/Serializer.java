package com.fenvetra.ee.util;

import java.io.IOException;

/**
 * Turns objects into bytes and back.
 */
public interface Serializer {

    byte[] serialize(Object object) throws IOException;

    /**
     * ClassNotFoundException when the bytes name a class that cannot be loaded.
     */
    Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException;

    String getName();
}
