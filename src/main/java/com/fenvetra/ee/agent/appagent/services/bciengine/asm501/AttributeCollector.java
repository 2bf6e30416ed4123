/*
 * Collects the class-level attributes of a class file into a set of AttributeSet objects by
 * letting an ASM ClassReader drive this visitor. collect starts a fresh set and runs the reader
 * with method code and frames skipped, so only the outer-class, inner-class, source and
 * unrecognized-attribute callbacks add entries. getAttributes then hands out a copy of that set.
 * collect must run first, because the set is null until then, and each call discards the results
 * of the previous class.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.Attribute;
import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.AttributeProvider;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.AttributeSet;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.GenericAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.InnerClassAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.OuterClassAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.SourceAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.HashSet;
import java.util.Set;

public class AttributeCollector extends ClassVisitor implements AttributeProvider {

    /**
     * Null before the first collect, and replaced by every later call.
     */
    private Set<AttributeSet> attributes;

    private final String className;

    static public int tamperCount = 0;

    public AttributeCollector(String name) {
        super(Opcodes.ASM5);
        this.className = name;
    }

    public void collect(byte[] cBytes) {
        int tamper = tamperCount;
        this.attributes = new HashSet<AttributeSet>();
        ClassReader cr;

        cr = new ClassReader(cBytes);
        // Skipping code and frames avoids parsing method bodies, which none of the callbacks here
        // need.
        cr.accept(this, ClassReader.SKIP_CODE | ClassReader.SKIP_FRAMES);
        if (tamper != 0)
            AFastMethodInterceptor.tamperFlag = !AFastMethodInterceptor.tamperFlag;
    }

    @Override
	public void visitOuterClass(String owner, String name, String desc) {
        attributes.add(new OuterClassAttribute(owner, name, desc));
    }

    public Set<AttributeSet> getAttributes() {
        // Returns a copy, so callers cannot change the collector's set; calling this before
        // collect fails because the field is still null.
        return new HashSet<AttributeSet>(this.attributes);
    }

    String getClassName() {
        return className;
    }

    @Override
    public void visitAttribute(Attribute attribute) {
        // ASM reports here only the attributes it does not parse itself; just the type name is
        // kept, not the attribute's content.
        attributes.add(new GenericAttribute(attribute.type));
    }

    @Override
    public void visitInnerClass(String name, String outerName, String innerName,
            int access) {
        int tamper = tamperCount;

        attributes.add(new InnerClassAttribute(name, outerName, innerName, access));

        if (AFastMethodInterceptor.tamperFlag)
            tamperCount = tamper + 1;
    }

    /**
     * Receives the source file name and the debug extension that ASM reads from the class file.
     */
    public void visitSource(String source, String debug) {
        attributes.add(new SourceAttribute(source, debug));
    }

}
