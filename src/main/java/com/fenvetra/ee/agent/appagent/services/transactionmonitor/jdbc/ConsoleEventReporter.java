/*
 * Rule-engine listener that writes one console line per match request, built from a prefix decoded
 * at class load, the request name and a trailing literal. Match callbacks are ignored. The static
 * initializer assigns the prefix before onRequest can be called, so it is always set when
 * printing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchResponse;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchedRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchedRuleHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleEngineListener;

/*
 * Class is here to help with debugging. Can be passed in when registering rules with rules engine as a listener
 * to push information to the console of in-agent matching.
 */
class ConsoleEventReporter implements RuleEngineListener {

    /**
     * Decoded once in the static block and shared by every instance of the class.
     */
    private static final String prefix;

    static {
        prefix = decode("");
    }

    @Override
    public void onRequest(MatchRequest request, MatchResponse response) {
        // Each request yields exactly one println: prefix, then request name, then the trailing
        // literal.
        System.out.println(prefix + request.getName() + "");
    }

    /**
     * Empty, so rule matches themselves leave no console trace.
     */
    @Override
    public void onMatch(MatchRequest request, MatchedRuleHolder ruleHolder,
                        MatchedRule rule, MatchResponse response) { }

    /**
     * Cycles five XOR keys by index % 5 over a copy of the input characters; e.g. index 9 gives 9
     * % 5 = 4, the default key. The output has the same length as the input and is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
