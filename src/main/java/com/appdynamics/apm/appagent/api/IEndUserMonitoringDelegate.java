package com.appdynamics.apm.appagent.api;

/**
 * Tells the page injectors whether the end-user monitoring header or footer goes into the response.
 */
public interface IEndUserMonitoringDelegate {
    boolean doInjectHeader();

    boolean doInjectFooter();
}
