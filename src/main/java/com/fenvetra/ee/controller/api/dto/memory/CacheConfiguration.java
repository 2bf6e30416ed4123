/*
 * Holds two persisted on/off switches for cache monitoring, with a factory for default values and
 * a field-by-field copy. getDefaultConfiguration names the object after its own class and leaves
 * both switches false. copy builds a fresh instance that carries over the name and both switches.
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
public class CacheConfiguration extends AAppComponentConfigObject implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private boolean disableCacheMonitoring;

    @FieldIndex(3)
    private boolean disableStandardCacheFrameworks;


    public boolean isDisableCacheMonitoring() {
        return disableCacheMonitoring;
    }

    public void setDisableCacheMonitoring(boolean disableCacheMonitoring) {
        this.disableCacheMonitoring = disableCacheMonitoring;
    }

    public boolean isDisableStandardCacheFrameworks() {
        return disableStandardCacheFrameworks;
    }

    public void setDisableStandardCacheFrameworks(boolean disableStandardCacheFrameworks) {
        this.disableStandardCacheFrameworks = disableStandardCacheFrameworks;
    }

    /**
     * Both switches are set to false, the same as a boolean field's default, so a default instance
     * has neither cache monitoring nor the standard cache frameworks disabled.
     */
    public static CacheConfiguration getDefaultConfiguration() {
        CacheConfiguration c = new CacheConfiguration();
        c.setName(ReflectionUtil.getClassName(CacheConfiguration.class));
        c.setDisableCacheMonitoring(false);
        c.setDisableStandardCacheFrameworks(false);
        return c;
    }

    /**
     * Returns a new instance, so setters called on the copy leave the source unchanged; the only
     * state carried over is the name and two booleans.
     */
    @Override
    public APersistentObject copy() {
        CacheConfiguration c = new CacheConfiguration();
        c.setName(this.getName());
        c.setDisableCacheMonitoring(this.disableCacheMonitoring);
        c.setDisableStandardCacheFrameworks(this.disableStandardCacheFrameworks);
        return c;
    }

}
