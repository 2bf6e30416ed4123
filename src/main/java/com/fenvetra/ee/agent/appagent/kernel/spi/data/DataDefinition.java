/*
 * Describes a labelled definition: its descriptor, enabled flag, included and excluded name sets,
 * service configuration, and hard and soft dependency names.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.Set;

public interface DataDefinition {
	
	public String getLabel();
	
	public ConfigData getDescriptor();
	
	public boolean isEnabled();
	
	public Set<String> getIncludedNames();
	
	public Set<String> getExcludedNames();

	public ServiceConfiguration getServiceInfo();

	public Set<String> getDependencies();

	public Set<String> getSoftDependencies();

}
