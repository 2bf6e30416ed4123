package com.fenvetra.ee.util.javaspecific.scheduler;

/**
 * What a MaintenanceThread keeps going for as long as it runs.
 */
interface MaintenanceHost {

    void maintain();
}
