package com.fenvetra.ee.controller.api.dto;

public class HttpErrorReturnCode {
    private int lowerBound;
    private String name;
    private int upperBound;
    private boolean disable;

    public int getLowerBound() {
        return lowerBound;
    }

    public String getName() {
        return name;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public boolean isDisable() {
        return disable;
    }
}
