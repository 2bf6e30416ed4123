/*
 * Serializes an object with JavaSerializer, deflates the bytes and pairs them with the
 * uncompressed length.
 */
package com.fenvetra.config;

import com.fenvetra.ee.util.CompressedData;
import com.fenvetra.ee.util.JavaSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

public class CompressionUtil {
    public static CompressedData compress(Object data) throws IOException {
        final byte[] original = new JavaSerializer().serialize(data);
        // Initial capacity only: 1000 serialized bytes start a 516-byte buffer, which grows if the
        // output is larger.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream(original.length / 2 + 16);
        final DeflaterOutputStream out = new DeflaterOutputStream(bytes);
        try {
            out.write(original);
        } finally {
            // Closing finishes the deflate stream, so toByteArray returns complete output.
            out.close();
        }
        return new CompressedData(bytes.toByteArray(), original.length);
    }
}
