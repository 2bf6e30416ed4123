/*
 * Monitors a custom exit point whose detail string comes from an argument of the intercepted
 * method. handleExitCall finds the matching rule, reads the argument at the rule's index and, if
 * the rule gives a path, reads a value along it by reflection, then stores the text on the
 * snapshot exit call. Snapshots are off, and handleStart throws UnsupportedOperationException;
 * AsyncParamExitCall overrides both. createExitCall builds a ParamExitCallHandler, or returns null
 * if construction fails.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ParamExitCall extends AbstractExitCallMonitor {

    static Logger log;

    private static final String name;

    private static final String description;

    private static final String[] strings;

    static {
        String[] values = new String[6];
        description = decode("");
        name = decode("");
        values[0] = decode("");
        values[1] = decode("");
        values[2] = decode("");
        values[3] = decode("");
        values[4] = decode("");
        values[5] = decode("");
        strings = values;
        log = Logger.getLogger(name);
    }

    @Override
    protected boolean isSnapshotEnabled() {
        return false;
    }

    @Override
    protected boolean isSnapshotCandidate() {
        return true;
    }

    @Override
    protected void handleStart(MethodExecutionEnvironment env, TransactionContext context) {
        // Throws with a fixed message; this class has no start-step handling of its own.
        throw new UnsupportedOperationException(strings[2]);
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM;
    }

    @Override
    protected void handleExitCall(MethodExecutionEnvironment env, SnapshotExitCall exitCall) {
        try {
            // Without a matching rule the detail falls back to the default text in strings[4];
            // with a match the method always returns at the end of that branch, even when no
            // detail was set.
            MatchRule match = RuleRegistry.findMatchingRule(env);
            if (match != null) {
                String index = match.getArgIndex();
                // A null index leaves the detail unset; a non-numeric one makes parseInt throw,
                // and the catch below handles it.
                if (index != null) {
                    int i = Integer.parseInt(index);
                    if (env.getParamValues().length >= i) {
                        Object detailVal = env.getParamValues()[i];
                        if (detailVal != null) {
                            // With a non-empty path the value at that path on the argument is
                            // used, and a null value there leaves the detail unset; without a path
                            // the argument's own toString is used.
                            if (!StringUtil.isEmpty(match.getPath())) {
                                Object value = ReflectionUtility.getValueByPathArray(detailVal,
                                        new String[] { match.getPath() });
                                if (value != null) {
                                    exitCall.setDetailString(value.toString());
                                }
                            } else {
                                exitCall.setDetailString(detailVal.toString());
                            }
                        } else {
                            // A null argument gets the same default text as a call with no
                            // matching rule.
                            exitCall.setDetailString(strings[4]);
                        }
                    }
                }
                return;
            }
            exitCall.setDetailString(strings[4]);
        } catch (Throwable e) {
            // On any failure the warning names the environment and the exit call, and the detail
            // becomes the default text followed by the method name.
            log.warn(new StringBuilder().append(strings[5]).append(env).append(strings[3])
                    .append(exitCall).append("").toString(), e);
            exitCall.setDetailString(new StringBuilder().append(strings[4]).append(env.getMethodName())
                    .toString());
        }
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, TransactionContext transactionContext) {
        try {
            // Constructor failures are logged with the environment and turned into a null result
            // rather than rethrown.
            return new ParamExitCallHandler(env);
        } catch (Throwable e) {
            log.error(new StringBuilder().append(e.getMessage()).append(env).toString(), e);
            return null;
        }
    }

    @Override
    protected boolean isExitCallEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Takes the text after the first match of the search string in strings[0], parses it as a
     * decimal int and prints it after a label; a non-numeric tail throws NumberFormatException,
     * and args is not read.
     */
    static public void printVersion(String[] args) {
        String s = strings[0];
        int reported = Integer.parseInt(s.substring(s.indexOf("") + 1, s.length()));
        System.out.println(strings[1] + reported);
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String s) {
        // Unlike the subclasses' decoders, there is no one-character pre-step; each character is
        // XORed with a key chosen by position modulo 5, for example index 6 uses 6 % 5 = 1, key
        // 28.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
