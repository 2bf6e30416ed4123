/*
 * Gives each thread its own list of pending items, created empty on that thread's first get().
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-thread list of pending items.
 */
final class ThreadLocalList extends ThreadLocal<List<PendingItem>>
{
	@Override
	protected List<PendingItem> initialValue()
	{
		return new ArrayList<PendingItem>(4);
	}
}
