/*
 * Builds a description of one Java class or interface from one of several sources. Those sources
 * are raw class bytes or a located class resource (parsed with ASM's ClassReader, with this object
 * as the visitor), an ASM ClassNode, a loaded Class read through reflection, or explicit names and
 * method keys. Each full constructor fills in the name, super name, interface names, access flags,
 * annotation names and method keys, and then calls initialize to compute the annotated flag.
 * Superclass and interface metadata are looked up through the shared AgentClassCache only when
 * needed, and are held by weak references so they can be looked up again after collection.
 * Subclass, supertype and assignability queries walk these links, with the walk bounded by a depth
 * limit.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.AnnotationVisitor;
import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.commons.EmptyVisitor;
import com.fenvetra.asm331.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodKey;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Equality and hash code depend only on the name from getName2, so two instances for the same
 * class name from different loaders compare equal.
 */
public class ClassMeta extends EmptyVisitor implements TypeInfo {
    private static final Logger LOG = Logger.getLogger(ClassMeta.xorDecode(ClassMeta.toXorChars("")));
    private static final String[] EMPTY_STRINGS = new String[0];
    protected static final String OBJECT_CLASS_NAME = Object.class.getCanonicalName();
    /**
     * Upper bound on the depth counter used by isSubclassOfWithDepth and hasSupertypeWithDepth.
     */
    private static final int MAX_DEPTH = 50;
    /**
     * Null when the loader is null, as for classes of the bootstrap loader; being weak, it does
     * not keep the loader reachable.
     */
    private final WeakReference<ClassLoader> loaderRef;
    private String name;
    private String superName;
    /**
     * Cached superclass metadata; if collected, getSuperclass looks it up again unless
     * superResolved is set.
     */
    private volatile WeakReference<ClassMeta> superRef;
    private int access;
    private String[] interfaceNames;
    private volatile WeakReference<ClassMeta>[] interfaceRefs;
    /**
     * True once a superclass lookup has failed or there is no super name; getSuperclass then
     * returns null without asking the resolver again.
     */
    private volatile boolean superResolved;
    private volatile Type objectType;
    private volatile String[] supertypeNames;
    private volatile String[] annotationNames;
    /**
     * Non-null only while parseClass runs; visitAnnotation appends to it.
     */
    private List<Type> annotationTypes;
    private static BciEngineContext helper;
    private volatile boolean ignored;
    private WeakReference<Class<?>> classRef;
    private static volatile AgentClassCache resolver;
    private boolean annotated;
    /**
     * Stays null for reflection-built metadata until hasMethod fills it from the Class.
     */
    private Set<MethodKey> methodKeys;
    private static final String[] strings;

    /**
     * initialize must run after parseClass so that annotated sees the parsed annotation names.
     */
    ClassMeta(String className, ClassResource resource) {
        this.loaderRef = resource.loader != null ? new WeakReference<ClassLoader>(resource.loader) : null;
        this.name = ClassNameUtil.toDotName(className);
        if (LOG.isTraceEnabled()) {
            LOG.trace(strings[0x0] + className);
        }
        this.parseClass(resource.stream);
        this.initialize();
    }

    ClassMeta(ClassNode classNode, ClassLoader loader) {
        // When RuntimeFlags.flag is set, the annotation and method loops below stop after one item
        // and the annotation names are reset to empty.
        boolean cond = RuntimeFlags.flag;
        this.loaderRef = loader != null ? new WeakReference<ClassLoader>(loader) : null;
        this.name = ClassNameUtil.toDotName(classNode.name);
        this.superName = ClassNameUtil.toDotName(classNode.superName);
        this.interfaceNames = ClassMeta.normalizeAll((String[]) classNode.interfaces.toArray(new String[classNode.interfaces.size()]));
        this.access = classNode.access;
        // Only runtime-visible annotations are kept; invisible ones in classNode are not read
        // here.
        List anns = classNode.visibleAnnotations;
        if (anns != null) {
            this.annotationNames = new String[anns.size()];
            int i = 0;
            for (AnnotationNode an : (List<AnnotationNode>)anns) {
                this.annotationNames[i++] = ClassNameUtil.toDotName(Type.getType(an.desc).getClassName());
                if (cond) break;
            }
            if (cond) {
                this.annotationNames = EMPTY_STRINGS;
            }
        } else {
            this.annotationNames = EMPTY_STRINGS;
        }
        this.methodKeys = new HashSet<MethodKey>();
        if (classNode.methods != null) {
            Iterator iterator = classNode.methods.iterator();
            while (iterator.hasNext()) {
                MethodNode methodNode = (MethodNode)iterator.next();
                this.methodKeys.add(new MethodKey(this, methodNode.name, methodNode.desc));
                if (cond) break;
            }
        }
        this.initialize();
    }

    /**
     * For subclasses only: name, super name, interface names and method keys stay unset and
     * initialize is not called, so overrides must supply what the queries need.
     */
    protected ClassMeta(ClassLoader loader) {
        this.loaderRef = loader != null ? new WeakReference<ClassLoader>(loader) : null;
        this.annotationNames = EMPTY_STRINGS;
    }

    ClassMeta(Class<?> clazz) {
        this(clazz, null);
    }

    /**
     * Unlike the parsed forms, superclass and interface metadata are requested from the resolver
     * right away. Without classBytes, annotationNames stays null, and getAnnotationNames later
     * reads the class file on demand.
     */
    ClassMeta(Class<?> clazz, byte[] classBytes) {
        boolean cond = RuntimeFlags.flag;
        this.name = clazz.getName();
        this.loaderRef = clazz.getClassLoader() != null ? new WeakReference<ClassLoader>(clazz.getClassLoader()) : null;
        this.access = clazz.getModifiers();
        this.classRef = new WeakReference<Class<?>>(clazz);
        Class<?> superclass = clazz.getSuperclass();
        if (superclass != null) {
            this.superName = superclass.getName();
            // A null result leaves superRef unset, so getSuperclass can still look it up by
            // superName later.
            ClassMeta superMeta = ClassMeta.getResolver().getClassMeta(superclass);
            if (superMeta != null) {
                this.superRef = new WeakReference<ClassMeta>(superMeta);
            }
        }
        Class<?>[] interfaces = clazz.getInterfaces();
        if (interfaces != null) {
            this.interfaceNames = new String[interfaces.length];
            this.interfaceRefs = new WeakReference[interfaces.length];
            int i = 0;
            while (i < interfaces.length) {
                this.interfaceNames[i] = interfaces[i].getName();
                ClassMeta interfaceMeta = ClassMeta.getResolver().getClassMeta(interfaces[i]);
                this.interfaceRefs[i] = interfaceMeta != null ? new WeakReference<ClassMeta>(interfaceMeta) : null;
                ++i;
                if (cond) break;
            }
        }
        // annotated is computed by initialize below from this value, so it is false when no bytes
        // were given.
        if (classBytes != null) {
            this.annotationNames = this.loadAnnotationNames(classBytes, clazz.getClassLoader());
        }
        this.initialize();
    }

    /**
     * Used by loadAnnotationNames to parse bytes it was given; same parse path as the resource
     * constructor.
     */
    ClassMeta(String className, byte[] bytes, ClassLoader loader) {
        this.name = ClassNameUtil.toDotName(className);
        this.loaderRef = loader != null ? new WeakReference<ClassLoader>(loader) : null;
        this.parseClass(new ByteArrayInputStream(bytes));
        this.initialize();
    }

    /**
     * Class and super names are stored exactly as given, while interface names go through
     * normalizeAll; with no annotation names, annotated ends up false.
     */
    ClassMeta(String className, String superName, String[] interfaceNames, int access, Collection<MethodKey> methodKeys, ClassLoader loader) {
        this.name = className;
        this.superName = superName;
        this.interfaceNames = ClassMeta.normalizeAll(interfaceNames);
        this.access = access;
        this.loaderRef = loader != null ? new WeakReference<ClassLoader>(loader) : null;
        this.annotationNames = EMPTY_STRINGS;
        this.methodKeys = new HashSet<MethodKey>();
        if (methodKeys != null) {
            this.methodKeys.addAll(methodKeys);
        }
        this.initialize();
    }

    private static String[] normalizeAll(String[] names) {
        boolean cond = RuntimeFlags.flag;
        String[] result = null;
        if (names != null) {
            result = new String[names.length];
            int n = 0;
            do {
                if (n >= names.length) {
                    return result;
                }
                result[n] = ClassNameUtil.toDotName(names[n]);
                ++n;
            } while (!cond);
        }
        return result;
    }

    /**
     * ASM callback for the class header. The name argument is not used because the constructor
     * already set the name, and a null superName (as for java.lang.Object) leaves superName unset.
     */
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        if (superName != null) {
            this.superName = ClassNameUtil.toDotName(superName);
        }
        this.access = access;
        this.interfaceNames = ClassMeta.normalizeAll(interfaces);
    }

    /**
     * Only visible annotations are recorded; returning null tells ASM to skip the annotation's
     * values.
     */
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        if (visible) {
            Type type = Type.getType(desc);
            this.annotationTypes.add(type);
        }
        return null;
    }

    /**
     * Creates the set on first use; each method ASM reports, constructors and static initializers
     * included, becomes a MethodKey.
     */
    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        if (this.methodKeys == null) {
            this.methodKeys = new HashSet<MethodKey>();
        }
        this.methodKeys.add(new MethodKey(this, name, desc));
        return super.visitMethod(access, name, desc, signature, exceptions);
    }

    public String getName2() {
        return this.name;
    }

    public String[] getInterfaceNames() {
        return this.interfaceNames;
    }

    public String getSuperName() {
        return this.superName;
    }

    public final ClassLoader getClassLoader() {
        return this.loaderRef != null ? this.loaderRef.get() : null;
    }

    /**
     * Takes ownership of the stream and closes it. Annotation and interface names are set to empty
     * first, so a failed parse leaves empty arrays rather than nulls.
     */
    private final void parseClass(InputStream is) {
        BufferedInputStream bis;
        boolean cond = RuntimeFlags.flag;
        bis = null;
        this.annotationNames = EMPTY_STRINGS;
        this.interfaceNames = EMPTY_STRINGS;
        try {
            bis = new BufferedInputStream(is);
            ClassReader cr = new ClassReader(bis);
            this.annotationTypes = new ArrayList<Type>();
            // 7 is ASM's SKIP_CODE | SKIP_DEBUG | SKIP_FRAMES (1 | 2 | 4), so only the header,
            // annotations and method signatures are visited.
            int flags = 7;
            cr.accept(this, flags);
            // Converts the collected annotation types to dot-form names in visit order, then drops
            // the list because it is needed only during the visit.
            this.annotationNames = new String[this.annotationTypes.size()];
            int i = 0;
            while (i < this.annotationNames.length) {
                this.annotationNames[i] = ClassNameUtil.toDotName(this.annotationTypes.get(i).getClassName());
                ++i;
                if (cond) break;
            }
            this.annotationTypes = null;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            ClassLoader loader = this.getClassLoader();
            LOG.info(strings[0x7] + this.name + strings[0xa] + (loader != null ? loader.toString() : strings[0x6]) + strings[0x5] + e.toString() + strings[0x9]);
        }
        catch (Throwable t) {
            ClassLoader loader = this.getClassLoader();
            LOG.error(strings[0x8] + t.toString() + strings[0xb] + this.name + strings[0xa] + (loader != null ? loader.toString() : strings[0x6]), t);
        }
        finally {
            // A close failure is logged and not rethrown, so it does not hide a parse result.
            try {
                if (bis != null) {
                    bis.close();
                }
            }
            catch (Throwable t) {
                LOG.error(strings[0x4], t);
            }
        }
    }

    /**
     * 0x200 is the ACC_INTERFACE bit, which means the same in class-file flags and in reflection
     * modifiers.
     */
    public boolean isInterface() {
        return (this.access & 0x200) > 0;
    }

    /**
     * Returns the cached superclass if it is still reachable, otherwise resolves superName through
     * the resolver. A successful lookup leaves superResolved false so that a later collection
     * triggers a new lookup, while a failed one sets it and fixes the answer at null.
     */
    public TypeInfo getSuperclass() {
        ClassMeta superClass = this.superRef != null ? this.superRef.get() : null;
        if (superClass == null && !this.superResolved) {
            if (this.getSuperName() != null) {
                superClass = ClassMeta.getResolver().findClassMeta(this.getSuperName(), this.getClassLoader());
                this.superRef = superClass != null ? new WeakReference<ClassMeta>(superClass) : null;
                this.superResolved = superClass == null;
                if (!RuntimeFlags.flag) return superClass;
            }
            this.superResolved = true;
        }
        return superClass;
    }

    /**
     * Returns one entry per interface name in declared order, filling missing or collected entries
     * through the resolver. Entries that cannot be resolved stay null and are retried on every
     * call.
     */
    ClassMeta[] getInterfaceInfos() {
        boolean cond = RuntimeFlags.flag;
        ClassMeta[] infos = new ClassMeta[this.interfaceNames.length];
        if (this.interfaceRefs == null) {
            this.interfaceRefs = new WeakReference[infos.length];
        }
        int n = 0;
        while (n < this.interfaceNames.length) {
            ClassMeta info = this.interfaceRefs[n] != null ? this.interfaceRefs[n].get() : null;
            if (info == null) {
                info = ClassMeta.getResolver().findClassMeta(this.interfaceNames[n], this.getClassLoader());
                this.interfaceRefs[n] = info != null ? new WeakReference<ClassMeta>(info) : null;
            }
            infos[n] = info;
            ++n;
            if (cond) break;
        }
        return infos;
    }

    /**
     * Every type is a subclass of java.lang.Object without walking the chain; otherwise only the
     * superclass chain is checked, not interfaces.
     */
    public boolean isSubclassOf(TypeInfo type) {
        if (type.getName2().equals(OBJECT_CLASS_NAME)) {
            return true;
        }
        return this.isSubclassOfWithDepth(type, 0);
    }

    /**
     * Starts at the direct superclass, so a class is not its own subclass. For C extends B extends
     * A, C.isSubclassOf(A) compares B, then A, and returns true after two steps; the walk stops at
     * a null superclass or after MAX_DEPTH - depth steps.
     */
    private boolean isSubclassOfWithDepth(TypeInfo type, int depth) {
        boolean cond = RuntimeFlags.flag;
        boolean isSub = false;
        TypeInfo superType = this.getSuperclass();
        while (!isSub && superType != null && depth++ < MAX_DEPTH) {
            isSub = type.equals(superType);
            if (isSub) continue;
            superType = superType.getSuperclass();
            if (cond) break;
        }
        return isSub;
    }

    public boolean hasSupertype(TypeInfo type) {
        return this.hasSupertypeWithDepth(type, 0);
    }

    /**
     * Checks the direct interfaces first. If none match, it asks the superclass, which starts its
     * own depth count. It then asks each resolved interface, at depth + 1, both through its
     * superclass chain and through its own interfaces.
     */
    private final boolean hasSupertypeWithDepth(TypeInfo type, int depth) {
        boolean cond = RuntimeFlags.flag;
        boolean hasSupertype = false;
        ClassMeta[] interfaceArr = this.getInterfaceInfos();
        int i = 0;
        while (i < interfaceArr.length) {
            if (type.equals(interfaceArr[i])) {
                hasSupertype = true;
                if (!cond) break;
            }
            ++i;
            if (cond) break;
        }
        if (!hasSupertype && depth < MAX_DEPTH) {
            TypeInfo superClass = this.getSuperclass();
            if (superClass != null) {
                hasSupertype = superClass.hasSupertype(type);
            }
            if (!hasSupertype) {
                int i2 = 0;
                do {
                    // Returns as soon as one interface chain has matched.
                    if (i2 >= interfaceArr.length || hasSupertype) return hasSupertype;
                    if (interfaceArr[i2] != null) {
                        hasSupertype = interfaceArr[i2].isSubclassOfWithDepth(type, depth + 1);
                        if (!hasSupertype) {
                            hasSupertype = interfaceArr[i2].hasSupertypeWithDepth(type, depth + 1);
                        }
                    }
                    ++i2;
                } while (!cond);
            }
        }
        return hasSupertype;
    }

    /**
     * Reads as "desc can be assigned to this type". It is true when desc equals this type or this
     * type is Object; otherwise a class checks whether desc extends it, and an interface checks
     * whether desc implements it.
     */
    public boolean isAssignableTo(TypeInfo desc) {
        boolean assignable = this.equals(desc) || this.getName2().equals(OBJECT_CLASS_NAME);
        if (!assignable) {
            if (!this.isInterface()) {
                assignable = desc.isSubclassOf(this);
                if (!RuntimeFlags.flag) return assignable;
            }
            assignable = desc.hasSupertype(this);
        }
        return assignable;
    }

    /**
     * 0 for plain class metadata; PrimitiveClassMeta overrides this for primitives and arrays.
     */
    public int getDimensions() {
        return 0;
    }

    @Override
    public int hashCode() {
        return this.getName2().hashCode();
    }

    /**
     * Compares names only and ignores the loader, matching hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = this == obj;
        if (result) return result;
        if (obj instanceof ClassMeta) {
            result = this.getName2().equals(((ClassMeta)obj).getName2());
        }
        return result;
    }

    /**
     * Volatile, and computed on first use from the slash form of the name.
     */
    public Type getObjectType() {
        if (this.objectType == null) {
            this.objectType = Type.getObjectType(ClassNameUtil.toSlashName(this.getName2()));
        }
        return this.objectType;
    }

    /**
     * annotationNames is null only after the Class-based constructor without bytes. In that case
     * the class file is found through the loader on first call; if the loader has been collected,
     * the answer becomes empty.
     */
    public String[] getAnnotationNames() {
        if (this.annotationNames == null) {
            ClassLoader cl;
            resolveLoader: {
                if (this.loaderRef == null) {
                    cl = null;
                    if (!RuntimeFlags.flag) break resolveLoader;
                }
                cl = this.loaderRef.get();
                if (cl == null) {
                    this.annotationNames = EMPTY_STRINGS;
                }
            }
            if (this.annotationNames == null) {
                this.annotationNames = this.loadAnnotationNames(null, cl);
            }
        }
        return this.annotationNames;
    }

    /**
     * Collects the names of resolved interfaces and their supertype names, plus the supertype
     * names returned by the superclass, with duplicates removed and the result cached. The
     * superclass's own name is not added here, and the order of the array is that of the HashSet.
     */
    public String[] getSupertypeNames() {
        boolean cond = RuntimeFlags.flag;
        if (this.supertypeNames == null) {
            HashSet<String> names = new HashSet<String>();
            ClassMeta[] interfaceArr = this.getInterfaceInfos();
            for (ClassMeta i : interfaceArr) {
                // interfaces that could not be resolved are left as null entries
                if (i == null) continue;
                names.add(i.getName2());
                String[] supertypeArr = i.getSupertypeNames();
                for (String name : supertypeArr) {
                    names.add(name);
                    if (cond) break;
                }
                if (cond) break;
            }
            TypeInfo superClass = this.getSuperclass();
            if (superClass != null) {
                String[] supertypeArr = superClass.getSupertypeNames();
                for (String name : supertypeArr) {
                    names.add(name);
                    if (cond) break;
                }
            }
            this.supertypeNames = names.toArray(new String[names.size()]);
        }
        return this.supertypeNames;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        ClassLoader cl = this.getClassLoader();
        sb.append(strings[0xc] + this.getName2() + (cl != null ? strings[0xa] + cl.toString() : ""));
        return sb.toString();
    }

    /**
     * Parses a separate ClassMeta only to read its annotations, from the given bytes or from the
     * class resource found by the resolver. A missing resource or any Throwable yields the empty
     * array, with errors logged.
     */
    private String[] loadAnnotationNames(byte[] bytes, ClassLoader loader) {
        String[] result = EMPTY_STRINGS;
        try {
            ClassMeta cm = null;
            if (bytes != null) {
                cm = new ClassMeta(this.name, bytes, loader);
            } else {
                String classFile = ClassNameUtil.toSlashName(this.name) + strings[0x3];
                ClassResource resource = ClassMeta.getResolver().findResource(classFile, this.loaderRef != null ? this.loaderRef.get() : null);
                if (resource != null) {
                    cm = new ClassMeta(this.name, resource);
                }
            }
            if (cm != null) {
                result = cm.annotationNames;
            }
        }
        catch (Throwable t) {
            LOG.error(strings[0x2] + t.toString() + strings[0x1] + this.name, t);
        }
        return result;
    }

    /**
     * Loads the engine context if needed. annotated is true only when annotation matching is
     * enabled and at least one annotation name exists, so this must run after the annotation names
     * are set.
     */
    private void initialize() {
        ClassMeta.getHelper();
        this.annotated = helper != null && helper.isAnnotationMatchingEnabled() && this.annotationNames != null && this.annotationNames.length > 0;
    }

    /**
     * Uses ASM's descriptor form so these keys match those made in visitMethod; getDeclaredMethods
     * excludes constructors, so no constructor keys appear here.
     */
    private Set<MethodKey> collectDeclaredMethods(Class<?> clazz) {
        boolean cond = RuntimeFlags.flag;
        HashSet<MethodKey> methodKeys = new HashSet<MethodKey>();
        Method[] methodArr = clazz.getDeclaredMethods();
        if (methodArr != null) {
            for (Method m : methodArr) {
                String methodName = m.getName();
                String methodDesc = Type.getMethodDescriptor(m);
                methodKeys.add(new MethodKey(this, methodName, methodDesc));
                if (cond) break;
            }
        }
        return methodKeys;
    }

    boolean isAnnotated() {
        return this.annotated;
    }

    void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public boolean isIgnored() {
        return this.ignored;
    }

    private static BciEngineContext getHelper() {
        if (helper == null && ClassMeta.getResolver() != null) {
            helper = resolver.getEngineContext();
        }
        return helper;
    }

    protected static AgentClassCache getResolver() {
        if (resolver == null) {
            resolver = AgentClassCache.getInstance();
        }
        return resolver;
    }

    /**
     * Looks up the exact name and descriptor pair. If the Class was collected or reflection throws
     * ClassCircularityError, methodKeys stays null, the result is false, and a later call tries
     * again.
     */
    public boolean hasMethod(String methodName, String methodDesc) {
        boolean hasMethod = false;
        if (this.methodKeys == null) {
            Class<?> clazz = this.classRef != null ? this.classRef.get() : null;
            if (clazz != null) {
                try {
                    this.methodKeys = this.collectDeclaredMethods(clazz);
                }
                catch (ClassCircularityError err) {
                    LOG.warn(String.format(strings[0xd], clazz.getName(), err), err);
                }
            }
        }
        if (this.methodKeys != null) {
            hasMethod = this.methodKeys.contains(new MethodKey(this, methodName, methodDesc));
        }
        return hasMethod;
    }

    // first step of decoding an obfuscated string constant
    private static char[] toXorChars(String str) {
        // Only a one-character input is changed, by XOR with 0x4f; inputs of any other length come
        // back as an unchanged char array.
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 0x4f);
        }
        return chars;
    }

    // second step: XOR with a repeating five-value key
    private static String xorDecode(char[] chars) {
        // Each char is XORed with a key chosen by its index mod 5, so applying the same step twice
        // restores the input; the result is interned.
        int limit = chars.length;
        for (int i = 0; i < limit; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Message table read by index in the log calls, the resource lookup and toString.
        strings = new String[]{ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars("")),
                ClassMeta.xorDecode(ClassMeta.toXorChars(""))};
    }
}
