/*
 * Holds a snapshot's call tree together with its metadata: truncation flag and message, excluded
 * packages, element count, name-value pairs and CPU-time flags. It also customises Java
 * serialization. writeObject clears root, writes the ordinary fields, then streams the elements
 * one at a time, each followed by its child count (-1 meaning none). It takes the elements either
 * from a breadth-first walk of root or from a prepared callElementQueue, and releases each one to
 * CallElementPool once it is written. readObject reads the same stream back into a tree in the
 * same order. If a hotspotCallGraph was serialized, the root is built from that graph instead.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.ElementDeque;
import com.fenvetra.ee.util.collections.LinkedElementDeque;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class CallGraph implements SingularitySerializable {
    /**
     * @see Serializable
     */
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private CallElement root;

    /**
     * Set by writeObject to whether root was non-null. readObject reads the element stream only
     * when this is true and no hotspot graph is present.
     */
    @FieldIndex(3)
    private boolean customSerialized;

    @FieldIndex(4)
    private boolean dataTruncated;

    @FieldIndex(5)
    private String dataTruncationMessage;

    @FieldIndex(6)
    private String excludedPackages;

    @FieldIndex(7)
    private int totalElementCount;

    @FieldIndex(8)
    private NameValuePair[] nameValuePair;

    /**
     * After reading, this is turned into root and then set back to null.
     */
    @Persisted
    private HotspotCallGraph hotspotCallGraph;

    @FieldIndex(9)
    private boolean cpuTimeEnabled;

    @Persisted
    private boolean extendedCpuTimeEnabled;

    /**
     * When set, writeObject drains this queue instead of walking root. Its elements must already
     * be in the order readObject expects, each with numOfChildren set.
     */
    @Persisted
    private transient ElementDeque<CallElement> callElementQueue;

    public void setRoot(CallElement root) {
        this.root = root;
    }

    public CallElement getRoot() {
        return root;
    }

    public void setDataTruncated(boolean truncated) {
        this.dataTruncated = truncated;
    }

    public boolean isDataTruncated() {
        return dataTruncated;
    }

    public void setDataTruncationMessage(String dataTruncationMessage) {
        this.dataTruncationMessage = dataTruncationMessage;
    }

    public String getDataTruncationMessage() {
        return dataTruncationMessage;
    }

    public String getExcludedPackages() {
        return this.excludedPackages;
    }

    public void setExcludedPackages(String excludedPackages) {
        this.excludedPackages = excludedPackages;
    }

    public void setTotalElementCount(int totalElementCount) {
        this.totalElementCount = totalElementCount;
    }

    public int getTotalElementCount() {
        return totalElementCount;
    }

    public NameValuePair[] getNameValuePair() {
        return nameValuePair;
    }

    public void setNameValuePair(NameValuePair[] nameValuePair) {
        this.nameValuePair = nameValuePair;
    }

    public boolean isCustomSerialized() {
        return customSerialized;
    }

    public void setCustomSerialized(boolean customSerialized) {
        this.customSerialized = customSerialized;
    }

    public ElementDeque<CallElement> getCallElementQueue() {
        return callElementQueue;
    }

    public void setCallElementQueue(ElementDeque<CallElement> callElementQueue) {
        this.callElementQueue = callElementQueue;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append(super.toString());
        // rootLabel is filled once by the static initializer.
        s.append(rootLabel);
        s.append(root);
        return s.toString();
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException
    {
        // Root is cleared so defaultWriteObject does not write the tree as a nested object graph.
        // It is not restored afterwards, so after serializing, this graph has no root.
        customSerialized = root != null;
        CallElement inputRoot = root;
        root = null;
        out.defaultWriteObject();
        if (callElementQueue == null) {
            if (inputRoot != null) {
                // This marker tells readObject whether any elements follow.
                out.writeBoolean(true);
                ElementDeque<CallElement> queue = new LinkedElementDeque<CallElement>();
                queue.addFirst(inputRoot);
                // addFirst combined with removeLast gives first-in-first-out order, so the tree is
                // written breadth-first and each element's children come out next to each other.
                while (queue.isEmpty() == false) {
                    CallElement e = queue.removeLast();
                    CallElement[] children = e.getChildren();
                    // Detaching the children makes out.writeObject(e) write only this element,
                    // since children is a serialized field.
                    e.setChildren(null);
                    // A leaf is written as -1, and the loop then queues nothing. For example, 3
                    // children are written as 3 and all three are queued.
                    int nChildren = children.length == 0 ? -1 : children.length;
                    for (int i=0; i < nChildren; i++) {
                        queue.addFirst(children[i]);
                    }
                    out.writeObject(e);
                    out.writeInt(nChildren);
                    // The element goes back to the pool once written, and must not be used after
                    // this.
                    CallElementPool.release(e);
                }
            } else {
                out.writeBoolean(false);
            }
        } else {
            if (inputRoot != null) {
                out.writeBoolean(true);
                flattenCallElementsFromQueue(out, callElementQueue);
            } else {
                out.writeBoolean(false);
            }
        }
    }

    /**
     * Writes each element followed by its numOfChildren value, with no tree walk, and consumes the
     * queue. An element whose count was never set writes -1.
     */
    public static void flattenCallElementsFromQueue(ObjectOutputStream out, ElementDeque<CallElement> callElementQueue) throws IOException {
        while (!callElementQueue.isEmpty()) {
            CallElement e = callElementQueue.remove();
            int nChildren = e.getNumOfChildren();
            e.setChildren(null);
            out.writeObject(e);
            out.writeInt(nChildren);
            CallElementPool.release(e);
        }
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A graph that carries a hotspot graph skips the element stream and gets its root below.
        if (customSerialized && hotspotCallGraph == null) {
            if (in.readBoolean()) {
                // Each entry pairs an element with its child count, which is kept in position.
                ElementDeque<CallElementEntry> queue = new LinkedElementDeque<CallElementEntry>();
                CallElement e = (CallElement) in.readObject();
                queue.addFirst(new CallElementEntry(e, in.readInt()));
                this.root = e;
                while (queue.isEmpty() == false) {
                    CallElementEntry entry = queue.removeLast();
                    e = entry.element;
                    int nChildren = entry.position;
                    // Example: the stream "root 2, A 1, B -1, C -1" reads root and 2. It then
                    // dequeues root and reads A,1 and B,-1, then dequeues A and reads C,-1. B and
                    // C end with no children.
                    if (nChildren >= 0) {
                        CallElement[] children = new CallElement[nChildren];
                        for (int i=0; i < nChildren; i++) {
                            CallElement child = (CallElement) in.readObject();
                            children[i] = child;
                            queue.addFirst(new CallElementEntry(child, in.readInt()));
                        }
                        e.setChildren(children);
                    } else {
                        // Leaves children null, so getChildren() returns the shared empty array.
                        e.setChildren(null);
                    }
                }
            } else {
                this.root = null;
            }
        }
        if (hotspotCallGraph != null) {
            // Replaces any root read from the stream.
            this.root = hotspotCallGraph.createCallElementTree(0);
            hotspotCallGraph = null;
        }
    }

    public HotspotCallGraph getHotspotCallGraph() {
        return hotspotCallGraph;
    }

    public void setHotspotCallGraph(HotspotCallGraph hotspotCallGraph) {
        this.hotspotCallGraph = hotspotCallGraph;
    }

    public void setCpuTimeEnabled(boolean cpuTimeEnabled) {
        this.cpuTimeEnabled = cpuTimeEnabled;
    }

    public boolean isCpuTimeEnabled() {
        return this.cpuTimeEnabled;
    }

    public void setExtendedCpuTimeEnabled(boolean extendedCpuTimeEnabled) {
        this.extendedCpuTimeEnabled = extendedCpuTimeEnabled;
    }

    public boolean isExtendedCpuTimeEnabled() {
        return this.extendedCpuTimeEnabled;
    }

    static {
        // Builds rootLabel with the same per-character loop shape used in CallElement.
        final char[] arrayOfChar1 = "".toCharArray();
        int i = arrayOfChar1.length;
        final char[] arrayOfChar2 = arrayOfChar1;
        for(int j = 0; (i = i) > j; ++j) {
            int c = (arrayOfChar2[j]);
            int k;
            switch(j % 5) {
                case 0 : {
                    k = 54;
                    break;
                }
                case 1 : {
                    k = 86;
                    break;
                }
                case 2 : {
                    k = 13;
                    break;
                }
                case 3 : {
                    k = 80;
                    break;
                }
                default : {
                    k = 116;
                }
            }
            arrayOfChar2[j] = (char)(c ^ k);
        }

        String str = new String(arrayOfChar2).intern();
        rootLabel = str;
    }

    /**
     * The text toString places between the default object string and the root.
     */
    private static final String rootLabel;
}
