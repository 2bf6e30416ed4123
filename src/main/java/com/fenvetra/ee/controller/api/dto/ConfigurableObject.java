/*
 * Contract for configuration objects exposing a description, a template flag, and running state
 * with its start date.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

public interface ConfigurableObject {
    String getDescription();

    void setDescription(String description);

    boolean isTemplate();

    void setTemplate(boolean template);

    void setRunning(boolean running);

    void setRunningSince(Date date);
}
