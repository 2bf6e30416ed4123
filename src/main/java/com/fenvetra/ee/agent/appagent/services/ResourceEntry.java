package com.fenvetra.ee.agent.appagent.services;

/**
 * A resource that errors are recorded under: its path and name.
 */
interface ResourceEntry {

    String getPath();

    String getFullName();
}
