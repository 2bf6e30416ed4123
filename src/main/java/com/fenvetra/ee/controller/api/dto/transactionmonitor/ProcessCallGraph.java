/*
 * Holds a process snapshot's call graph as root call elements, with per-bt summaries and
 * truncation, excluded-package, element-count and cpu-time settings. Java serialization is
 * customised: after the default fields, the root count is written and, when positive, the element
 * tree is streamed from callElementQueue by CallGraph.flattenCallElementsFromQueue. readObject
 * rebuilds child arrays breadth first from a stream in which every element is followed by its
 * child count. The writer therefore needs numRoots and callElementQueue set, and the reader fills
 * roots from the stream.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.ElementDeque;
import com.fenvetra.ee.util.collections.LinkedElementDeque;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <p/>
 * ProcessCallGraph holds the call graph of a process snapshot
 * <p/>
 *
 */
@Persisted
public class ProcessCallGraph implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    /**
     * Consolidated
     */
    @Persisted
    private ProcCallElementBTDataSummary[] procCallElementBTDataSummaries;

    @Persisted
    private CallElement[] roots;

    @Persisted
    private boolean dataTruncated;

    @Persisted
    private String dataTruncationMessage;

    @Persisted
    private String excludedPackages;

    @Persisted
    private int totalElementCount;

    @Persisted
    private boolean cpuTimeEnabled;

    @Persisted
    private boolean extendedCpuTimeEnabled;

    /**
     * Transient, so only the custom writeObject carries its contents; it must hold the elements to
     * write whenever numRoots is above zero.
     */
    @Persisted
    private transient ElementDeque<CallElement> callElementQueue;

    /**
     * Root count written by hand after the default fields; readObject uses it to tell how many of
     * the first children read are roots.
     */
    @Persisted
    private transient int numRoots;

    /**
     * @return the callElementQueue
     */
    public ElementDeque<CallElement> getCallElementQueue() {
        return callElementQueue;
    }

    /**
     * @param pCallElementQueue the callElementQueue to set
     */
    public void setCallElementQueue(
            ElementDeque<CallElement> pCallElementQueue) {
        callElementQueue = pCallElementQueue;
    }

    /**
     * @return the numRoots
     */
    public int getNumRoots() {
        return numRoots;
    }

    /**
     * @param pNumRoots the numRoots to set
     */
    public void setNumRoots(int pNumRoots) {
        numRoots = pNumRoots;
    }

    public void setRoots(CallElement[] pRoots) {
        roots = pRoots;
    }

    public CallElement[] getRoots() {
        return roots;
    }

    public void setDataTruncated(boolean pDataTruncated) {
        dataTruncated = pDataTruncated;
    }

    public boolean isDataTruncated() {
        return dataTruncated;
    }

    public void setDataTruncationMessage(String pTruncateVal) {
        dataTruncationMessage = pTruncateVal;
    }

    public String getDataTruncationMessage() {
        return dataTruncationMessage;
    }

    public String getExcludedPackages() {
        return excludedPackages;
    }

    public void setExcludedPackages(String pExcludedPackages) {
        excludedPackages = pExcludedPackages;
    }

    public void setTotalElementCount(int pTotalElementCount) {
        totalElementCount = pTotalElementCount;
    }

    public int getTotalElementCount() {
        return totalElementCount;
    }

    @Override
    public String toString() {
        // The label follows Object's default text, then each root goes on its own line; null roots
        // give just the first two parts.
        StringBuilder strBuilder = new StringBuilder(super.toString());
        strBuilder.append(decodedLabel);
        if (roots == null) return strBuilder.toString();
        for (CallElement iterCallElement : roots) {
            strBuilder.append(iterCallElement + "\n");
        }
        return strBuilder.toString();
    }

    private void writeObject(ObjectOutputStream pOutput) throws IOException {
        pOutput.defaultWriteObject();
        pOutput.writeInt(numRoots);
        // roots is cleared on this instance only after defaultWriteObject has already written the
        // field.
        roots = null;
        if (numRoots > 0) {
            CallGraph.flattenCallElementsFromQueue(pOutput, callElementQueue);
        }
    }

    private void readObject(ObjectInputStream pInput) throws IOException,
            ClassNotFoundException {
        pInput.defaultReadObject();
        // Zero or a negative count skips tree reading and leaves roots as an empty array.
        numRoots = pInput.readInt();
        if (numRoots > 0) {
            // rebuild the child arrays level by level, each element followed by its child count
            ElementDeque<CallElementEntry> elementQueue
                    = new LinkedElementDeque<CallElementEntry>();
            // aroot is a placeholder parent whose child count is numRoots, so the top level is
            // read like any other level and its children become the roots.
            CallElement aroot = new CallElement();
            int numRootsRead = 0;
            elementQueue.addFirst(new CallElementEntry(aroot, numRoots));
            while (!elementQueue.isEmpty()) {
                // Entries go in at the front and come out at the back, so elements are handled in
                // the order read, level by level. Example: with two roots the stream holds A,
                // count 1, B, count -1, then C, count 0; A gets [C], B gets null children and C an
                // empty array.
                CallElementEntry entry = elementQueue.removeLast();
                CallElement element = entry.element;

                int index = entry.position;
                // A negative count marks an element with no child array, unlike zero, which gives
                // an empty one.
                if (index >= 0) {
                    CallElement[] children = new CallElement[index];
                    for (int i = 0; i < index; i++) {
                        CallElement child = (CallElement) pInput.readObject();
                        children[i] = child;
                        // Only the first numRoots children read, which are the placeholder's, land
                        // in roots.
                        if (numRootsRead < numRoots) {
                            roots[numRootsRead++] = child;
                        }
                        elementQueue.addFirst(new CallElementEntry(child, pInput.readInt()));
                    }
                    element.setChildren(children);
                } else {
                    element.setChildren(null);
                }
            }
        } else {
            roots = new CallElement[0];
        }
    }

    public void setCpuTimeEnabled(boolean pCpuTimeEnabled) {
        cpuTimeEnabled = pCpuTimeEnabled;
    }

    public boolean isCpuTimeEnabled() {
        return cpuTimeEnabled;
    }

    public void setExtendedCpuTimeEnabled(boolean isExtendedCpuTimeEnabled) {
        extendedCpuTimeEnabled = isExtendedCpuTimeEnabled;
    }

    public boolean isExtendedCpuTimeEnabled() {
        return extendedCpuTimeEnabled;
    }

    /**
     * @return the procCallElementBTDataSummaries
     */
    public ProcCallElementBTDataSummary[] getProcCallElementBTDataSummaries() {
        return procCallElementBTDataSummaries;
    }

    /**
     * @param pProcCallElementBTDataSummaries the procCallElementBTDataSummaries to set
     */
    public void setProcCallElementBTDataSummaries(
            ProcCallElementBTDataSummary[] pProcCallElementBTDataSummaries) {
        procCallElementBTDataSummaries = pProcCallElementBTDataSummaries;
    }

    // decoded when the class loads
    private static final String decodedLabel;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        decodedLabel = new String(chars).intern();
    }
}
