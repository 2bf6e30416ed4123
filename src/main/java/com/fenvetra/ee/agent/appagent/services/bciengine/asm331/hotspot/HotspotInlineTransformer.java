/*
 * Inserts, at the start of a chosen method, code that pushes that method's hotspot index and
 * passes it to a static `Integer` method taking an `int` and returning an `Integer`; it also
 * supplies template values by slot. Each method goes through `beginMethod` first. That call lets
 * the superclass record the method, then asks `CustomReceiverInterceptor` whether to instrument
 * it. If so, it stores an entry index from `CodeEmitter` and a hotspot index from
 * `HotspotDirectory`. `resolveValue` and `addInstructions` later read those per-method fields, so
 * they are only meaningful after `beginMethod` has chosen the method.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.hotspot;

import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.InlineInstruction;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template.TemplateTransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot.HotspotInlineTransformerTemplate;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.List;

public class HotspotInlineTransformer extends TemplateTransformer {
    /**
     * Template class handed to the superclass constructor.
     */
    private static final String templateClassName = HotspotInlineTransformerTemplate.class.getName();
    /**
     * Internal form with slashes, as the owner of a method instruction must be.
     */
    private static final String intClassName = Integer.class.getName().replace('.', '/');
    /**
     * Descriptor of a method taking one `int` and returning `Integer`.
     */
    private static final String intDescriptor = Type.getMethodDescriptor(Type.getType(Integer.class), new Type[]{Type.INT_TYPE});
    private int entryIndex;
    private int hotspotMethodIndex;
    /**
     * Set when a method is chosen for instrumenting; nothing in this class clears it, so it stays
     * true for later methods handled by the same instance.
     */
    private boolean instrumented;
    /**
     * Log fragments and template method names, filled once at class load and read by fixed
     * position.
     */
    private static final String[] stringTable;

    static {
        String[] encoded = {"", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        stringTable = decoded;
    }

    // Reverses the XOR encoding of the string constants
    private static String decode(String value) {
        // Each character is XORed with a key picked by its position modulo five, so positions 0, 5
        // and 10 share one key; interning makes equal results share one instance.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public HotspotInlineTransformer(CachingClassWriter classContext) {
        super(templateClassName, classContext);
    }

    /**
     * Takes the superclass call first so the shared method fields are set before the instrument
     * check. When `ForeverIncreasingAggregator` reports itself disabled, the method is logged and,
     * with `controlFlag` unset, skipped.
     */
    @Override
    public void beginMethod(String className, String methodName, String descriptor, int modifiers,
                            CodeEmitter emitter, MethodInfo methodInfo, AgentLogger logger) {
        boolean flag = HotspotInlineTransformerTemplate.controlFlag;
        super.beginMethod(className, methodName, descriptor, modifiers, emitter, methodInfo, logger);

        String normalized = className.replace('/', '.');
        if (ForeverIncreasingAggregator.isDisabled()) {
            logger.info(stringTable[6] + normalized + "" + methodName + stringTable[4]);
            if (!flag) {
                return;
            }
            AFastMethodInterceptor.controlToggle = !AFastMethodInterceptor.controlToggle;
        }

        // The decision uses the call context and its depth, the emitter's target class and loader,
        // and the dotted class name, method name and descriptor.
        if (CustomReceiverInterceptor.shouldInstrument(methodInfo.getContext(), methodInfo.getContextDepth(),
                emitter.getTargetClass(), emitter.getLoader(), normalized, methodName, descriptor)) {
            entryIndex = CodeEmitter.getEntryIndex();
            hotspotMethodIndex = HotspotDirectory.getHotspotMethodIndex(normalized, methodName);
            instrumented = true;
            if (!flag) {
                return;
            }
        }

        logger.info(stringTable[3] + normalized + "" + methodName + stringTable[5]);
    }

    /**
     * At method entry, slot 0 yields the hotspot index and slot 1 the entry index, each only when
     * `method` is null or matches its table name. In any other phase, only slot 0 yields a value:
     * the entry index. For example, a non-entry phase with index 1 returns null, as does any
     * unmatched case.
     */
    @Override
    public Object resolveValue(int index, String method, TemplateMethod$MethodType phase, Type type) {
        Integer value = null;
        if (phase == TemplateMethod$MethodType.methodEntry) {
            switch (index) {
                case 0:
                    if (method == null || method.equals(stringTable[1])) {
                        value = hotspotMethodIndex;
                    }
                    break;
                case 1:
                    if (method == null || method.equals(stringTable[0])) {
                        value = entryIndex;
                    }
                    break;
            }
        } else if (index == 0) {
            value = entryIndex;
        }
        return value;
    }

    @Override
    protected void addInstructions(List<InlineInstruction> instructions) {
        // Goes through `ConstantInstruction`, so index 3 becomes `ICONST_3` and index 200 becomes
        // `SIPUSH`.
        instructions.add(InlineInstruction.constantInsn(Integer.valueOf(hotspotMethodIndex)));
        // 184 is `INVOKESTATIC`; it consumes the pushed `int` and leaves an `Integer` on the
        // stack.
        instructions.add(InlineInstruction.methodInsn(184, intClassName, stringTable[2], intDescriptor));
    }

    public boolean isInstrumented() {
        return instrumented;
    }
}
