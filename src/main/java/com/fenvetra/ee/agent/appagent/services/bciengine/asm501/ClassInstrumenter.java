/*
 * Rewrites one class's bytes by merging interface methods from implementation classes into it.
 * transform picks one of two paths. On the first path, the interceptor bindings are filtered to
 * MethodRuleTransformer instances and run through the engine's rule evaluator against a descriptor
 * of the parsed class. If any survive, the class is rewritten and the surviving list is cached
 * under the class name and loader. On the second path, used when the config already carries bytes,
 * only that cached list is reused. Rewriting parses the bytes once into a shared ClassNode, sorts
 * its methods, merges each interface/implementation pair into the node, and serializes it with
 * ClassWriter.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassKey;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AnnotationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDescriptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodRuleTransformer;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ClassInstrumenter extends AbstractClassTransformer
{
    /**
     * Bytes are parsed only on first need, so a class with no matching transformer is never read
     * by ASM.
     */
    private final byte[] originalBytes;
    private final ClassRequest target;
    private final ClassBytesHolder config;
    private final InterceptorBinding[] interceptors;
    private final int writerFlags;
    /**
     * Set by instrumentMethods or loadCached before writeClass runs, which iterates this list.
     */
    private List<MethodRuleTransformer> matched;
    /**
     * Lazily filled by ensureClassNode; every later step edits this same node, so the merges
     * appear in the written bytes.
     */
    private ClassNode classNode;
    private final AgentLogger logger;
    private final BciEngineContext engine;
    /**
     * Static, so it is shared by all instances; the key always has a null middle component and is
     * built from the target's class name and loader.
     */
    private static final ConcurrentHashMap<ClassKey, List<MethodRuleTransformer>> cache;
    /**
     * Volatile so the double-checked lazy init in getProvider publishes the repository to other
     * threads.
     */
    private static volatile ClassInfoRepository provider;
    /**
     * Message fragments used in log lines and exception texts, indexed 0 to 10, filled in the
     * static block.
     */
    private static final String[] strings;
    
    /**
     * Only stores references; no parsing or evaluation happens until transform is called.
     */
    ClassInstrumenter(final byte[] originalBytes, final ClassRequest target, final ClassBytesHolder config, final InterceptorBinding[] interceptors, final AgentServices agentServices, final int writerFlags, final BciEngineContext engine) {
        super(target.getClassName());
        this.originalBytes = originalBytes;
        this.target = target;
        this.config = config;
        this.interceptors = interceptors;
        this.writerFlags = writerFlags;
        this.logger = agentServices.getLogger();
        this.engine = engine;
    }
    
    /**
     * Returns null when nothing was applied. With no config, or a config without bytes, the rules
     * are evaluated afresh; otherwise the cached result for this name and loader is reused. For
     * example, a config that has bytes but no cache entry yields null.
     */
    byte[] transform() throws RuntimeException {
        if (this.config == null || this.config.getBytes() == null) {
            return this.instrumentMethods();
        }
        return this.loadCached();
    }
    
    /**
     * Keeps only the MethodRuleTransformer bindings; other binding types are ignored here.
     */
    private byte[] instrumentMethods() throws RuntimeException {
        byte[] writeClass = null;
        this.matched = new ArrayList<MethodRuleTransformer>(this.interceptors.length);
        for (final InterceptorBinding interceptorBinding : this.interceptors) {
            if (interceptorBinding instanceof MethodRuleTransformer) {
                this.matched.add((MethodRuleTransformer)interceptorBinding);
            }
            if (ControlFlags.mode != 0) {
                break;
            }
        }
        // When no binding qualifies, the class is never parsed and null is returned.
        if (this.matched.size() > 0) {
            this.matched = this.applyInterceptors(this.matched);
            if (this.matched.size() > 0) {
                writeClass = this.writeClass();
                // The cache is written only after writeClass returns, so an exception during
                // merging leaves no entry for loadCached to find.
                cache.put(new ClassKey(this.target.getClassName(), null, this.target.getClassLoader()), this.matched);
            }
        }
        return writeClass;
    }
    
    /**
     * Builds a ClassDescriptor from the parsed class and asks the rule evaluator which bindings
     * apply. A null answer becomes the shared immutable empty list. Each returned element is cast
     * back to MethodRuleTransformer, so an evaluator that returns another binding type causes a
     * ClassCastException.
     */
    private List<MethodRuleTransformer> applyInterceptors(final List<MethodRuleTransformer> list) {
        this.ensureClassNode();
        final List<AnnotationRule> annotations = this.collectAnnotations();
        // Interface names are copied into an array, and annotations follow collectAnnotations'
        // order: visible first, then invisible.
        final ClassDescriptor classDescriptor = new ClassDescriptor(this.classNode.superName, (String[]) this.classNode.interfaces.toArray(new String[this.classNode.interfaces.size()]), annotations.toArray(new AnnotationRule[annotations.size()]), this.config);
        List<MethodRuleTransformer> list2;
        final InterceptorBinding[] filtered;
        if ((filtered = this.engine.getRuleEvaluator().evaluate(this.target, this.config, classDescriptor, this.matched.toArray(new InterceptorBinding[this.matched.size()]))) != null) {
            list2 = new ArrayList<MethodRuleTransformer>(filtered.length);
            for (final InterceptorBinding interceptorBinding : filtered) {
                list2.add((MethodRuleTransformer)interceptorBinding);
                if (ControlFlags.mode != 0) {
                    break;
                }
            }
            return list2;
        }
        list2 = Collections.EMPTY_LIST;
        return list2;
    }
    
    /**
     * Runtime-visible annotations are read with the flag true, then invisible ones with false; a
     * null list on the node is skipped, so a class without annotations yields an empty list.
     */
    private List<AnnotationRule> collectAnnotations() {
        final ArrayList list = new ArrayList<AnnotationRule>();
        this.ensureClassNode();
        if (this.classNode.visibleAnnotations != null) {
            for (final Object visible : this.classNode.visibleAnnotations) {
                final AnnotationNode annotationNode = (AnnotationNode) visible;
                final AnnotationRule annotation;
                if ((annotation = this.readAnnotation(annotationNode, true)) != null) {
                    list.add(annotation);
                }
                if (ControlFlags.mode != 0) {
                    break;
                }
            }
        }
        if (this.classNode.invisibleAnnotations != null) {
            for (final Object invisible : this.classNode.invisibleAnnotations) {
                final AnnotationNode annotationNode2 = (AnnotationNode) invisible;
                final AnnotationRule annotation2;
                if ((annotation2 = this.readAnnotation(annotationNode2, false)) != null) {
                    list.add(annotation2);
                }
                if (ControlFlags.mode != 0) {
                    break;
                }
            }
        }
        return list;
    }
    
    /**
     * ASM stores an annotation's members as a flat list alternating name and value. For example,
     * [value, x, n, 3] becomes {value=x, n=3}. The flag b records visibility and the desc is the
     * annotation's type descriptor.
     */
    private AnnotationRule readAnnotation(final AnnotationNode annotationNode, final boolean b) {
        final HashMap hashMap = new HashMap();
        // marker annotations have no values list
        if (annotationNode.values != null) {
            // values alternate between name and value
            final Iterator iterator = annotationNode.values.iterator();
            while (iterator.hasNext()) {
                final String key = (String)iterator.next();
                // A trailing name with no value after it is dropped rather than mapped to null.
                if (!iterator.hasNext() && ControlFlags.mode == 0) {
                    break;
                }
                hashMap.put(key, iterator.next());
                if (ControlFlags.mode != 0) {
                    break;
                }
            }
        }
        return new AnnotationRule(annotationNode.desc, b, hashMap);
    }
    
    /**
     * Uses the same key shape as instrumentMethods; returns null when this name and loader pair
     * was never rewritten on the first path.
     */
    private byte[] loadCached() throws RuntimeException {
        this.matched = ClassInstrumenter.cache.get(new ClassKey(this.target.getClassName(), null, this.target.getClassLoader()));
        return (this.matched != null) ? this.writeClass() : null;
    }
    
    /**
     * Order matters: parse, sort the existing methods, apply each transformer's merges, then
     * serialize. Any RuntimeException from a merge aborts the whole rewrite, and no bytes are
     * returned.
     */
    private byte[] writeClass() throws RuntimeException {
        this.ensureClassNode();
        this.preprocess();
        for (final MethodRuleTransformer methodRuleTransformer : this.matched) {
            this.applyInterceptor(methodRuleTransformer);
            if (ControlFlags.mode != 0) {
                break;
            }
        }
        // The writer is built without the ClassReader, so the output is produced entirely from the
        // edited node using the caller's writer flags.
        final ClassWriter classWriter = new ClassWriter(this.writerFlags);
        this.classNode.accept(classWriter);
        return classWriter.toByteArray();
    }
    
    /**
     * Parses with flags 0, which keeps debug info and frames. Repeated calls return the same node,
     * so changes accumulate across steps.
     */
    private ClassNode ensureClassNode() {
        if (this.classNode == null) {
            final ClassReader classReader = new ClassReader(this.originalBytes);
            this.classNode = new ClassNode();
            classReader.accept(this.classNode, 0);
        }
        return this.classNode;
    }
    
    /**
     * Interface and implementation names are parallel arrays: entry i of one pairs with entry i of
     * the other. Either array being null, or the two lengths differing, throws with message
     * strings[7] before anything is merged.
     */
    private void applyInterceptor(final MethodRuleTransformer methodRuleTransformer) throws RuntimeException {
        final String[] interfaceNames = methodRuleTransformer.getInterfaceNames();
        final String[] implementationNames = methodRuleTransformer.getImplementationNames();
        if (interfaceNames == null || implementationNames == null || interfaceNames.length != implementationNames.length) {
            throw new RuntimeException(ClassInstrumenter.strings[7]);
        }
        for (int i = 0; i < interfaceNames.length; ++i) {
            this.mergeClass(interfaceNames[i], implementationNames[i]);
            if (ControlFlags.mode != 0) {
                break;
            }
        }
    }
    
    private void preprocess() throws RuntimeException {
        new MethodNodeSorter(this.classNode).sort();
    }
    
    /**
     * s is the interface name and s2 the implementation name. Nothing changes unless s resolves
     * through the target's loader; both class nodes are then read through this class's own loader.
     * For each interface method already present in the target or a supertype, a log line is
     * written and the method is skipped. Otherwise the method with the same name and signature is
     * moved out of the implementation node and into the target. A method that cannot be found
     * there throws. The interface is added after the loop even when every method was skipped.
     */
    private void mergeClass(final String s, final String s2) throws RuntimeException {
        if (this.classExists(this.target.getClassLoader(), s)) {
            final ClassNode classNode = loadClassNode(s, this.getClass().getClassLoader());
            final ClassNode classNode2 = loadClassNode(s2, this.getClass().getClassLoader());
            this.sourceName = s2.replace("", "");
            // Field names and method keys of the implementation class go to copyMethod with each
            // moved method.
            final Map fieldNames = collectFieldNames(classNode2);
            final Map methodKeys = collectMethodKeys(classNode2);
            final List<MethodNode> methods = classNode.methods;
            final List<MethodNode> methods2 = this.classNode.methods;
            final List<MethodNode> methods3 = classNode2.methods;
            if (methods != null) {
                for (final MethodNode methodNode : methods) {
                    // Keeps only the public, private and protected bits (values 1, 2 and 4 in the
                    // JVM specification). For example, a public abstract method with access 0x401
                    // gives 1.
                    final int n = methodNode.access & 0x7;
                    final Type returnType = Type.getReturnType(methodNode.desc);
                    final Type[] argumentTypes = Type.getArgumentTypes(methodNode.desc);
                    if (this.matchesMethod(methods2, methodNode.name, argumentTypes, n, returnType, this.classNode, this.target.getClassLoader())) {
                        this.logger.log(ClassInstrumenter.strings[2] + methodNode.name + ClassInstrumenter.strings[0] + methodNode.desc + ClassInstrumenter.strings[4] + this.classNode.name);
                        // already present in the class or a superclass: nothing to merge
                        if (ControlFlags.mode == 0) {
                            continue;
                        }
                    }
                    final MethodNode method = this.findMethod(methods3, methodNode.name, argumentTypes, n, returnType);
                    if (method == null) {
                        throw new RuntimeException(ClassInstrumenter.strings[2] + methodNode.name + ClassInstrumenter.strings[0] + methodNode.desc + ClassInstrumenter.strings[5] + s2);
                    }
                    // Removing the node from the implementation's list means each implementation
                    // method can be moved at most once per loaded node.
                    methods3.remove(method);
                    copyMethod(methods2, method, fieldNames, methodKeys);
                    this.logger.log(String.format(ClassInstrumenter.strings[3], method.name, this.classNode.name, s2));
                    if (ControlFlags.mode != 0) {
                        break;
                    }
                }
            }
            this.addInterface(s);
        }
        else {
            // An interface that is missing from the target's loader is only logged; that pair
            // leaves the class untouched.
            this.logger.log(String.format(ClassInstrumenter.strings[1], this.target.getClassName(), s, this.target.getClassLoader()));
        }
    }
    
    /**
     * Creates the interfaces list if it is absent and adds the name only once. A repeated merge
     * therefore logs strings[8] instead of adding a duplicate entry.
     */
    private void addInterface(final String s) {
        final String internalName = s.replace("", "");
        if (this.classNode.interfaces == null) {
            this.classNode.interfaces = new ArrayList();
        }
        final List<String> interfaces = this.classNode.interfaces;
        final boolean contains = interfaces.contains(internalName);
        if (!contains) {
            interfaces.add(internalName);
            this.logger.log(ClassInstrumenter.strings[9] + this.classNode.name + ClassInstrumenter.strings[10] + internalName);
            if (ControlFlags.mode == 0) {
                return;
            }
        }
        this.logger.log(ClassInstrumenter.strings[9] + this.classNode.name + ClassInstrumenter.strings[8] + internalName);
    }
    
    /**
     * First searches the target's own methods by name, argument types, access bits and return
     * type. If that fails, it walks the superclass chain from the repository's TypeInfo by name
     * and descriptor only; access bits are not checked there. For example, a method named run with
     * no arguments returning void is looked up as "()V". With no provider, only the local search
     * counts.
     */
    private boolean matchesMethod(final List<MethodNode> list, final String s, final Type[] array, final int n, final Type type, final ClassNode classNode, final ClassLoader classLoader) {
        boolean b = this.findMethod(list, s, array, n, type) != null;
        if (!b && getProvider() != null) {
            final TypeInfo typeInfo = ClassInstrumenter.provider.findTypeInfo(classNode, classLoader);
            if (typeInfo != null) {
                TypeInfo superType = typeInfo.getSuperType();
                final String descriptor = Type.getMethodDescriptor(type, array);
                while (superType != null) {
                    b = superType.hasMethod(s, descriptor);
                    if (b && ControlFlags.mode == 0) {
                        return b;
                    }
                    superType = superType.getSuperType();
                    if (ControlFlags.mode != 0) {
                        break;
                    }
                }
            }
        }
        return b;
    }
    
    /**
     * Double-checked locking on the class object. The provider stays null, and is retried on the
     * next call, until the kernel's service map holds an engine context under the strings[6] key.
     */
    private static ClassInfoRepository getProvider() {
        if (ClassInstrumenter.provider == null) {
            synchronized (ClassInstrumenter.class) {
                if (ClassInstrumenter.provider == null) {
                    final Map services;
                    if ((services = JavaAgent.getInstance().getKernel().getLifeCycleManager().getServices()) != null) {
                        final BciEngineContext bciEngineContext;
                        if ((bciEngineContext = (BciEngineContext)services.get(ClassInstrumenter.strings[6])) != null) {
                            ClassInstrumenter.provider = ClassInfoRepository.getInstance(bciEngineContext);
                        }
                    }
                }
            }
        }
        return ClassInstrumenter.provider;
    }
    
    /**
     * Converts the internal name to a dotted one, for example java/util/List to java.util.List. A
     * null loader stands for the bootstrap loader, so the engine's class resolver is used instead.
     * Only ClassNotFoundException is caught and mapped to false; other errors propagate.
     */
    private boolean classExists(final ClassLoader classLoader, final String s) {
        boolean b = false;
        try {
            final String dotName = s.replace('/', '.');
            if (classLoader != null) {
                classLoader.loadClass(dotName);
                if (ControlFlags.mode != 0) {
                    this.engine.getClassResolver().resolve(dotName);
                }
            }
            else {
                this.engine.getClassResolver().resolve(dotName);
            }
            b = true;
        }
        catch (ClassNotFoundException ex) {}
        return b;
    }
    
    static {
        // Fills the 11-entry message table and then creates the shared cache as a SafeMap
        // instance.
        final String[] values = new String[11];
        String intern;
        int length;
        char[] array2;
        final char[] array = array2 = "".toCharArray();
        for (int i = 0; (length = array2.length) > i; ++i) {
            array2[i] = (char)(array2[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[0] = (intern = new String(array).intern());
        char[] array3 = "".toCharArray();
        final char[] array4 = array3;
        for (int i = 0; (length = array4.length) > i; ++i) {
            array4[i] = (char)(array4[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[1] = (intern = new String(array3).intern());
        char[] array5 = "".toCharArray();
        final char[] array6 = array5;
        for (int i = 0; (length = array6.length) > i; ++i) {
            array6[i] = (char)(array6[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[2] = (intern = new String(array5).intern());
        char[] array7 = "".toCharArray();
        final char[] array8 = array7;
        for (int i = 0; (length = array8.length) > i; ++i) {
            array8[i] = (char)(array8[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[3] = (intern = new String(array7).intern());
        char[] array9 = "".toCharArray();
        final char[] array10 = array9;
        for (int i = 0; (length = array10.length) > i; ++i) {
            array10[i] = (char)(array10[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[4] = (intern = new String(array9).intern());
        char[] array11 = "".toCharArray();
        final char[] array12 = array11;
        for (int i = 0; (length = array12.length) > i; ++i) {
            array12[i] = (char)(array12[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[5] = (intern = new String(array11).intern());
        char[] array13 = "".toCharArray();
        final char[] array14 = array13;
        for (int i = 0; (length = array14.length) > i; ++i) {
            array14[i] = (char)(array14[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[6] = (intern = new String(array13).intern());
        char[] array15 = "".toCharArray();
        final char[] array16 = array15;
        for (int i = 0; (length = array16.length) > i; ++i) {
            array16[i] = (char)(array16[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[7] = (intern = new String(array15).intern());
        char[] array17 = "".toCharArray();
        final char[] array18 = array17;
        for (int i = 0; (length = array18.length) > i; ++i) {
            array18[i] = (char)(array18[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[8] = (intern = new String(array17).intern());
        char[] array19 = "".toCharArray();
        final char[] array20 = array19;
        for (int i = 0; (length = array20.length) > i; ++i) {
            array20[i] = (char)(array20[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[9] = (intern = new String(array19).intern());
        char[] array21 = "".toCharArray();
        final char[] array22 = array21;
        for (int i = 0; (length = array22.length) > i; ++i) {
            array22[i] = (char)(array22[i] ^ new int[] { 88, 4, 42, 21, 25 }[i % 5]);
        }
        values[10] = (intern = new String(array21).intern());
        strings = values;
        cache = new SafeMap<>();
    }
}
