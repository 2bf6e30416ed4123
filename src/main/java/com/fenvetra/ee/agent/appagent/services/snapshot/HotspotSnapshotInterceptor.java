/*
 * Supplies the identity of a SnapshotAgent subclass: a name, a description and a registry id. All
 * three are fixed once in the static initializer, and the three getters return them unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

public class HotspotSnapshotInterceptor extends SnapshotAgent {

    private static final String name;
    private static final String description;
    private final static FastInterceptorClassRegistry$Id interceptorId; 

    static {
        // Each char is XORed with a key chosen by its index mod 5 (36, 78, 114, 72, 63), so index
        // 7 uses 114. The length stays the same and the result is interned.
        char[] chars = "".toCharArray();
        for (int i = 0, len = chars.length; i < len; i = i + 1) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 36);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 78);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 114);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 72);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 63);
                    break;
            }
        }
        description = new String(chars).intern();
        // The same five-key cycle is applied again, this time to build name.
        chars = "".toCharArray();
        for (int i = 0, len = chars.length; i < len; i = i + 1) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 36);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 78);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 114);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 72);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 63);
                    break;
            }
        }
        name = new String(chars).intern();
        interceptorId = FastInterceptorClassRegistry$Id.HotspotInterceptor;        
    }

    @Override
    public int getInterceptorId() {
        // The registry identifies this interceptor by the enum constant's ordinal, so reordering
        // the enum's constants changes the returned number.
        return interceptorId.ordinal();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
