/*
 * A named range of HTTP return codes from lowerBound to upperBound, with a disable flag. Every
 * value defaults to 0 or false.
 */
package com.fenvetra.ee.controller.api.dto;

public class HttpErrorReturnCode implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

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
