/*
 * The formats that service configuration data can have; XML is the only one.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public enum ServiceConfigDataTypes {

	XML

}
