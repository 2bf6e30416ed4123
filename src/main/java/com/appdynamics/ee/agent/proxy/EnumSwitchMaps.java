/*
 * Builds int lookup arrays that turn an enum constant into a small case number. Each array is
 * sized to its enum's constant count, indexed by ordinal, and filled with 1, 2, 3 and so on in the
 * order the constants appear here, so callers can switch on array[value.ordinal()]. Each
 * assignment sits in its own try block that catches NoSuchFieldError, so when a constant is absent
 * from the enum class loaded at run time only that entry is skipped and stays 0 while the rest
 * still fill in.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.EPType;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.EPType$EntryPointType;
import appdynamics.pb.EPType$ExitPointType;
import appdynamics.pb.PHPAgentProtobufs$BackendIdentifier$Type;

import com.fenvetra.ee.controller.api.constants.PhpErrorLevel;
import com.fenvetra.ee.controller.api.constants.PythonErrorLevel;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Ordinal lookup tables used when switching over these enum types.
 */
class EnumSwitchMaps {
    /**
     * Example: PHP_MVC maps to 2 whatever its ordinal is; any constant not listed here, or absent
     * at run time, reads 0, a value no entry in these tables is given.
     */
    static final int[] entryPointTypeMap = new int[EPType$EntryPointType.values().length];

    static {
        // NoSuchFieldError is raised at link time when the named constant does not exist; catching
        // it keeps the class from failing to initialize.
        try {
            entryPointTypeMap[EPType$EntryPointType.PHP_WEB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.PHP_MVC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.PHP_DRUPAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.PHP_WORDPRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.PHP_CLI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.PHP_WEB_SERVICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.NODEJS_WEB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.WEB.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointTypeMap[EPType$EntryPointType.PYTHON_WEB.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Python levels INFO, WARNING and ERROR get 1 to 3 in rising order.
     */
    static final int[] pythonErrorLevelMap = new int[PythonErrorLevel.values().length];

    static {
        try {
            pythonErrorLevelMap[PythonErrorLevel.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            pythonErrorLevelMap[PythonErrorLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            pythonErrorLevelMap[PythonErrorLevel.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * PHP levels NOTICE, WARNING and ERROR also get 1 to 3, but this array is indexed by a
     * different enum's ordinals, so it cannot stand in for the Python table.
     */
    static final int[] phpErrorLevelMap = new int[PhpErrorLevel.values().length];

    static {
        try {
            phpErrorLevelMap[PhpErrorLevel.NOTICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            phpErrorLevelMap[PhpErrorLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            phpErrorLevelMap[PhpErrorLevel.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Transaction exit point kinds are numbered 1 to 6, HTTP first and CUSTOM last.
     */
    static final int[] transactionExitPointMap = new int[TransactionExitPointType.values().length];

    static {
        try {
            transactionExitPointMap[TransactionExitPointType.HTTP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            transactionExitPointMap[TransactionExitPointType.DB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            transactionExitPointMap[TransactionExitPointType.CACHE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            transactionExitPointMap[TransactionExitPointType.RABBITMQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            transactionExitPointMap[TransactionExitPointType.WEB_SERVICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            transactionExitPointMap[TransactionExitPointType.CUSTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Only two backend identifier kinds are numbered; any other constant of that enum reads 0.
     */
    static final int[] backendTypeMap = new int[PHPAgentProtobufs$BackendIdentifier$Type.values().length];

    static {
        try {
            backendTypeMap[PHPAgentProtobufs$BackendIdentifier$Type.REGISTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            backendTypeMap[PHPAgentProtobufs$BackendIdentifier$Type.UNREGISTERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Protocol exit points follow the same 1 to 6 order as the transaction exit point table, so
     * HTTP is 1 and CUSTOM is 6 in both.
     */
    static final int[] exitPointTypeMap = new int[EPType$ExitPointType.values().length];

    static {
        try {
            exitPointTypeMap[EPType$ExitPointType.EXIT_HTTP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            exitPointTypeMap[EPType$ExitPointType.EXIT_DB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            exitPointTypeMap[EPType$ExitPointType.EXIT_CACHE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            exitPointTypeMap[EPType$ExitPointType.EXIT_RABBITMQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            exitPointTypeMap[EPType$ExitPointType.EXIT_WEBSERVICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            exitPointTypeMap[EPType$ExitPointType.EXIT_CUSTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
