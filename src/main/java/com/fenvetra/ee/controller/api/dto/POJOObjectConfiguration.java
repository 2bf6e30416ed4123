package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

/**
 * An object of the application that the agent monitors, found through a method that returns it.
 */
public class POJOObjectConfiguration extends APersistentObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private POJOMethodDefinition pojoMethod;

    public POJOMethodDefinition getPojoMethod() {
        return pojoMethod;
    }

    @Override
    public APersistentObject copy() {
        POJOObjectConfiguration copy = new POJOObjectConfiguration();
        copy.setId(getId());
        // The method definition is copied too, so the copy does not share it; null stays null.
        copy.pojoMethod = pojoMethod == null ? null : pojoMethod.copy();
        return copy;
    }
}
