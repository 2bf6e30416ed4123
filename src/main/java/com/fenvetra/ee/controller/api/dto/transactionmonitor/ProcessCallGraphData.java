/*
 * Carries a ProcessCallGraph in serialized form, either as the graph object or as compressed bytes
 * with the original length, chosen by the compressed flag. Its own writeObject and readObject
 * replace default serialization, writing the flag and payload as separate objects in a fixed order
 * that both methods must keep.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Holds a ProcessCallGraph, either as the object itself or as compressed bytes.
 *
 */
@Persisted
public class ProcessCallGraphData implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @Persisted
    private ProcessCallGraph callGraph;

    /**
     * This indicates whether to store the compressed or the non compressed version of the call graph
     */
    @Persisted
    private transient boolean compressed;

    /**
     * Compressed bytes of call graph
     *
     */
    @Persisted
    private transient byte[] compressedData;

    /**
     * Length before compression, written only alongside the compressed bytes.
     */
    @Persisted
    private transient int originalLength;

    /**
     * @return the callGraph
     */
    public ProcessCallGraph getCallGraph() {
        return callGraph;
    }

    /**
     * @param pCallGraph the callGraph to set
     */
    public void setCallGraph(ProcessCallGraph pCallGraph) {
        callGraph = pCallGraph;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean pCompressed) {
        compressed = pCompressed;
    }

    public byte[] getCompressedData() {
        return compressedData;
    }

    public void setCompressedData(byte[] pCompressedData) {
        compressedData = pCompressedData;
    }

    public int getOriginalLength() {
        return originalLength;
    }

    public void setOriginalLength(int pOriginalLength) {
        originalLength = pOriginalLength;
    }

    /**
     * Primitive values are written as boxed objects; when compressed, the graph itself is not
     * written, so after reading it stays null.
     */
    private void writeObject(ObjectOutputStream pOutput) throws IOException {
        pOutput.writeObject(compressed);
        if (compressed) {
            pOutput.writeObject(compressedData);
            pOutput.writeObject(originalLength);
        } else {
            pOutput.writeObject(callGraph);
        }
    }

    private void readObject(ObjectInputStream pInput)
            throws ClassNotFoundException, IOException {
        // The flag comes back through its string form, so a Boolean true read from the stream
        // parses as true; the length is likewise parsed from the boxed Integer's text.
        compressed = Boolean.parseBoolean(String.valueOf(pInput.readObject()));
        if (compressed) {
            compressedData = (byte[]) pInput.readObject();
            originalLength = Integer.parseInt(String.valueOf(pInput.readObject()));
        } else {
            callGraph = (ProcessCallGraph) pInput.readObject();
        }
    }

}
