/*
 * Turns one hotspot capture into a tree of CallElement nodes, reading parallel arrays of
 * transformation ids, start times and end times whose first dataPtr entries are used.
 * addTransformationIdInfo must fill the id-to-ResolvedCall map first, since every node takes its
 * names from it. createCallElementTree nests each following entry that ends no later than the
 * current one, attaches matching snapshot exit calls, and passes the next sibling index back
 * through each node's line number.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.HashMap;
import java.util.Map;

@Persisted
public class HotspotCallGraph implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;
    @FieldIndex(3)
    private int[] transformationIds;

    @FieldIndex(4)
    private int[] startTimes;

    @FieldIndex(5)
    private int[] endTimes;

    /**
     * Number of filled entries in the id and time arrays; the tree builder ignores indices at or
     * past it.
     */
    @FieldIndex(6)
    private int dataPtr = 0;

    @FieldIndex(7)
    @Deprecated
    private short[] indicesStack;

    @FieldIndex(10)
    private SnapshotExitCall[] snapshotExitCalls = null;

    /**
     * Declared as Object but used as a Map from transformation id to ResolvedCall, and null until
     * addTransformationIdInfo first runs.
     */
    @Persisted
    private Object transformationIdDetails = null;

    public HotspotCallGraph() {
    }

    /**
     * @return the transformationIds
     */
    public int[] getTransformationIds() {
        return transformationIds;
    }

    /**
     * @param pTransformationIds the transformationIds to set
     */
    public void setTransformationIds(int[] pTransformationIds) {
        transformationIds = pTransformationIds;
    }

    /**
     * @return the startTimes
     */
    public int[] getStartTimes() {
        return startTimes;
    }

    /**
     * @param pStartTimes the startTimes to set
     */
    public void setStartTimes(int[] pStartTimes) {
        startTimes = pStartTimes;
    }

    /**
     * @return the endTimes
     */
    public int[] getEndTimes() {
        return endTimes;
    }

    /**
     * @param pEndTimes the endTimes to set
     */
    public void setEndTimes(int[] pEndTimes) {
        endTimes = pEndTimes;
    }

    /**
     * @return the dataPtr
     */
    public int getDataPtr() {
        return dataPtr;
    }

    /**
     * @param pDataPtr the dataPtr to set
     */
    public void setDataPtr(int pDataPtr) {
        dataPtr = pDataPtr;
    }

    public SnapshotExitCall[] getSnapshotExitCalls() {
        return snapshotExitCalls;
    }


    @Deprecated
    public short[] getIndicesStack() {
        return indicesStack;
    }

    @Deprecated

    public void setIndicesStack(short[] pIndicesStack) {
        indicesStack = pIndicesStack;
    }

    public void setSnapshotExitCalls(
            SnapshotExitCall[] pSnapshotExitCalls) {
        snapshotExitCalls = pSnapshotExitCalls;
    }

    public Object getTransformationIdDetails() {
        return transformationIdDetails;
    }

    public void setTransformationIdDetails(Object pTransformationIdDetails) {
        transformationIdDetails = pTransformationIdDetails;
    }

    public HotspotCallGraph(int[] pTransformationIds, int[] pStartTimes,
                            int[] pEndTimes, int pDataPtr,
                            SnapshotExitCall[] pSnapshotExitCalls) {
        transformationIds = pTransformationIds;
        startTimes = pStartTimes;
        endTimes = pEndTimes;
        dataPtr = pDataPtr;
        snapshotExitCalls = pSnapshotExitCalls;
    }


    /**
     * Returns null when pStartIndex is at or past dataPtr. Example with end times 10, 4, 9 and
     * dataPtr 3: index 0 nests 1 and 2, index 1 stops at 2 because 9 exceeds 4, index 2 stops at
     * 3, and the root comes back with line number 3.
     */
    public CallElement createCallElementTree(int pStartIndex) {

        if (pStartIndex >= dataPtr) {
            return null;
        }

        CallElement callElement = new CallElement();
        callElement.setType(CallType.POJO);
        setClassAndMethodName(transformationIds[pStartIndex], callElement);
        callElement.setTimeSpentInMilliSec(endTimes[pStartIndex] - startTimes[pStartIndex]);

        /*
         * Actual sub call starting point and ending point and find if the exit point calls were part of the subcalls
         *
         */
        int subCallStartIndex = pStartIndex + 1;
        int endPtrIndex = subCallStartIndex;
        // Exit-call hotspot positions are matched against three times the start index, so index 2
        // looks for the value 6.
        int val = pStartIndex * 3;
        for (SnapshotExitCall snapshotExitCall : snapshotExitCalls) {
            int hotspotIndex = contains(snapshotExitCall.getHotspotIndices(), val);
            if (hotspotIndex >= 0) {
                // The match becomes a new SnapshotExitCall, given the time and error detail at the
                // matched position and a count of 1.
                SnapshotExitCall copySnapShotCall = new SnapshotExitCall(
                        snapshotExitCall);
                String[] errorDetailsArr = copySnapShotCall.getHotspotIndicesErrorDetails();
                copySnapShotCall.setTimeTakenInMillis(copySnapShotCall.getHotspotIndicesTimeTaken()[hotspotIndex]);
                copySnapShotCall.setErrorDetails(errorDetailsArr[hotspotIndex]);
                copySnapShotCall.setCount(1);
                callElement.addExitCall(copySnapShotCall);
            }
        }
        /*
         *  loop Over till dataPtr
         */
        while (endPtrIndex < dataPtr) {
            // Entries ending no later than this call nest under it; the scan stops at the first
            // entry that ends after it.
            if (endTimes[endPtrIndex] <= endTimes[pStartIndex]) {
                endPtrIndex++;
            } else {
                break;
            }
        }

        /*
         * Recursive to get the sub call Tree
         *
         */
        for (int subCallIndex = subCallStartIndex; subCallIndex < endPtrIndex; ) {
            // Each child's line number holds the index just past its subtree, which is where the
            // next sibling starts; it is then reset to -1.
            CallElement subCallTree = createCallElementTree(subCallIndex);
            if (subCallTree != null) {
                subCallIndex = subCallTree.getLineNumber();
                subCallTree.setLineNumber(-1);
                callElement.addChild(subCallTree);
            } else {
                // Null only when the index reached dataPtr, so jumping there ends the loop.
                subCallIndex = dataPtr;
            }
        }
        /*
         * Flatten the call element
         */
        int newlineNumber = endPtrIndex;
        callElement.flatten();
        // the line number hands the index after this subtree back to the caller
        callElement.setLineNumber(newlineNumber);
        return callElement;
    }

    /**
     * Returns the first position of pVal in pList, or -1 when the list is null or holds no match.
     */
    private int contains(short[] pList, int pVal) {
        if (pList == null) {
            return -1;
        }
        for (int ii = 0; ii < pList.length; ii++) {
            if (pVal == pList[ii]) {
                return ii;
            }
        }
        return -1;
    }

    private void setClassAndMethodName(int pTransForamtionId,
                                       CallElement pCallElement) {
        // Needs the map built by addTransformationIdInfo; an id without an entry gets the label as
        // both class and method name.
        ResolvedCall resolvedCall = ((Map<Integer, ResolvedCall>) transformationIdDetails)
                .get(pTransForamtionId);

        if (resolvedCall == null) {
            pCallElement.setClassName(decodedLabel);
            pCallElement.setMethodName(decodedLabel);
            return;
        }

        String[] callNames = resolvedCall.getCallNames();
        pCallElement.setClassName(resolvedCall.getFullClassName());

        // The method name is the last of three or four call names; other lengths leave it as it
        // was while names and type are still copied, replacing the POJO default.
        if (callNames.length == 3) {
            pCallElement.setMethodName(callNames[2]);
            pCallElement.setNames(resolvedCall.getCallNames());
            pCallElement.setType(resolvedCall.getCallType());
            return;
        }
        if (callNames.length == 4) {
            pCallElement.setMethodName(callNames[3]);
            pCallElement.setNames(resolvedCall.getCallNames());
            pCallElement.setType(resolvedCall.getCallType());
            return;
        }
        if (callNames.length == 2) {
        }
        pCallElement.setNames(resolvedCall.getCallNames());
        pCallElement.setType(resolvedCall.getCallType());

    }

    public void addTransformationIdInfo(int transformationId,
                                        String fullClassName, String method_id, ResolvedCall pResolvedCall) {

        // The full class name is set on the given ResolvedCall itself, and a repeated id replaces
        // the earlier map entry.
        pResolvedCall.setFullClassName(fullClassName);
        if (transformationIdDetails == null) {
            transformationIdDetails = new HashMap<Integer, ResolvedCall>();
        }

        ((Map<Integer, ResolvedCall>) transformationIdDetails).put(transformationId, pResolvedCall);

    }

    // decoded when the class loads
    private static final String decodedLabel;

    static {
        // Each character is XORed with a key chosen by its index modulo 5, then interned.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        decodedLabel = new String(chars).intern();
    }
}
