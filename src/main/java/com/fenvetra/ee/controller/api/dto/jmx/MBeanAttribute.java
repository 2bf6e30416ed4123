/*
 * Holds one MBean attribute: its name, a type name as a string, a value as an untyped Object and a
 * writable flag. The value keeps whatever Object is passed, so its runtime class is not checked
 * against the type string.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MBeanAttribute implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private Object value;
    private boolean writable;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }
}
