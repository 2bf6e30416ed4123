/*
 * Names IConnectivityEventListener again and adds no methods of its own.
 */
package com.fenvetra.ee.agent.commonservices.config;

public interface ConnectivityListener extends IConnectivityEventListener {
}
