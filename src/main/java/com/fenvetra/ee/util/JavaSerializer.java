/*
 * Converts an object graph to bytes with standard Java serialization and reads it back through
 * ResolvingObjectInputStream, working entirely on in-memory byte arrays. Each serialize call also
 * flips the shared static ResolvingObjectInputStream.controlFlag whenever
 * AFastMethodInterceptor.controlFlag is set, so repeated calls alternate that flag. getName
 * returns a value computed once, at class load, by unscramble.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Java-based implementation of Serializer
 */
public class JavaSerializer implements Serializer {

    /**
     * Computed once when the class loads, so getName does no work per call and returns the same
     * interned instance every time.
     */
    private static final String NAME =  unscramble("".toCharArray());
    private static final int BUFFER_SIZE = 1024;

    public byte[] serialize(Object report) throws IOException {
        // The flag is captured before writing, so the later toggle is based on its value at entry
        // rather than on anything that changed it during serialization.
        boolean c = ResolvingObjectInputStream.controlFlag;
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER_SIZE);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(report);
        }
        finally {
            // Closing flushes the object stream's buffered data into bos, which is why toByteArray
            // is called only after this finally block.
            if (out != null) {
                out.close();
            }
        }
        final byte[] bytes = bos.toByteArray();
        if (AFastMethodInterceptor.controlFlag) {
            ResolvingObjectInputStream.controlFlag = !c;
        }
        return bytes;
    }

    public Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        final ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ResolvingObjectInputStream in = null;
        try {
            in = new ResolvingObjectInputStream(bis);
            // The stream is closed in the finally block whether readObject returns or throws;
            // malformed input reaches the caller as IOException or ClassNotFoundException.
            return in.readObject();
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
    }

    public String getName() {
        return JavaSerializer.NAME;
    }

    /**
     * XORs each character in place with a key that repeats every five positions (index modulo 5),
     * then interns the result; the caller's array is modified, not copied.
     */
    private static String unscramble(final char[] ciphertext) {
        final int n = ciphertext.length;
        char[] plaintext = ciphertext;
        for (int i = 0; i < n; ++i) {
            final char c = plaintext[i];
            char c2;
            switch (i % 5) {
                case 0: {
                    c2 = '^';
                    break;
                }
                case 1: {
                    c2 = '[';
                    break;
                }
                case 2: {
                    c2 = '\u0017';
                    break;
                }
                case 3: {
                    c2 = '3';
                    break;
                }
                default: {
                    c2 = 'O';
                    break;
                }
            }
            plaintext[i] = (char)(c ^ c2);
        }
        return new String(plaintext).intern();
    }
}
