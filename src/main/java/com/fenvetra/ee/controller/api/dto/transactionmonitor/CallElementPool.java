package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;

/**
 * Object pool for reusable CallElement instances. All operations synchronize on the pool list.
 */
public class CallElementPool {

	public static final ArrayList<CallElement> pool = new ArrayList<CallElement>();

	/**
	 * Maximum number of CallElement objects kept in the pool.
	 */
	private static final int MAX_POOL_SIZE = 10000;

	/**
	 * Takes a CallElement from the pool, or creates a new one if the pool is empty.
	 *
	 * @return A CallElement instance ready for use
	 */
	public static CallElement acquire() {
		synchronized (pool) {
			int size = pool.size();
			return size == 0 ? new CallElement() : CollectionUtil.removeAt(pool, size - 1);
		}
	}

	/**
	 * Resets a CallElement and returns it to the pool.
	 * If the pool is at maximum capacity, the element is discarded.
	 *
	 * @param element The CallElement to return to the pool
	 */
	public static void release(CallElement element) {
		synchronized (pool) {
			if (pool.size() < MAX_POOL_SIZE) {
				// Reset the element to clear any previous data
				element.reset();
				// Also release any resolved call back to its pool
				if (element.getResolvedCall() != null) {
					ResolvedCallPool.releaseCall(element.getResolvedCall());
				}
				pool.add(element);
			}
			// If pool is full, the element is not kept
		}
	}

	/**
	 * Removes all objects from the pool.
	 */
	public static void clear() {
		synchronized (pool) {
			pool.clear();
		}
	}
}
