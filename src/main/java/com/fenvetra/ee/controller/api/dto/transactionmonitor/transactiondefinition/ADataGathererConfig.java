/*
 * Base for data gatherer configurations that belong to an application. It adds three flags on top
 * of AAppConfigObject and a deep copy, which each subclass supplies given a target Application.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AAppConfigObject;
import com.fenvetra.ee.controller.api.dto.Application;

/**
 * Base of the data gatherer configurations.
 */
public abstract class ADataGathererConfig extends AAppConfigObject {
    private static final long serialVersionUID = 1L;

    private boolean attachToNewDiscoveredBTs;
    private boolean enabledForApm;
    private boolean enabledForAnalytics;

    public boolean isAttachToNewDiscoveredBTs() {
        return attachToNewDiscoveredBTs;
    }

    public void setAttachToNewDiscoveredBTs(boolean attachToNewDiscoveredBTs) {
        this.attachToNewDiscoveredBTs = attachToNewDiscoveredBTs;
    }

    public boolean isEnabledForApm() {
        return enabledForApm;
    }

    public void setEnabledForApm(boolean enabledForApm) {
        this.enabledForApm = enabledForApm;
    }

    public boolean isEnabledForAnalytics() {
        return enabledForAnalytics;
    }

    public void setEnabledForAnalytics(boolean enabledForAnalytics) {
        this.enabledForAnalytics = enabledForAnalytics;
    }

    public abstract ADataGathererConfig deepCopy(Application app);

    @Override
    public AAppConfigObject deepCopy() {
        // Builds a bare Application that carries only this object's application id. This lets the
        // no-argument deepCopy reuse the subclass copy without having the full application. All
        // other Application fields stay at their defaults.
        final Application app = new Application();
        app.setId(getApplicationId());
        return deepCopy(app);
    }
}
