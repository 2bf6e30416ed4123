/*
 * Holds the settings for gathering a value from a method invocation: a gatherer type and name, an
 * argument position, flags for whether the invoked object, a position or the return value is used,
 * and an ObjectDataTransformer. Only the name has a setter, and deepCopy duplicates the whole set.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MethodInvocationDataGathererConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String gathererType;
    private String name;
    private ObjectDataTransformer objectDataTransformer;
    private int position;
    private boolean invokedObjectGatherer;
    private boolean positionGatherer;
    private boolean returnValueGatherer;

    /**
     * Copies every field into a new instance; the transformer reference is shared, not duplicated,
     * so the original and the copy point to the same ObjectDataTransformer.
     */
    public MethodInvocationDataGathererConfig deepCopy() {
        MethodInvocationDataGathererConfig copy = new MethodInvocationDataGathererConfig();
        copy.gathererType = gathererType;
        copy.name = name;
        copy.objectDataTransformer = objectDataTransformer;
        copy.position = position;
        copy.invokedObjectGatherer = invokedObjectGatherer;
        copy.positionGatherer = positionGatherer;
        copy.returnValueGatherer = returnValueGatherer;
        return copy;
    }

    public String getGathererType() {
        return gathererType;
    }

    public String getName() {
        return name;
    }

    public ObjectDataTransformer getObjectDataTransformer() {
        return objectDataTransformer;
    }

    public int getPosition() {
        return position;
    }

    public boolean isInvokedObjectGatherer() {
        return invokedObjectGatherer;
    }

    public boolean isPositionGatherer() {
        return positionGatherer;
    }

    public boolean isReturnValueGatherer() {
        return returnValueGatherer;
    }

    /**
     * Reads the same returnValueGatherer flag as isReturnValueGatherer, so the two always agree.
     */
    public boolean isReturnValue() {
        return returnValueGatherer;
    }

    public void setName(String name) {
        this.name = name;
    }
}
