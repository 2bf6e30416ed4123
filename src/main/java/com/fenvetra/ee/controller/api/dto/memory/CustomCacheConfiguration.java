/*
 * Describes a user-defined cache to monitor: the object configuration of the cache, the methods
 * that read from and write to it, an optional element-count method, and flags for hit/miss
 * calculation and enablement. copy builds a new instance, copying the nested cacheObject and
 * elementCountMethod through their own copy methods and passing both method arrays through
 * getCopies. The class also shares two static flags with InstanceTrackerConfiguration: trackCopies
 * here and AFastMethodInterceptor.toggleEnabled. A copy call in either class can change one flag
 * depending on the other, so the order of copy calls across the two classes affects their values.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@ConfigObjectType
public class CustomCacheConfiguration extends AAppComponentConfigObject implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private POJOObjectConfiguration cacheObject;

    @FieldIndex(3)
    private POJOMethodDefinition[] getFromCacheMethods;

    @FieldIndex(4)
    private POJOMethodDefinition[] setToCacheMethods;

    @FieldIndex(5)
    private boolean useGetMethodResponseForHitMissCalculation;

    @FieldIndex(6)
    private POJOMethodDefinition elementCountMethod;

    @FieldIndex(7)
    private boolean enabled;

    public POJOObjectConfiguration getCacheObject() {
        return cacheObject;
    }

    public void setCacheObject(POJOObjectConfiguration cacheObject) {
        this.cacheObject = cacheObject;
    }

    public POJOMethodDefinition[] getGetFromCacheMethods() {
        return getFromCacheMethods;
    }

    /**
     * Varargs setter: callers may pass zero or more definitions or an existing array, and that
     * array is stored as given, so later changes to it show through the getter.
     */
    public void setGetFromCacheMethods(POJOMethodDefinition... getFromCacheMethods) {
        this.getFromCacheMethods = getFromCacheMethods;
    }

    public POJOMethodDefinition[] getSetToCacheMethods() {
        return setToCacheMethods;
    }

    public void setSetToCacheMethods(POJOMethodDefinition... setToCacheMethods) {
        this.setToCacheMethods = setToCacheMethods;
    }

    public boolean isUseGetMethodResponseForHitMissCalculation() {
        return useGetMethodResponseForHitMissCalculation;
    }

    public void setUseGetMethodResponseForHitMissCalculation(boolean useGetMethodResponseForHitMissCalculation) {
        this.useGetMethodResponseForHitMissCalculation = useGetMethodResponseForHitMissCalculation;
    }

    public POJOMethodDefinition getElementCountMethod() {
        return elementCountMethod;
    }

    public void setElementCountMethod(POJOMethodDefinition elementCountMethod) {
        this.elementCountMethod = elementCountMethod;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * cacheObject and elementCountMethod must be non-null here, because copy() is called on each
     * without a check and a null would throw NullPointerException.
     */
    @Override
    public APersistentObject copy() {
        boolean copy;
        CustomCacheConfiguration c;
        // trackCopies is read once on entry, so the flag handling below uses the value it had when
        // copy started.
        copy = trackCopies;
        c = new CustomCacheConfiguration();
        c.setCacheObject((POJOObjectConfiguration) cacheObject.copy());
        c.setElementCountMethod(elementCountMethod.copy());
        c.setGetFromCacheMethods(getCopies(POJOMethodDefinition.class, getFromCacheMethods));
        c.setName(this.getName());
        c.setSetToCacheMethods(getCopies(POJOMethodDefinition.class, setToCacheMethods));
        c.setUseGetMethodResponseForHitMissCalculation(useGetMethodResponseForHitMissCalculation);
        c.setEnabled(enabled);
        // flip the shared interceptor flag while copy tracking is on
        if (copy)
            if (!AFastMethodInterceptor.toggleEnabled)
                AFastMethodInterceptor.toggleEnabled = true;
            else
                AFastMethodInterceptor.toggleEnabled = false;
        return c;
    }

    /**
     * Public and static, so one value is shared by every instance and is also read and inverted by
     * InstanceTrackerConfiguration.copy.
     */
    public static boolean trackCopies = false;
}
