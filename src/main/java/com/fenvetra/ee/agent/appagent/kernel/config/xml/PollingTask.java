package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigFileChangeListener;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The configuration manager's periodic poll: takes the configuration channel one step on (registration,
 * then the controller's configuration), and tells the listeners of the tracked configuration files which of
 * them changed or went away. A change of the polling setting polls at once.
 */
class PollingTask implements JavaSpecificHook, AgentContext {

    private final XmlConfigManager manager;

    PollingTask(XmlConfigManager manager, AgentServiceContext services) {
        this.manager = manager;
    }

    public void run() {
        // A failed refresh is logged and the file checks still run, so one bad exchange stops
        // neither.
        try {
            manager.configChannel.refreshConfiguration();
        } catch (Throwable t) {
            XmlConfigManager.logger.warn(t.getMessage(), t);
        }
        checkFiles();
    }

    public void onConfigChanged(String key, String value) {
        run();
    }

    @SuppressWarnings("unchecked")
    private void checkFiles() {
        Map<String, Long> lastModified = XmlConfigManager.getLastModified(manager);
        Map<String, List<ConfigFileChangeListener>> fileListeners = XmlConfigManager.getFileListeners(manager);
        // Iterates a copy of the paths while the loop writes new times back into the map.
        for (String path : new ArrayList<String>(lastModified.keySet())) {
            File file = new File(path);
            long before = lastModified.get(path);
            long now = file.lastModified();
            if (now == before) {
                continue;
            }
            // Stored before notifying, and even with no listeners, so each change is reported
            // once.
            lastModified.put(path, now);
            List<ConfigFileChangeListener> listeners = fileListeners.get(path);
            if (listeners == null) {
                continue;
            }
            // Listeners are called from a copy, so the list may change during a callback.
            for (ConfigFileChangeListener listener : new ArrayList<ConfigFileChangeListener>(listeners)) {
                // A deleted file reads as time zero and is reported as a reset instead of a
                // change.
                if (file.exists()) {
                    listener.onConfigFileChanged(path, before, now);
                } else {
                    listener.onConfigReset(path);
                }
            }
        }
    }
}
