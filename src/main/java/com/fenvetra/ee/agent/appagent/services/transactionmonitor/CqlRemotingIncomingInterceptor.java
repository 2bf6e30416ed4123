/*
 * Reads a correlation string from the tail of an incoming CQL request buffer and hands it to the
 * transaction monitor when the intercepted method begins. onMethodBegin gets a reader object from
 * a field of the third parameter, reads its start and end positions reflectively, and works
 * backwards from the end: a fixed marker int, then a length int, then that many bytes decoded as a
 * string. Each read goes through a reflective call that reuses per-thread argument arrays and a
 * per-thread byte buffer, so the only allocation is when the buffer has to grow. The framework is
 * told not to call onMethodEnd, so all work happens at method begin.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class CqlRemotingIncomingInterceptor extends AbstractInterceptor {
    private static final int interceptorId;
    private static final String name;
    private static final String description;
    private static final Logger log;
    private static final Class<?>[] intParamTypes;
    private static final Class<?>[] bufferParamTypes;
    private static final int defaultBufferSize = 1024;
    private static final int minPayloadLength = 20;
    private static final int maxPayloadLength = 1024;
    private static final ThreadLocal<Object[]> intArgs;
    private static final ThreadLocal<Object[]> stringArgs;
    private static final ThreadLocal<byte[]> byteBuffers;
    private static final String[] strings;

    static {
        String[] table = new String[19];
        description = decode(toChars(""));
        name = decode(toChars(""));
        table[0] = decode(toChars(""));
        table[1] = decode(toChars(""));
        table[2] = decode(toChars(""));
        table[3] = decode(toChars(""));
        table[4] = decode(toChars(""));
        table[5] = decode(toChars(""));
        table[6] = decode(toChars(""));
        table[7] = decode(toChars(""));
        table[8] = decode(toChars(""));
        table[9] = decode(toChars(""));
        table[10] = decode(toChars(""));
        table[11] = decode(toChars(""));
        table[12] = decode(toChars(""));
        table[13] = decode(toChars(""));
        table[14] = decode(toChars(""));
        table[15] = decode(toChars(""));
        table[16] = decode(toChars(""));
        table[17] = decode(toChars(""));
        table[18] = decode(toChars(""));
        strings = table;
        interceptorId = FastInterceptorClassRegistry$Id.CQLRemotingIncomingCorrelationInterceptor.ordinal();
        log = Logger.getLogger(decode(toChars("")));
        // Parameter type lists used to look up the reflective read methods: one takes a position,
        // the other a position, target array, offset and count.
        intParamTypes = new Class[]{int.class};
        bufferParamTypes = new Class[]{int.class, byte[].class, int.class, int.class};
        intArgs = new IntArgsThreadLocal();
        stringArgs = new ReadArgsThreadLocal();
        byteBuffers = new ThreadLocalByteBuffer();
    }

    @Override
    public Object onMethodBegin(Object obj, String className, String methodName, Object[] methodParams, int i) {
        // shared flag that selects which of the fall-through paths below are taken
        int flowMode = FlowFlags.mode;
        // getReader returns null when the field is null or cannot be read, and then nothing is
        // parsed.
        Object reader = getReader(methodParams[2]);
        if (reader != null) {
            try {
                int bufStart = (Integer) ReflectionUtility.getMember(reader, strings[1]);
                // The last six bytes before the end position are skipped. With an end of 100 the
                // marker is read at 94, the length at 90, and a length of 40 puts the payload at
                // 50, provided 50 is past the start.
                int bufEnd = ((Integer) ReflectionUtility.getMember(reader, strings[3])).intValue() - 6;
                if (bufEnd > bufStart) {
                    markerBlock:
                    {
                        // the payload sits before its length, which sits before a trailing marker
                        int required = readInt(reader, bufEnd);
                        // readInt returns Integer.MIN_VALUE when its reflective call fails, which
                        // never equals the marker, so a failed read takes the else branch.
                        if (required == -1091568946) {
                            log.debug(strings[8]);
                            int bufEnd2 = bufEnd - 4;
                            if (bufEnd2 > bufStart) {
                                int length = readInt(reader, bufEnd2);
                                lengthBlock:
                                {
                                    // Only lengths 21 to 1023 pass; this also rejects the
                                    // MIN_VALUE that readInt returns on failure.
                                    if (length > minPayloadLength && length < maxPayloadLength) {
                                        if (log.isDebugEnabled()) {
                                            log.debug(strings[5] + length);
                                        }
                                        int bufEnd3 = bufEnd2 - length;
                                        // Ensures the whole payload lies after the buffer start
                                        // before any bytes are copied.
                                        if (bufEnd3 > bufStart) {
                                            String cql = readString(reader, bufEnd3, length);
                                            if (cql != null) {
                                                if (log.isDebugEnabled()) {
                                                    log.debug(strings[9] + cql);
                                                }
                                                TransactionMonitorService.getInstance().applyCorrelationHeader(cql);
                                                if (flowMode != 0) {
                                                    log.debug(strings[12]);
                                                }
                                            } else {
                                                log.debug(strings[12]);
                                            }
                                            // With mode 0 each labeled block is left right after
                                            // its own outcome; any other mode falls through to the
                                            // following debug messages as well.
                                            if (flowMode == 0) {
                                                break lengthBlock;
                                            }
                                        }
                                        log.debug(strings[2]);
                                        if (flowMode == 0) {
                                            break lengthBlock;
                                        }
                                    }
                                    if (log.isDebugEnabled()) {
                                        log.debug(strings[10] + length);
                                    }
                                }
                                if (flowMode == 0) {
                                    break markerBlock;
                                }
                            }
                            log.debug(strings[6]);
                            if (flowMode != 0) {
                                log.debug(strings[7]);
                            }
                        } else {
                            log.debug(strings[7]);
                        }
                    }
                    // Mode 0 returns here and skips the final debug message; every path returns
                    // null anyway.
                    if (flowMode == 0) {
                        return null;
                    }
                }
                log.debug(strings[0]);
            } catch (ReflectionException ex) {
                // Exceptions marked silent are dropped without logging.
                if (!ex.isSilent()) {
                    log.error(strings[11] + ex);
                    log.debug(strings[4], ex);
                }
            }
        }
        return null;
    }

    @Override
    public void onMethodEnd(Object obj, Object retVal, String className, String methodName, Object[] methodParams, Throwable t, Object onMethodBeginResult, int paramsCacheKey) {
    }

    /**
     * Returns the reader held in a field of the message, or null when the field is empty or
     * reflection fails.
     */
    private Object getReader(Object msg) {
        Object reader = null;
        try {
            reader = ReflectionUtility.getFieldValue(msg, strings[17]);
            if (reader == null) {
                log.debug(strings[18]);
            }
        } catch (ReflectionException ex) {
            if (!ex.isSilent()) {
                log.error(strings[11] + ex);
                if (log.isDebugEnabled()) {
                    log.debug(strings[4], ex);
                }
            }
        }
        return reader;
    }

    /**
     * Copies len bytes starting at start into offset 0 of the per-thread buffer through a
     * four-argument reflective call, then decodes exactly those bytes with the charset named by
     * strings[13]. Returns null if the call fails or the charset is not supported.
     */
    private String readString(Object reader, int start, int len) {
        String result = null;
        try {
            // The per-thread argument array is overwritten on every call, so it must hold at least
            // four slots and must not be shared across threads.
            Object[] args = stringArgs.get();
            byte[] localBuffer = ensureBuffer(len);
            args[0] = Integer.valueOf(start);
            args[1] = localBuffer;
            args[2] = 0;
            args[3] = Integer.valueOf(len);
            ReflectionUtility.invokeMethodOn(reader, strings[14], bufferParamTypes, args);
            result = new String(localBuffer, 0, len, strings[13]);
        } catch (ReflectionException ex) {
            if (!ex.isSilent()) {
                log.error(strings[11] + ex);
                if (log.isDebugEnabled()) {
                    log.debug(strings[4], ex);
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Grows the per-thread buffer to the larger of the needed size and twice its current size:
     * from 1024, a request for 1500 gives 2048 and a request for 3000 gives 3000. The grown buffer
     * replaces the old one for later calls on this thread.
     */
    private byte[] ensureBuffer(int minCapacity) {
        byte[] localBuffer = byteBuffers.get();
        if (localBuffer.length < minCapacity) {
            localBuffer = new byte[Math.max(minCapacity, localBuffer.length * 2)];
            byteBuffers.set(localBuffer);
        }
        // The whole buffer is zeroed, not just the requested length, so the cost grows with the
        // largest size this thread has needed.
        Arrays.fill(localBuffer, (byte) 0);
        return localBuffer;
    }

    /**
     * Reads an int at pos through the reader's reflective method and returns Integer.MIN_VALUE if
     * the call fails.
     */
    private static int readInt(Object reader, int pos) {
        int result = Integer.MIN_VALUE;
        Object[] args = intArgs.get();
        args[0] = Integer.valueOf(pos);
        try {
            result = ((Integer) ReflectionUtility.invokeMethodOn(reader, strings[16], intParamTypes, args)).intValue();
        } catch (ReflectionException ex) {
            if (!ex.isSilent()) {
                log.error(strings[15] + ex);
                if (log.isDebugEnabled()) {
                    log.debug(strings[4], ex);
                }
            }
        }
        return result;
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
        // Needed because onMethodBegin reads the reader from methodParams[2].
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    /**
     * A one-character input is XORed once here and again in decode; longer inputs are left
     * unchanged here.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'k');
        }
        return chars;
    }

    // XOR-decodes a string constant with a five-character key
    private static String decode(char[] chars) {
        for (int i = 0; chars.length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'k' : 'T' : 28 : 'Q' : '\\'));
        }
        return new String(chars).intern();
    }
}
