/*
 * Keeps a shared exit-call cache's capacity in step with notifications: an Integer argument
 * becomes the new capacity, while other argument types or a null cache are ignored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.util.collections.bounded.BoundedCache;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Observable;
import java.util.Observer;

public class ExitCallCacheObserver implements Observer {

    public SafeMap<ExitCallInfo, String> cache;

    public ExitCallCacheObserver(SafeMap<ExitCallInfo, String> cache) {
        this.cache = cache;
    }

    @Override
    public void update(Observable observable, Object arg) {

        if (arg instanceof Integer) {
            if (null != cache) {
                ((BoundedCache) cache).setCapacity(((Integer) arg).intValue());
            }
        }

    }

}
