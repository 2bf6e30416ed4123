/*
 * Collects resolution steps of five kinds and merges their results into one set of fields: name,
 * outcome, descriptor, options and values. addStep accepts only those kinds and requires every
 * step to share the async mode of the first one. The count methods size the latches in
 * ResolutionRunner, and applyStep is called once per step after all steps have run. Name, options
 * and values keep the first non-null resolved value; descriptors are merged; an outcome is set
 * directly or built up through a Chain.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ResolutionState {
    /**
     * Package-visible so ResolutionRunner can iterate it; holds steps in insertion order.
     */
    final List<Step> steps = new ArrayList();
    private String name;
    private Outcome outcome;
    /**
     * Built from outcome steps whose usesChain is true; once present, later resolved outcomes go
     * through Chain.resolve instead of being taken as is.
     */
    private Chain chain;
    private AgentIdentity options;
    private Descriptor descriptor;
    private String[] values;
    /**
     * Set from the first step offered to addStep, and compared against every later one.
     */
    private boolean async;
    protected final AgentLogger logger;
    private static final String[] messages;
    
    public ResolutionState(AgentLogger logger) {
        this.logger = logger;
    }
    
    // All steps must share the async mode of the first one added.
    public void addStep(Step step) {
        int l = ControlFlags.flags;
        // Null is rejected before the mode check, so it never fixes the mode.
        if (step == null) {
            throw new NullPointerException(messages[1]);
        }
        checkMode:
        {
            // The first step fixes the mode and skips the comparison; for example, adding an async
            // step and then a sync one throws IllegalStateException on the second call.
            if (steps.isEmpty()) {
                async = step.isAsync();
                if (l == 0) {
                    break checkMode;
                }
            }
            if (async != step.isAsync()) {
                throw new IllegalStateException(messages[0]);
            }
        }
        // The type check comes after the mode check, so a rejected first step of another kind
        // still sets async even though it is not stored.
        if (step instanceof OutcomeStep || step instanceof NameStep || step instanceof ValuesStep || step instanceof OptionsStep || step instanceof DescriptorStep) {
            steps.add(step);
            if (l == 0) {
                return;
            }
        }
        throw new IllegalArgumentException(messages[2]);
    }
    
    public boolean hasNameStep() {
        int l = ControlFlags.flags;
        for (Step step : steps) {
            if (step instanceof NameStep) {
                return true;
            }
            if (l != 0) {
                break;
            }
        }
        return false;
    }
    
    public boolean hasName() {
        return name != null;
    }
    
    public String getName() {
        return name;
    }
    
    public boolean hasOutcomeStep() {
        int l = ControlFlags.flags;
        for (Step step : steps) {
            if (step instanceof OutcomeStep) {
                return true;
            }
            if (l != 0) {
                break;
            }
        }
        return false;
    }
    
    public boolean hasOutcome() {
        // Also true when only the chain holds an outcome, which is why getOutcome falls back to
        // chain.getOutcome().
        return outcome != null || (this.hasChain() && chain.hasOutcome());
    }
    
    private boolean hasDirectOutcome() {
        return outcome != null;
    }
    
    public Outcome getOutcome() {
        if (this.hasDirectOutcome()) {
            return outcome;
        }
        if (this.hasOutcome()) {
            return chain.getOutcome();
        }
        return null;
    }
    
    public boolean hasDescriptorStep() {
        int l = ControlFlags.flags;
        for (Step step : steps) {
            if (step instanceof DescriptorStep) {
                return true;
            }
            if (l != 0) {
                break;
            }
        }
        return false;
    }
    
    public boolean hasDescriptor() {
        // Counts only when both primary and secondary are non-blank; getDescriptor still returns a
        // partly filled descriptor.
        return descriptor != null && !StringUtil.isBlank(descriptor.getPrimary()) && !StringUtil.isBlank(descriptor.getSecondary());
    }
    
    public Descriptor getDescriptor() {
        return descriptor;
    }
    
    public boolean hasOptionsStep() {
        int l = ControlFlags.flags;
        for (Step step : steps) {
            if (step instanceof OptionsStep) {
                return true;
            }
            if (l != 0) {
                break;
            }
        }
        return false;
    }
    
    public boolean hasOptions() {
        return options != null;
    }
    
    public AgentIdentity getOptions() {
        return options;
    }
    
    public boolean hasValuesStep() {
        int l = ControlFlags.flags;
        for (Step step : steps) {
            if (step instanceof ValuesStep) {
                return true;
            }
            if (l != 0) {
                break;
            }
        }
        return false;
    }
    
    public boolean hasValues() {
        return values != null;
    }
    
    public String[] getValues() {
        return values;
    }
    
    /**
     * Each count sizes one latch in ResolutionRunner; a kind with no steps yields zero.
     */
    int countOutcomeSteps() {
        int l = ControlFlags.flags;
        int count = 0;
        for (Step step : steps) {
            if (step instanceof OutcomeStep) {
                ++count;
            }
            if (l != 0) {
                break;
            }
        }
        return count;
    }
    
    int countDescriptorSteps() {
        int l = ControlFlags.flags;
        int count = 0;
        for (Step step : steps) {
            if (step instanceof DescriptorStep) {
                ++count;
            }
            if (l != 0) {
                break;
            }
        }
        return count;
    }
    
    int countOptionsSteps() {
        int l = ControlFlags.flags;
        int count = 0;
        for (Step step : steps) {
            if (step instanceof OptionsStep) {
                ++count;
            }
            if (l != 0) {
                break;
            }
        }
        return count;
    }
    
    int countNameSteps() {
        int l = ControlFlags.flags;
        int count = 0;
        for (Step step : steps) {
            if (step instanceof NameStep) {
                ++count;
            }
            if (l != 0) {
                break;
            }
        }
        return count;
    }
    
    int countValuesSteps() {
        int l = ControlFlags.flags;
        int count = 0;
        for (Step step : steps) {
            if (step instanceof ValuesStep) {
                ++count;
            }
            if (l != 0) {
                break;
            }
        }
        return count;
    }
    
    /**
     * An outcome step is ignored once an outcome is already set, so the first one that sets it
     * wins.
     */
    void applyStep(Step step) {
        int l = ControlFlags.flags;
        applyOutcome:
        {
            if (step instanceof OutcomeStep && !this.hasDirectOutcome()) {
                // With no chain yet, a resolved step's outcome is stored unchanged.
                if (step.isResolved() && !this.hasChain()) {
                    outcome = ((OutcomeStep)step).getOutcome();
                    if (!logger.isDebugEnabled()) {
                        break applyOutcome;
                    }
                    logger.debug(messages[6] + outcome);
                    if (l == 0) {
                        break applyOutcome;
                    }
                }
                if (step.isResolved() && this.hasChain()) {
                    // With a chain present, the step's outcome is combined with it through
                    // Chain.resolve, and that result is stored.
                    outcome = Chain.resolve(chain, ((OutcomeStep)step).getOutcome());
                    if (!logger.isDebugEnabled()) {
                        break applyOutcome;
                    }
                    logger.debug(messages[3] + outcome);
                    if (l == 0) {
                        break applyOutcome;
                    }
                }
                // Reached for an unresolved outcome step: it can still add its chain, and once the
                // chain reports complete, the chain's outcome is stored and later outcome steps
                // are ignored.
                if (((OutcomeStep)step).usesChain()) {
                    chain = Chain.append(chain, ((OutcomeStep)step).getChain());
                    if (logger.isDebugEnabled()) {
                        Outcome chainOutcome = chain.getOutcome();
                        logger.debug(messages[5] + ((chainOutcome != null) ? chainOutcome.toString() : messages[4]));
                    }
                    if (chain.isComplete()) {
                        outcome = chain.getOutcome();
                        if (logger.isDebugEnabled()) {
                            logger.debug(messages[3] + outcome);
                        }
                    }
                }
            }
        }
        // Every resolved descriptor step is applied: the first becomes the stored descriptor, and
        // each later one is passed to its merge.
        if (step instanceof DescriptorStep && step.isResolved()) {
            Descriptor stepDescriptor = ((DescriptorStep)step).getDescriptor();
            if (descriptor == null) {
                descriptor = stepDescriptor;
                if (l != 0) {
                    descriptor.merge(stepDescriptor);
                }
            } else {
                descriptor.merge(stepDescriptor);
            }
        }
        // Only the first resolved step with a non-null value is kept; a resolved step that yields
        // null leaves the field open for a later step, so step order decides which one wins.
        if (step instanceof OptionsStep && !this.hasOptions() && step.isResolved()) {
            options = ((OptionsStep)step).getOptions();
        }
        if (step instanceof NameStep && !this.hasName() && step.isResolved()) {
            name = ((NameStep)step).getName();
        }
        if (step instanceof ValuesStep && !this.hasValues() && step.isResolved()) {
            values = ((ValuesStep)step).getValues();
        }
    }
    
    private boolean hasChain() {
        return chain != null;
    }
    
    // Unmasks a string table entry in place with a repeating five-char XOR key.
    private static void decode(int length, char[] array) {
        for (int i = 0; i < length; ++i) {
            switch (i % 5) {
                case 0: {
                    array[i] ^= 'a';
                    break;
                }
                case 1: {
                    array[i] ^= '\u001d';
                    break;
                }
                case 2: {
                    array[i] ^= '\u0015';
                    break;
                }
                case 3: {
                    array[i] ^= '3';
                    break;
                }
                case 4: {
                    array[i] ^= '\u0016';
                    break;
                }
            }
        }
    }
    
    static {
        // Seven entries, read by position for exception and debug text, so their order must not
        // change.
        final String[] s = new String[7];
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        decode(length, charArray);
        s[0] = new String(charArray).intern();
        final char[] charArray2 = "".toCharArray();
        final int length2 = charArray2.length;
        decode(length2, charArray2);
        s[1] = new String(charArray2).intern();
        final char[] charArray3 = "".toCharArray();
        final int length3 = charArray3.length;
        decode(length3, charArray3);
        s[2] = new String(charArray3).intern();
        final char[] charArray4 = "".toCharArray();
        final int length4 = charArray4.length;
        decode(length4, charArray4);
        s[3] = new String(charArray4).intern();
        final char[] charArray5 = "".toCharArray();
        final int length5 = charArray5.length;
        decode(length5, charArray5);
        s[4] = new String(charArray5).intern();
        final char[] charArray6 = "".toCharArray();
        final int length6 = charArray6.length;
        decode(length6, charArray6);
        s[5] = new String(charArray6).intern();
        final char[] charArray7 = "".toCharArray();
        final int length7 = charArray7.length;
        decode(length7, charArray7);
        s[6] = new String(charArray7).intern();
        messages = s;
    }
}
