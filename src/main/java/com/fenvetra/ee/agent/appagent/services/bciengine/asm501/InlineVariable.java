/*
 * Exposes an ASM Type and a static flag for a variable.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.Type;

public interface InlineVariable {

    public Type getType();

    public boolean isStatic();
}
