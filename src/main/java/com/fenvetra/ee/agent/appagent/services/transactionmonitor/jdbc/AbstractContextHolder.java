/*
 * Keeps a per-thread JdbcCallCache inside an injected ThreadLocalHolder and gives subclasses ways
 * to fetch it lazily, reset it, drop it, and purge it from another thread. getContext creates and
 * stores a cache on first use, so finishContext, which resets through getContext, has a cache to
 * reset even on a thread that never used one. Failures while clearing, resetting and cleaning up
 * threads are logged and swallowed, not thrown to the caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.ThreadUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class AbstractContextHolder implements ContextHolder
{
    private static final Logger LOG = Logger.getLogger(decode(toCharArray("")));
	/**
	 * Log texts chosen by index in the methods below: 0 for thread cleanup errors, 1 for clear
	 * warnings, 2 for reset errors.
	 */
	private static final String[] messages = {
		decode(toCharArray("")),
			decode(toCharArray("")),
				decode(toCharArray(""))
		};
    /**
     * Holder supplied by the subclass; each thread reaches its own cache through it, and
     * getContextHolder hands out this same instance.
     */
    protected final ThreadLocalHolder<JdbcCallCache> contextHolder;

    public AbstractContextHolder(ThreadLocalHolder<JdbcCallCache> contextHolder) {

        this.contextHolder = contextHolder;
    }

    /**
     * Returns this thread's cache, creating a JdbcCallCache(false) and storing it on the first
     * call so later calls on the same thread get the same object.
     */
    protected JdbcCallCache getContext() {
        JdbcCallCache context = contextHolder.get();
        if (context == null) {
            context = new JdbcCallCache(false);
            contextHolder.set(context);
        }
        return context;
    }

    protected void clearContext() {
        try {
            contextHolder.clear();
        } catch (Exception e) {
            LOG.warn(messages[1], e);
        }
    }

    /**
     * Removes the holder's value from the given thread's thread-locals through ThreadUtility; any
     * exception is logged together with the thread and not rethrown.
     */
    protected void cleanupThread(Thread thread) {
        try {
            ThreadUtility.cleanupThreadLocals(thread, LOG, contextHolder);
        } catch (Exception e) {
            LOG.error(messages[0] + thread + "", e);
        }
    }

    /**
     * Resets the cache instead of removing it, so the object stays attached to the thread; if none
     * existed yet, getContext creates one only for it to be reset.
     */
    protected void finishContext() {
        try {
            JdbcCallCache context = getContext();
            context.reset();
        } catch (Exception e) {
            LOG.error(messages[2] + Thread.currentThread() + "", e);
        }
    }

    public ThreadLocalHolder<JdbcCallCache> getContextHolder() {
        return contextHolder;
    }

	// decoding of the obfuscated string constants
	private static char[] toCharArray(String str) {
        char[] result = str.toCharArray();
        if (result.length == 1)
        {
            char c = result[0];
            result[0] = (char) (c ^ 39);
        }
        return result;
    }

    private static String decode(char[] chars)
    {
        for(int i = 0, l = chars.length; i < l; i++)
        {
            char c = chars[i];
            switch(i % 5)
            {
                case 0:
                {
                    c = (char) (c ^ 96);
                    break;
                }
                case 1:
                {
                    c = (char) (c ^ 104);
                    break;
                }
                case 2:
                {
                    c = (char) (c ^ 119);
                    break;
                }
                case 3:
                {
                    c = (char) (c ^ 45);
                    break;
                }
                default:
                {
                    c = (char) (c ^ 39);
                    break;
                }
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
