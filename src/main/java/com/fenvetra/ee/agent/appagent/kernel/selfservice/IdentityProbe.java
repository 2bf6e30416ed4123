package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/**
 * Tells an application server by a system property that it sets, where its main class does not tell it.
 */
class IdentityProbe {

    static final IdentityProbe[] probes = {
            new IdentityProbe("catalina.home", AppServerTypeBasedOnMainClass.TOMCAT),
            new IdentityProbe("jetty.home", AppServerTypeBasedOnMainClass.JETTY),
            new IdentityProbe("jboss.home.dir", AppServerTypeBasedOnMainClass.JBOSS),
            new IdentityProbe("weblogic.Name", AppServerTypeBasedOnMainClass.WEBLOGIC),
            new IdentityProbe("was.install.root", AppServerTypeBasedOnMainClass.WEBSPHERE),
            new IdentityProbe("com.sun.aas.instanceRoot", AppServerTypeBasedOnMainClass.GLASSFISH)
    };

    private final String property;
    private final AppServerTypeBasedOnMainClass type;

    IdentityProbe(String property, AppServerTypeBasedOnMainClass type) {
        this.property = property;
        this.type = type;
    }

    AppServerTypeBasedOnMainClass detect() {
        return System.getProperty(property) != null ? type : null;
    }
}
