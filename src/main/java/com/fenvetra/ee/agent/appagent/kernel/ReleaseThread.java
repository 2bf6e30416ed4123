/*
 * Releases the target observer's cache, then sets the field to null, so a later run finds null and
 * does nothing.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCacheObserver;

class ReleaseThread extends Thread {
	
	final ExitCallCacheObserver target;
	
	ReleaseThread(ExitCallCacheObserver target) {
		this.target = target;
	}
	
	@Override
	public void run() {
	    if (this.target.cache != null) {
	    	this.target.cache.release();
	    	this.target.cache = null;
	    }
	}
}
