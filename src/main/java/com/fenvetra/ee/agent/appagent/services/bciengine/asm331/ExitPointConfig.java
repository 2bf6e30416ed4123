package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

/**
 * What the class cache knows of an array type: that of its element type, under the array's name.
 */
class ExitPointConfig extends ClassMetaSource {
    private final String elementName;
    private final boolean reportMissing;

    ExitPointConfig(String elementName, ClassLoader loader) {
        this(elementName, loader, true);
    }

    ExitPointConfig(String elementName, ClassLoader loader, boolean reportMissing) {
        super(loader);
        this.elementName = elementName;
        this.reportMissing = reportMissing;
    }

    @Override
    ClassMeta resolve() {
        return new PrimitiveClassMeta(elementName, loader, reportMissing);
    }

    @Override
    String getName() {
        // Adds one pair of brackets: java/lang/String gives java.lang.String[].
        return ClassNameUtil.toDotName(elementName) + "[]";
    }
}
