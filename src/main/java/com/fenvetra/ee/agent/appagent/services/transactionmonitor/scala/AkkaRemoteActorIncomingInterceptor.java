/*
 * Does all its work after an instrumented method returns. It asks CorrelationStore.detectVersion
 * which probe class the invoked object's class loader offers, and only for state 2 with
 * MonitorConfig enabled does it call popCorrelation with the first parameter. popCorrelation reads
 * a string from that parameter by reflection. When the string contains a marker substring, it
 * removes the last entry of a list held inside the invoked object and stores the string under the
 * thread's response key, where CorrelationStore.takeTransferredId can later remove it. The entry
 * hook does nothing, and the reflection names and log text all come from the messages array filled
 * during class initialization.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class AkkaRemoteActorIncomingInterceptor extends AbstractInterceptor {
    private static final String description = unscrambleToString(scrambleToChars(""));
    private static final String name = unscrambleToString(scrambleToChars(""));
    private static final int interceptorId;
    private static Logger log;
    private static final String[] messages;

    static {
        // Ten entries: indices 0 to 2 are member and field names looked up by reflection, 8 and 9
        // are the substrings isCorrelationMarker looks for, and the rest are log text.
        messages = new String[]{unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars(""))};
        interceptorId = FastInterceptorClassRegistry$Id.Akka220RemoteActorIncomingCorrelationInterceptor.ordinal();
        log = Logger.getLogger(unscrambleToString(scrambleToChars("")));
    }

    public AkkaRemoteActorIncomingInterceptor() {
    }

    @Override
    public Object onMethodBegin(Object INVOKED_OBJECT, String className, String methodName, Object[] params, int transformationNumber) {
        return null;
    }

    @Override
    public void onMethodEnd(Object skipResult, Object INVOKED_OBJECT, String className, String methodName, Object[] params, Throwable exception, Object result, int transformationNumber) {
        // The detected state is cached per thread, so the class loader of the first invoked object
        // seen on a thread also decides every later call on that thread.
        int theVersion = CorrelationStore.detectVersion(INVOKED_OBJECT.getClass().getClassLoader());
        // Only state 2, meaning just the fallback probe class was found, takes this path; states 1
        // and 100 leave the message list untouched.
        if(theVersion == 2) {
            if(MonitorConfig.getInstance().isEnabled()) {
                log.debug(messages[7]);
                this.popCorrelation(INVOKED_OBJECT, params[0]);
            }
        }

    }

    // Removes the trailing correlation entry from the message list and keeps its id for the current thread
    protected boolean popCorrelation(Object runnableObject, Object wrappedRunnable) {
        boolean result = false;

        try {
            // Reads the correlation string carried by the wrapped parameter through a member
            // looked up by name.
            String correlationId = (String)ReflectionUtility.getMember(wrappedRunnable, messages[1]);
            if(this.isCorrelationMarker(correlationId)) {
                // Reaches the list through two nested fields: field messages[2] of the invoked
                // object, then field messages[0] of that value.
                Object messageQueueList = ReflectionUtility.getFieldValue(ReflectionUtility.getFieldValue(runnableObject, messages[2]), messages[0]);
                List messageQueue = (List)messageQueueList;
                // Once the carried string matches a marker, only the last element is removed,
                // whatever it holds.
                messageQueue.remove(messageQueue.size() - 1);
                if(log.isDebugEnabled()) {
                    log.debug(messages[3] + correlationId);
                }

                if(correlationId != null) {
                    CorrelationStore.saveTransferredId(correlationId);
                }

                // With mode 0 the method returns here and skips the log below; with any other mode
                // it falls through and logs as it does for a non-marker value.
                if(CorrelationStore.mode == 0) {
                    return result;
                }
            }

            if(log.isDebugEnabled()) {
                log.debug(messages[4] + correlationId);
            }
        } catch (ReflectionException failure) {
            // Ignorable reflection failures are dropped without logging; others are logged as an
            // error and again at debug level with the stack trace.
            if(!failure.isIgnorable()) {
                log.error(messages[6] + failure);
                log.debug(messages[5], failure);
            }
        }

        return result;
    }

    /**
     * True only for a non-null string that contains either marker substring, messages[9] or
     * messages[8].
     */
    private boolean isCorrelationMarker(String correlationValue) {
        return correlationValue != null && (correlationValue.contains(messages[9]) || correlationValue.contains(messages[8]));
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        // Requests the parameter array; onMethodEnd reads params[0] as the wrapped object.
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        // Returning true enables the exit hook, where all of this interceptor's work happens.
        return true;
    }

    private static char[] scrambleToChars(String mangled) {
        char[] chars = mangled.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 121);
        }

        return chars;
    }

    // Decodes an XOR-obfuscated string constant in place
    private static String unscrambleToString(char[] chars) {
        int size = chars.length;

        int i;
        // Uses the same in-place scheme as the other interceptor, with keys 86, 52, 9, 123 and 121
        // cycled by index; a one-character input is XORed with 121 beforehand.
        for(i = 0; i < size; ++i) {
            char charValue = chars[i];
            switch(i % 5) {
            case 0:
                charValue = (char)(charValue ^ 86);
                break;
            case 1:
                charValue = (char)(charValue ^ 52);
                break;
            case 2:
                charValue = (char)(charValue ^ 9);
                break;
            case 3:
                charValue = (char)(charValue ^ 123);
                break;
            default:
                charValue = (char)(charValue ^ 121);
            }

            chars[i] = charValue;
        }

        return (new String(chars)).intern();
    }
}
