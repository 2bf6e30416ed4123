/*
 * Interceptor registered under the NIOSocketReadLongInterceptor id that accepts every method it is
 * offered but keeps no state: onMethodBegin returns null and onMethodEnd does nothing. Its name
 * and description are decoded in the static initializer and returned by the getters. Whether
 * parameters are passed follows the BCI engine's global capture setting. Instruction owners are
 * created from this instance through the factory on each request.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwner;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwnerFactory;

public class CustomReceiverInterceptor extends CachingClassWriter {

    private static final int interceptorId;

    private static final String name;

    private static final String description;

    static {
        // String constants are stored XOR-masked with a five-value key.
        char[] chars = "".toCharArray();
        // Each character is XORed with the key chosen by its position modulo 5, so positions 0, 5
        // and 10 share one key and the cycle repeats every five characters.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        name = new String(chars).intern();

        // The description reuses the same five-value key and the same variable, which now refers
        // to a new array, so the decoded name is left undisturbed.
        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        description = new String(chars).intern();

        // The id is the ordinal of the registry constant, so it shifts if the constants before it
        // are reordered.
        interceptorId = FastInterceptorClassRegistry$Id.NIOSocketReadLongInterceptor.ordinal();
    }

    @Override
    public Object onMethodBegin(Object objectIntercepted, String className, String methodName, Object[] paramValues, int interceptorStateIndex) {
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object objectIntercepted, String className, String methodName, Object[] paramValues, Throwable thrownException, Object returnValue, int interceptorStateIndex) {
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        // The engine's setting is read on each call rather than cached here, so turning capture
        // off at runtime stops parameters from being passed.
        return !BciEngine.getInstance().isParamCaptureDisabled();
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldIntercept(int access, int flags, long serialVersionUID, long fieldIndex, String methodName, String newValue, String descriptor) {
        return true;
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
    public InstructionOwner getInstructionOwner() {
        return InstructionOwnerFactory.create(this);
    }
}
