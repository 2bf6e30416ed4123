/*
 * Provides a shared base for EJB entry-point interceptors: the static initializer builds the
 * constant label once at class load by XOR-ing each character with a key chosen by its position,
 * and getEntryPointType reports EJB to the transaction-interceptor base.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Entry-point interceptor base for EJB transactions.
 */
public abstract class AbstractEjbEntryPoint extends AbstractTransactionInterceptor
{
	public final static String label;

	public static int instanceCounter;

	static
	{
		// decode the masked label with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key cycles every five characters, e.g. index 7 gives 7 % 5 = 2 and so key 30.
			switch (i % 5)
			{
				case 0:
					key = 24;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 127;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		label = new String(chars).intern();
	}

	@Override
	public TransactionEntryPointType getEntryPointType()
	{
		return TransactionEntryPointType.EJB;
	}
}
