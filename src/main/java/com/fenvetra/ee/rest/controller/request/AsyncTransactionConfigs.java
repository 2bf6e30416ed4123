/*
 * Holds a timestamp and a collection of AsyncTransactionConfig entries. deepCopy builds an
 * independent copy by asking each entry for its own deepCopy.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.ArrayList;
import java.util.Collection;

@Persisted public class AsyncTransactionConfigs implements SingularitySerializable {
   private static final long serialVersionUID = 1L;
   private long timestamp;
    private Collection<AsyncTransactionConfig> asyncTransactionConfigs = null;
    
    /**
     * Stores the given collection without copying it and leaves the timestamp at 0.
     */
    public AsyncTransactionConfigs(Collection<AsyncTransactionConfig> bTConfig) {
        this.asyncTransactionConfigs = bTConfig;
    }
    
    public AsyncTransactionConfigs() {
        
    }
    
	public Collection<AsyncTransactionConfig> getAsyncTransactionConfigs() {
		return asyncTransactionConfigs;
	}
	public void setAsyncTransactionConfigs(
			Collection<AsyncTransactionConfig> asyncTransactionConfigs) {
		this.asyncTransactionConfigs = asyncTransactionConfigs;
	}
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public AsyncTransactionConfigs deepCopy() {
		AsyncTransactionConfigs asyncTransactionConfig = new AsyncTransactionConfigs();
		asyncTransactionConfig.setTimestamp(this.timestamp); 
		// A null or empty source leaves the copy's collection null rather than empty. For example,
		// a source holding an empty list yields a copy whose getAsyncTransactionConfigs() returns
		// null, so users of the copy must handle null.
		if(asyncTransactionConfigs != null && asyncTransactionConfigs.size() > 0){
			Collection<AsyncTransactionConfig> cloneAsyncTransactionConfigs = new ArrayList<AsyncTransactionConfig>();
			for(AsyncTransactionConfig config: asyncTransactionConfigs){
				// A null element would throw NullPointerException here. The copies go into a new
				// ArrayList, so later changes to either collection do not affect the other.
				cloneAsyncTransactionConfigs.add(config.deepCopy());
			}
			asyncTransactionConfig.setAsyncTransactionConfigs(cloneAsyncTransactionConfigs);
		}
		return asyncTransactionConfig;
	}	
}
