/*
 * Runs extra agents inside the host agent's process and manages their life cycle. configure reads
 * settings from a property map, and start launches agents only while the service is enabled. The
 * first agent launch builds a shared environment once: a copied install directory, a runtime
 * directory, a classpath and a proxied Instrumentation. Each agent is then started through
 * AgentBootstrap and kept in mapOfAgents under its AgentId. Later calls start, delete, list and
 * shut down agents, and the setters for the config-file replacement and the custom-service source
 * copy files again once that environment exists.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;

public class MultiAgentManagerService
    implements ManagedService, ConfigurableService, DoNotObfuscate
{

    /**
     * Assigned in the static block below, which runs after encodedStrings because static
     * initializers run in textual order.
     */
    protected static Logger logger;
    /**
     * Null until the first agent launch, and null again after stop or disable, which many methods
     * below treat as having no agents.
     */
    protected SafeMap<AgentId, AgentBootstrap> mapOfAgents;
    protected boolean enabled = true; // by default, enable the service
    /**
     * Set by configure or setNumberOfAgents and read only by startNewAgents.
     */
    private int numAgentsToStart = 0;
    /**
     * Set only after createEnvironment finishes and never cleared, so a stop followed by a start
     * reuses the same directories, classpath and proxy.
     */
    protected boolean environmentCreated = false;
    /**
     * A proxy over the BCI engine's Instrumentation, handed to each AgentBootstrap.
     */
    private Instrumentation instrumentation;
    protected File multiAgentRuntimeDir;
    /**
     * Set only by configure(ConfigData), and prepareFakeInstallDirectory copies from it, so
     * configuring through the Map overload alone leaves it at null.
     */
    private static File realAgentInstallDirectory;
    protected URL[] classPath;
    /**
     * Holds only the entries of the driver class path that exist as regular files.
     */
    protected URL[] appDriverClassPath;
    protected String originalAgentRuntimeDir;
    protected String baseNodeName;
    protected String driverClassName;
    private String driverClassPath;
    private String replaceAgentConfigXMLFileName;
    private String customServiceDirectorySource;
    private String agentConfigXMLFileSubstitution;
    /**
     * Its absolute path is published as a system property in createEnvironment.
     */
    File fakeInstallDirectory;
    protected int nextAgentNum = 1;
    /**
     * Created on the first registerAgentXMLEditor call, and applied in registration order to each
     * line of the replacement config file.
     */
    private List <XMLEditor> listOfXMLEditors;
    /**
     * Option strings queued by configure or by startCustomAgent while disabled, which
     * startInitialCustomAgents consumes and then sets to null.
     */
    private List <String> listOfInitialAgentStartProps;
    /**
     * Stored and exposed through its getter and setter, and not otherwise read in this class.
     */
    private boolean shouldShareClassesWithHostAgent;
    /**
     * Tested by many loops and early returns below: when it is zero those loops run to completion
     * and those returns are taken.
     */
    public static int loopFlag;

    /**
     * Built once at class load by decodeString and read only by index, so inserting or reordering
     * entries changes which value every call site reads.
     */
    private static final String [] encodedStrings = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))};

    static {
        logger = Logger.getLogger(decodeString(toXorChars("")));
        realAgentInstallDirectory = null;
    }

/**
 * Uses the runtime class, so a subclass reports its own name.
 */
public String getName() {
	return this.getClass().getName();
}

    public void setServiceContext(final ServiceContext serviceContext) {
    }

    /**
     * Records the real install directory before delegating, because prepareFakeInstallDirectory
     * copies from it later.
     */
    public void configure(final ConfigData configData)
            throws ServiceConfigurationException {

        realAgentInstallDirectory = new File(AgentRuntime.getInstance().getInstallDirectory());

        Map <String, String> properties = configData.getProperties();
        this.configure(properties);
    } //configure(ConfigData configData)


    /**
     * Each key is compared with an entry of encodedStrings, and unknown keys are ignored.
     */
    public void configure(final Map <String, String> properties)
            throws ServiceConfigurationException {

        // Any exception stops the loop and is wrapped, and settings already applied from earlier
        // entries stay in effect, so the map's iteration order decides which ones landed.
        try {
            for (Map.Entry <String, String> entry : properties.entrySet()) {

                String name = entry.getKey();

                String value = entry.getValue();

                if (name.equals(encodedStrings[19])) {

                    this.enabled = StringUtil.parseBoolean(value);

                    continue;

                } else if (name.equals(encodedStrings[16])) {

                    // A value that isn't a number keeps the current count.
                    this.numAgentsToStart = StringUtil.toIntOrDefault(value, numAgentsToStart);

                    continue;

                } else if (name.equals(encodedStrings[15])) {

                    // Reads jar manifests, so an unreadable jar throws here and ends up wrapped as
                    // a configuration error.
                    parseAppDriverClassPath(value);

                    continue;

                } else if (name.equals(encodedStrings[22])) {

                	replaceAgentConfigXMLFileName = value;

                    continue;

                } else if (name.equals(encodedStrings[21])) {

                    customServiceDirectorySource = value;

                    continue;

                } else if (name.equals(encodedStrings[17])) {

                    agentConfigXMLFileSubstitution = value;

                    continue;

                } else if (name.startsWith(encodedStrings[18])) {

                    createInitialCustomStartAgent(value);

                    continue;

                } else if (name.equals(encodedStrings[20])) {

               	 	shouldShareClassesWithHostAgent = StringUtil.toBoolean(value, shouldShareClassesWithHostAgent);
                }
            }
        }
        catch (Exception t) {
            throw new ServiceConfigurationException(
                t.toString(), t);
        }
    } //configure(Map<String, String> properties)


    /**
     * A disabled service starts nothing here, and setEnabled(true) can start the agents later.
     */
    public void start() throws ServiceStartException {
    	try {
			if (enabled) {
	        	startNewAgents();
			}
		}
		catch (Exception t) {
			logger.error(t.toString(),t);
			throw new ServiceStartException(encodedStrings[14] + t.toString(), t);
		}
    } //start()


    public void allServicesStarted() {
    } //allServicesStarted()


    /**
     * Clearing the map makes getNumberOfAgents return 0 and lets a later setEnabled(true) start
     * agents with a fresh map.
     */
    public void stop() throws ServiceStopException {
       shutdownAllAgents();
       mapOfAgents = null;
    } //stop()


    public void hotDisable() {

    } //hotDisable()


    public void hotEnable() {

    } //hotEnable()


    /**
     * Starts agents when numAgentsToStart exceeds the running count, then starts the queued custom
     * agents. An exception is logged and not rethrown, so one failed launch skips the remaining
     * launches, including the queued ones.
     */
    private void startNewAgents(){
        try {
            int runningAgents = mapOfAgents != null ? mapOfAgents.size() : 0;
            if (numAgentsToStart - runningAgents > 0) {
	            for (int i = 0; i < numAgentsToStart; i++)
                {
                    startAgent(null);

                    if(loopFlag != 0) break;
                }
            }

            startInitialCustomAgents();
        }
        catch (Exception e) {
            logger.error(e.toString(), e);
        }
    } //startNewAgents()


    // Agent numbers start at 1 and nextAgentNum is never reset, even if an Agent is deleted.
    protected AgentId startAgent(Properties properties) throws Exception
    {

    	AgentId agentNum = null;

        // The first call builds the environment, which also creates the map; later calls only
        // recreate the map when stop or disable cleared it.
        if (!this.environmentCreated) {
        	createEnvironment();
        }
        else if (this.mapOfAgents == null) {
        	this.mapOfAgents = new SafeMap<AgentId, AgentBootstrap>();
        }

        AgentBootstrap pendingAgent =
            new AgentBootstrap(this.nextAgentNum, this.multiAgentRuntimeDir.getAbsolutePath(),
                      this, properties, true);

        // On a duplicate id nothing is started, nextAgentNum is not advanced and null is returned.
        if (!mapOfAgents.containsKey(pendingAgent.getAgentId())) {

            // The driver override applies only when both the jar URLs and the manifest class name
            // are known.
            if (this.appDriverClassPath != null && this.driverClassName != null)	{
            pendingAgent.setClasspathUrls(this.appDriverClassPath);
            pendingAgent.setAgentClassName(this.driverClassName);
            }

            // Started before it is recorded, so an agent whose start throws is never put in the
            // map and does not consume a number.
            pendingAgent.start(this.instrumentation, this.classPath,
                              this.originalAgentRuntimeDir, this.baseNodeName);

            agentNum = pendingAgent.getAgentId();
            this.mapOfAgents.put(agentNum, pendingAgent);
            logger.info(encodedStrings[10] + agentNum.toString() + encodedStrings[9]);
            nextAgentNum++;
        }
        else {
            logger.warn(encodedStrings[11]);
        }

        return agentNum;
    } //startAgent()


    /**
     * Steps run in a fixed order: map, classpath from the real install directory, Instrumentation
     * proxy, copied install directory plus system property, then the filtered runtime copy.
     * environmentCreated is set only at the end, so a failure makes the next startAgent repeat the
     * whole setup.
     */
    protected void createEnvironment() throws IOException, URISyntaxException
    {
    	if (this.mapOfAgents == null) {
    		this.mapOfAgents = new SafeMap<AgentId, AgentBootstrap>();
    	}

        this.classPath = setClassPath(AgentRuntime.getInstance().getInstallDirectory());

        // Every call on the proxy goes to AgentInvocationHandler, which is given the engine's real
        // Instrumentation and the logger.
        this.instrumentation = (Instrumentation)
				Proxy.newProxyInstance(this.getClass().getClassLoader(),
								new Class[] {Instrumentation.class},
								new AgentInvocationHandler(TransactionMonitorService.getInstance().getBciEngineContext().getInstrumentation(), logger));

        String agentInstallDir = JavaAgent.getInstance().getBaseDirectory();

        fakeInstallDirectory =
			new File(new File(agentInstallDir), encodedStrings[1]);
        prepareFakeInstallDirectory();
        System.setProperty(encodedStrings[3], this.fakeInstallDirectory.getAbsolutePath());

        this.multiAgentRuntimeDir =
        	new File(new File(agentInstallDir), encodedStrings[2]);

        // Captured before prepareBaseRuntimeDir, which copies out of this directory.
        this.originalAgentRuntimeDir = AgentRuntime.getInstance().getRuntimeDirectory();

        this.baseNodeName = JavaAgent.getInstance().getKernel().getConfigManager().getIConfigChannel().getComponentNodeName();

	prepareBaseRuntimeDir(this.multiAgentRuntimeDir.getAbsolutePath(),
                              this.originalAgentRuntimeDir,
 			                  this.baseNodeName);

        environmentCreated = true;
        if (loopFlag != 0) {
            AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
        }
    }

    /**
     * Returns a one-element array and does not check that the jar exists.
     */
    protected URL[] setClassPath(String agentRuntimeDir) throws MalformedURLException
    {
    	File serverAgentJar = new File(agentRuntimeDir, encodedStrings[28]);
        return new URL[] { serverAgentJar.toURI().toURL() };
    }

    /**
     * Copies the same-named subdirectory from the original runtime directory into baseDirectory,
     * letting BaseNodeNameFilter pick files using the node name; mkdirs makes the target exist
     * even when nothing is copied.
     */
    private void prepareBaseRuntimeDir(final String baseDirectory,
    								   final String originalAgentRuntimeDir,
    								   final String baseNodeName) throws IOException {

        File targetBaseDirectory =
        	new File(new File(baseDirectory), encodedStrings[0]);
        targetBaseDirectory.mkdirs();

        File sourceBaseDirectory =
			new File(new File(originalAgentRuntimeDir), encodedStrings[0]);

        FileUtils.copyDirectory(sourceBaseDirectory,
        						targetBaseDirectory,
								new BaseNodeNameFilter(this, baseNodeName));
    }

    /**
     * The real install tree is copied first and the replacement config file and custom services
     * afterwards, so those two overwrite copied files of the same name.
     */
    private void prepareFakeInstallDirectory() throws IOException, URISyntaxException {

		fakeInstallDirectory.mkdirs();

		FileUtils.copyDirectory(realAgentInstallDirectory,
								fakeInstallDirectory,
								new InstallDirectoryFilter(this));

		copyAgentConfigXMLFileToInstallDirectory();

		copyCustomServiceDirectoryContents();
    }

    /**
     * Copies only when the name is set and names an existing regular file; a non-empty name that
     * fails that check is logged as a warning instead.
     */
    private void copyAgentConfigXMLFileToInstallDirectory() throws IOException {

   		if (this.replaceAgentConfigXMLFileName != null && this.replaceAgentConfigXMLFileName.length() > 0) {
   			File replaceAgentConfigXMLFile = new File(this.replaceAgentConfigXMLFileName);
   			if (replaceAgentConfigXMLFile.exists() && !replaceAgentConfigXMLFile.isDirectory()) {
   				File targetConfigDirectory = new File(this.fakeInstallDirectory, encodedStrings[0]);
   				targetConfigDirectory.mkdirs();
   				File targetAgentConfigXMLFile =
   					new File(targetConfigDirectory, encodedStrings[29]);

		        InputStream inStream = new FileInputStream(replaceAgentConfigXMLFile);
		        FileOutputStream outStream = new FileOutputStream(targetAgentConfigXMLFile);

		        XMLSubstitutionEditor editor = null;


		        // This substitution editor is registered only for this copy and removed in the
		        // finally block, while editors registered by other callers stay and apply on every
		        // copy.
		        if (this.agentConfigXMLFileSubstitution != null && this.agentConfigXMLFileSubstitution.length() > 0) {
			        try{

						editor = new XMLSubstitutionEditor(
										this.agentConfigXMLFileSubstitution);
						registerAgentXMLEditor(editor);
									}
			        catch(Exception e){
			        	logger.error(e.toString(), e );
			        }
		        }

				try {
					if (this.listOfXMLEditors != null && this.listOfXMLEditors.size() > 0) {
						// The edited in-memory stream replaces inStream, so the finally block
						// closes that copy; getEditedXMLInputStream closes the file stream itself
						// through its LineIterator.
						inStream = getEditedXMLInputStream(inStream);
					}

					IOUtils.copy(inStream, outStream);
				} finally {
				    if (editor != null) {
				    	deregisterAgentXMLEditor(editor);
				    }
					if (outStream != null) {
						outStream.close();
					}
					if (inStream != null) {
						inStream.close();
					}
				}
                // A successful copy returns here, so the warning below is reached only for a
                // missing file or a directory.
                if(loopFlag == 0) return;
   			}
   			logger.warn(encodedStrings[31] +
				this.replaceAgentConfigXMLFileName +
				encodedStrings[30]);
   		}
    }

    /**
     * Copies only when the source is set and is a directory; the null filter passed to
     * copyDirectory copies the whole tree, and any other non-empty value is logged as a warning.
     */
    private void copyCustomServiceDirectoryContents() throws IOException {

   		if (this.customServiceDirectorySource != null && this.customServiceDirectorySource.length() > 0) {
			File sourceCustomServicesDir = new File(this.customServiceDirectorySource);
	   		if (sourceCustomServicesDir.isDirectory() ) {
	   			// Make the target directory for your customServices
	   			File targetCustomServicesDir =
	   				new File(this.fakeInstallDirectory, encodedStrings[4]);
	   	        targetCustomServicesDir.mkdirs();
	            FileUtils.copyDirectory(sourceCustomServicesDir, targetCustomServicesDir, null);
	            if(loopFlag == 0) return;
	   		}
	   		logger.warn(encodedStrings[5] +
				this.customServiceDirectorySource +
	   			encodedStrings[6]);
   		}
    }

    public int getNumberOfAgents() {

        if(this.mapOfAgents != null) {
            return this.mapOfAgents.size();
        }

        return 0;
    }


    public boolean isEnabled() {
        return enabled;
    }


    /**
     * Enabling starts agents only when the map is null, so enabling while agents exist does
     * nothing; disabling shuts them down and drops the map.
     */
    public void setEnabled(boolean enabled) {

        this.enabled = enabled;

        if (this.mapOfAgents == null && enabled) {
        	this.startNewAgents();
            if(loopFlag == 0) return;
        }

        if (!enabled) {

           shutdownAllAgents();
           mapOfAgents = null;
        }
    } //setEnabled


    /**
     * Returns a status string and never throws: one text for a removed agent, another for an id
     * not in the map, and the exception text when parsing the id or shutting down fails.
     */
    public String deleteAgent(String agentNbrStr) {

        String statusMsg;

        try {
        	final AgentId agentId = AgentId.fromString(agentNbrStr);

            AgentBootstrap agent = null;

            // Removed before shutdown, so an agent whose shutdown throws is already out of the
            // map.
            if (this.mapOfAgents != null && (agent = this.mapOfAgents.remove(agentId)) != null) {
                agent.shutdown();

                statusMsg = encodedStrings[34] + agentNbrStr;
                if (loopFlag == 0) {
                    return statusMsg;
                }
            }
            statusMsg = encodedStrings[33] + agentNbrStr +
                encodedStrings[35];
        } catch (Exception e) {
            logger.error(e.toString(), e);

            statusMsg = e.toString();
        }

        return statusMsg;
    } // deleteAgent


    /**
     * Concatenates the ids of the agents in the map; the result is empty when there are none or
     * the map is null.
     */
    public String getAgentNames() {
        StringBuilder mbeanNamesStr = new StringBuilder();

        if(this.mapOfAgents != null) {
            for (AgentBootstrap agent : this.mapOfAgents.values()){
            	if (mbeanNamesStr.length() > 0) {
            		mbeanNamesStr.append("");
            	}

                mbeanNamesStr.append(agent.getAgentId().toString());
                if(loopFlag != 0) break;
            }
        }

        return mbeanNamesStr.toString();
    }


	/**
	 * driverClassPath keeps the raw string even if a later step fails. If no entry is an existing
	 * regular file, appDriverClassPath and driverClassName keep their earlier values. For example,
	 * with a jar, a missing path and a directory as entries, only the jar's URL is kept.
	 */
	private void parseAppDriverClassPath(String appDriverCP)
		throws URISyntaxException, IOException
	{
		driverClassPath = appDriverCP;
		String[] paths = driverClassPath.split(encodedStrings[32]);

		List<URL> urls = new ArrayList<URL>(paths.length);
		for (String path : paths) {
			File file = new File(path);
			if (file.exists() && !file.isDirectory())
				urls.add(file.toURI().toURL());
		}

		if (urls.size() > 0) {
			this.appDriverClassPath = urls.toArray(new URL[urls.size()]);
			this.getDriverClassName();
		}
	}


    /**
     * Scans the jars in order and stops at the first whose main attributes hold the value; a jar
     * with no manifest leaves the field untouched, and a file that isn't a jar makes JarFile throw
     * IOException.
     */
    private void getDriverClassName() throws URISyntaxException, IOException {

        for (URL url : this.appDriverClassPath) {
            File file = new File(url.toURI());
            Manifest jarManifest = new JarFile(file).getManifest();

            if (jarManifest != null) {
                Attributes attr = jarManifest.getMainAttributes();

                if (attr != null) {
                	this.driverClassName = attr.getValue(encodedStrings[8]);

                	if (this.driverClassName != null) {
                		break;
                	}
                }
            }
        }
    }


    /**
     * Leaves the map in place; callers set it to null afterwards.
     */
    private void shutdownAllAgents()
    {
        if (this.mapOfAgents != null) {
            for (AgentBootstrap agent : mapOfAgents.values()) {
                agent.shutdown();
                if(loopFlag != 0) break;
            }
        }
    }

    /**
     * Takes effect only on the next startNewAgents.
     */
    public void setNumberOfAgents(int numberOfAgents) {
        this.numAgentsToStart = numberOfAgents;
    }

    public String getDriverClassPath() {
        return driverClassPath;
    }

    /**
     * Errors are logged and swallowed, and the raw string is stored before parsing, so it can
     * change even when the URLs do not.
     */
    public void setDriverClassPath(String driverClassPath) {
        try{
            this.parseAppDriverClassPath(driverClassPath);
        } catch (Exception ex) {
            logger.error(ex.toString(), ex);
        }

    }


	/**
	 * While disabled, the properties are queued as a comma-joined string for the next
	 * startNewAgents and a fixed status is returned. While enabled, the agent starts now and its
	 * id is returned; a duplicate id makes startAgent return null, and the resulting exception is
	 * turned into an error status.
	 */
	public String startCustomAgent(Properties properties) {
		String status = null;

		if(!this.enabled) {
			this.createInitialCustomStartAgent(this.createString(properties));
			status =  encodedStrings[12];
		} else {
			try {
				AgentId agent = startAgent(properties);

				status = agent.toString();
			} catch (Exception e) {
				status = encodedStrings[13] +
					e.toString();
				logger.error(status, e);
			}
		}

		return status;
	} //startCustomAgent(Properties)


    /**
     * Joins the name/value pairs with commas; keys and values are cast to String, so a non-String
     * entry throws ClassCastException.
     */
    protected String createString(Properties properties) {

        StringBuilder mbeanNamesStr = new StringBuilder();

        for (Map.Entry<Object, Object> entry : properties.entrySet()){

            String propName = (String)entry.getKey();

            String propValue = (String)entry.getValue();

            if (mbeanNamesStr.length() > 0) {
                mbeanNamesStr.append(',');
            }

            mbeanNamesStr.append(propName).append("").append(propValue);
            if(loopFlag != 0) break;
        }

        return mbeanNamesStr.toString();
    }


    /**
     * Only non-empty strings and a positive port are set, so a port of 0 or less adds no port
     * property.
     */
    public String startCustomAgent(String agentTypeName,
                                   String nodeName,
                                   String applicationName,
                                   String tierName,
                                   int remoteControlPort) {

        Properties customConfig = new Properties();

        if (agentTypeName != null && agentTypeName.length() > 0) {
            customConfig.setProperty(encodedStrings[27], agentTypeName);
        }

        if (nodeName != null && nodeName.length() > 0) {
            customConfig.setProperty(encodedStrings[26], nodeName);
        }

        if (applicationName != null && applicationName.length() > 0) {
            customConfig.setProperty(encodedStrings[23], applicationName);
        }

        if (tierName != null && tierName.length() > 0) {
            customConfig.setProperty(encodedStrings[25], tierName);
        }

        if (remoteControlPort > 0) {
            customConfig.setProperty(encodedStrings[24], Integer.toString(remoteControlPort));
        }

        return this.startCustomAgent(customConfig);
    }

    /**
     * Recopies only once the environment exists; before that, the stored name is used when
     * createEnvironment runs.
     */
    public void setReplaceAgentConfigXMLFile(String replaceAgentConfigXMLFileName) {
        if (!replaceAgentConfigXMLFileName.equals(this.replaceAgentConfigXMLFileName)) {

        	this.replaceAgentConfigXMLFileName = replaceAgentConfigXMLFileName;

        	if (this.environmentCreated) {
        		try {
					// now replace the agent config file
					copyAgentConfigXMLFileToInstallDirectory();
				} catch (IOException e) {
					logger.error(e.toString(), e);
				}
        	}
        }
    }

    public String getReplaceAgentConfigXMLFile() {
        return this.replaceAgentConfigXMLFileName;
    }

    /**
     * Objects.equals lets either value be null, and the contents are recopied only once the
     * environment exists.
     */
    public void setCustomServiceDirectorySource(String customServiceDirectorySource) {
		if (!Objects.equals(this.customServiceDirectorySource, customServiceDirectorySource)) {

			this.customServiceDirectorySource = customServiceDirectorySource;

			if (this.environmentCreated) {
				// replace the custom service dir contents
				try {
					copyCustomServiceDirectoryContents();
				} catch (IOException e) {
					logger.error(e.toString(), e);
				}
			}
		}
    }

    public String getCustomServiceDirectorySource() {
        return this.customServiceDirectorySource;
    }

    /**
     * No recopy happens here; the value is read on the next copy of the config file.
     */
    public void setAgentConfigXMLFileSubstitution(String agentConfigXMLFileSubstitution) {
        this.agentConfigXMLFileSubstitution = agentConfigXMLFileSubstitution;
    }

	public String getAgentConfigXMLFileSubstitution() {
		return agentConfigXMLFileSubstitution;
	}

    public void registerAgentXMLEditor(XMLEditor xmlEditor) {
    	if (this.listOfXMLEditors == null) {
    		this.listOfXMLEditors = new ArrayList<XMLEditor>();
    	}

    	this.listOfXMLEditors.add(xmlEditor);
    }

    public void deregisterAgentXMLEditor(XMLEditor xmlEditor) {
    	if (this.listOfXMLEditors != null) {
    		this.listOfXMLEditors.remove(xmlEditor);
    	}
    }


    /**
     * Reads the whole stream line by line in the platform charset and passes each line through the
     * editors in order. Each line is written back with a single newline, so CRLF endings become LF
     * and the output always ends with a newline. The result is returned from memory, since
     * toByteArray still works after a ByteArrayOutputStream is closed.
     */
    private InputStream getEditedXMLInputStream(final InputStream agentInputStream) throws IOException
    {
    	LineIterator lineIter = IOUtils.lineIterator(agentInputStream, (String) null);

    	ByteArrayOutputStream bytesOutputStream = null;
    	try {
    		bytesOutputStream = new ByteArrayOutputStream();

    		while (lineIter.hasNext())
    		{
    			String line = lineIter.nextLine();


    			for (XMLEditor editor : this.listOfXMLEditors) {
        			line = editor.editLine(line);
                    if(loopFlag != 0) break;
        		}

        		// Now write the edited line (which may exactly match the original line) to the output stream
    			bytesOutputStream.write(line.getBytes());
    			bytesOutputStream.write('\n');
                if(loopFlag != 0) break;
    		}
    	} finally {
			if (bytesOutputStream != null)
				bytesOutputStream.close();

			lineIter.close();
    	}

    	return new ByteArrayInputStream(bytesOutputStream.toByteArray());
    }

    /**
     * Stores the string without checking it; it is parsed only in startInitialCustomAgents.
     */
    protected void createInitialCustomStartAgent(String agentOptions) {
    	if (this.listOfInitialAgentStartProps == null) {
    		this.listOfInitialAgentStartProps = new ArrayList<String>();
    	}

    	this.listOfInitialAgentStartProps.add(agentOptions);
    }


    /**
     * A malformed option throws and skips the rest of the queue. The list is set to null only
     * after a run without an exception, so a failed run keeps the queue for the next
     * startNewAgents.
     */
    private void startInitialCustomAgents() throws Exception {
    	if (this.listOfInitialAgentStartProps != null) {
			for (String agentOptions : this.listOfInitialAgentStartProps) {
				String[] options = agentOptions.trim().split("");
				Properties agentProperties = new Properties();
				for (String prop : options) {
					String[] nameValue = prop.trim().split("");
					if (nameValue.length == 2) {
						agentProperties.setProperty(nameValue[0].trim(), nameValue[1].trim());
						if (loopFlag == 0) continue;
					}
					throw new Exception(encodedStrings[7] + prop);
				}
				// Runs from startNewAgents, so while enabled each parsed set of properties starts
				// an agent at once through startAgent.
				this.startCustomAgent(agentProperties);
                if(loopFlag != 0) break;
			}
		}

		// don't need the Agent option list anymore
		this.listOfInitialAgentStartProps = null;
    }
    
    
    public boolean isShouldShareClassesWithHostAgent() {
    	return this.shouldShareClassesWithHostAgent;
	}
    
    
    public void setShouldShareClassesWithHostAgent(boolean shouldShareClassesWithHostAgent) {
    	this.shouldShareClassesWithHostAgent = shouldShareClassesWithHostAgent;
	}

    /**
     * Returns the string's characters, and XORs the character only when the string has exactly
     * one.
     */
    private static char [] toXorChars(String str) {
        char[] result = str.toCharArray();
        if (result.length == 1) {
            result[0] ^= '!';
        }
        return result;
    }

    // XORs each character with a key that repeats every five positions
    private static String decodeString(char [] encodedString) {
        // Changes the given array in place, and interning makes equal decoded values share one
        // String instance.
        for (int i=0, n=encodedString.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 33;
                    break;
            }
            encodedString[i] = (char)(encodedString[i] ^ key);
        }
        return new String(encodedString).intern();
    }

} //class MultiAgentManagerService
