package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

public class JmsConsumerInterceptor extends JmsExitCallInterceptor {
	private final static String name;
	private final static String description;
static {
	char[] decodeChars = ""
			.toCharArray();
	int length = decodeChars.length;
	for (int i = 0; i < length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 40;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 46;
				break;
			case 3:
				key = 113;
				break;
			default:
				key = 13;
				break;
		}
		decodeChars[i] = (char) (decodeChars[i] ^ key);
	}
    description = new String(decodeChars).intern();
    decodeChars = ""
			.toCharArray();
	length = decodeChars.length;
	for (int i = 0; i < length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 40;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 46;
				break;
			case 3:
				key = 113;
				break;
			default:
				key = 13;
				break;
		}
		decodeChars[i] = (char) (decodeChars[i] ^ key);
	}
    name = new String(decodeChars).intern();	
}

    @Override
    /**
     * Returns the second parameter value as the target.
     *
     * @param env the invocation execution environment providing parameter and execution data.
     */
    public Object getTarget(MethodExecutionEnvironment env)
    {
        return env.getParamValues()[1];
    }


    @Override
    /**
     * Returns the first parameter value as the secondary target used to resolve the destination.
     *
     * @param env the invocation execution environment providing parameter and execution data.
     */
    public Object getSecondaryTarget(MethodExecutionEnvironment env)
    {
        return env.getParamValues()[0];
    }


	@Override
	public String getName() {
		return name;
	}
    
    @Override
    public String getDescription() {
		return description;
	}

}
