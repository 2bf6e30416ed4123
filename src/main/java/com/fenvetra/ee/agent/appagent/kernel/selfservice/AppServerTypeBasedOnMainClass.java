package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/**
 * Application servers, each known by the main class that starts it.
 */
public enum AppServerTypeBasedOnMainClass {

    TOMCAT("Tomcat", "org.apache.catalina.startup.Bootstrap"),
    JETTY("Jetty", "org.eclipse.jetty.start.Main"),
    JBOSS("JBoss", "org.jboss.modules.Main"),
    WEBLOGIC("WebLogic", "weblogic.Server"),
    WEBSPHERE("WebSphere", "com.ibm.wsspi.bootstrap.WSPreLauncher"),
    GLASSFISH("GlassFish", "com.sun.enterprise.glassfish.bootstrap.ASMain");

    private final String name;
    private final String mainClass;

    AppServerTypeBasedOnMainClass(String name, String mainClass) {
        this.name = name;
        this.mainClass = mainClass;
    }

    public String getName() {
        return name;
    }

    public static AppServerTypeBasedOnMainClass fromMainClass(String className) {
        for (AppServerTypeBasedOnMainClass type : values()) {
            if (type.mainClass.equals(className)) {
                return type;
            }
        }
        return null;
    }
}
