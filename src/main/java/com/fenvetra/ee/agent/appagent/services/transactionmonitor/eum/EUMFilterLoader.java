package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Defines the classes of the end-user monitoring filter in the class loader of the web application that the filter
 * is added to, so that the web container can load the filter by its name.
 */
public class EUMFilterLoader {

    /**
     * Must run before the web container loads the filter by name through that class loader.
     */
    public static void setClassLoader(ClassLoader appClassLoader) throws Exception {
        FilterClassInjector.loadFilterClasses(appClassLoader);
    }
}
