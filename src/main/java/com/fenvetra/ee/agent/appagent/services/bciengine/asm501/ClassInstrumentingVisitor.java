/*
 * Sits in an ASM class-visitor chain and decides, once per class, whether the class's methods get
 * instrumentation hooks. Before the first method is visited, it builds a ClassDescriptor from the
 * superclass name, the interface names, the collected class annotations and frameworkConfig. It
 * then lets services filter the method rules and apply the class rules, and sets needsRewrite.
 * Each method is then either forwarded unchanged or wrapped in a TemplateHook inside a
 * MethodInstrumentationAdapter, with optional JSR inlining outermost. An EnclosingMethod attribute
 * taken from the supplied attribute sets is written at most once, and only if the class does not
 * report an outer class itself.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.AnnotationVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Attribute;
import com.fenvetra.asm501.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm501.org.objectweb.asm.FieldVisitor;
import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.commons.JSRInlinerAdapter;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.AttributeSet;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.ClassAttribute$AttributeType;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.EnclosingMethodAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDescriptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ConfigOptions;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ClassInstrumentingVisitor extends ClassVisitor
{
    private final AgentServices services;
    private final ClassRequest target;
    private final ClassBytesHolder frameworkConfig;
    private final boolean inlineJsr;
    private final boolean loadAttributes;
    /**
     * Filled through AnnotationCollector during visitAnnotation. ASM calls that before any
     * visitMethod, so the list is complete when the first method triggers rule filtering.
     */
    private final List<ConfigOptions> annotationList;
    private final InstrumentationPoint[] classRules;
    private final InterceptorRegistry mapping;
    private final MethodRegistry classMethods = new MethodRegistry();
    /**
     * True while an EnclosingMethod attribute from the supplied sets still waits to be written. It
     * is cleared by visitOuterClass, so the attribute is written at most once.
     */
    private boolean hasEnclosingMethod;
    private EnclosingMethodAttribute enclosingMethod;
    /**
     * Not final because the first visitMethod call replaces it with the filtered result of
     * services.filterMethodRules.
     */
    private InterceptorBinding[] methodRules;
    /**
     * Holds the superclass name passed to visit, not the visited class's own name. It becomes the
     * first argument of the ClassDescriptor.
     */
    private String className;
    /**
     * Internal slash-separated names as given to visit; getInterfaceNames converts them to dot
     * form.
     */
    private String interfaceNames[];
    private boolean isInterface;
    /**
     * Guards the once-per-class rule filtering in visitMethod.
     */
    private boolean initialized;
    /**
     * Decided on the first visitMethod call and kept for every later method of the same class.
     */
    private boolean needsRewrite;
    /**
     * Only read and written through isEnclosing and setEnclosing; nothing in this class acts on
     * it.
     */
    private boolean enclosing;
    private boolean verbose;
    /**
     * Log formats and name strings, filled by the static initializer and picked by index
     * throughout the class.
     */
    private static final String messages[];

    public ClassInstrumentingVisitor(ClassVisitor cv, AgentServices services, ClassRequest target, ClassBytesHolder frameworkConfig,
            InterceptorBinding methodRules[], InstrumentationPoint classRules[], boolean inlineJsr, boolean loadAttributes,
            Collection<AttributeSet> attributes, boolean verbose)
    {
        // 327680 is the ASM5 API level (5 << 16) expected by this ASM build's ClassVisitor.
        super(327680, cv);
        this.services = services;
        this.target = target;
        this.frameworkConfig = frameworkConfig;
        this.methodRules = methodRules;
        this.classRules = classRules;
        annotationList = new ArrayList<ConfigOptions>();
        this.inlineJsr = inlineJsr;
        this.loadAttributes = loadAttributes;
        mapping = new InterceptorRegistry();
        // findEnclosingMethod reads loadAttributes, target and frameworkConfig, so it must run
        // after those fields are assigned.
        findEnclosingMethod(attributes);
        this.verbose = verbose;
        // With verbose on, logs a header naming the target class and then one line per method
        // rule. A null or empty array logs nothing.
        if (verbose && methodRules != null && methodRules.length > 0)
        {
            AgentLogger log = services.getLogger();
            log.info(String.format(messages[6], target.getClassName()));
            InterceptorBinding interceptorBindings[] = methodRules;
            int i = 0;
            int k = interceptorBindings.length;
            do
            {
                if (i >= k)
                {
                    break;
                }
                InterceptorBinding binding = interceptorBindings[i];
                log.info(String.format(messages[5], binding));
                i++;
            } while (ControlFlags.flag == 0);
        }
        // Same logging as above, for the class-level instrumentation points.
        if (verbose && classRules != null && classRules.length > 0)
        {
            AgentLogger log = services.getLogger();
            log.info(String.format(messages[4], target.getClassName()));
            InstrumentationPoint instrumentationPoints[] = classRules;
            int i = 0;
            int k = instrumentationPoints.length;
            do
            {
                if (i >= k)
                {
                    break;
                }
                InstrumentationPoint point = instrumentationPoints[i];
                log.info(String.format(messages[5], point));
                i++;
            } while (ControlFlags.flag == 0);
        }
    }

    private void findEnclosingMethod(Collection<AttributeSet> attributes)
    {
        // Looks for the attribute only when attribute loading is on, the class name passes
        // isInstrumentableName, and frameworkConfig holds class bytes. The first EnclosingMethod
        // entry is kept and the scan stops; without a match, hasEnclosingMethod stays false.
        if (loadAttributes && InstrumentationClassTransformer.isInstrumentableName(target.getClassName()) && frameworkConfig != null && frameworkConfig.getClassBytes() != null && attributes != null)
        {
            for (Iterator<AttributeSet> iterator = attributes.iterator(); iterator.hasNext();)
            {
                AttributeSet attribute = iterator.next();
                if (attribute.getType() == ClassAttribute$AttributeType.EnclosingMethod)
                {
                    enclosingMethod = (EnclosingMethodAttribute)attribute;
                    hasEnclosingMethod = true;
                    if (ControlFlags.flag == 0)
                    {
                        return;
                    }
                }
                if (ControlFlags.flag != 0)
                {
                    break;
                }
            }
        }
    }

    @Override
    public void visitOuterClass(String owner, String name, String desc)
    {
        // Reached both from the class reader and from emitOuterClass. Clearing the flag after
        // forwarding means the stored attribute is written once, and a class that reports its own
        // outer class suppresses the stored one entirely.
        super.visitOuterClass(owner, name, desc);
        hasEnclosingMethod = false;
    }

    // writes the enclosing method attribute once if the class did not visit it itself
    private void emitOuterClass()
    {
        // ASM calls visitOuterClass before annotations, attributes, inner classes, fields and
        // methods. The first of those callbacks is therefore the last point where the entry can
        // still be emitted in the right order.
        if (hasEnclosingMethod && enclosingMethod != null)
        {
            visitOuterClass(enclosingMethod.getOwner(), enclosingMethod.getName(), enclosingMethod.getDescriptor());
        }
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String interfaces[])
    {
        // Records the superclass, the interfaces and the interface flag (0x200 is ACC_INTERFACE)
        // for later rule filtering. This happens even when the header is not forwarded.
        className = superName;
        interfaceNames = interfaces;
        isInterface = (access & 0x200) != 0;
        AgentLogger log = services.getLogger();
        // When messages[1] is non-empty and occurs in the class name, the header is not passed to
        // cv; only a verbose log line is written.
        if (messages[1].length() > 0 && name.contains(messages[1]))
        {
            if (verbose)
            {
                log.info(String.format(messages[2], name));
            }
        } else
        {
            cv.visit(version, access, name, signature, superName, interfaces);
            if (verbose)
            {
                if (superName != null)
                {
                    log.info(String.format(messages[3], name, superName));
                }
                if (interfaces != null && interfaces.length > 0)
                {
                    // StringUtil.join turns the interface array into one string for the log line.
                    String is = StringUtil.join(interfaces);
                    log.info(String.format(messages[0], name, is));
                }
            }
        }
    }

    @Override
    public void visitAttribute(Attribute attribute)
    {
        emitOuterClass();
        super.visitAttribute(attribute);
    }

    @Override
    public void visitInnerClass(String name, String outerName, String innerName, int access)
    {
        emitOuterClass();
        super.visitInnerClass(name, outerName, innerName, access);
    }

    @Override
    public FieldVisitor visitField(int access, String name, String desc, String signature, Object value)
    {
        emitOuterClass();
        return super.visitField(access, name, desc, signature, value);
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible)
    {
        emitOuterClass();
        // Passing annotationList to AnnotationCollector is how class annotations reach the
        // ClassDescriptor. When cv returns null, the annotation is neither wrapped nor collected.
        AnnotationVisitor av = cv.visitAnnotation(desc, visible);
        if (av != null)
        {
            av = new AnnotationCollector(av, desc, visible, annotationList);
        }
        return av;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String exceptions[])
    {
        MethodVisitor mv;
        emitOuterClass();
        // Filtering needs the full header and annotation list, so it runs lazily on the first
        // method rather than in visit.
        if (!initialized)
        {
            ClassDescriptor directive = new ClassDescriptor(className, interfaceNames, annotationList.toArray(new ConfigOptions[annotationList.size()]), frameworkConfig);
            // methodRules and classRules must be non-null here, because their lengths are read
            // without a check.
            if (methodRules.length > 0)
            {
                // The filtered array replaces methodRules, so TemplateHook and the needsRewrite
                // test below see only the rules kept for this class.
                methodRules = services.filterMethodRules(target, frameworkConfig, directive, methodRules);
                if (verbose && methodRules != null && methodRules.length > 0)
                {
                    AgentLogger log = services.getLogger();
                    log.info(String.format(messages[9], target.getClassName(), name, desc));
                    InterceptorBinding interceptorBindings[] = methodRules;
                    int i = 0;
                    int k = interceptorBindings.length;
                    do
                    {
                        if (i >= k)
                        {
                            break;
                        }
                        InterceptorBinding interceptorBinding1 = interceptorBindings[i];
                        log.info(String.format(messages[5], interceptorBinding1));
                        i++;
                    } while (ControlFlags.flag == 0);
                }
            }
            if (classRules.length > 0)
            {
                // Class rules are handed to services once per class; this visitor keeps nothing
                // from the call.
                services.applyClassRules(target, frameworkConfig, directive, classRules);
            }
            initialized = true;
            // Interfaces are rewritten only when JavaAgent enables interface instrumentation. For
            // example, an interface with two remaining rules and the option off leaves
            // needsRewrite false, so every method is forwarded untouched.
            if (methodRules.length > 0 && (JavaAgent.isInterfaceInstrumentationEnabled() || !isInterface))
            {
                needsRewrite = true;
            }
        }
        if (verbose)
        {
            // Logs, for each method, whether it will be rewritten, choosing messages[11] when it
            // will and messages[7] when it will not.
            services.getLogger().info(String.format(messages[8], target.getClassName(), needsRewrite ? messages[11] : messages[7], name, desc));
        }
        if (!needsRewrite)
        {
            mv = cv.visitMethod(access, name, desc, signature, exceptions);
            return mv;
        }
        // synthetic methods and the excluded name are passed through without hooks
        boolean isSynth = (access & 0x1000) != 0;
        boolean isExcluded = name.equals(messages[10]);
        mv = cv.visitMethod(access, name, desc, signature, exceptions);
        if (isSynth || isExcluded)
        {
            if (inlineJsr)
            {
                // JSRInlinerAdapter buffers the method and inlines JSR/RET subroutines before
                // passing the code on.
                mv = new JSRInlinerAdapter(mv, access, name, desc, signature, exceptions);
            }
        } else
        {
            // The hook receives this visitor, so it can reach mapping and classMethods through the
            // package-private methods below. It also receives the filtered methodRules.
            TemplateHook hook = new TemplateHook(this, mv, access, name, desc, exceptions, signature, target.getClassName(), services, methodRules, inlineJsr, verbose);
            // hook serves as the adapter's delegate and is also passed as its second argument, so
            // the rewritten code ends in the real mv.
            mv = new MethodInstrumentationAdapter(hook, hook, access, name, desc, signature, exceptions, services.getLogger());
            if (inlineJsr)
            {
                // Wrapping last puts the inliner outermost, so subroutines are removed before the
                // instrumentation adapter sees the code.
                mv = new JSRInlinerAdapter(mv, access, name, desc, signature, exceptions);
            }
        }
        return mv;
    }

    public boolean isRewriteNeeded()
    {
        // False until the first visitMethod call has decided the rewrite.
        return needsRewrite;
    }

    public boolean isEnclosing()
    {
        return enclosing;
    }

    public void setEnclosing(boolean enclosing)
    {
        this.enclosing = enclosing;
    }

    InterceptorRegistry getMapping()
    {
        return mapping;
    }

    /**
     * @return whether a method of the class was instrumented
     */
    public boolean isEnabled()
    {
        return mapping.size() > 0;
    }

    MethodRegistry getClassMethods()
    {
        return classMethods;
    }

    String[] getInterfaceNames()
    {
        // Builds a new array, so callers cannot change the stored names. For example,
        // java/io/Serializable becomes java.io.Serializable; null interfaces, as before visit,
        // yield an empty array.
        String names[] = new String[interfaceNames == null ? 0 : interfaceNames.length];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = interfaceNames[i].replace('/', '.');
        }
        return names;
    }

    void register(String targetClassName, String targetMethod)
    {
        // register, recordCount and registerInterceptors only forward to mapping, whose size
        // decides isEnabled.
        mapping.register(targetClassName, targetMethod);
    }

    void recordCount(String targetClassName, String targetMethod, int count, int i)
    {
        mapping.recordCount(targetClassName, targetMethod, count, i);
    }

    ClassRequest getTarget()
    {
        return target;
    }

    void registerInterceptors(String targetClassName, String targetMethod, MethodInfo accessList[])
    {
        mapping.registerInterceptors(targetClassName, targetMethod, accessList);
    }

    static 
    {
        // Each entry is XORed character by character with a repeating five-character key (index ix
        // % 5) and interned. messages keeps the order of encoded, so the indices used above are
        // positions in that array.
        String encoded[] = {
            "", "", "", "", "", "", "", "", "", "", "", ""
        };
        messages = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char data[] = encoded[n].toCharArray();
            char decodedValue[] = new char[data.length];
            for (int ix = 0; ix < data.length; ix++)
            {
                decodedValue[ix] = (char)(data[ix] ^ "\036{\007*S".charAt(ix % 5));
            }

            messages[n] = (new String(decodedValue)).intern();
        }
    }
}
