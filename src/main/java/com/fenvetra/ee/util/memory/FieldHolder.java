/*
 * Package-private holder grouping three reflective Field handles named value, head and tail, with
 * no behaviour.
 */
package com.fenvetra.ee.util.memory;

import java.lang.reflect.Field;

class FieldHolder {

    Field valueField;
    Field headField;
    Field tailField;
}
