package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;

/**
 * The method that a template is inlined into, as the inliner asks about it: its modifiers and argument types, the
 * locals that hold its arguments, result and thrown exception, and the values of the template's parameters.
 */
public interface InlineTarget {
    /**
     * @return whether the inlined exit code must start with an instruction of its own
     */
    boolean needsLeadingInstruction();

    /**
     * @return the local of the arguments array, or -1
     */
    int getArrayLocalIndex();

    /**
     * @return the local of the method's result, or -1
     */
    int getObjectLocalIndex();

    /**
     * @return the local of the thrown exception, or -1
     */
    int getTypedLocalIndex();

    /**
     * The method's access flags; with ACC_STATIC set, local 0 is an argument, not the receiver.
     */
    int getAccess();

    /**
     * In declaration order; a long or double takes two locals, so argument n need not be local n.
     */
    Type[] getArgumentTypes();

    /**
     * @return the value of the template method's parameter (by position and name), or null
     */
    Object getArgumentValue(int argument, String name, TemplateMethod$MethodType methodType, Type type);
}
