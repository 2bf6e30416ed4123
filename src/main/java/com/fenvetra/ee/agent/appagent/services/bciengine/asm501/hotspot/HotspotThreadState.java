/*
 * Holds one intercepted call's copy of BootHotspotData pointers, arrays and times, taken at method
 * entry so the matching exit reads the same values.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootThreadCPUGetter;

class HotspotThreadState {
	
	final HotspotInlineTransformerTemplate template;

	HotspotThreadState(HotspotInlineTransformerTemplate template)
	{
		this.template = template;
	}
	
	BootHotspotData hotspotData;
    int stackPtr;
    short[] stack;
    int[] runData;
    int startTime;
    INonBootThreadCPUGetter cpuGetter;
    long txnStartTime;
    boolean collectCPU;
}
