/*
 * Reports JVM crashes of this process when the service starts. The kernel first calls
 * setServiceContext, which captures the kernel and the JavaAgent singleton, then configure, which
 * copies the properties, then start. start builds a CrashReporter from the process id, the
 * kernel's install directory, the working directory, the JVM's input arguments and those
 * properties, and passes it a CrashReportContext that wraps this service. setServiceContext must
 * come before start, because start reads agent. The static getLogger gives package code the
 * private logger.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.crashdetect.CrashReporter;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service that, at the agent's start, looks for the crash files of this process's JVM and reports the crash
 * to the controller as an event with links to the uploaded files.
 */
public class CrashDetectionService implements LifeCycleComponent {

    private final Logger logger = Logger.getLogger(CrashDetectionService.class.getName());

    IKernel agent;
    JavaAgent bootstrap;
    /**
     * Starts out empty, so start still has a map when configure never ran or got null properties.
     */
    private Map<String, String> properties = new HashMap<String, String>();

    static Logger getLogger(CrashDetectionService service) {
        return service.logger;
    }

    public String getName() {
        return CrashDetectionService.class.getSimpleName();
    }

    public void setServiceContext(ServiceContext serviceContext) {
        this.agent = serviceContext.getKernel();
        this.bootstrap = JavaAgent.getInstance();
    }

    public void configure(ConfigData configData) {
        if (configData.getProperties() != null) {
            // Copies the map, so later changes to the config data's own map are not seen here.
            this.properties = new HashMap<String, String>(configData.getProperties());
        }
    }

    public void start() throws ServiceStartException {
        List<String> arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        CrashReporter reporter = new CrashReporter(ProcessHandle.current().pid(), agent.getInstallDir(),
                System.getProperty("user.dir"), arguments.toArray(new String[arguments.size()]), properties, null,
                0L, new LoggerAdapter(logger));
        reporter.collectAndUpload(new CrashReportContext(this));
    }

    public void allServicesStarted() {
    }

    public void stop() {
    }

    public void hotDisable() {
    }

    public void hotEnable() {
    }
}
