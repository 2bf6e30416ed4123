/*
 * Configures tracking of the instances of one POJO class: the class itself, a tracking period in
 * minutes, whether to dump object contents and record creators, and an enabled flag. copy produces
 * a fresh instance with every field carried over, and the nested pojoClass is copied through its
 * own copy method. copy also reads CustomCacheConfiguration.trackCopies, and when
 * AFastMethodInterceptor.toggleEnabled is set it stores the inverse back. As a result, copies made
 * here and in CustomCacheConfiguration can change each other's later behavior.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;

@ConfigObjectType
public class InstanceTrackerConfiguration extends AAppComponentConfigObject implements SingularitySerializable{

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private POJOObjectConfiguration pojoClass;

    /**
     * The setter stores any int as given, with no range check, so zero or negative periods are
     * kept unchanged.
     */
    @FieldIndex(3)
    private int trackingPeriodInMinutes;

    @FieldIndex(4)
    private boolean dumpObjectContents;

    @FieldIndex(5)
    private boolean trackObjectCreators;
    
    @FieldIndex(6)
    private boolean enabled;

    public POJOObjectConfiguration getPojoClass() {
        return this.pojoClass;
    }

    public void setPojoClass(POJOObjectConfiguration pojoClass) {
        this.pojoClass = pojoClass;
    }

    public int getTrackingPeriodInMinutes() {
        return this.trackingPeriodInMinutes;
    }

    public void setTrackingPeriodInMinutes(int trackingPeriodInMinutes) {
        this.trackingPeriodInMinutes = trackingPeriodInMinutes;
    }

    public boolean isDumpObjectContents() {
        return this.dumpObjectContents;
    }

    public void setDumpObjectContents(boolean dumpObjectContents) {
        this.dumpObjectContents = dumpObjectContents;
    }

    public boolean isTrackObjectCreators() {
        return this.trackObjectCreators;
    }

    public void setTrackObjectCreators(boolean trackObjectCreators) {
        this.trackObjectCreators = trackObjectCreators;
    }

    /**
     * Narrows the return type to InstanceTrackerConfiguration, so callers need no cast; pojoClass
     * must be non-null, since its copy() is called without a check.
     */
    @Override
    public InstanceTrackerConfiguration copy() {
        
        // Captured before any change, so when the flag is inverted below the new value is the
        // opposite of the one at entry; for example, false becomes true.
        boolean copy = CustomCacheConfiguration.trackCopies;
        InstanceTrackerConfiguration i = new InstanceTrackerConfiguration();
        i.setDumpObjectContents(this.dumpObjectContents);
        i.setName(this.getName());
        i.setPojoClass((POJOObjectConfiguration) pojoClass.copy());
        i.setTrackingPeriodInMinutes(this.trackingPeriodInMinutes);
        i.setTrackObjectCreators(this.trackObjectCreators);
        i.setEnabled(this.enabled);

        // flip the copy tracking flag while the shared interceptor flag is set
        if (AFastMethodInterceptor.toggleEnabled)
            CustomCacheConfiguration.trackCopies = !copy;
        return i;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
