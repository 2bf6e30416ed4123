package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorContext;

/**
 * The interceptor of the default and servlet EUM rules: it writes into requests whose EUM context has begun.
 */
public class EUMRuleInterceptor extends RuleInterceptor implements InterceptorContext {
}
