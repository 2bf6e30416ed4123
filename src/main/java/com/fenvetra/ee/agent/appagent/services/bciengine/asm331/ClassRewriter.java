/*
 * Rewrites one class's bytecode by copying method bodies from implementation classes into it and
 * adding the matching interfaces to its interface list. rewrite picks a path: a fresh pass filters
 * the MethodRuleTransformer bindings through the context's interceptor filter, using a descriptor
 * built from the parsed class, then emits bytes and stores the surviving list in the static cache.
 * A replay pass reuses that cached list for the same class name and loader. All steps share one
 * lazily parsed ClassNode, which is sorted, given copied methods and given interfaces in place
 * before ClassWriter serializes it. pendingMethods must be set before emitClass runs.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassKey;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDescriptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ConfigOptions;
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

class ClassRewriter extends BaseClassTransformer {
    /**
     * Text fragments for log lines and exception messages, indexed by position: 0 is the
     * services-map key read by getRuleSet, and 9 is the message thrown by applyMethodRewrites.
     */
    private static final String[] messages;

    static {
        char[] chars;
        int length;
        int key;
        int index;
        String[] decoded;
        char c;
        // Each of the ten entries is produced the same way: every source character is XOR-ed with
        // a key chosen by its index modulo five, and the result is interned.
        decoded = new String[10];
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[0] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[1] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[2] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[3] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[4] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[5] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[6] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[7] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[8] = new String(chars).intern();
        key = 0;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        while (length > index) {
            c = chars[index];
            switch (index % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 15;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            chars[index] = (char)(c ^ key);
            ++index;
        }
        decoded[9] = new String(chars).intern();
        messages = decoded;
        // Created with the class, so every ClassRewriter instance reads and writes the same map.
        cache = new SafeMap<>();
    }

    /**
     * Raw class file bytes; they are parsed only once, by getClassNode.
     */
    private final byte[] classBytes;
    private final ClassRequest config;
    /**
     * When this holder is non-null and carries bytes, rewrite takes the cached replay path instead
     * of filtering the bindings again.
     */
    private final ClassBytesHolder filter;
    /**
     * Candidate bindings; only the MethodRuleTransformer instances among them are used.
     */
    private final InterceptorBinding[] inputMethods;
    /**
     * Passed unchanged to the ClassWriter constructor in emitClass.
     */
    private final int writerFlags;
    /**
     * The transformers to apply, set by transformMethods or loadCached and then consumed by
     * emitClass.
     */
    private List<MethodRuleTransformer> pendingMethods;
    /**
     * Parsed tree of classBytes, built on first use; sorting, method copying and interface
     * addition all mutate this same object.
     */
    private ClassNode classNode;
    private final AgentLogger log;
    private final BciEngineContext weaver;
    /**
     * Maps a class name and its loader (the middle key part is null) to the transformer list that
     * was applied, so a later request for the same class can replay it.
     */
    private static final ConcurrentHashMap<ClassKey, List<MethodRuleTransformer>> cache;
    /**
     * Volatile so that the double-checked lazy initialization in getRuleSet publishes the instance
     * to other threads.
     */
    private static volatile AgentClassCache ruleSet;

    /**
     * Only stores its arguments; no parsing or lookup happens until rewrite is called.
     */
    ClassRewriter(byte[] classBytes, ClassRequest classRequest, ClassBytesHolder classBytesHolder, InterceptorBinding[] bindings, AgentServices agentServices, int writerFlags, BciEngineContext bciEngineContext) {
        super(classRequest.getClassName());
        this.classBytes = classBytes;
        this.config = classRequest;
        this.filter = classBytesHolder;
        this.inputMethods = bindings;
        this.writerFlags = writerFlags;
        this.log = agentServices.getLogger();
        this.weaver = bciEngineContext;
    }

    /**
     * Returns the rewritten bytes, or null when nothing applies (no matching transformer, or no
     * cache entry on the replay path).
     */
    byte[] rewrite() throws RuntimeException {
        if (this.filter != null && this.filter.getClassBytes() != null) {
            return this.loadCached();
        }
        return this.transformMethods();
    }

    /**
     * Fresh path: keep the MethodRuleTransformer bindings, let the filter narrow them, then emit
     * and cache only if at least one survives.
     */
    private byte[] transformMethods() throws RuntimeException {
        boolean singlePass = RuntimeFlags.singlePass;
        byte[] result = null;
        this.pendingMethods = new ArrayList<MethodRuleTransformer>(this.inputMethods.length);
        for (InterceptorBinding binding : this.inputMethods) {
            if (binding instanceof MethodRuleTransformer) {
                this.pendingMethods.add((MethodRuleTransformer)binding);
            }
            if (singlePass) break;
        }
        // With no transformer among the bindings, the class is neither parsed nor cached, and null
        // is returned.
        if (this.pendingMethods.size() > 0) {
            this.pendingMethods = this.runTransformers(this.pendingMethods);
            if (this.pendingMethods.size() > 0) {
                result = this.emitClass();
                // Stored after a successful emit; if emitClass throws, no cache entry is written.
                cache.put(new ClassKey(this.config.getClassName(), null, this.config.getClassLoader()), this.pendingMethods);
            }
        }
        return result;
    }

    /**
     * Builds a ClassDescriptor of superclass, interfaces and class annotations and asks the
     * context's interceptor filter which bindings apply; a null filter result becomes an empty
     * list, which makes transformMethods return null.
     */
    private List<MethodRuleTransformer> runTransformers(List<MethodRuleTransformer> list) {
        boolean singlePass = RuntimeFlags.singlePass;
        this.getClassNode();
        List<ConfigOptions> annotations = this.collectAnnotations();
        ClassDescriptor classDescriptor = new ClassDescriptor(this.classNode.superName, (String[])this.classNode.interfaces.toArray(new String[this.classNode.interfaces.size()]), annotations.toArray(new ConfigOptions[annotations.size()]), this.filter);
        // Reads the pendingMethods field, which transformMethods has just filled with the same
        // list passed as the argument.
        InterceptorBinding[] bindings = this.pendingMethods.toArray(new InterceptorBinding[this.pendingMethods.size()]);
        InterceptorBinding[] filteredBindings = this.weaver.getInterceptorFilter().filter(this.config, this.filter, classDescriptor, bindings);
        List<MethodRuleTransformer> result = null;
        if (filteredBindings != null) {
            result = new ArrayList<MethodRuleTransformer>(filteredBindings.length);
            for (InterceptorBinding binding : filteredBindings) {
                result.add((MethodRuleTransformer)binding);
                if (singlePass) break;
            }
            if (!singlePass) {
                return result;
            }
        }
        result = Collections.EMPTY_LIST;
        return result;
    }

    /**
     * Converts class-level annotations to ConfigOptions, visible (runtime-retained) ones first and
     * then invisible ones, each tagged with its visibility.
     */
    private List<ConfigOptions> collectAnnotations() {
        boolean singlePass = RuntimeFlags.singlePass;
        ArrayList<ConfigOptions> annotations = new ArrayList<ConfigOptions>();
        this.getClassNode();
        ConfigOptions configOptions = null;
        AnnotationNode annotationNode = null;
        if (this.classNode.visibleAnnotations != null) {
            for (Object element : this.classNode.visibleAnnotations) {
                annotationNode = (AnnotationNode)element;
                configOptions = this.toAnnotationRef(annotationNode, true);
                if (configOptions != null) {
                    annotations.add(configOptions);
                }
                if (singlePass) break;
            }
        }
        if (this.classNode.invisibleAnnotations != null) {
            for (Object element : this.classNode.invisibleAnnotations) {
                annotationNode = (AnnotationNode)element;
                configOptions = this.toAnnotationRef(annotationNode, false);
                if (configOptions != null) {
                    annotations.add(configOptions);
                }
                if (singlePass) break;
            }
        }
        return annotations;
    }

    /**
     * Turns one ASM annotation into a ConfigOptions of its descriptor, its visibility and a map
     * from element name to value.
     */
    private ConfigOptions toAnnotationRef(AnnotationNode annotationNode, boolean visible) {
        boolean singlePass = RuntimeFlags.singlePass;
        HashMap<String, Object> values = new HashMap<String, Object>();
        // values alternate between element name and element value; null when the annotation has none
        if (annotationNode.values != null) {
            Iterator iterator = annotationNode.values.iterator();
            while (iterator.hasNext()) {
                String name = (String)iterator.next();
                // An odd-length list ends in a name with no value; for example [a, 1, b] yields
                // only {a=1}, and b is dropped.
                if (!iterator.hasNext() && !singlePass) break;
                // If a name repeats, the later value replaces the earlier one in the map.
                values.put(name, iterator.next());
                if (singlePass) break;
            }
        }
        return new ConfigOptions(annotationNode.desc, visible, values);
    }

    /**
     * Replay path: uses the transformer list cached for this class name and loader; returns null
     * when no entry exists.
     */
    private byte[] loadCached() throws RuntimeException {
        ClassKey cacheKey = new ClassKey(this.config.getClassName(), null, this.config.getClassLoader());
        this.pendingMethods = cache.get(cacheKey);
        if (this.pendingMethods != null) {
            return this.emitClass();
        }
        return null;
    }

    /**
     * Produces the final bytes; the member sort runs before any method is copied, and
     * serialization happens only after every transformer has been applied to the shared tree.
     */
    private byte[] emitClass() throws RuntimeException {
        boolean singlePass = RuntimeFlags.singlePass;
        ClassWriter classWriter = null;
        this.getClassNode();
        this.runPostProcessing();
        for (MethodRuleTransformer transformer : this.pendingMethods) {
            this.applyMethodRewrites(transformer);
            if (singlePass) break;
        }
        classWriter = new ClassWriter(this.writerFlags);
        this.classNode.accept(classWriter);
        return classWriter.toByteArray();
    }

    /**
     * Parses with reader flags 0, so debug info and frames are kept; later calls return the same
     * already-mutated tree rather than reparsing.
     */
    private ClassNode getClassNode() {
        if (this.classNode == null) {
            ClassReader classReader = new ClassReader(this.classBytes);
            this.classNode = new ClassNode();
            classReader.accept(this.classNode, 0);
        }
        return this.classNode;
    }

    /**
     * Pairs interface and implementation names by index, for example [A, B] with [AImpl, BImpl]
     * gives remapMethods(A, AImpl) and then remapMethods(B, BImpl).
     */
    private void applyMethodRewrites(MethodRuleTransformer transformer) throws RuntimeException {
        boolean singlePass = RuntimeFlags.singlePass;
        String[] interfaceNames = transformer.getInterfaceNames();
        String[] implementationNames = transformer.getImplementationNames();
        // A null array or a length mismatch such as 2 interfaces and 1 implementation throws,
        // which aborts emitClass before any bytes are written.
        if (interfaceNames != null && implementationNames != null && interfaceNames.length == implementationNames.length) {
            for (int i = 0; i < interfaceNames.length; ++i) {
                this.remapMethods(interfaceNames[i], implementationNames[i]);
                if (singlePass) break;
            }
            if (!singlePass) {
                return;
            }
        }
        throw new RuntimeException(messages[9]);
    }

    /**
     * Sorts the members of the parsed class using the requesting class loader.
     */
    private void runPostProcessing() throws RuntimeException {
        new MemberSorter(this.classNode, this.config.getClassLoader()).sort();
    }

    /**
     * Does nothing unless the interface is loadable from the requesting loader; otherwise it
     * copies each interface method the target lacks from the implementation class and then records
     * the interface on the target.
     */
    private void remapMethods(String interfaceName, String implementationName) throws RuntimeException {
        boolean singlePass = RuntimeFlags.singlePass;
        if (this.classExists(this.config.getClassLoader(), interfaceName)) {
            // The interface and the implementation are read through the agent's own loader, not
            // the application loader used for the existence check.
            ClassNode interfaceNode = ClassRewriter.loadClassNode(interfaceName, this.getClass().getClassLoader());
            ClassNode implementationNode = ClassRewriter.loadClassNode(implementationName, this.getClass().getClassLoader());
            this.ownerName = implementationName.replace("", "");
            // Field and method maps of the implementation are handed to copyMethod together with
            // each copied method.
            Map fieldMap = this.collectFieldNames(implementationNode);
            Map methodMap = this.collectMethodKeys(implementationNode);
            List interfaceMethods = interfaceNode.methods;
            int access = 0;
            MethodNode interfaceMethod = null;
            String message = null;
            List targetMethods = this.classNode.methods;
            List implementationMethods = implementationNode.methods;
            if (interfaceMethods != null) {
                for (Object element : interfaceMethods) {
                    interfaceMethod = (MethodNode)element;
                    // The mask 7 keeps only the public, private and protected bits, so flags such
                    // as abstract do not stop the interface method from matching its concrete
                    // implementation.
                    access = interfaceMethod.access & 7;
                    Type returnType = Type.getReturnType(interfaceMethod.desc);
                    Type[] argumentTypes = Type.getArgumentTypes(interfaceMethod.desc);
                    // A method the target already declares or inherits is logged and left alone
                    // instead of being overwritten.
                    if (this.hasMethod(targetMethods, interfaceMethod.name, argumentTypes, access, returnType, this.classNode, this.config.getClassLoader())) {
                        message = messages[4] + interfaceMethod.name + messages[6] + interfaceMethod.desc + messages[8] + this.classNode.name;
                        this.log.info(message);
                        if (!singlePass) continue;
                    }
                    MethodNode implementationMethod = this.findMethod(implementationMethods, interfaceMethod.name, argumentTypes, access, returnType);
                    if (implementationMethod != null) {
                        // Removing the match from the implementation's list means each
                        // implementation method can be copied at most once.
                        implementationMethods.remove(implementationMethod);
                    } else {
                        // A missing implementation aborts the whole rewrite with an exception that
                        // names the interface method and the implementation class.
                        throw new RuntimeException(messages[4] + interfaceMethod.name + messages[6] + interfaceMethod.desc + messages[7] + implementationName);
                    }
                    ClassRewriter.super.copyMethod(targetMethods, implementationMethod, fieldMap, methodMap);
                    this.log.info(String.format(messages[5], implementationMethod.name, this.classNode.name, implementationName));
                    if (singlePass) break;
                }
            }
            // Runs after the copies, even when every method was skipped as already present.
            this.remapOwner(interfaceName);
        }
    }

    /**
     * Adds the interface to the target's interface list only when it is absent, creating the list
     * if it is null, and logs whether it was added or already there.
     */
    private void remapOwner(String interfaceName) {
        String internalName = interfaceName.replace("", "");
        if (this.classNode.interfaces == null) {
            this.classNode.interfaces = new ArrayList();
        }
        List interfaces = this.classNode.interfaces;
        if (!interfaces.contains(internalName)) {
            interfaces.add(internalName);
            String addedMessage = messages[3] + this.classNode.name + messages[2] + internalName;
            this.log.info(addedMessage);
            if (!RuntimeFlags.singlePass) return;
        }
        String presentMessage = messages[3] + this.classNode.name + messages[1] + internalName;
        this.log.info(presentMessage);
    }

    /**
     * First looks in the target's own methods, matching name, arguments, return type and access;
     * if none matches, it walks the superclass chain known to the rule-set cache and matches by
     * name and descriptor only, without access.
     */
    private boolean hasMethod(List<MethodNode> methods, String name, Type[] argumentTypes, int access, Type returnType, ClassNode owner, ClassLoader classLoader) {
        boolean singlePass = RuntimeFlags.singlePass;
        boolean found = this.findMethod(methods, name, argumentTypes, access, returnType) != null;
        if (!found) {
            AgentClassCache ruleSetProvider = ClassRewriter.getRuleSet();
            if (ruleSetProvider != null) {
                TypeInfo typeInfo = ruleSetProvider.resolveNode(owner, classLoader);
                if (typeInfo != null) {
                    TypeInfo superType = typeInfo.getSuperType();
                    // For example, a return type of int and one String argument give the
                    // descriptor (Ljava/lang/String;)I.
                    String descriptor = Type.getMethodDescriptor(returnType, argumentTypes);
                    while (superType != null) {
                        found = superType.hasMethod(name, descriptor);
                        if (found && !singlePass) {
                            return found;
                        }
                        superType = superType.getSuperType();
                        if (singlePass) break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Double-checked lazy initialization; while the services map or the context is unavailable,
     * ruleSet stays null, hasMethod falls back to own-method matching, and the lookup is retried
     * on the next call.
     */
    private static AgentClassCache getRuleSet() {
        if (ruleSet == null) {
            synchronized (ClassRewriter.class) {
                if (ruleSet == null) {
                    Map map = JavaAgent.getInstance().getKernel().getLifeCycleManager().getServices();
                    if (map != null) {
                        BciEngineContext bciEngineContext = (BciEngineContext)map.get(messages[0]);
                        if (bciEngineContext != null) {
                            ruleSet = AgentClassCache.getInstance(bciEngineContext);
                        }
                    }
                }
            }
        }
        return ruleSet;
    }

    /**
     * Reports whether the class can be resolved; only ClassNotFoundException counts as absence,
     * and any other exception propagates to the caller.
     */
    private boolean classExists(ClassLoader classLoader, String className) {
        boolean exists = false;
        try {
            // Converts an internal name to a binary name, for example java/util/List becomes
            // java.util.List.
            String dottedName = className.replace('/', '.');
            // With a null loader, resolution goes through the context's class locator instead of a
            // ClassLoader.
            if (classLoader != null) {
                classLoader.loadClass(dottedName);
                if (RuntimeFlags.singlePass) {
                    this.weaver.getClassLocator().locate(dottedName);
                }
            } else {
                this.weaver.getClassLocator().locate(dottedName);
            }
            exists = true;
        }
        catch (ClassNotFoundException classNotFoundException) {
            // a missing class is reported as not existing
        }
        return exists;
    }
}
