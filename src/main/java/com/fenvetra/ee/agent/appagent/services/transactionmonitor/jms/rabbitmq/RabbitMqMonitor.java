/*
 * Installs two RabbitMQ interceptors and passes discovery settings to the RabbitMQ exit-call
 * handler. initialize must run first: it creates the instrumentation session and then registers
 * the exit-point and client-correlation interceptors. Each is bound into the fast interceptor
 * registry and attached by a class match rule built from decoded strings. applyDiscoveryConfig
 * applies RabbitMQ options to the exit point configs and passes them to RabbitMQExitCallHandler. A
 * static counter on that handler limits later runs to the first config.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRules;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.TransactionConfigurable;
import com.fenvetra.ee.controller.BackendDiscoveryDefaults;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public class RabbitMqMonitor extends AbstractTransactionMonitor implements TransactionConfigurable {

    private static Logger log;


    /**
     * Set only by initialize; registerInterceptors dereferences it, so it must not run earlier.
     */
    private InstrumentationSession instrumenter;

    public RabbitMqMonitor() {
    }

    @Override
    public void initialize(BciEngineContext bciContext, SnapshotContext snapshotContext) {
        instrumenter = new InstrumentationSession(log, bciContext, false);
        registerInterceptors();
    }

    @Override
    public void applyDiscoveryConfig(TransactionMonitorConfig tmc, boolean isActive) {
        // The counter lives on RabbitMQExitCallHandler and is read once here; it decides whether
        // the loop below stops after the first config.
        int i = RabbitMQExitCallHandler.counter;
        List<ExitPointConfig> updated = new ArrayList<ExitPointConfig>(tmc.getExitPointConfigs().size());
        for(ExitPointConfig qconfig : tmc.getExitPointConfigs()) {
            qconfig.applyOptions(BackendDiscoveryDefaults.rabbitExtOptions, ExitPointConfig.optionsMode);
            updated.add(qconfig);
            // Worked example: with the counter at 0 and three configs, all three get the RabbitMQ
            // options and are passed on; with the counter at 1, only the first is processed and
            // passed on.
            if(i != 0)
                break;
        }

        com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq.RabbitMQExitCallHandler.getInstance().configure(updated, isActive, ExitPointConfig.getDefaultConfig());
        // The counter advances only when AFastMethodInterceptor.countEnabled is set, so 0 becomes
        // 1 after the first call and later calls take just the first config while it stays
        // non-zero.
        if (AFastMethodInterceptor.countEnabled) {
            i++;
            RabbitMQExitCallHandler.counter = i;
        }
    }

    private void registerInterceptors() {
        try {
            // The session is started before any binding and committed only after both bindings are
            // added; an InstrumentationException anywhere skips the commit and is logged.
            instrumenter.start();

            RabbitMqExitPointInterceptor exitPt = new RabbitMqExitPointInterceptor();
            // The interceptor instance is bound into the fast registry before the binding that
            // names its class is activated.
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(exitPt);
            InstrumentationRule rr = new InstrumentationRule(encodedStrings[6], encodedStrings[3], new String[]{encodedStrings[9], encodedStrings[9], encodedStrings[2], encodedStrings[2], encodedStrings[11], encodedStrings[8]});
            AbstractRequestFilter filter = InterceptorRules.createFilter(rr);
            ClassMatchRule matchRule = new ClassMatchRule(encodedStrings[7], filter);
            InterceptorBinding exitBinding = new InterceptorBinding(matchRule, RabbitMqExitPointInterceptor.class);
            exitBinding.activate();
            instrumenter.addBinding(exitBinding);


            RabbitMqClientCorrelationInterceptor corrInterceptor = new RabbitMqClientCorrelationInterceptor();
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(corrInterceptor);
            // Shares its second rule argument, encodedStrings[3], with the exit-point rule.
            InstrumentationRule rr2 = new InstrumentationRule(encodedStrings[1], encodedStrings[3], new String[]{encodedStrings[10]});
            AbstractRequestFilter filter2 = InterceptorRules.createFilter(rr2);
            ClassMatchRule matchRule2 = new ClassMatchRule(encodedStrings[5], filter2);
            InterceptorBinding corrBinding = new InterceptorBinding(matchRule2, RabbitMqClientCorrelationInterceptor.class);
            corrBinding.activate();
            instrumenter.addBinding(corrBinding);

            instrumenter.commit();
        } catch (InstrumentationException e) {
            // The log message is the simple class name followed by a decoded suffix.
            e.log(log, this.getClass().getSimpleName() + encodedStrings[4]);
        }

    }


    @Override
    protected String getTargetName() {
        return encodedStrings[0];
    }


    private static final String[] encodedStrings = {
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    };

    static {
        // Runs after the encodedStrings initializer, since static initializers execute in source
        // order.
        log = Logger.getLogger(decodeString(decodeChars("")));
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character inputs get this extra XOR with 0x23 before decodeString.
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 0x23);

        return chars;
    }

    private static String decodeString(char[] chars) {
        // Keys repeat every five characters, for example index 6 uses 6 % 5 = 1, key 0x43; the
        // array is changed in place and the result interned.
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x7e);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x43);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x21);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x70);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x23);
                    break;
            }

        return new String(chars).intern();
    }
}
