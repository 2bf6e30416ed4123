/*
 * Holds one process-wide RequestFactory, chosen when the class loads from a class named by a
 * system property. DefaultRequestFactory is used when the property is unset or loading fails.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory;
import com.fenvetra.ee.util.SystemProperties;

public final class KernelHolder {

    private static final String kernelProperty = "".intern();
    private static RequestFactory kernel;

    static {
        initialize();
    }

    private KernelHolder() {
    }

    private static void initialize() {
        String kernelClassName = SystemProperties.getProperty(kernelProperty);
        if (kernelClassName != null) {
            try {
                // Needs a public no-argument constructor. Any Throwable, such as a missing class
                // or one that does not implement RequestFactory, is printed to System.err, and the
                // default below is used.
                kernel = (RequestFactory) Class.forName(kernelClassName).newInstance();
            } catch (Throwable t) {
                t.printStackTrace(System.err);
            }
        }
        if (kernel == null) {
            kernel = new DefaultRequestFactory();
        }
    }

    public static RequestFactory getKernel() {
        return kernel;
    }

    public static void setKernel(RequestFactory kernel) {
        KernelHolder.kernel = kernel;
    }

    /**
     * Clearing first means an unset property or a failed load yields a new DefaultRequestFactory,
     * not the kernel set earlier.
     */
    public static void reset() {
        KernelHolder.kernel = null;
        initialize();
    }
}
