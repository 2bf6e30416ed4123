/*
 * String-typed injector that holds a fixed header and footer cut from one combined string. It
 * writes each value by reflectively calling a one-String method on the target object. readValue
 * passes text through unchanged, so the context header and metadata are written exactly as given.
 * An empty header or footer is stored as null, which makes the base class skip that write.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

class RuleConfigHolder extends HeaderFooterInjector2<String> {

    String header;
    String footer;

    private static final String writeMethod;

    // Decodes the masked write method name with a repeating five-value XOR key.
    static {
        // The name is decoded once at class load with a key cycling through 16, 62, 30, 119 and
        // 59, with no single-character mask first, and then interned.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        writeMethod = new String(chars).intern();
    }

    public RuleConfigHolder(String headerFooter, int signalPivot) {
        super();
        int count = injectCount;
        // The split falls at the pivot: "abcd" with pivot 1 gives header "a" and footer "bcd",
        // while pivot 0 leaves the header null and pivot 4 leaves the footer null. A pivot outside
        // 0 to the length throws StringIndexOutOfBoundsException.
        header = headerFooter.substring(0, signalPivot);
        if(header.equals("")) {
            header = null;
        }

        footer = headerFooter.substring(signalPivot);
        if(footer.equals("")) {
            footer = null;
        }
        if(count!=0)AFastMethodInterceptor.controlFlag=!AFastMethodInterceptor.controlFlag;
    }

    @Override
    public void writeValue(Object built, String headerValue) throws ReflectionException {
        int count = injectCount;
        // The method is looked up on the built object with a single String parameter and is called
        // with the value, which is never null because the base class skips null values.
        ReflectionUtility.invokeMethodOn(built, writeMethod, ReflectTypes.STRING_PARAM_TYPES, new String[]{headerValue});
        if(AFastMethodInterceptor.controlFlag) {
            count++;
            injectCount=count;
        }
    }

    @Override
    public String readValue(String headerFromRequest) throws ReflectionException {
        // The request text is returned unchanged, so no conversion happens for this String type.
        return headerFromRequest;
    }

    @Override
    public String getHeaderValue() {
        return header;
    }

    @Override
    public String getFooterValue() {
        return footer;
    }
}
