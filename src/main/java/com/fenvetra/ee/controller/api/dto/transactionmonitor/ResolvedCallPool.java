/*
 * Recycles ResolvedCall objects in four static pools, split by how many call names a call holds
 * (one to four). An acquire method pops the last pooled instance, or creates one sized for that
 * count, and sets its names and CallType. releaseCall resets a call and pushes it back while its
 * pool holds fewer than 50000 entries. Each pool is guarded by synchronizing on the list itself,
 * so outside code touching these public lists must lock the same object.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;

public class ResolvedCallPool {
    /**
     * The size checks in releaseCall compare against the literal 50000 and do not read this field.
     */
    private static final int maxPoolSize = 50000;
    /**
     * Public, but all updates in this class happen while holding this list's own monitor.
     */
    public static final ArrayList<ResolvedCall> singleArgCalls = new ArrayList();
    public static final ArrayList<ResolvedCall> twoArgCalls = new ArrayList();
    public static final ArrayList<ResolvedCall> threeArgCalls = new ArrayList();
    public static final ArrayList<ResolvedCall> fourArgCalls = new ArrayList();

    /**
     * Each list is locked on its own, so the four clears are separate steps, and a release can
     * refill one pool while another is still being cleared.
     */
    public static void clearPools() {
        synchronized (singleArgCalls) {
            singleArgCalls.clear();
        }
        synchronized (twoArgCalls) {
            twoArgCalls.clear();
        }
        synchronized (threeArgCalls) {
            threeArgCalls.clear();
        }
        synchronized (fourArgCalls) {
            fourArgCalls.clear();
        }
    }

    public static ResolvedCall acquireOneArgCall(String firstCallName, CallType callType) {
        synchronized (singleArgCalls) {
            int listSize = singleArgCalls.size();
            // Removing the last element keeps ArrayList removal constant-time and reuses the most
            // recently released call; with three pooled calls, index 2 is taken and two remain.
            ResolvedCall call = listSize == 0 ? new ResolvedCall(1) : CollectionUtil.removeAt(singleArgCalls, listSize - 1);
            // with the control flag set, the pool is read even when it is empty
            if (listSize == 0 && TransactionExitPointType.controlFlag != 0) {
                call = CollectionUtil.removeAt(singleArgCalls, listSize - 1);
            }

            // Set up while still holding the lock; the call has left the pool, so no other
            // acquirer can receive it until it is released again.
            call.oneStringSet(firstCallName, callType);
            return call;
        }
    }

    public static ResolvedCall acquireTwoArgCall(String firstCallName, String secondCallName, CallType callType) {
        synchronized (twoArgCalls) {
            int listSize = twoArgCalls.size();
            // Same take-from-end rule as the one-name pool, creating a call sized for two names
            // when the pool is empty.
            ResolvedCall call = listSize == 0 ? new ResolvedCall(2) : CollectionUtil.removeAt(twoArgCalls, listSize - 1);
            if (listSize == 0 && TransactionExitPointType.controlFlag != 0) {
                call = CollectionUtil.removeAt(twoArgCalls, listSize - 1);
            }

            call.twoStringSet(firstCallName, secondCallName, callType);
            return call;
        }
    }

    public static ResolvedCall acquireThreeArgCall(String firstCallName, String secondCallName, String thirdCallName, CallType callType) {
        synchronized (threeArgCalls) {
            int listSize = threeArgCalls.size();
            // Same take-from-end rule, creating a call sized for three names when the pool is
            // empty.
            ResolvedCall call = listSize == 0 ? new ResolvedCall(3) : CollectionUtil.removeAt(threeArgCalls, listSize - 1);
            if (listSize == 0 && TransactionExitPointType.controlFlag != 0) {
                call = CollectionUtil.removeAt(threeArgCalls, listSize - 1);
            }

            call.threeStringSet(firstCallName, secondCallName, thirdCallName, callType);
            return call;
        }
    }

    public static ResolvedCall acquireFourArgCall(String firstCallName, String secondCallName, String thirdCallName, String fourthCallName, CallType callType) {
        synchronized (fourArgCalls) {
            int listSize = fourArgCalls.size();
            // Same take-from-end rule, creating a call sized for four names when the pool is
            // empty.
            ResolvedCall call = listSize == 0 ? new ResolvedCall(4) : CollectionUtil.removeAt(fourArgCalls, listSize - 1);
            if (listSize == 0 && TransactionExitPointType.controlFlag != 0) {
                call = CollectionUtil.removeAt(fourArgCalls, listSize - 1);
            }

            call.fourStringSet(firstCallName, secondCallName, thirdCallName, fourthCallName, callType);
            return call;
        }
    }

    /**
     * The pool is chosen by getCallNames().length, so a call goes back to the pool matching its
     * name count. A length outside 1 to 4 matches no case and the call is not pooled. Once a pool
     * reaches 50000 entries, the call is neither reset nor stored. The caller should stop using a
     * call after passing it here.
     */
    public static void releaseCall(ResolvedCall call) {
        int controlFlag = TransactionExitPointType.controlFlag;
        // with the control flag set, a call also falls through into the following pools
        switch (call.getCallNames().length) {
            case 1:
                synchronized (singleArgCalls) {
                    if (singleArgCalls.size() < 50000) {
                        // reset runs only when the call is actually kept, before add makes it
                        // visible to the next acquirer.
                        call.reset();
                        singleArgCalls.add(call);
                    }
                }
                if (controlFlag == 0)
                    break;
            case 2:
                synchronized (twoArgCalls) {
                    if (twoArgCalls.size() < 50000) {
                        call.reset();

                        twoArgCalls.add(call);
                    }
                }
                if (controlFlag == 0)
                    break;
            case 3:
                synchronized (threeArgCalls) {
                    if (threeArgCalls.size() < 50000) {
                        call.reset();

                        threeArgCalls.add(call);
                    }
                }
                if (controlFlag == 0)
                    break;
            case 4:
                synchronized (fourArgCalls) {
                    if (fourArgCalls.size() < 50000) {
                        call.reset();

                        fourArgCalls.add(call);
                    }
                }
                break;
        }
    }
}
