package com.fenvetra.ee.util;

/**
 * Deflated bytes, with the length they had before.
 */
public class CompressedData {

    private final byte[] compressedData;
    private final int originalLength;

    public CompressedData(byte[] compressedData, int originalLength) {
        this.compressedData = compressedData;
        this.originalLength = originalLength;
    }

    public byte[] getCompressedData() {
        return compressedData;
    }

    public byte[] getCompressedBytes() {
        return compressedData;
    }

    public int getOriginalLength() {
        return originalLength;
    }

    public int getCompressedLength() {
        return compressedData.length;
    }
}
