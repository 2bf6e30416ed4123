package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassRetransformRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.LogMonitorControl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorComponent;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.UnmodifiableClassException;
import java.util.Arrays;

public class RetransformationService extends InstrumentationEngine implements ClassRetransformer
    
    
{
    private static final String[] strings;
    private static final Logger log;
    private ConfigData configuration;
    public static boolean alternate;
    
    static {
        strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
        log = Logger.getLogger(decode(toChars("")));
    }
    
    @Override
    public String getName() {
        return RetransformationService.strings[6];
    }
    
    @Override
    public void setServiceContext(final ServiceContext serviceContext) {
        this.setKernel((AgentKernel)serviceContext);
    }
    
    @Override
    public void configure(final ConfigData configuration) throws ServiceConfigurationException {
        this.configuration = configuration;
    }
    
    @Override
    public void start() throws ServiceStartException {
    }
    
    @Override
    protected boolean isInstrumentable(final Class<?> clazz) {
        return this.getInstrumentation().isModifiableClass(clazz);
    }
    
    @Override
    public void retransformClasses2(final ClassListener classListener, final Class<?>... array) throws InstrumentationException {
        if (RetransformationService.log.isDebugEnabled()) {
            RetransformationService.log.debug(RetransformationService.strings[3]);
        }
        if (!this.isEnabled()) {
            return;
        }
        if (array.length == 0) {
            return;
        }
        final BciEngineContext bciEngineContext = (BciEngineContext)this.getKernel().getService(BciEngineContext.class);
        if (bciEngineContext == null) {
            RetransformationService.log.warn(RetransformationService.strings[2]);
            return;
        }
        final Class[] filterUnloaded = this.filterUnloaded(array);
        if (bciEngineContext.isDeferredRetransformation()) {
            if (RetransformationService.log.isDebugEnabled()) {
                RetransformationService.log.debug(RetransformationService.strings[4]);
            }
            this.helper.enqueue(classListener, filterUnloaded);
            this.helper.drain();
            if (!RetransformationService.alternate) {
                return;
            }
        }
        if (RetransformationService.log.isDebugEnabled()) {
            RetransformationService.log.debug(RetransformationService.strings[5]);
        }
        this.reloadClasses(classListener, filterUnloaded);
        if (RetransformationService.log.isDebugEnabled()) {
            RetransformationService.log.debug(new StringBuilder().insert(0, RetransformationService.strings[1]).append(Arrays.toString(filterUnloaded)).append("").toString());
        }
    }
    
    @Override
    public boolean isRetransformSupported() {
        try {
            return this.getInstrumentation().isRetransformClassesSupported();
        }
        catch (Exception ex) {
            final String string = RetransformationService.strings[11] + ex;
            RetransformationService.log.warn(string);
            return false;
        }
    }
    
    @Override
    public LogMonitorControl createLogMonitorControl(final AgentLogger agentLogger, final String methodToOverride, final String methodSignature, final String s, final String s2, final String className) {
        return new DefaultLogMonitorControl(agentLogger, methodToOverride, methodSignature, s, className, s2);
    }
    
    @Override
    public TransactionMonitorComponent createTransactionMonitorComponent(final AgentServices agentServices, final IConfigurationChannel configurationChannel, final Scheduler scheduler) {
        return new CallTarget(agentServices, configurationChannel, scheduler);
    }
    
    @Override
    public void registerTransformer(final ClassFileTransformer classFileTransformer) {
        boolean alternate = RetransformationService.alternate;
        String s;
        if (this.isRetransformSupported()) {
            this.getInstrumentation().addTransformer(classFileTransformer, true);
            super.setEnabled(true);
            s = RetransformationService.strings[7];
            if (alternate) {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                this.getInstrumentation().addTransformer(classFileTransformer, false);
                s = RetransformationService.strings[9];
            }
        }
        else {
            this.getInstrumentation().addTransformer(classFileTransformer, false);
            s = RetransformationService.strings[9];
        }
        RetransformationService.log.info(s);
        this.sendEvent(RetransformationService.strings[8], s);
    }
    
    @Override
    public void applyRules(final ClassRetransformRequest[] requests) {
        boolean alternate = RetransformationService.alternate;
        final Class[] array = new Class[requests.length];
        try {
            for (int i = 0; i < requests.length; ++i) {
                array[i] = requests[i].getTargetClass();
                if (alternate) {
                    break;
                }
            }
            this.getInstrumentation().retransformClasses(array);
            final ClassRetransformRequest[] array2 = requests;
            final int length = array2.length;
            int j = 0;
            while (j < length) {
                final ClassRetransformRequest classRetransformRequest = array2[j];
                final Class targetClass = classRetransformRequest.getTargetClass();
                final ClassListener listener = classRetransformRequest.getListener();
                if (listener != null) {
                    try {
                        listener.onClassRetransformed(targetClass);
                    }
                    catch (Throwable t) {
                        RetransformationService.log.warn(RetransformationService.strings[10], t);
                    }
                }
                ++j;
                if (alternate) {
                    break;
                }
            }
        }
        catch (UnmodifiableClassException ex) {
            RetransformationService.log.warn(RetransformationService.strings[0] + Arrays.toString(array), ex);
        }
        if (AFastMethodInterceptor.toggleFlag) {
            RetransformationService.alternate = !alternate;
        }
    }
    
    @Override
    public void reloadClasses(final ClassListener classListener, final Class[] array) {
        try {
            this.getInstrumentation().retransformClasses(array);
            if (classListener != null) {
                classListener.onClassesRetransformed(array);
            }
        }
        catch (UnmodifiableClassException ex) {
            RetransformationService.log.warn(RetransformationService.strings[0] + Arrays.toString(array), ex);
        }
    }
    
    @Override
    public void allServicesStarted() {
    }
    
    @Override
    public void stop() throws ServiceStopException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void hotDisable() {
    }
    
    @Override
    public void hotEnable() {
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int index = 0;
            array[index] ^= '\u001b';
        }
        return charArray;
    }
    
    // XOR-decodes a string table entry with a five-character repeating key.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final char key;
            switch (i % 5) {
                case 0: {
                    key = '/';
                    break;
                }
                case 1: {
                    key = 'l';
                    break;
                }
                case 2: {
                    key = '\u0002';
                    break;
                }
                case 3: {
                    key = '\u0015';
                    break;
                }
                default: {
                    key = '\u001b';
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
