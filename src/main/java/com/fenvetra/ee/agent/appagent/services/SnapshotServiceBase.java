/*
 * Base for agent services whose enabled flag follows one configuration property. The constructor
 * derives that property's name from the service name and registers the instance with the config
 * manager as a listener, after which servicePropertyChanged sets enabled from each matching
 * change. When the static debugMode is true, every construction also flips
 * AFastMethodInterceptor.toggleState, so two such constructions flip it back.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.util.AbstractAgentService;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.GuidParser;
import com.fenvetra.ee.util.string.StringUtil;

public abstract class SnapshotServiceBase extends AbstractAgentService implements
		ServicePropertyListener {
	private final String propertyName;
	public static boolean debugMode = false;

	protected SnapshotServiceBase(AgentServices agentServices,
			Scheduler agentScheduler,
			IConfigManager configManager, String name,
			String description) {
		super(agentServices, agentScheduler, name, description);
		// Captured before registration, so the toggle below reflects debugMode as it stood when
		// construction began.
		boolean debugFlag = debugMode != false;

		// Runs after the super call because it reads the inherited serviceName; a null serviceName
		// would throw NullPointerException from toLowerCase.
		this.propertyName = buildPropertyName();

		configManager
				.registerConfigPropertyChangeListener(
						strings[2], this.propertyName, this);

		if (debugFlag)
			AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
	}

	private String buildPropertyName() {
		StringBuilder propName = new StringBuilder();
		// The lowercased, trimmed name goes through GuidParser.replace with strings[0] and a
		// space; every remaining space then becomes a hyphen, so a result of "my service" turns
		// into "my-service" before strings[1] is appended.
		String sanitizedServiceName = GuidParser.replace(
				this.serviceName.toLowerCase().trim(), strings[0],
				" ");

		sanitizedServiceName = sanitizedServiceName.replace(' ', '-');

		propName.append(sanitizedServiceName);
		propName.append("");
		propName.append(strings[1]);

		return propName.toString();
	}

	public String getPropertyName() {
		return this.propertyName;
	}

	public void servicePropertyChanged(String servicePropertyName,
			String propertyKey, String newPropertyValue) {
		// Acts only on the key this instance registered for; servicePropertyName is not consulted,
		// and a null propertyKey throws NullPointerException.
		if (propertyKey.equals(this.propertyName)) {
			// false is passed as the fallback value to StringUtil.toBoolean.
			this.enabled = StringUtil.toBoolean(
					newPropertyValue, false);
		}
	}

	/**
	 * Built once at class load; strings[2] is the first argument given when registering the
	 * listener.
	 */
	private static final String[] strings = {
			decodeString("".toCharArray()), decodeString("".toCharArray()),
			decodeString("".toCharArray()) };

	/**
	 * XORs each char in place with 8, 61, 9, 8 or 38 by index modulo 5 and interns the result;
	 * unlike the other classes, no single-character step runs first.
	 */
	private static String decodeString(char[] c) {
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 8);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 61);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 9);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 8);
				break;
			default:
				c[i] = (char) (c[i] ^ 38);
				break;
			}
		}

		return (new String(c).intern());
	}
}
