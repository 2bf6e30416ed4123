/*
 * An HTTP exit-call interceptor that reads connection details out of an intercepted client object
 * by reflection and writes a correlation header back into it. createExitCall reads one field of
 * the target, pulls host, port and path from that value by path lookup, and pairs them with the
 * current transaction's correlation string. injectCorrelationHeader reads a field of the target,
 * builds a header from the given transaction context, and calls a two-String setter on the field
 * value. Every field, method and log text comes from the static block via decode(prepare(...)).
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.AbstractHttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfo;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class HttpCorrelationInterceptor extends AbstractHttpInterceptor {
    /**
     * Set from an enum constant's ordinal, so reordering the constants of that registry enum
     * changes this id.
     */
    private static final int interceptorId;
    static Logger log;
    /**
     * Two String parameters, matching the header name and value pair passed to the setter in
     * injectCorrelationHeader.
     */
    public static final Class[] setterParameterTypes;
    /**
     * Index 0 and 5 prefix warning messages, 1, 2 and 4 prefix debug messages, and 3 is the header
     * name handed to the setter.
     */
    private static final String[] decodedStrings;
    private static final String name;
    public static final String description;
    public static final String getterMethodName;
    public static final String setterMethodName;
    public static final String reflectFieldName;
    public static final String hostFieldName;
    public static final String portFieldName;
    public static final String pathFieldName;
    
    @Override
    protected ConnectionInfo createExitCall(final Object obj, final String s, final String s2, final Object[] array) {
        try {
            // The field is looked up on the runtime class of obj. The value found is both the
            // source of host, port and path and the fourth ConnectionInfo argument.
            final Object fieldValueOfClass = ReflectionUtility.getFieldValueOfClass(obj.getClass(), obj, HttpCorrelationInterceptor.reflectFieldName);
            final String s3 = (String)ReflectionUtility.getByPath(fieldValueOfClass, HttpCorrelationInterceptor.hostFieldName);
            final int intValue = (Integer)ReflectionUtility.getByPath(fieldValueOfClass, HttpCorrelationInterceptor.portFieldName);
            final String s4 = (String)ReflectionUtility.getByPath(fieldValueOfClass, HttpCorrelationInterceptor.pathFieldName);
            final TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
            if (context != null) {
                final String correlationString = context.getCorrelationString();
                if (correlationString != null) {
                    final ConnectionInfo connectionInfo = new ConnectionInfo(s4, s3, intValue, fieldValueOfClass, correlationString);
                    if (HttpCorrelationInterceptor.log.isDebugEnabled()) {
                        HttpCorrelationInterceptor.log.debug(HttpCorrelationInterceptor.decodedStrings[1] + connectionInfo.describe());
                    }
                    return connectionInfo;
                }
            }
            // Reached when there is no current context or its correlation string is null. The
            // connection data is kept, and the correlation is "".
            return new ConnectionInfo(s4, s3, intValue, fieldValueOfClass, "");
        }
        catch (ReflectionException ex) {
            // Suppressed reflection errors skip the warning but still fall through to the empty
            // result below.
            if (!ex.isSuppressed()) {
                HttpCorrelationInterceptor.log.warn(HttpCorrelationInterceptor.decodedStrings[0] + obj, ex);
            }
            return new ConnectionInfo("", "", 0, "", "");
        }
    }
    
    @Override
    protected void injectCorrelationHeader(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final TransactionContext transactionContext, final int n) {
        if (HttpCorrelationInterceptor.log.isDebugEnabled()) {
            HttpCorrelationInterceptor.log.debug(HttpCorrelationInterceptor.decodedStrings[2] + transactionContext);
        }
        try {
            // The value named getterMethodName is used here as a field name for
            // getFieldValueOfClass; it is not invoked as a method.
            final Object fieldValueOfClass = ReflectionUtility.getFieldValueOfClass(o.getClass(), o, HttpCorrelationInterceptor.getterMethodName);
            String emptyHeader;
            if (transactionContext != null) {
                // The header encodes both the context and its current exit call.
                emptyHeader = ExitCallCorrelator.buildHeader(transactionContext, transactionContext.getCurrentExitCall());
            }
            else {
                emptyHeader = ExitCallCorrelator.emptyHeader();
            }
            // Arguments are the fixed header name at index 3 and the header just built, in the
            // order given by setterParameterTypes.
            ReflectionUtility.invokeMethodOn(fieldValueOfClass, HttpCorrelationInterceptor.setterMethodName, HttpCorrelationInterceptor.setterParameterTypes, new Object[] { HttpCorrelationInterceptor.decodedStrings[3], emptyHeader });
            if (HttpCorrelationInterceptor.log.isDebugEnabled()) {
                HttpCorrelationInterceptor.log.debug(HttpCorrelationInterceptor.decodedStrings[4] + emptyHeader + "");
            }
        }
        catch (Throwable t2) {
            HttpCorrelationInterceptor.log.warn(HttpCorrelationInterceptor.decodedStrings[5] + t2.getMessage(), t2);
        }
    }
    
    @Override
    public String getName() {
        return HttpCorrelationInterceptor.name;
    }
    
    @Override
    public String getDescription() {
        return HttpCorrelationInterceptor.description;
    }
    
    @Override
    protected boolean isEnabledByDefault() {
        return true;
    }
    
    @Override
    public int getInterceptorId() {
        return HttpCorrelationInterceptor.interceptorId;
    }
    
    static {
        // Every string below is decoded before any instance method can run, because class
        // initialization completes first. log is assigned near the end, so nothing in this block
        // may log.
        final String[] strings = new String[6];
        hostFieldName = decode(prepare(""));
        pathFieldName = decode(prepare(""));
        getterMethodName = decode(prepare(""));
        setterMethodName = decode(prepare(""));
        description = decode(prepare(""));
        reflectFieldName = decode(prepare(""));
        portFieldName = decode(prepare(""));
        name = decode(prepare(""));
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        strings[3] = decode(prepare(""));
        strings[4] = decode(prepare(""));
        strings[5] = decode(prepare(""));
        decodedStrings = strings;
        interceptorId = FastInterceptorClassRegistry$Id.GlueHTTPCorrelationInterceptor.ordinal();
        HttpCorrelationInterceptor.log = Logger.getLogger(decode(prepare("")));
        setterParameterTypes = new Class[] { String.class, String.class };
    }
    
    /**
     * Only a one-character input gets an extra XOR with '[' before decode. Longer input is passed
     * through unchanged, and empty input gives an empty array that decode turns into "".
     */
    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= '[';
        }
        return charArray;
    }
    
    // Reverses the position-keyed XOR applied to the string table.
    private static String decode(final char[] array) {
        final int length = array.length;
        for (int i = 0; length > i; ++i) {
            final char c = array[i];
            char c2;
            // The key cycles every five characters. Index 7 gives 7 % 5 = 2 and key 'g'; index 9
            // gives 4 and takes the default '['.
            switch (i % 5) {
                case 0: {
                    c2 = '`';
                    break;
                }
                case 1: {
                    c2 = '%';
                    break;
                }
                case 2: {
                    c2 = 'g';
                    break;
                }
                case 3: {
                    c2 = 'w';
                    break;
                }
                default: {
                    c2 = '[';
                    break;
                }
            }
            array[i] = (char)(c ^ c2);
        }
        // Interning makes equal results share one instance.
        return new String(array).intern();
    }
}
