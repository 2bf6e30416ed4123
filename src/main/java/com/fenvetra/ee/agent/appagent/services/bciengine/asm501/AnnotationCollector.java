/*
 * Records one annotation's element values while passing every event on to the wrapped visitor.
 * When visitEnd arrives, it appends a ConfigOptions built from the descriptor, the visibility and
 * those values to the caller's shared list. Plain and enum values are recorded. Nested annotations
 * and arrays go through the inherited methods, which forward them without recording anything here.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.AnnotationVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ConfigOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes a class annotation on and adds it (its type, visibility and plain values) to a list when it ends.
 */
public class AnnotationCollector extends AnnotationVisitor {
    private final String desc;
    private final boolean visible;
    private final List<ConfigOptions> annotations;
    /**
     * Keyed by element name, so a name that is visited twice keeps only its last value.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    public AnnotationCollector(AnnotationVisitor av, String desc, boolean visible, List<ConfigOptions> annotations) {
        super(Opcodes.ASM5, av);
        this.desc = desc;
        this.visible = visible;
        this.annotations = annotations;
    }

    @Override
    public void visit(String name, Object value) {
        values.put(name, value);
        super.visit(name, value);
    }

    @Override
    public void visitEnum(String name, String enumDesc, String value) {
        // Only the constant's name is stored; the enum's type descriptor is dropped from the
        // recorded value.
        values.put(name, value);
        super.visitEnum(name, enumDesc, value);
    }

    @Override
    public void visitEnd() {
        // The list grows only here, so it holds only annotations whose visit reached its end. The
        // map handed over is this visitor's own map.
        annotations.add(new ConfigOptions(desc, visible, values));
        super.visitEnd();
    }
}
