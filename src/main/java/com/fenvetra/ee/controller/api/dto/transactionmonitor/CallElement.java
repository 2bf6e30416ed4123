/*
 * Models one node of a transaction snapshot's call tree: its call type, names, source location,
 * timing, loop and lock-contention data, exit calls and service endpoint ids. While the tree is
 * being built, children, exit calls and endpoint ids collect in transient holders: a single child
 * sits in firstChild, and several children sit in childrenList. flatten() copies these holders
 * into the indexed arrays. From then on, addChild and addExitCall do nothing, because they treat a
 * non-null array as "already flattened". addChild and setChildren maintain the parent links.
 * reset() clears most fields so CallGraph can hand a written element back to CallElementPool for
 * reuse.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.ArrayList;
import java.util.List;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class CallElement implements SingularitySerializable {
    /**
     * @see Serializable
     */
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(3)
    private CallType type;

    @FieldIndex(4)
    private String name;

    /**
     * getName concatenates these parts when name is null; setName and setResolvedCall both write
     * here rather than to name.
     */
    @FieldIndex(5)
    private String[] names;

    @FieldIndex(6)
    private String className;

    @FieldIndex(7)
    private String methodName;

    @FieldIndex(8)
    private int lineNumber;

    @FieldIndex(9)
    private boolean loop;

    @FieldIndex(10)
    private int loopCount;

    @FieldIndex(11)
    private int timeSpentInMilliSec;

    @FieldIndex(12)
    private NameValuePair[] properties;

    /**
     * Null until flatten() or setChildren(). addChild reads a non-null value as "flattened" and
     * ignores further children.
     */
    @FieldIndex(13)
    private CallElement[] children;

    /**
     * Null until flatten() or setExitCalls(). While null, addExitCall keeps buffering into
     * exitCallList; once it is non-null, removeExitCall can act on it.
     */
    @FieldIndex(16)
    private SnapshotExitCall[] exitCalls;

    @FieldIndex(17)
    private long blockTime;

    @FieldIndex(18)
    private long waitTime;

    @FieldIndex(19)
    private long[] serviceEndPointIds;

    /**
     * Filled only by setClosed(), as a snapshot of lockList taken at that moment.
     */
    @Persisted
    private ContentionInfo[] lockArray;

    //----------------- non-persistent fields ----------------//

    @Persisted
    private transient ArrayList<ContentionInfo> lockList = null;

    /*** Holds the only child until a second child is added */
    @Persisted
    private transient CallElement firstChild;

    /**
     * Created when the second child arrives; it then holds every child in insertion order, and
     * firstChild is null.
     */
    @Persisted
    private transient List<CallElement> childrenList = null;

    /*** Exit calls collected until the call element is flattened */
    @Persisted
    private transient List<SnapshotExitCall> exitCallList = null;

    @Persisted
    private transient long startTimeInMilliSecs;

    @Persisted
    private transient boolean closed;

    /**
     * Set on each child by addChild and setChildren, so the tree can be walked upward.
     */
    @Persisted
    private transient CallElement parent = null;
    @Persisted
    private transient ResolvedCall resolvedCall = null;

    // Used for optimized serialization; -1 until set
    @Persisted
    private transient int numOfChildren = -1;

    /**
     * Endpoint ids gathered by addServiceEndPointId until flatten() turns them into
     * serviceEndPointIds.
     */
    @Persisted
    private transient List<Long> serviceEndPointIdsList;

    /**
     * Shared zero-length arrays stand for "none" after flatten(), so no empty array is allocated
     * per element.
     */
    @Persisted
    private static final SnapshotExitCall[] EMPTY_SEC_ARRAY;
    @Persisted
    private static final CallElement[] EMPTY_CE_ARRAY;
    @Persisted
    private static final long[] EMPTY_LONG_ARRAY;
    public void addBlockingInfo(ContentionInfo ci) {
        // Going through getLockList() creates the list on first use, which also makes
        // hasContentionInfo() return true.
        ArrayList<ContentionInfo> l = getLockList();
        l.add(ci);
    }

    public CallType getType() {
        return type;
    }

    public void setType(CallType type) {
        this.type = type;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setResolvedCall(ResolvedCall resolvedCall) {
        // The argument must be non-null, because its getters are called before anything is stored.
        // The names and type are copied out, and the object itself is also kept.
        setNames(resolvedCall.getCallNames());
        setType(resolvedCall.getCallType());
        this.resolvedCall = resolvedCall;
    }

    public ResolvedCall getResolvedCall() {
        return resolvedCall;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * Returns name if it is set. Otherwise it joins names with no separator, e.g. {"A", "b"} gives
     * "Ab". When name is null, names must be non-null or the loop throws.
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        StringBuilder b = new StringBuilder();
        for (String n : names) {
            b.append(n);
        }

        return b.toString();
    }

    public void setName(String name) {
        // Stores a one-element names array and leaves the name field untouched, so getName returns
        // this value only while name is null.
        this.names = new String[]{name};
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getTimeSpentInMilliSec() {
        return timeSpentInMilliSec;
    }

    public void setTimeSpentInMilliSec(int timeSpentInMilliSec) {
        this.timeSpentInMilliSec = timeSpentInMilliSec;
    }

    public long getStartTimeInMilliSecs() {
        return startTimeInMilliSecs;
    }

    public void setStartTimeInMilliSecs(long startTimeInMilliSecs) {
        this.startTimeInMilliSecs = startTimeInMilliSecs;
    }

    public void setClosed() {
        // Copies the lock list into lockArray only when contention info was recorded.
        // ContentionInfo added after this call does not appear in lockArray unless setClosed runs
        // again.
        if (lockList != null) {
            this.lockArray = lockList.toArray(new ContentionInfo[lockList.size()]);
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean hasContentionInfo() {
        return lockList != null;
    }

    public void setExitCalls(SnapshotExitCall[] exitCalls) {
        this.exitCalls = exitCalls;
    }

    public SnapshotExitCall[] getExitCalls() {
        return exitCalls;
    }

    @Override
    public String toString() {
        // Joins the two parts with no separator; a null part appears as "null".
        return "" + className + "" + methodName;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public CallElement getParent() {
        return parent;
    }

    public CallElement[] getChildren() {
        // Maps null to the shared empty array, so callers such as CallGraph.writeObject can always
        // read .length.
        if (children == null) {
            return EMPTY_CE_ARRAY;
        }

        return children;
    }

    public void setChildren(CallElement[] children) {
        // A null array is allowed and detaches the children; CallGraph does this before writing
        // each element on its own. Null entries are skipped when setting parents.
        this.children = children;

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i] != null) children[i].parent = this;
            }
        }
    }

    public void flatten() {
        // Each holder is copied and then set to null. Afterwards exitCalls, children and
        // serviceEndPointIds are all non-null (possibly empty), and that is the "flattened" state
        // the add methods check.
        if (exitCallList != null) {
            exitCalls = CollectionUtil.toArray(exitCallList,
                    new SnapshotExitCall[exitCallList.size()]);
            exitCallList = null;
        } else {
            exitCalls = EMPTY_SEC_ARRAY;
        }
        // firstChild is non-null only when exactly one child was added, so it becomes a
        // one-element array. For example, after two addChild calls, childrenList holds 2 entries
        // and becomes an array of length 2.
        if (firstChild != null) {
            children = new CallElement[1];
            children[0] = firstChild;
            firstChild = null;
        } else if (childrenList != null) {
            children = CollectionUtil.toArray(childrenList,
                    new CallElement[childrenList.size()]);
            childrenList = null;
        } else {
            children = EMPTY_CE_ARRAY;
        }

       // A null list and an empty list both give the shared empty array.
       if (null != serviceEndPointIdsList && serviceEndPointIdsList.size() > 0 ) {
            serviceEndPointIds = CollectionUtil.toLongArray(serviceEndPointIdsList);
        } else {
            serviceEndPointIds = EMPTY_LONG_ARRAY;
        }
    }

    public void addExitCall(SnapshotExitCall exitCall) {
        // Once we have flattend the call element structure
        // we no longer need to add anything;
        if (exitCalls != null) {
            return;
        }
        if (exitCallList == null) {
            exitCallList = new ArrayList<SnapshotExitCall>(2);
        }
        // Links the exit call back to this element before buffering it; the list starts with
        // capacity 2.
        exitCall.setCallElement(this);
        exitCallList.add(exitCall);
    }

    public void removeExitCall(SnapshotExitCall exitCall, AgentLogger logger) {
        // Acts only after flatten(). It builds an array one slot shorter, copying every entry
        // except the one that is identical (==) to the argument, and logs a debug line when it
        // meets that entry.
        if (exitCalls != null) {
            SnapshotExitCall[] newArray = new SnapshotExitCall[exitCalls.length-1];
            int index = 0;
            for (int i = 0; i < exitCalls.length; i++) {
                if (exitCalls[i] != exitCall) {
                    newArray[index++] = exitCalls[i];
                }
                else {
                    if (logger.isDebugEnabled())
                        logger.debug(this.messages[2] + exitCall.getCallingMethod() + this.messages[1]);
                }
            }
            exitCalls = newArray;
        }
    }

    /* Code optimization for 1 or no child for a call element */
    public void addChild(CallElement child) {
        // Once it is flattened addChild should not be called
        if (children != null) {
            return;
        }
        // A null child is still stored, but there is no object to give a parent link.
        if (child != null) {
            child.parent = this;
        }

        // Three states. With no child, the child goes to firstChild. With one child, both move
        // into a new list of capacity 4. With a list, the child is appended. Example: adding A, B,
        // C leaves A in firstChild, then the list [A, B], then [A, B, C].
        if (firstChild == null && childrenList == null) {
            firstChild = child;
        } else if (firstChild != null && childrenList == null) {
            childrenList = new ArrayList<CallElement>(4);
            childrenList.add(firstChild);
            firstChild = null;
            childrenList.add(child);
        } else {
            childrenList.add(child);
        }
    }

    public CallElement getLastChild() {
        // Checks the flattened array first, then the single child, then the list, matching the
        // states addChild and flatten create.
        if (children != null) {
            return (children.length == 0) ? null : children[children.length-1];
        }
        if (firstChild != null) {
            return firstChild;
        }
        if (childrenList != null) {
            return childrenList.isEmpty() ? null : childrenList.get(childrenList.size()-1);
        }
        return null;
    }

    public int getChildCount() {
        // Uses the same precedence as getLastChild: the array, then a single child counting 1,
        // then the list size, and 0 when none of these holds.
        if (children != null) {
            return children.length;
        }
        if (firstChild != null) {
            return 1;
        }
       if (childrenList != null) {
            return childrenList.size();
        }
        return 0;
    }
    
    
    public long getBlockTime() {
		return blockTime;
	}


	public void setBlockTime(long blockTime) {
		this.blockTime = blockTime;
	}


	public long getWaitTime() {
		return waitTime;
	}


	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}

	public long getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(long cpuTime) {
		// Clamps negative values, e.g. -5 is stored as 0.
		if(cpuTime < 0) {
			cpuTime = 0;
		}
		this.cpuTime = cpuTime;
	}

	public int getNumOfChildren() {
		return numOfChildren;
	}

	public void setNumOfChildren(int numOfChildren) {
		this.numOfChildren = numOfChildren;
	}

    public List<CallElement> getChildrenListForDebug() {
        // In the list state this returns childrenList itself, not a copy. A single child is
        // wrapped in a new list.
        if (children != null) {
            return CollectionUtil.asList(children);
        }
        if (firstChild != null) {
            List<CallElement> list = new ArrayList<CallElement>(1);
            list.add(firstChild);
            return list;
        }
        if (childrenList != null) {
            return childrenList;
        }
        return CollectionUtil.emptyList();
    }


    public void addServiceEndPointId(long id) {
        // The list is created on first use with capacity 4; ids stay here until flatten() copies
        // them.
        if (null == serviceEndPointIdsList) {
            serviceEndPointIdsList = new ArrayList<Long>(4);
        }
        this.serviceEndPointIdsList.add(id);
    }

    public List<Long> getServiceEndPointIdsList() {
        return serviceEndPointIdsList;
    }

    public ContentionInfo[] getLockArray() {
        return lockArray;
    }

    public void setLockArray(ContentionInfo[] arr) {
        // Always throws; lockArray can only be filled through setClosed(). The message text comes
        // from messages[0].
        throw new UnsupportedOperationException(this.messages[0]);
    }

    public void setServiceEndPointIdsList(List<Long> serviceEndPointIdsList) {
        this.serviceEndPointIdsList = serviceEndPointIdsList;
    }

    public long[] getServiceEndPointIds() {
        return serviceEndPointIds;
    }

    public void setServiceEndPointIds(long[] serviceEndPointIds) {
        this.serviceEndPointIds = serviceEndPointIds;
    }

    public ArrayList<ContentionInfo> getLockList() {
        // Lazily created, so repeated calls return the same list.
        if (this.lockList == null) {
            this.lockList = new ArrayList<ContentionInfo>();
        }
        return lockList;
    }

    /**
     * Reset the call element.
     */
    public void reset() {
        // Fields not cleared here keep their values: resolvedCall, blockTime, waitTime, cpuTime,
        // numOfChildren and lockArray.
        this.type = null;
        this.name = null;
        this.names = null;
        this.className = null;
        this.methodName = null;
        this.lineNumber = 0;
        this.loop = false;
        this.loopCount = 0;
        this.timeSpentInMilliSec = 0;
        this.properties = null;
        this.children = null;
        this.firstChild = null;
        this.childrenList = null;
        this.exitCalls = null;
        this.exitCallList = null;
        this.startTimeInMilliSecs = 0;
        this.closed = false;
        this.parent = null;
        this.serviceEndPointIds = null;
        this.serviceEndPointIdsList = null;
        this.lockList = null;
    }

    /**
     * Always stored as zero or more, because setCpuTime clamps negatives.
     */
    @Persisted
    private long cpuTime;

	static {
        // Fills the shared empty arrays, then builds the three-entry messages table, running each
        // entry through the same per-character loop.
        EMPTY_SEC_ARRAY = new SnapshotExitCall[0];
        EMPTY_CE_ARRAY = new CallElement[0];
        EMPTY_LONG_ARRAY = new long[0];
        final String[] localArray = new String[3];
        final char[] arrayOfChar1 = "".toCharArray();
        int i = arrayOfChar1.length;
        final char[] arrayOfChar2 = arrayOfChar1;
        int c;
        int k;
        for(int j = 0; (i = i) > j; ++j) {
            c = (arrayOfChar2[j]);
            switch(j % 5) {
                case 0 : {
                    k = 17;
                    break;
                }
                case 1 : {
                    k = 92;
                    break;
                }
                case 2 : {
                    k = 125;
                    break;
                }
                case 3 : {
                    k = 36;
                    break;
                }
                default : {
                    k = 74;
                }
            }
            arrayOfChar2[j] = (char)(c ^ k);
        }

        // Entry 0 is the exception text used by setLockArray.
        localArray[0] = new String(arrayOfChar2).intern();
        final char[] arrayOfChar5 = "".toCharArray();
        i = arrayOfChar5.length;
        final char[] arrayOfChar6 = arrayOfChar5;
        for(int j = 0; (i = i) > j; ++j) {
            c = (arrayOfChar6[j]);
            switch(j % 5) {
                case 0 : {
                    k = 17;
                    break;
                }
                case 1 : {
                    k = 92;
                    break;
                }
                case 2 : {
                    k = 125;
                    break;
                }
                case 3 : {
                    k = 36;
                    break;
                }
                default : {
                    k = 74;
                }
            }

            arrayOfChar6[j] = (char)(c ^ k);
        }

        // Entries 2 and 1 are placed before and after the calling method in removeExitCall's debug
        // line.
        localArray[1] = new String(arrayOfChar6).intern();
        final char[] arrayOfChar7 = "".toCharArray();
        i = arrayOfChar7.length;
        final char[] arrayOfChar8 = arrayOfChar7;
        for(int j = 0; (i = i) > j; ++j) {
            c = (arrayOfChar8[j]);
            switch(j % 5) {
                case 0 : {
                    k = 17;
                    break;
                }
                case 1 : {
                    k = 92;
                    break;
                }
                case 2 : {
                    k = 125;
                    break;
                }
                case 3 : {
                    k = 36;
                    break;
                }
                default : {
                    k = 74;
                }
            }
            arrayOfChar8[j] = (char)(c ^ k);
        }

        localArray[2] = new String(arrayOfChar8).intern();
        messages = localArray;
    }

    private static final String[] messages;
}
