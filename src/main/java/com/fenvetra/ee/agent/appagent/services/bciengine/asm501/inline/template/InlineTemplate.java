package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InlineInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.InlineVariable;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.TemplateHook;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineCode;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineInjector;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineInstruction;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for inline templates.  When the template matches the method being
 * instrumented, the code of the template class is inlined into that method.  Otherwise
 * the template generates calls to the {@link InlineInterceptorDelegator} on method enter
 * and exit, which deliver the call to the bound IInlineInterceptor.
 */
public abstract class InlineTemplate extends InlineInjector implements TemplateContract {


    //Structural constants
    private static final String INTERCEPTOR_CLASS;
    private static final String ENTER_DESCRIPTOR;
    private static final String EXIT_DESCRIPTOR;

    /**
     * name of the inline template class
     */
    private final String templateClassName;

    /**
     * MethodTemplateData representing inline template class
     */
    private MethodTemplateData templateData;

    /**
     * True if template will be applied to current method being instrumented
     */
    protected boolean matched;

    /**
     * IInlineInterceptor the template will delegate to
     */
    private IInlineInterceptor interceptor;

    private ClassLoader classLoader;

    /**
     * {@code true} if running in legacy mode
     */
    public static boolean legacyMode = false;

    protected InlineTemplate(String templateClassName, CachingClassWriter classWriter) {
        this(templateClassName, classWriter, null);
    }

    protected InlineTemplate(String templateClassName,
                             CachingClassWriter classWriter,
                             ClassLoader classLoader) {
        super(classWriter);
        this.templateClassName = templateClassName;
        this.classLoader = classLoader;
    }

    /**
     * Initialize the instance for the method to be instrumented.  If the method matches
     * the template (see {@link #matches(com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo)})
     * the template data is loaded, otherwise the IInlineInterceptor is bound.
     * Subclasses override {@link #matches(com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo)}
     * in order to build custom template matching logic.
     * @param className internal name of the owning class
     * @param name the name of method to be instrumented
     * @param descriptor the descriptor of method to be instrumented
     * @param access the access flags for the method to be instrumented
     * @param classHooks hooks used by the running "bci engine"
     * @param methodInfo method info
     * @param logger the logger to use for logging debug messages
     */
    @Override
    public void initialize(String className,
                        String name,
                        String descriptor,
                        int access,
                        TemplateHook classHooks,
                        MethodInfo methodInfo,
                        AgentLogger logger) {
        super.initialize(className, name, descriptor, access, classHooks, methodInfo, logger);
        //If the template matches load its template data; if not (or if in legacy mode) bind
        //the IInlineInterceptor for the target method
        if(matches(methodInfo)) {
            loadTemplateData();
            matched = true;
            //if doing legacy support then delegate to the interceptor
            if(!legacyMode) {
                return;
            }
        }
        bindInterceptor();
        matched = false;
    }

    /**
     * Check the class name, method name and descriptor against the method info
     *
     * @param methodInfo the methodInfo
     * @return boolean
     */
    protected boolean matches(MethodInfo methodInfo) {
        return BciEngine.getInstance().isTemplateMatch(className, methodName, methodDescriptor, methodInfo.getMatchKey());
    }


    /**
     * Load any cached template data for this template object.  If not found the template class is read from its class file
     */
    private void loadTemplateData() {
        TemplateCache cache = TemplateCache.getInstance();
        MethodTemplateData template = cache.get(templateClassName);
        //If it is not found load the template data from the class file
        if(template == null) {
            //load the template class node
            ClassNode cn = readClassNode();
            if(cn != null) {
                //Not found so create
                template = new MethodTemplateData(cn, logger);
                //try to cache the template info
                MethodTemplateData currentTemplate = cache.putIfAbsent(template, template);
                if(currentTemplate != null) {
                    template = currentTemplate;
                }
            }
        }
        if(template != null) {
            templateData = template.clone();
        }
    }


    /**
     * Bind to the current BciEngine's configured {@link com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor} instance
     */
    private void bindInterceptor() {
        interceptor = BciEngine.getInstance()
                .getInterceptor(templateClassName,
                   classLoader != null ? classLoader : getClass().getClassLoader());
        if(interceptorConfig != null) {
            InlineInterceptorDelegator.registerInterceptor(
                    interceptionIds.getInterceptorId(), interceptor);
        }
    }


	/**
	 * Read the template class from the class loader's resources
	 *
	 * @return the class node, or null if it could not be read
	 */
	private ClassNode readClassNode() {
        ClassReader cr;
        ClassNode cn;
        try {
            InputStream templateBytes = getClass()
                    .getClassLoader()
                    .getResourceAsStream(templateClassName.replace('.', '/') + NAMES[1]);
            cr = new ClassReader(templateBytes);
            cn = new ClassNode();
            cr.accept(cn, ClassReader.SKIP_FRAMES);
        } catch(Throwable ex) {
            logger.error(ex);
            cn = null;
        }

        return cn;
    }


    @Override
    protected InlineCode createEnterCode() {
        if(matched) {
            return templateData != null ? templateData.createEnterCode(this) : null;
        }
        if(interceptorConfig != null) {
            return buildEnterCode();
        }
        return null;
    }

    @Override
    protected InlineCode createExitCode(int opcode) {
        if(matched) {
            return templateData != null ? templateData.createExitCode(this, opcode) : null;
        }
        if(interceptorConfig != null) {
            return buildExitCode(opcode);
        }
        return null;
    }

    /**
     * Returns the dynamic local variables that should be introduced into the method were this 
     * template is applied.  If this template did not match the current method or has no template
     * data an empty array is returned.
     * @return InlineVariable[] the dynamic variables which should be introduced
     * @see InlineVariable
     */
    @Override
    public InlineVariable[] getDynamicVariables() {
        if(matched) {
            return templateData != null ? templateData.getDynamicVariables(this) : new InlineVariable[0];
        }
        return new InlineVariable[0];
    }


    /**
     * Assign slots to the dynamic variables declared by this inline template
     *
     * @param variableIndexes int[] the local variable indexes to use for the dynamic variables
     */
    @Override
    public void assignVariableIndexes(int[] variableIndexes) {
        if(matched) {
            if(templateData != null) {
                templateData.assignVariableIndexes(variableIndexes);
            }
        }
    }

    /**
     * Run the enter actions of the template data
     */
    public void runEntryActions() {
        boolean legacy = legacyMode;
        if(matched) {
            if(templateData != null) {
                InlineAction[] enterActions = templateData.getEnterActions(this);
                if(enterActions != null) {
                    for(InlineAction enterAction : enterActions) {
                        enterAction.apply(methodWriter);
                        //legacy mode runs only the first action
                        if(legacy) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Run the exit actions of the template data
     */
    public void runExitActions() {
        boolean legacy = legacyMode;
        if(matched) {
            if(templateData != null) {
                InlineAction[] exitActions = templateData.getExitActions(this);
                if(exitActions != null) {
                    for(InlineAction exitAction : exitActions) {
                        exitAction.apply(methodWriter);
                        //legacy mode runs only the first action
                        if(legacy) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Implementations return const true or false indicating if the template will pass the
     * value at the method's context slot to the interceptor method.  If false then null is passed.
     *
     * @return {@code true} when the context slot is passed to the interceptor method.
     */
    public boolean usesContextVariable() {
        return false;
    }

    /**
     * Implementations return const true or false indicating if the template will pass a
     * Throwable to the interceptor.  If false a null Throwable is passed to the interceptor method.
     *
     * @return {@code true} if the interceptor requires a {@code Throwable}
     */
    public boolean capturesThrowable() {
        return true;
    }

    /**
     * Implementations return const true or false indicating if the template will pass the methods return value
     * to the interceptor.  If false null is passed to the interceptor method.
     *
     * @return {@code true} if the interceptor requires the methods return value
     */
    public boolean capturesReturnValue() {
        return true;
    }


    /**
     * Resolve a value for the template.  Returns null at this level.
     *
     * @param id    the entity id
     * @param name  the name of the value
     * @param type the method type of the value
     * @param method the type of the value to resolve
     * @return the Object value.  May be null.
     */
    public Object resolveValue(int id,
                               String name,
                               TemplateMethod$MethodType type,
                               Type method) {
        //not currently supported at this level
        return null;
    }

    /**
     * Build the bci entry code
     *
     * @return InlineCode for entry
     */
    private InlineCode buildEnterCode() {
        boolean legacy = legacyMode;
        List<InlineInstruction> instructions = new ArrayList<InlineInstruction>();
        //push method id
        instructions.add(InlineInstruction.ldc(Integer.valueOf(interceptionIds.getMethodId())));
        //push interceptor id
        instructions.add(
                InlineInstruction.ldc(
                        Integer.valueOf(interceptionIds.getInterceptorId())));
        //Load "this" for instance method, aConstNull for static method
        if((methodAccess & Opcodes.ACC_STATIC) > 0) {
            //aConstNull
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
            //legacy mode also pushes slot 0
            if(legacy) {
                //aLoad slot 0
                instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(0)));
            }
        } else {
            //aLoad slot 0
            instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(0)));
        }
        //Loadconst declaringclass class name
        instructions.add(InlineInstruction.ldc(className));
        //loadconst method name
        instructions.add(InlineInstruction.ldc(methodName));
        //arguments array
        if(usesContextVariable()) {
            //aLoad arguments slot
            instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(methodWriter.getArgumentsIndex())));
            //legacy mode also pushes null
            if(legacy) {
                //aConstNull
                instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
            }
        } else {
            //aConstNull
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
        }
        addExtraInstructions(instructions);
        //invoke the static interceptor delegator method
        instructions.add(
                InlineInstruction.methodInsn(
                        Opcodes.INVOKESTATIC,
                        INTERCEPTOR_CLASS,
                        NAMES[2],
                        ENTER_DESCRIPTOR));


        InlineInstruction[] codeInstructions =
                instructions.toArray(new InlineInstruction[instructions.size()]);
        return new InlineCode(codeInstructions, null, this);
    }


    /**
     * Build the bci exit code
     *
     * @param opcode the opcode
     * @return the inline code
     */
    private InlineCode buildExitCode(int opcode) {
        boolean legacy = legacyMode;
        List<InlineInstruction> instructions =
                new ArrayList<InlineInstruction>();
        //push method id
        instructions.add(InlineInstruction.ldc(Integer.valueOf(interceptionIds.getMethodId())));
        //push interceptor id
        instructions.add(
                InlineInstruction.ldc(
                        Integer.valueOf(interceptionIds.getInterceptorId())));
        //Load "this" for instance method, aConstNull for static method
        if((methodAccess & Opcodes.ACC_STATIC) > 0) {
            //aConstNull
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
            //legacy mode also pushes slot 0
            if(legacy) {
                //aLoad slot 0
                instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(0)));
            }
        } else {
            //aLoad slot 0
            instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(0)));
        }
        //Loadconst declaringclass class name
        instructions.add(InlineInstruction.ldc(className));
        //loadconst method name
        instructions.add(InlineInstruction.ldc(methodName));
        //arguments array
        if(usesContextVariable()) {
            //aLoad arguments slot
            instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(methodWriter.getArgumentsIndex())));
            //legacy mode also pushes null
            if(legacy) {
                //aConstNull
                instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
            }
        } else {
            //aConstNull
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
        }
        //push caught throwable if captured by template
        if((opcode == Opcodes.ATHROW) && capturesThrowable()) {
            instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(getThrowableIndex())));
            //legacy mode also pushes null
            if(legacy) {
                //aConstNull
                instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
            }
        } else {
            //aconst null
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
        }
        //push return value if captured by template
        if((opcode != Opcodes.ATHROW) && capturesReturnValue()) {
            instructions.add(InlineInstruction.varInsn(Opcodes.ALOAD, Integer.valueOf(getReturnValueIndex())));
            if(legacy) {
                //legacy mode also pushes null
                //aConstNull
                instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
            }
        } else {
            //aconst null
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
        }
        addExtraInstructions(instructions);
        //invoke the static interceptor delegator method
        instructions.add(
                InlineInstruction.methodInsn(
                        Opcodes.INVOKESTATIC,
                        INTERCEPTOR_CLASS,
                        NAMES[0],
                        EXIT_DESCRIPTOR));
        InlineInstruction[] codeInstructions =
                instructions.toArray(new InlineInstruction[instructions.size()]);
        return new InlineCode(codeInstructions, null, this);
    }

    /**
     * Implementations add code to pass captured data to the inline interceptor instance.
     * By default null is passed.
     *
     * @param instructions the instructions
     */
    protected void addExtraInstructions(List<InlineInstruction> instructions) {
        List<AdvancedAverageAggregator> args = new ArrayList<AdvancedAverageAggregator>();
        addTemplateArgs(args);
        if (args.isEmpty()) {
            //aconst null
            instructions.add(InlineInstruction.insn(Opcodes.ACONST_NULL));
        } else {
            instructions.addAll(args);
        }
    }

    /**
     * Child classes override to determine if the inline template is currently enabled  or
     * disabled.
     *
     * @return true if enabled
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Implementations can override this method to determine if the name is accepted
     * by this template.
     *
     * @param name the name to check
     * @return true if accepted
     */
    public boolean acceptsName(String name) {
        return true;
    }


    private static final String[] NAMES;

    static {
        String[] s = new String[3];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        NAMES = s;
    }

    /**
     * Reverses the XOR encoding of a stored name
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        INTERCEPTOR_CLASS =
                InlineInterceptorDelegator.class.getName().replace('.', '/');
        ENTER_DESCRIPTOR =
                Type.getMethodDescriptor(Type.VOID_TYPE, new Type[]{
                        Type.INT_TYPE,
                        Type.INT_TYPE,
                        Type.getType(Object.class),
                        Type.getType(String.class),
                        Type.getType(String.class),
                        Type.getType(Object[].class),
                        Type.getType(Object.class)
                });
        EXIT_DESCRIPTOR =
                Type.getMethodDescriptor(Type.VOID_TYPE, new Type[]{
                        Type.INT_TYPE,
                        Type.INT_TYPE,
                        Type.getType(Object.class),
                        Type.getType(String.class),
                        Type.getType(String.class),
                        Type.getType(Object[].class),
                        Type.getType(Throwable.class),
                        Type.getType(Object.class),
                        Type.getType(Object.class)
                });
    }
}
