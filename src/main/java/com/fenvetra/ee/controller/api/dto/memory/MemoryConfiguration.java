/*
 * Holds memory-monitoring settings: a polling interval in minutes and two switches, one for memory
 * monitoring and one for cache-framework size monitoring. getDefaultConfiguration names the object
 * after its class, turns both switches on and sets the interval to
 * DEFAULT_MEMORY_MONITORING_INTERVAL_IN_MINUTES. copy reproduces the name and all three settings
 * in a new instance.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.util.reflect.ReflectionUtil;

@ConfigObjectType
public class MemoryConfiguration extends AAppComponentConfigObject implements SingularitySerializable {

	/**
	 * Public so other code can use the same default; getDefaultConfiguration uses it as the
	 * polling interval, giving 10 minutes.
	 */
	@Persisted
	public static final int DEFAULT_MEMORY_MONITORING_INTERVAL_IN_MINUTES = 10;

	@Persisted
    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the value with no range check, and an instance built with the plain
     * constructor has 0 here until a value is set, since int fields default to zero.
     */
    @FieldIndex(2)
    private int memorySizePollingIntervalInMinutes;

    @FieldIndex(3)
    private boolean enableMemoryMonitoring;

    @FieldIndex(4)
    private boolean enableCacheFrameworkSizeMonitoring;


    public boolean isEnableMemoryMonitoring() {
        return enableMemoryMonitoring;
    }

    public void setEnableMemoryMonitoring(boolean enableMemoryMonitoring) {
        this.enableMemoryMonitoring = enableMemoryMonitoring;
    }

    public boolean isEnableCacheFrameworkSizeMonitoring() {
        return enableCacheFrameworkSizeMonitoring;
    }

    public void setEnableCacheFrameworkSizeMonitoring(boolean enableCacheFrameworkSizeMonitoring) {
        this.enableCacheFrameworkSizeMonitoring = enableCacheFrameworkSizeMonitoring;
    }

    public int getMemorySizePollingIntervalInMinutes() {
        return memorySizePollingIntervalInMinutes;
    }

    public void setMemorySizePollingIntervalInMinutes(int memorySizePollingIntervalInMinutes) {
        this.memorySizePollingIntervalInMinutes = memorySizePollingIntervalInMinutes;
    }

    /**
     * Differs from the plain constructor, which leaves both switches false and the interval at 0;
     * this factory returns both switches true and an interval of 10.
     */
    public static MemoryConfiguration getDefaultConfiguration(){
        MemoryConfiguration c = new MemoryConfiguration();
        c.setName(ReflectionUtil.getClassName(MemoryConfiguration.class));
        c.setEnableCacheFrameworkSizeMonitoring(true);
        c.setEnableMemoryMonitoring(true);
        c.setMemorySizePollingIntervalInMinutes(DEFAULT_MEMORY_MONITORING_INTERVAL_IN_MINUTES);
        return c;
    }

	/**
	 * Copies only the name and the three settings; the declared return type is APersistentObject,
	 * so callers need a cast to reach the MemoryConfiguration getters.
	 */
	@Override
	public APersistentObject copy() {
		MemoryConfiguration m = new MemoryConfiguration();
		m.setEnableCacheFrameworkSizeMonitoring(this.enableCacheFrameworkSizeMonitoring);
		m.setEnableMemoryMonitoring(this.enableMemoryMonitoring);
		m.setMemorySizePollingIntervalInMinutes(this.memorySizePollingIntervalInMinutes);
		m.setName(this.getName());
		return m;
	}
}
