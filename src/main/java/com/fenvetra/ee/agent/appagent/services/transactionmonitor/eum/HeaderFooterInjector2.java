/*
 * Writes end-user-monitoring text into a built output object through a subclass-chosen value type
 * T. injectHeader and injectFooter each write three things in the same order, all through
 * writeValue: the rule header, then the monitoring value when the delegate allows it, then the
 * rule footer. Subclasses supply the conversion from String in readValue and the fixed rule
 * values. After its value is written, the context is marked reported or completed. Only
 * ReflectionException is caught and printed, so any other exception reaches the caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.EUMMethodInterceptorDelegatorBoot$Injector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;

/**
 * @param <T>  the type of object passed to the header/footer mechanism
 */
public abstract class HeaderFooterInjector2<T> implements EUMMethodInterceptorDelegatorBoot$Injector {

    public static int injectCount = 0;

    /**
     * The base implementation does nothing, so subclasses that need setup must override it.
     */
    public void prepareInjection(Object built, byte[] currentValue, String beacon, Object wrappingResources) {

    }

    public void injectHeader(Object built, byte[] currentValue, String beacon, Object wrappingResources) {
        try {

            T headerValue1 = getHeaderValue();

            // A null header skips the write, which lets subclasses return null to mean there is no
            // prefix.
            if (headerValue1 != null) {     // rule header
                this.writeValue(built, headerValue1);
            }

            if (AgentDelegate.getEndUserMonitoringDelegate().doInjectHeader()) {
                // The context is fetched only when the delegate enables header injection.
                EUMContextApi eum = TransactionMonitorService.getInstance().getEumContext();

                String headerFromRequestCookie = eum.getHeader();
                T headerWrapped = this.readValue(headerFromRequestCookie);
                this.writeValue(built, headerWrapped);

                // markReported is reached only when the write above succeeds; a
                // ReflectionException skips it.
                eum.markReported();
            }

            T footerValue = getFooterValue();
            if (footerValue != null) {      // rule footer
                this.writeValue(built, footerValue);
            }

        } catch (ReflectionException e) {
            e.printStackTrace();
        }
    }

    public void injectFooter(Object builtObject, byte[] currentValue, String beacon, Object wrappingResources) {

        try {
            T headerValue1 = getHeaderValue();

            if (headerValue1 != null) {    // if a rule defined a prefix
                this.writeValue(builtObject, headerValue1);
            }

            if (AgentDelegate.getEndUserMonitoringDelegate().doInjectFooter()) {
                EUMContextApi eum = TransactionMonitorService.getInstance().getEumContext();

                // The transaction is ended before its metadata is built, so the metadata comes
                // after the end call.
                eum.endCurrentTransaction();

                // A null builder is passed and toString is called on the result, so appendMetadata
                // must return a builder even when given null.
                StringBuilder eumResult = eum.appendMetadata((StringBuilder) null);
                T footerWrapped = this.readValue(eumResult.toString());
                this.writeValue(builtObject, footerWrapped);

                // markCompleted is reached only when the footer write succeeds.
                eum.markCompleted();
            }

            T footerValue = getFooterValue();
            if (footerValue != null) {         // if a rule defined a suffix
                this.writeValue(builtObject, footerValue);
            }
        } catch (ReflectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses write one value into the built object, and this is called up to three times per
     * inject call.
     */
    public abstract void writeValue(Object builtObject, T headerValue) throws ReflectionException;

    public abstract T readValue(String headerFromRequest) throws ReflectionException;

    public abstract T getHeaderValue();

    public abstract T getFooterValue();
}
