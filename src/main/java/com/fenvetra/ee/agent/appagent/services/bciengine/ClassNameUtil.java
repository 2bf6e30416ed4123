/*
 * Converts class names between dotted form (java.util.Map) and slash form (java/util/Map) by
 * replacing every separator.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public abstract class ClassNameUtil {

    public static final String toDotName(String className) {
        return className.replace('/', '.');
    }

    public static final String toSlashName(String className) {
        return className.replace('.', '/');
    }
}
