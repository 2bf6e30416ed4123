/*
 * Listener that, when asked to record a class, copies the call type mapped for that class into the
 * owner registry's name table, and may log the class name at debug level. It works only through
 * the owner's shared maps and the static CallTypeRegistry.controlFlag, which each recordCallType
 * call may invert; onCallEvent has no effect.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.CallContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallEventListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.controller.api.constants.CallType;

class CallTypeTracker implements CallEventListener
{
    final CallTypeRegistry owner;
    private static final String strings;

    // Decodes the string constant.
    static {
        char[] decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (switch (i % 5) {
                case 0 -> 24;
                case 1 -> 12;
                case 2 -> 91;
                case 3 -> 26;
                default -> 111;
            }));
        }
        strings = new String(decode).intern();
    }

private CallTypeTracker(final CallTypeRegistry owner) {
        this.owner = owner;
}

/**
 * The owner entry is written only when typeByContext holds a value for the instrumentation point.
 * The type itself is then looked up by the class name in dotted form, so a/b/C becomes a.b.C, and
 * it is stored under that name, replacing any earlier entry. The debug line is skipped only when
 * the entry was written and controlFlag was false on entry.
 */
public void recordCallType(final ClassRequest classRequest, final InstrumentationPoint instrumentationPoint) {
        boolean flag = CallTypeRegistry.controlFlag;
        String className = classRequest.getClassName();
        logged: {
            if (owner.typeByContext.get(instrumentationPoint) != null) {
                String dottedName = className.replace('/', '.');
                CallType type = owner.typeByContext.get(dottedName);
                owner.contextNames.put(dottedName, new CallTypeEntry(type, dottedName));
                if (!flag) {
                    break logged;
                }
            }
            CallTypeRegistry.log.debug(strings + className);
        }
        // The new value is the inverse of the flag read on entry, so any change made to the flag
        // between that read and this write is overwritten.
        if (AFastMethodInterceptor.toggleFlag) {
            CallTypeRegistry.controlFlag = !flag;
        }
}

public void onCallEvent(final ClassRequest classRequest, final ClassBytesHolder classBytesHolder, final CallContext callContext, final InstrumentationPoint instrumentationPoint) {
}

CallTypeTracker(final CallTypeRegistry customReceiverInterceptor, final AccessTag nullObj) {
        this(customReceiverInterceptor);
}

}
