/*
 * Picks an AggregationStrategy once, in the constructor. A system property named by configKey
 * decides between background and alternate aggregation when it is set; otherwise
 * TransactionMonitorService decides. The chosen instance is installed in AggregationRegistry and
 * kept for flush(). A strategy name from TransactionMonitorService can then switch the registry's
 * selection, and an unknown name is only logged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationStrategy;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Chooses the metric aggregation strategy from configuration and registers it.
 */
public class ConfigurableAggregationCache {

	private static final String configKey;
	private static final String errorPrefix;
	private static Logger logger;
	private AggregationStrategy aggregation;

	static {
		configKey = xorDecode(xorChars(""));

		errorPrefix = xorDecode(xorChars(""));

		logger = Logger.getLogger(xorDecode(xorChars("")));
	}

	public ConfigurableAggregationCache() {
		String configImpl = SystemProperties.getProperty(configKey);

		boolean useBackground;

		if (configImpl != null) {
			// The property overrides the service setting; true is the default passed to
			// StringUtil.toBoolean.
			useBackground = StringUtil.toBoolean(configImpl, true);
		} else {
			useBackground = (TransactionMonitorService.useBackgroundAggregation());
		}

		if (useBackground) {
			aggregation = new BackgroundTransactionDataReporter();
		} else {
			aggregation = new AlternateAggregation();
		}
		
		 AggregationRegistry.setStrategy(aggregation);
		String alterImpl = TransactionMonitorService.getAggregationImplName();
		
		if (alterImpl != null) {
			try {
				// May switch the registry to another strategy, but flush() still acts on the
				// instance stored in aggregation.
				AggregationRegistry.selectStrategy(alterImpl);
			} catch (IllegalArgumentException iae) {
				logger.error(errorPrefix + alterImpl);
			}
		}
	}

	public void flush() {
		if (aggregation != null) {
			aggregation.flush();
		}
	}

	/**
	 * Only a one-character array is altered, XORed with 81; any other length is returned
	 * unchanged.
	 */
	private static char[] xorChars(final String originalKey) {
		final char[] x = originalKey.toCharArray();
		if (x.length != 1) {
			return x;
		} else {
			x[0] = (char) (x[0] ^ 81);
			return x;
		}
	}

	/**
	 * XORs each char in place with '7', 'm', 0x14 or 'W' for index mod 5 from 0 to 3, and with 81
	 * for remainder 4; the result is interned.
	 */
	private static String xorDecode(final char[] textKey) {
		for (int i = 0; i < textKey.length; i++) {
			int k = 81;
			switch (i % 5) {
			case 0:
				k = '7';
				break;
			case 1:
				k = 'm';
				break;
			case 2:
				k = '\u0014';
				break;
			case 3:
				k = 'W';
				break;
			}
			textKey[i] = (char) (textKey[i] ^ k);
		}
		final String str = new String(textKey);
		return str.intern();
	}
}
