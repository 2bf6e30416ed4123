package com.appdynamics.apm.appagent.api;

/**
 * Tells the page injectors and the end-user monitoring filter whether the header or footer goes into the response,
 * and gives their text.
 */
public interface IEndUserMonitoringDelegate {
    boolean doInjectHeader();

    boolean doInjectFooter();

    void filterStart();

    void filterEnd();

    boolean isValidTransaction();

    String getHeader();

    String getFooter();
}
