/*
 * Adds a name, stored at field index 2, to a persistent configuration object, and subclasses
 * inherit it with a getter and setter.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A named configuration object.
 */
public abstract class AScopedConfigObject extends APersistentObject {
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
