package com.fenvetra.ee.controller.api.dto;

public class ErrorRedirectPage {
    private Object match;
    private String name;
    private boolean disable;

    public Object getMatch() {
        return match;
    }

    public String getName() {
        return name;
    }

    public boolean isDisable() {
        return disable;
    }
}
