/*
 * Transaction monitor that fans its lifecycle out to two JDBC listeners and pushes exit-point
 * settings to the JdbcExitCall singleton. configure passes configuration to both listeners and
 * creates a DbCamConfigListener over the first. init initialises and starts both in a fixed order.
 * applyConfig tags the exit-point configs with the JDBC category and hands them on. The first
 * listener must remain a JdbcTransactionMonitorService because configure casts it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.controller.ControllerConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls and certain operations of all of its subcomponents.
 */
public class JdbcMonitorComponent extends AbstractTransactionMonitor {

    /**
     * Decoded once at class load and returned by getLabel.
     */
    private static final String label;
    static {
        label = decode("");
    }

    /**
     * Created per instance at construction; package-private, so code in this package can reach
     * them.
     */
    TransactionMonitorListener firstCollector = new JdbcTransactionMonitorService();
    TransactionMonitorListener secondCollector = new JdbcMonitorListener();

	@Override
	public void configure(ConfigData configData, IConfigManager configManager) {
		firstCollector.configure(configData, configManager);
		secondCollector.configure(configData, configManager);

		// The new listener is not kept in a field here; whatever it does comes from its
		// constructor, which receives the config and the first collector.
		new DbCamConfigListener(configData, configManager, (JdbcTransactionMonitorService) firstCollector);
	}

	@Override
	public void applyConfig(TransactionMonitorConfig monitorConfig, boolean scale) {
        // Read once, so the loop below sees a single value.
        final boolean rcestOnFirstStartPoint = JdbcFlags.firstOnly;

        List<ExitPointConfig> eps = new ArrayList<ExitPointConfig>(monitorConfig.getExitPointConfigs().size());
        for (final ExitPointConfig exitPointConfig : monitorConfig.getExitPointConfigs()) {
            // Mutates the caller's config objects in place before adding them; with an empty list,
            // eps stays empty and configure still runs.
            exitPointConfig.setCategory(ControllerConstants.JDBC_CATEGORY, ExitPointConfig.DEFAULT_GROUP);

            eps.add(exitPointConfig );
            // when the flag is set only the first exit point config is passed on
            if (rcestOnFirstStartPoint) {
                break;
            }
        }

        // Example: three configs with the flag set yield a one-element list; with it clear, all
        // three in source order.
        JdbcExitCall.getInstance ().configure(eps, scale, ExitPointConfig.getDefaultSettings());
    }

    @Override
    public void init(BciEngineContext contextInfo, SnapshotContext snapshotContext) {
        // The first collector is initialised and started before the second is touched.
        firstCollector.init(contextInfo, snapshotContext);
        firstCollector.start();

        secondCollector.init(contextInfo, snapshotContext);
        secondCollector.start();
    }

    @Override
    public void refresh() {
		// Always throws, so callers must not invoke refresh on this monitor.
		throw new UnsupportedOperationException();
    }

    @Override
    protected String getLabel() {
        return label;
    }

    /**
     * XORs each character with one of five keys chosen by index % 5 and interns the result; input
     * and output lengths match.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
