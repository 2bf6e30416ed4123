/*
 * An error-class key built from the runtime class names of the objects added to it, in the order
 * they were added. Two keys are equal when they are of the same class and CollectionEquality finds
 * their name lists equal. The hash is computed from the list once and then cached, and
 * addObjectClass does not reset it, so the list has to be complete before the key is first hashed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassKey;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassNameListKey implements ErrorClassKey {
    private static final String[] labels;
    /**
     * Starts with room for five names and grows as more objects are added.
     */
    private List<String> classNames;
    /**
     * -1 marks the hash as not yet computed; a list whose hash really is -1 is recomputed on each
     * call and gives the same value.
     */
    private int cachedHashCode = -1;

    public ClassNameListKey() {
        this.classNames = new ArrayList<String>(5);
    }

    public void addObjectClass(Object object) {
        // Stores the name of the object's class, not the object itself; a null object throws
        // NullPointerException from getClass.
        this.classNames.add(ReflectionUtil.getClassName(object.getClass()));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a ClassNameListKey
        // even when the names match.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        ClassNameListKey other = (ClassNameListKey)obj;
        if (!CollectionEquality.areEqual(this.classNames, other.classNames)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (this.cachedHashCode == -1) {
            this.cachedHashCode = CollectionUtil.hashCodeOf(this.classNames);
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output is labels[0], labels[1], the described name list, and then a closing bracket.
        sb.append(labels[0]);
        sb.append(labels[1]).append(CollectionUtil.describe((Collection<?>)this.classNames));
        sb.append(']');
        return sb.toString();
    }

    static {
        String[] strings = new String[2];
        char[] chars = "".toCharArray();
        int count = chars.length;
        int pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "\\\u0012&O\u0018".charAt(index % "\\\u0012&O\u0018".length()));
        }
        strings[0] = new String(chars).intern();
        chars = "".toCharArray();
        count = chars.length;
        pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "\\\u0012&O\u0018".charAt(index % "\\\u0012&O\u0018".length()));
        }
        strings[1] = new String(chars).intern();
        labels = strings;
    }
}
