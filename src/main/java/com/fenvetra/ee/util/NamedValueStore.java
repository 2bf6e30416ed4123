package com.fenvetra.ee.util;

/**
 * Int values stored under names, looked up either way.
 */
interface NamedValueStore {

    int valueOf(String name);

    String nameOf(int value);

    void add(String name, int value);
}
