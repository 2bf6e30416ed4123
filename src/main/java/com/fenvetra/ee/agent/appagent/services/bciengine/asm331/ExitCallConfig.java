package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.analysis.Analyzer;
import com.fenvetra.asm331.org.objectweb.asm.tree.analysis.AnalyzerException;
import com.fenvetra.asm331.org.objectweb.asm.tree.analysis.SimpleVerifier;
import com.fenvetra.ee.agent.appagent.services.bciengine.ModifiedMethods;
import com.fenvetra.ee.agent.util.AgentLogger;

/**
 * Verifies the modified methods of a class file (ASM 3): their code is analyzed, with the class loader resolving
 * the types that it merges.
 */
class ExitCallConfig {
    private final byte[] classBytes;
    private final ClassLoader loader;
    private final AgentLogger logger;

    ExitCallConfig(byte[] classBytes, ClassLoader loader, AgentLogger logger) {
        this.classBytes = classBytes;
        this.loader = loader;
        this.logger = logger;
    }

    /**
     * @param instrumented whether the class file is the instrumented one (its failures are logged, then thrown)
     */
    void verify(ModifiedMethods methods, boolean instrumented) throws AnalyzerException {
        ClassNode classNode = new ClassNode();
        new ClassReader(classBytes).accept(classNode, 0);
        SimpleVerifier verifier = new SimpleVerifier();
        // SimpleVerifier loads the types it merges through this loader, which can load classes as
        // a side effect.
        verifier.setClassLoader(loader);
        Analyzer analyzer = new Analyzer(verifier);
        for (Object m : classNode.methods) {
            MethodNode method = (MethodNode) m;
            // Abstract and native methods have no instructions and are skipped, as are methods
            // outside the modified set.
            if (method.instructions.size() > 0 && methods.contains(method.name, method.desc)) {
                try {
                    analyzer.analyze(classNode.name, method);
                } catch (AnalyzerException e) {
                    // Only the instrumented file's failure is logged; both are thrown, and the
                    // first failing method stops the check of the rest.
                    if (instrumented) {
                        logger.warn(classNode.name + '.' + method.name + method.desc + ": " + e);
                    }
                    throw e;
                }
            }
        }
    }
}
