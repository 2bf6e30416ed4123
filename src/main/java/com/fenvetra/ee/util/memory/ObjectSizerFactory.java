/*
 * Supplies ObjectSizer instances to code that measures objects through its own sizer.
 */
package com.fenvetra.ee.util.memory;

public interface ObjectSizerFactory {

    ObjectSizer newSizer();
}
