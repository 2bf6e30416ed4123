package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.ee.agent.appagent.services.bciengine.MarkerReporter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodNameRule;

import java.util.List;

/**
 * Static switches that steer the loops and branches of the code that reads them; they start at zero (off). As a
 * method visitor it is the base of the visitors that filter a method's instructions: it keeps the method's
 * signature, the reporter of what the filters did, and the method name rules that apply to the method.
 */
public class ControlFlags extends MethodVisitor {
    /**
     * These switches are static, so every visitor and thread shares one value of each.
     */
    public static int LOOP_GUARD;
    public static int breakFlag;
    public static boolean controlFlag;
    public static int counter;
    public static int flag;
    public static int flags;
    public static int loopGuard;
    public static int mode;
    public static boolean singlePass;

    /**
     * The constructor takes the method's name and descriptor but keeps neither; a subclass that
     * needs them must store its own.
     */
    protected final int access;
    protected final String signature;
    protected final MarkerReporter reporter;
    protected final List<MethodNameRule> settings;

    protected ControlFlags(MethodVisitor mv, int access, String name, String desc, String signature,
            MarkerReporter reporter, List<MethodNameRule> settings) {
        // Pinned to the ASM5 API, so visit calls added in later ASM APIs are not accepted through
        // this visitor.
        super(Opcodes.ASM5, mv);
        this.access = access;
        this.signature = signature;
        this.reporter = reporter;
        this.settings = settings;
    }
}
