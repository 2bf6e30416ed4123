/*
 * On entry to an instrumented method, takes the method's first argument as a key and calls
 * CorrelationStore.transferCorrelation. That call removes the correlation string kept for that key
 * in the shared store and puts it in the current thread's own map, so later code on the same
 * thread can take it. The exit hook does nothing. The name, description and log prefix are built
 * once, during class initialization.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AkkaHeaderPropagationInterceptor extends AbstractInterceptor {
    private static final String logPrefix = unscrambleToString(scrambleToChars(""));
    private static final String description = unscrambleToString(scrambleToChars(""));
    private static final String interceptorId = unscrambleToString(scrambleToChars(""));
    /**
     * The id is the ordinal of an enum constant, so reordering that enum changes what
     * getInterceptorId returns.
     */
    private static final int interceptorIdValue = FastInterceptorClassRegistry$Id.Akka220HeaderPropagationInterceptor.ordinal();
    private static Logger log = Logger.getLogger(unscrambleToString(scrambleToChars("")));

    public AkkaHeaderPropagationInterceptor() {
    }

    @Override
    public Object onMethodBegin(Object INVOKED_OBJECT, String className, String methodName, Object[] params, int transformationNumber) {
        if(log.isDebugEnabled()) {
            log.debug(logPrefix + params[0]);
        }

        // Moves the correlation stored for the first parameter onto the current thread
        CorrelationStore.transferCorrelation(params[0]);
        // Returning null passes no state on to onMethodEnd, which ignores it anyway.
        return null;
    }

    @Override
    public void onMethodEnd(Object skipResult, Object INVOKED_OBJECT, String className, String methodName, Object[] params, Throwable exception, Object result, int transformationNumber) {
    }

    @Override
    public int getInterceptorId() {
        return interceptorIdValue;
    }

    @Override
    public String getName() {
        return interceptorId;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        // Must stay true, because onMethodBegin reads params[0] and needs the parameter array.
        return true;
    }

    private static char[] scrambleToChars(String mangled) {
        char[] chars = mangled.toCharArray();
        if (chars.length == 1) {
            // A one-character input is XORed with 25 here and again in unscrambleToString, so it
            // passes through two keys; inputs of any other length come back unchanged.
            chars[0] = (char)(chars[0] ^ 25);
        }

        return chars;
    }

    // Decodes an XOR-obfuscated string constant in place
    private static String unscrambleToString(char[] chars) {
        int size = chars.length;

        int i;
        // Each character is XORed with one of five keys cycled by index; for example, index 7
        // gives 7 % 5 = 2 and so the key 'c'.
        for(i = 0; i < size; ++i) {
            char charValue = chars[i];
            switch(i % 5) {
            case 0:
                charValue = (char)(charValue ^ 3);
                break;
            case 1:
                charValue = (char)(charValue ^ '\'');
                break;
            case 2:
                charValue = (char)(charValue ^ 'c');
                break;
            case 3:
                charValue = (char)(charValue ^ 'R');
                break;
            default:
                charValue = (char)(charValue ^ 25);
            }

            chars[i] = charValue;
        }

        // Interning makes equal results share one String instance.
        return (new String(chars)).intern();
    }
}
