package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineComponent;

/**
 * Contract implemented by inline templates.
 *
 */
public interface TemplateContract extends InlineComponent {

    /**
     * Resolve a value for the template.
     *
     * @param id    the entity id
     * @param name  the name of the value
     * @param type the method type of the value
     * @param method the type of the value to resolve
     * @return the Object value.  May be null.
     */
    public Object resolveValue(int id, String name, TemplateMethod$MethodType type, Type method);

    /**
     * Get the maximum local variables count for the instrumented method.
     *
     * @return int count of locals in method
     */
    public int getMaxLocals();

    /**
     * Get the maximum stack count for the instrumented method.
     *
     * @return int maximum stack count of the method
     */
    public int getMaxStack();

    /**
     * Child classes override to determine if the inline template is currently enabled  or 
     * disabled.
     *
     * @return true if enabled
     */
    public boolean isEnabled();

    /**
     * Implementations return whether the name is accepted.
     * @param name the name to check
     * @return true if accepted
     */
    public boolean acceptsName(String name);

}
