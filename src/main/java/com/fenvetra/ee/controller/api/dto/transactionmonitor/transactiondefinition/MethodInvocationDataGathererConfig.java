package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class MethodInvocationDataGathererConfig {
    private String gathererType;
    private String name;
    private ObjectDataTransformer objectDataTransformer;
    private int position;
    private boolean invokedObjectGatherer;
    private boolean positionGatherer;
    private boolean returnValueGatherer;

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

    public void setName(String name) {
        this.name = name;
    }
}
