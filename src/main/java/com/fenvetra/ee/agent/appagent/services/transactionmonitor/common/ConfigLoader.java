package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads the custom activity definitions of a configuration file or resource: the serialized array of the
 * definitions (the controller's own DTOs), then the array of their naming rules. What can't be read gives an
 * invalid set.
 */
public class ConfigLoader {
    private static final Logger logger = Logger.getLogger(ConfigLoader.class.getName());

    public static ActivityConfigSet load(String path) {
        try {
            final InputStream in = new FileInputStream(path);
            try {
                return load(in, path);
            } finally {
                // Closed in finally so the file is released even when reading fails; a failing
                // close falls to the catch below.
                in.close();
            }
        } catch (IOException e) {
            logger.warn(path, e);
            // A file that can't be opened or closed gives the same invalid set as unreadable
            // contents, after its path is logged.
            return new ActivityConfigSet(null, null, null);
        }
    }

    public static ActivityConfigSet load(InputStream in, String source) {
        try {
            final ObjectInputStream objects = new ObjectInputStream(in);
            final ActivityProducerConsumerConfiguration[] configurations =
                    (ActivityProducerConsumerConfiguration[]) objects.readObject();
            final CustomActivityNamingRule[] namingRules = (CustomActivityNamingRule[]) objects.readObject();
            // The third part of the set never comes from the stream and stays null.
            return new ActivityConfigSet(configurations, namingRules, null);
        } catch (Exception e) {
            logger.warn(source, e);
            return new ActivityConfigSet(null, null, null);
        }
    }
}
