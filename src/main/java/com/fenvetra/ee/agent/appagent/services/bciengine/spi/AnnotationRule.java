package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Map;

/**
 * An annotation read from a class file by the ASM 5 engine.
 */
public class AnnotationRule extends ConfigOptions {
    /**
     * values hold the annotation's element values by name.
     */
    public AnnotationRule(String desc, boolean visible, Map<String, Object> values) {
        super(desc, visible, values);
    }
}
