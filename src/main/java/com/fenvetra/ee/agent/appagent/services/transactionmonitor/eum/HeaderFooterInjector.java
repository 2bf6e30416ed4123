/*
 * Writes a resource's text to an output target with EUM header or footer markup spliced in. The
 * constructor splits the text into a prefix and a suffix at a tag index. injectHeader and
 * injectFooter each write the prefix, then the EUM markup if the EUM delegate allows it, then the
 * suffix, all through a writer method invoked by reflection on the target. The byte forms of the
 * prefix and suffix are computed once, on first use, by a conversion method found on the output
 * buffer's class, and are cached on the instance. Any failure is rethrown as a RuntimeException
 * naming the buffer's class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.EUMMethodInterceptorDelegatorBoot$Injector;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.lang.reflect.Method;

public class HeaderFooterInjector implements EUMMethodInterceptorDelegatorBoot$Injector {
    /**
     * Text before the split index; it is written before the injected markup.
     */
    String prefix;
    /**
     * Byte form of prefix, filled by resolveMethods and null until then.
     */
    byte[] prefixBytes;
    /**
     * Set once resolveMethods has filled the byte arrays; later calls then skip the reflection.
     */
    private boolean resolved;
    /**
     * Texts built in the static block: indexes 0 and 2 feed error messages, 1 names the conversion
     * method and 3 names the writer method.
     */
    private static final String[] strings;
    String suffix;
    byte[] suffixBytes;
    int splitIndex;
    int fallbackIndex;

    /**
     * With resourceText "<head></head>", startTagIndex -1 and endTagIndex 6, the prefix is
     * "<head>" and the suffix is "</head>".
     */
    public HeaderFooterInjector(String resourceText, int startTagIndex, int endTagIndex) {
        boolean toggle = InjectorFlags.toggle;
        this.resolved = false;
        this.splitIndex = startTagIndex;
        this.fallbackIndex = endTagIndex;
        // split around the start tag if present, otherwise around the end tag
        if (startTagIndex != -1) {
            this.prefix = resourceText.substring(0, startTagIndex);
            this.suffix = resourceText.substring(startTagIndex);
            if (!toggle) {
                return;
            }
            AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;
        }
        this.prefix = resourceText.substring(0, endTagIndex);
        this.suffix = resourceText.substring(endTagIndex);
    }

    /**
     * Resolves the cached byte arrays on first use, then writes prefix, header and suffix. The
     * header is written only when doInjectHeader agrees, and the following markReported is what
     * later lets doInjectFooter pass.
     */
    public void injectHeader(Object out, byte[] headerBytes, String headerText, Object outputBuffer) {
        if (!this.resolved) {
            resolveMethods(outputBuffer);
        }
        try {
            if (this.prefix != null) {
                invokeInject(out, this.prefixBytes, this.prefix);
            }
            IEndUserMonitoringDelegate eumDelegate = AgentDelegate.getEndUserMonitoringDelegate();
            if (eumDelegate.doInjectHeader()) {
                EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
                String t = eumContext.getHeader();
                // Header bytes come from String.getBytes with the platform default charset,
                // whereas the prefix and suffix bytes come from the buffer's own conversion
                // method.
                invokeInject(out, t.getBytes(), t);
                eumContext.markReported();
            }
            if (this.suffix != null) {
                invokeInject(out, this.suffixBytes, this.suffix);
            }
        } catch (Throwable t2) {
            throw new RuntimeException(strings[0] + outputBuffer.getClass(), t2);
        }
    }

    private void invokeInject(Object target, byte[] b, String s) throws ReflectionException {
        // Calls the writer method named by strings[3] on the target, passing both the byte and
        // String forms of the same text.
        ReflectionUtility.invokeMethodOn(target, strings[3], new Class[]{byte[].class, String.class}, new Object[]{b, s});
    }

    /**
     * Synchronized and rechecks resolved, so concurrent first calls compute the byte arrays once.
     * A null prefix or suffix leaves its byte array null.
     */
    private synchronized void resolveMethods(Object buf) {
        if (!this.resolved) {
            try {
                // getDeclaredMethod finds only a method declared on the buffer's own class, not an
                // inherited one; it must take one String and return byte[]. setAccessible allows
                // calling it even when it is not public.
                Method m = buf.getClass().getDeclaredMethod(strings[1], new Class[]{String.class});
                m.setAccessible(true);
                if (this.prefix != null) {
                    this.prefixBytes = (byte[]) m.invoke(buf, new Object[]{this.prefix});
                }
                if (this.suffix != null) {
                    this.suffixBytes = (byte[]) m.invoke(buf, new Object[]{this.suffix});
                }
                this.resolved = true;
            } catch (Throwable t) {
                throw new RuntimeException(strings[2] + buf.getClass(), t);
            }
        }
    }

    /**
     * Mirrors injectHeader: prefix, then the footer metadata if doInjectFooter agrees, then
     * suffix. The transaction is ended before its metadata is appended, and markCompleted
     * afterwards stops doInjectFooter from passing again for this context.
     */
    public void injectFooter(Object out, byte[] footerBytes, String footerText, Object outputBuffer) {
        boolean toggle = InjectorFlags.toggle;
        if (!this.resolved) {
            resolveMethods(outputBuffer);
        }
        try {
            if (this.prefix != null) {
                invokeInject(out, this.prefixBytes, this.prefix);
            }
            IEndUserMonitoringDelegate eumDelegate = AgentDelegate.getEndUserMonitoringDelegate();
            if (eumDelegate.doInjectFooter()) {
                EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
                StringBuilder sb = new StringBuilder();
                eumContext.endCurrentTransaction();
                eumContext.appendMetadata(sb);
                // The builder is rendered twice, once for the bytes in the platform default
                // charset and once for the text.
                invokeInject(out, sb.toString().getBytes(), sb.toString());
                eumContext.markCompleted();
            }
            if (this.suffix != null) {
                invokeInject(out, this.suffixBytes, this.suffix);
            }
        } catch (Throwable t) {
            throw new RuntimeException(strings[0] + outputBuffer.getClass(), t);
        }
        if (AFastMethodInterceptor.toggle) {
            InjectorFlags.toggle = !toggle;
        }
    }

    static {
        // Each of the four strings is built the same way: every character is XORed with a key that
        // cycles every five positions (41, 5, 39, 79, 92), and the result is interned.
        String[] decoded = new String[4];
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        decoded[1] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        decoded[2] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        decoded[3] = new String(chars).intern();
        strings = decoded;
    }
}
