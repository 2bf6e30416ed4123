/*
 * Package-private holder wrapping one mutable Object reference, set when the holder is
 * constructed.
 */
package com.fenvetra.ee.util.memory;

class ObjectHolder {

    Object value;

    ObjectHolder(Object value) {
        this.value = value;
    }
}
