package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AAppConfigObject;
import com.fenvetra.ee.controller.api.dto.Application;

/**
 * Base of the data gatherer configurations.
 */
public abstract class ADataGathererConfig extends AAppConfigObject {
    private static final long serialVersionUID = 1L;

    public abstract ADataGathererConfig deepCopy(Application app);

    @Override
    public AAppConfigObject deepCopy() {
        final Application app = new Application();
        app.setId(getApplicationId());
        return deepCopy(app);
    }
}
