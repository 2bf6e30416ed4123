package com.fenvetra.ee.agent.crashdetect;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.ControllerUploadRequest;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CrashReporter {
	private final long pid;
	private final String ipPattern = messages[30];
	private String workingDir;
	private final String agentHome;
	private String accountName, controllerHost, controllerPort, nodeName;
	private final String[] commandArgs;
	private Map<String, String> properties;
	final AgentLogger logger;
	private JVMProcessPersistenceFile persistenceFile;

	private static final String primaryFileNamePattern = decodeChars(toXorChars(""));
	private static final String secondaryFileNamePattern = decodeChars(toXorChars(""));
	private static final String[] fileNamePatterns = new String[] {
		primaryFileNamePattern, secondaryFileNamePattern
	};
	
	private static final String timeoutPropertyName = decodeChars(toXorChars(""));
	private static final long defaultTimeout = 5000;  // 5 seconds
	
	static long threadJoinTimeout = readTimeoutProperty();
	
	private static final String delayPropertyName = decodeChars(toXorChars(""));
	
	static long startupDelay = readDelayProperty();
	
	static final FailureCounter failureCounter = new FailureCounter();
	private static final int maxFailures = 5;
	private static final int maxRetryAttempts = 60;
	private ScheduledHandle scheduledTask;
	private volatile int retryCount;
	
	private final long minLastModified;
	private static ProcessBuilder processBuilder;
	private static ThreadGroup processThreadGroup;
    private static List<String> processCommand;
	private static final String crashDirKey = decodeChars(toXorChars(""));
	private static final String crashDirArgPrefix = decodeChars(toXorChars(""));
	private static final String crashArgPrefix = decodeChars(toXorChars(""));


	    
	private static final String messages[] =
	{
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars(""))
	};
	
	private static final String[][] pathReplacements =
	{
		{ decodeChars(toXorChars("")), decodeChars(toXorChars("")) },
		{ decodeChars(toXorChars("")), messages[48] },
		{ decodeChars(toXorChars("")), "" }
	};
	
	private static final int[] replacementIndex =
	{
		1, 1
	};

	private static String[][] escapeReplacements = {
		{ "", decodeChars(toXorChars("")) }, { " ", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) }, { "", decodeChars(toXorChars("")) },
		{ "", decodeChars(toXorChars("")) }
	};

	
	public CrashReporter(long pid, String agentHome, String workingDir, String[] commandArgs,
			Map<String, String> properties, AgentIdentity appInfo, long previousExitTime, AgentLogger logger) {
		this.pid = pid;
		this.agentHome = agentHome;
		this.workingDir = workingDir;
		this.commandArgs = commandArgs;
		this.properties = properties;
		this.logger = logger;
		this.minLastModified = previousExitTime;
		if( appInfo != null ){
			this.accountName = appInfo.getAccountName();
			this.controllerHost = appInfo.getControllerHost();
			this.controllerPort = appInfo.getControllerPort();
		}
	}
	
    /**
     * collects crash files. Loops thru each retrieval method till the pid is matched up to the file.
     * uploads if the calling subroutines are successful
     */
    public boolean collectAndUpload(CrashUploader uploader) {
    	boolean retval = false;
		logger.info(String.format(messages[34], pid));
		
		long timestamp = 0;
		String msg = null;
		
		if( agentHome != null && controllerPort != null ){
			if( persistenceFile == null ){
				// get from file system
				persistenceFile = JVMProcessPersistenceFile.load(agentHome, controllerPort, logger);
			}
			
			if( persistenceFile != null ){
				// be certain that we have the correct persistence file
				if( persistenceFile.getPid() != pid) {
					logger.info(String.format(messages[49], persistenceFile));
					return retval;
				}
				
				// use properties from file if we are missing them
				if( properties == null )
					properties = persistenceFile.getEnvironment();
					
					String name = persistenceFile.getWorkingDir();
					if( name != null ){
						// if the working directories differ, use the persistence file's value and report it
						if( ! name.equals(workingDir) ){
							logger.info(String.format(messages[45], name, pid, workingDir != null ? workingDir : messages[50]));
							workingDir = name;
						}
					}
					
					name = persistenceFile.getControllerAddress();
					nodeName = persistenceFile.getNodeName();
					
					// compare host address from persistence file and local copy of data
					// also compare node names since they should always match
					if( (name != null && ! resolveHostAddress(name).equals(resolveHostAddress(uploader.getControllerAddress()))) ||
					    (nodeName != null &&  !  nodeName.equals(uploader.getNodeName())) ) {
						logger.info(String.format(messages[51], persistenceFile));
						controllerPort = null;
						controllerHost = null;
						accountName = null;
					} else {
						timestamp = persistenceFile.getTimestamp();
						msg = persistenceFile.getMessage();
						
						accountName = persistenceFile.getAccountName();
						controllerHost = persistenceFile.getControllerHost();
						controllerPort = persistenceFile.getControllerPort();
						
						persistenceFile.delete();
						
						logger.info(String.format(messages[53], persistenceFile));
					}
			}
		}
		
		List<File> crashFiles = new ArrayList<File>();
		File foundFile = null;
		CrashFile crashFile = null;
		
		// look for crash file by parameter
		foundFile = findCrashFile();
		if( foundFile != null ){
			logger.info(String.format(messages[46], foundFile));
			if( isFileRecent(foundFile) ){
				crashFile = new ArgsCrashFile(foundFile, logger);
				if( crashFile.matchesPid(pid) )
					crashFiles.add(foundFile);
				else {
					logger.info(String.format(messages[35], foundFile, pid));
					if( breakLoopFlag != 0 )
						crashFiles.add(foundFile);
				}
			}
		}
		
		if( crashFiles.isEmpty() ){
			// next try file name patterns
			foundFile = findFileByPatterns();
			if( foundFile != null ){
				logger.info(String.format(messages[40], foundFile));
				if( isFileRecent(foundFile) ){
					crashFile = new DirectoryCrashFile(foundFile, logger);
					if( crashFile.matchesPid(pid) )
						crashFiles.add(foundFile);
					else {
						logger.info(String.format(messages[41], foundFile, pid));
						if( breakLoopFlag != 0 )
							crashFiles.add(foundFile);
					}
				}
			}
			
			if( crashFiles.isEmpty() ){
				// next try fallback file name
				foundFile = findFileInFallbackDir();
				if( foundFile != null ){
					logger.info(String.format(messages[55], foundFile));
					if( isFileRecent(foundFile) ){
						crashFile = new DefaultCrashFile(foundFile, logger);
						if( crashFile.matchesPid(pid) )
							crashFiles.add(foundFile);
						else {
							logger.info(String.format(messages[41], foundFile, pid));
							if( breakLoopFlag != 0 )
								crashFiles.add(foundFile);
						}
					}
				}
			}
		}
		
		if( ! crashFiles.isEmpty() ){
			boolean upload = true;
			Map<String, String> crashIdFileName = null;
			String key;
			Map<String, String> reportParams = new HashMap<String, String>();

			if( crashFile != null ){
				key = crashFile.getSummary();
				if( key != null )
					reportParams.put(messages[37], key);
				
				long crashTime = crashFile.getCrashTime();
				if( crashTime > 0 )
					reportParams.put(messages[42], new Date(crashTime).toString());
			}
			
			reportParams.put(messages[48], Long.toString(pid));

			if( accountName != null )
				reportParams.put(messages[52], accountName);
			
			if( controllerHost != null )
				reportParams.put(messages[38], controllerHost);
			
			if( controllerPort != null )
				reportParams.put(messages[36], controllerPort);
			
			reportParams.put(messages[47], buildArgsString());
			
			try {
				reportParams.put(messages[43], InetAddress.getLocalHost().getHostAddress());
				reportParams.put(messages[54], HostNames.getLocalHostName());
			} catch (UnknownHostException e) {
				logger.warn(messages[44] + e.toString(), e);
			}
		
			try {
				crashIdFileName = uploadFilesAndRecord(crashFiles, reportParams, uploader);
			} catch (UploadException ue) {
				// try again in 1 minute
				scheduleUpload(uploader, crashFiles, reportParams, msg, timestamp);
				upload = false;
			}

			if( upload ){
				dispatchReport(uploader, reportParams, crashIdFileName, msg, timestamp);
				logger.info(messages[39]);
			}
			
			retval = true;
		}
		
		return retval;
	}

    /**
     * calls the uploader's reporting method
     */
    private void dispatchReport(
			CrashUploader uploader,
			Map<String, String> params,
			Map<String, String> map,
			String data,
			long issuedTstamp) {
		uploader.reportCrash(this, params, map, data, issuedTstamp);
		logger.info(messages[33]);
	}

	/**
     * utility method for uploading files and adding parameters to map
     */
    private Map<String, String> uploadFilesAndRecord(List<File> files, Map<String, String> reportParams, CrashUploader uploader) throws UploadException {
    	// upload files here
		Map<String, String> result = uploadFiles(files, uploader);
		
		// - collect ids if possible
		int count = 0;
		String uploadId;
		for (Iterator<String> it = result.keySet().iterator(); it.hasNext();) {
			uploadId = it.next();
			reportParams.put(messages[32] + Integer.toString(count++), uploadId);
			
			if( breakLoopFlag != 0 )
				break;
		}
		
		return result;
	}
	
	/**
	 * schedules a new upload task to execute once every minute
	 * 
	 * @param uploader
	 * @param files
	 * @param reportParams
	 * @param msg
	 * @param timestamp
	 */
    private void scheduleUpload(
    		CrashUploader uploader,
    		List<File> files,
    		Map<String, String> reportParams,
        String msg,
        long timestamp) {
    	
    	if( failureCounter.increment() > maxFailures ){
    		failureCounter.decrement();
    		logger.warn(String.format(messages[26], pid));
    		return;
    	}
    	
    	Scheduler scheduler = uploader.getScheduler();
    	if( scheduler != null ) {
    		// schedule upload to run periodically
    		retryCount = 1;
    		scheduledTask = scheduler.schedule(
    				new UploadTask(this, uploader, files, reportParams, msg, timestamp),
    				maxRetryAttempts,
    				maxRetryAttempts,
    				AgentTimeUnit.SECONDS);
    		return;
    	}
    	failureCounter.decrement();
    	logger.warn(String.format(messages[27], pid));
	}
	
	/**
	 * retries the upload after a periodic sleep
	 */
	void retryUpload(CrashUploader uploader, List<File> files,
			Map<String, String> reportParams, String msg, long timestamp) {
		boolean upload = true;
		Map<String,String> crashIdFileName = null;
		
		removeMissingFiles(files);

		if( files.size() > 0 ) {
			try {
				crashIdFileName = uploadFilesAndRecord(files, reportParams, uploader);
			} catch (UploadException ue) {
				retryCount++;
				if( retryCount >= maxRetryAttempts ) {
					// give up retrying and report without the upload ids
					logger.warn(String.format(messages[59], pid));
				} else {
					upload = false;
					if( logger.isDebugEnabled() )
						logger.debug(String.format(messages[58], pid), ue);
				}
			}
		}

		if( upload ){
			dispatchReport(uploader, reportParams, crashIdFileName, msg, timestamp);
			
			// if this is a scheduled task retry, cancel the task
			scheduledTask.cancel(false);
			scheduledTask = null;
			failureCounter.decrement();
		}
	}

	/**
	 * @param files list of crash files to upload
	 */
	private void removeMissingFiles(List<File> files) {
		Iterator<File> iter = files.iterator();
		while( iter.hasNext() ){
			File f = iter.next();
			if( ! f.exists() ) {
				logger.warn(String.format(messages[24], f));
				iter.remove();
			}
			
			if( breakLoopFlag != 0 )
				break;
		}
	}

	/**
     * attempts to find the crash file by invoking different strategies
     * @return the crash file or null if not found
     */
    private File findCrashFile() {
		File crashFile = null;

		// get arg value from commandline parameter
		String arg = getCrashFileArg();
		if( arg != null ) {
			crashFile = buildFilePath(arg);
			// make sure crash file is a file and not a directory
			if( crashFile != null && (!crashFile.exists()
					|| crashFile.isDirectory() ))
				crashFile = null;
		}
		if( crashFile == null ){
			crashFile = findFileByDefaultDirs();
		}
		
		if( crashFile != null && ! crashFile.exists() )
			crashFile = null;
	
		return crashFile;
	}

	/**
     * this method just looks for a command argument indicating the crash file
     * @return the file path of the crash file as indicated in the commandline param
     */
	private String getCrashFileArg(){
		String result = null;

		if( commandArgs != null ){
			for( String arg : commandArgs ){
				arg = arg.trim();
				
				if( arg.startsWith(crashArgPrefix) ) {
					result = arg.substring(crashArgPrefix.length());
					break;
				}
			}
		}
		return result;
	}
	
	/**
     * replaces available strings in the path with actual values
     * @param path file path containing special string markers
     * @return actual file path of crash file
     */
	private File buildFilePath(String path) {
		String[][] realReplacements = new String[pathReplacements.length][pathReplacements[0].length];
		
		System.arraycopy(pathReplacements, 0, realReplacements, 0, pathReplacements.length);
		
		realReplacements[replacementIndex[0]][replacementIndex[1]] = Long.toString(pid);
		
		for (String[] replacements : realReplacements) {
			path = path.replaceAll(replacements[0], replacements[1]);

			if( breakLoopFlag != 0 )
				break;
		}

		return new File( path );
	}
	
	/**
     * look into the default directories for the crash file named after the pid
     * @return crash file or null if not found
     */
	private File findFileByDefaultDirs() {
		File crashFile = null;
		String fileName = String.format(messages[29], pid);
		
		// if work directory was supplied, look there
		if( workingDir != null ) {
			crashFile = findFileViaSearch(new File(workingDir), fileName);
		}
		
		if( crashFile == null ){
			File jdkHomeDir = findJavaHomeDir();
			if( jdkHomeDir != null ){
				crashFile = findFileViaSearch( jdkHomeDir, fileName );
			}
		}
		
		String path;
		// directory named by a system property
		if( crashFile == null ) {
			path = System.getProperty(messages[28]);
			if( path != null ){
				crashFile = findFileViaSearch( new File(path), fileName );
			}
		}
		return crashFile;
	}
	
	/**
     * look into the default directories for the crash file. This method uses
     * file name patterns instead of an exact file name.
     * 
     * @return crash file or null if not found
     */
	private File findFileByPatterns() {
		File crashFile = null;
		
		// set up file name pattern with pid value
		String[] names = new String[fileNamePatterns.length];
		for(int i = 0; i < names.length; i++ ){
			names[i] = String.format(fileNamePatterns[i], pid);
			
			if( breakLoopFlag != 0 )
				break;
		}
		
		String crashDir = properties != null ? properties.get(crashDirKey) : null;
		if( crashDir != null ){
			crashFile = findLatestMatch(new File(crashDir), names);
		}else{
			// - check for directory command argument
			String arg = getCrashDirArg();
			if( arg != null ){
				crashFile = findLatestMatch(new File(arg), names);
			}else{
				// default working dir
				if( workingDir != null ) {
					crashFile = findLatestMatch(new File(workingDir), names);
				}
			}
		}
		
		return crashFile;
	}
	
	/**
     * this method just looks for a command argument indicating the crash directory
     * @return the directory path of crash files as indicated in the commandline param
     */
	private String getCrashDirArg(){
		String result = null;

		if( commandArgs != null ){
			// look for new command argument
			for( String arg : commandArgs ){
				if( arg.startsWith(crashDirArgPrefix) ){
					result = arg.substring(crashDirArgPrefix.length());
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * locates a crash file in a directory that matches any of the file name patterns
	 * and returns the latest one if more than 1 exists
	 * 
	 * @param directory directory to search
	 * @param names array of file name patterns to match
	 * @return the latest crash file or null
	 */
	private File findLatestMatch(File directory, String[] names){
		File crashFile = null;
		
		if( directory != null && directory.isDirectory() ){
			// search thru directory listing
			File[] matchedFiles = findFilesViaSearch(directory, names);
			if( matchedFiles != null && matchedFiles.length > 0 ){
				if( matchedFiles != null && matchedFiles.length == 1 )
					crashFile = matchedFiles[0];
				else {
					// sort so the most recent file is last
					Arrays.sort(matchedFiles);
					crashFile = matchedFiles[matchedFiles.length - 1];		
				}
			}
		}
		return crashFile;
	}
	
	/**
	 * look in alternate locations for a file named after the pid
	 * 
	 * @return the crash file or null if not found 
	 */
	private File findFileInFallbackDir(){
		File result = null;
		
		String fileName = String.format(messages[15], pid);
		
		String fbDir = getDirFromConfig();
		if( fbDir != null ){
			result = new File( new File(fbDir), fileName );
			if( ! result.exists() )
				result = null;
		}
		
		if( result == null && workingDir != null ){
			result = new File(new File(workingDir), fileName);
			if( ! result.exists() )
				result = null;
		}
		
		return result;
	}
	
	/**
	 * @return alternate directory to look for crash file if one was
	 * supplied in config
	 */
	private String getDirFromConfig() {
		return properties != null ? properties.get(messages[25]) : null;
	}

	/**
     * Looks into given dir for a file matching the given file name.
     * 
     * @param dir directory to search
     * @param fileName file name to search for
     * @return crash file or null if not found
     */
    private File findFileViaSearch(File dir, String fileName){
        File crashFile = null;
        
        // Start file search thread
    	FileSearchThread searchThread = new FileSearchThread(this, dir, fileName);
    	searchThread.start();
    		
    	try{
    		// Wait for searchThread to return results
    		if( threadJoinTimeout > 0 ){
    			searchThread.join(threadJoinTimeout);
    			
    			if( breakLoopFlag != 0 )
    				searchThread.join();
    		}else
    			searchThread.join();

    		if( searchThread.isAlive() ) {
    			searchThread.stop();
    		} else {
    			File[] found = searchThread.getFoundFiles();
    			if( found != null && found.length == 1 ){
    				crashFile = found[0];
    			}
    		}
    	}catch(InterruptedException e){
    		logger.error(e.toString(), e);
    	}
    	
    	return crashFile;
    }
    
    /**
     * Looks into given dir for files matching any of the given file names.
     * 
     * @param dir directory to search
     * @param fileNames file name patterns to match
     * @return crash file or null if not found
     */
    private File[] findFilesViaSearch(File dir, String[] fileNames){
        File[] crashFiles = null;
        
        // Start file search thread
    	FileSearchThread searchThread = new FileSearchThread(this, dir, fileNames);
    	searchThread.start();
    		
    	try{
    		// Wait for searchThread to return results
    		if( threadJoinTimeout > 0 ){
    			searchThread.join(threadJoinTimeout);
    			
    			if( breakLoopFlag != 0 )
    				searchThread.join();
    		}else
    			searchThread.join();

    		if( searchThread.isAlive() ) {
    			searchThread.stop();
    		} else {
    			crashFiles = searchThread.getFoundFiles();
    		}
    	}catch(InterruptedException e){
    		logger.error(e.toString(), e);
    	}
    	
    	return crashFiles;
    }
    
    private static long readTimeoutProperty(){
    	long result = defaultTimeout;
    	
    	String value = System.getProperty(timeoutPropertyName);
    	if( value != null ){
    		int timeSec = StringUtil.toIntOrDefault(value, -1);
    		if( timeSec >= 0 ){
    			result = timeSec * 1000L;
    		}
    	}
    	
    	return result;
    }
    
	/**
     * @return directory taken from the properties or a fixed path, depending on
     * a system property, or null if it is not an existing directory
     */
    private File findJavaHomeDir(){
    	File result = null;
    	String javaHome = System.getProperty(messages[14]);
    	
    	if( javaHome.startsWith(messages[11]) ){
    		if( properties != null ){
    			javaHome = properties.get(messages[10]);
    			if( javaHome == null )
    				javaHome = properties.get(messages[12]);
    			if( javaHome != null )
    				result = new File( javaHome );
    		}
    	}else{
    		result = new File( messages[13] );
    	}
    	
    	if( result != null && (!result.exists() || !result.isDirectory()) )
    		result = null;
    	
    	return result;
    }

    /**
     * uploads the crash files to the controller
     * 
     * @param crashFiles list of crash files to upload
     * @param uploader
     * @return map parsed from the controller response
     * @throws UploadException thrown if an error occurs during upload
     */
    private Map<String, String> uploadFiles(List<File> crashFiles, CrashUploader uploader) throws UploadException {
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	
    	// - upload to controller
    	params.add(new NameValuePair(messages[4], messages[9]));
    	params.add(new NameValuePair(messages[5], escapeString(accountName != null ? accountName : messages[2])));
    	params.add(new NameValuePair(messages[0], escapeString(controllerHost != null ? controllerHost : messages[2])));
    	params.add(new NameValuePair(messages[8], escapeString(controllerPort != null ? controllerPort : messages[2])));
    	params.add(new NameValuePair(messages[6], Long.toString(pid)));
    	if( ! StringUtil.isEmpty(nodeName) )
    		params.add(new NameValuePair(messages[3], escapeString(nodeName)));
    	
		try{
			ControllerUploadRequest request = new ControllerUploadRequest(uploader.getControllerAddress(), uploader.getControllerPort(), uploader.isSslEnabled(), logger, params);
			
			for (File f : crashFiles) {
				request.addFile(f);
				
				if( breakLoopFlag != 0 )
					break;
			}

			ControllerResponse response = request.send();
			if ( response.hasError() || response.hasFailed() ){
				String msg = String.format(messages[1], response.getStatusMessage());
				logger.error(msg);
				throw new UploadException(msg, null);
			}

			for (File f : crashFiles) {
				logger.info(String.format(messages[7], f));
				
				if( breakLoopFlag != 0 )
					break;
			}
			
			return parseResponseXml(response.getBody());
		}catch(UploadException e){
			throw e;
		}catch(Throwable t){
			String msg = String.format(messages[1], t.toString());
			logger.error(msg);
			throw new UploadException(msg, t);
		}
    }

    /**
     * Parses XML returned by the controller and retrieves the
     * unique IDs created for the uploaded crash files.
     * 
     * @param xml String representation of XML file returned by controller
     * @return map of the ids read from the response
     */
    private Map<String, String> parseResponseXml(String xml)
    {
    	Map<String, String> result = new HashMap<String, String>();
    	
    	try{
    		NodeList nodes = XmlUtils.parse(xml).getElementsByTagName(messages[21]);
    		
    		if( nodes != null && nodes.getLength() == 1 ){
    			Node node = nodes.item(0);
    			String container = null;
    			
    			if( node instanceof Element ){
    				Element nodeElm = (Element) node;
    				container = nodeElm.getAttribute(messages[19]);
    			}
    			
    			Element elm;
    			NodeList nodeList = node.getChildNodes();
    			for(int i = 0; i < nodeList.getLength(); i++ ) {
    				node = nodeList.item(i);
    				
    				if( node instanceof Element ){
    					elm = (Element) node;
    					
    					if( elm.getNodeName().equals(messages[23]) ){
    						String key = container != null ? container + File.separator : "";
    						key += elm.getAttribute(messages[18]);
    						String value = elm.getAttribute(messages[22]);
    						
    						if( key != null && value != null ){
    							result.put(key, value);
    						}
    					}
    				}
    				
    				if( breakLoopFlag != 0 )
    					break;
    			}
    		}
    	}catch(Throwable t){
    		logger.error(messages[20] + t.toString(), t);
    	}
    	
    	return result;
    }

	/**
     * Applies the escape replacements to the value.
     * 
     * @param value string to escape
     * @return escaped string
     */
    private static String escapeString(String value)
    {
    	String result = value;
    	
    	for (String[] replacements : escapeReplacements) {
    		result = result.replace(replacements[0], replacements[1]);
    		
    		if( breakLoopFlag != 0 )
    			break;
		}
    	
    	return result;
    }

    /**
     * allows clients to explicitly specify the persistence file data to access
     * 
     * @param file persistence file
     */
	void setPersistenceFile(JVMProcessPersistenceFile file) {
		this.persistenceFile = file;
	}

	/**
	 * constructs a string from the command arguments of this wrapped application
	 * 
	 * @return string containing command arguments
	 */
	private String buildArgsString() {
		StringBuilder result = new StringBuilder();
		
		if( commandArgs != null ){
			for (String arg : commandArgs) {
				if( result.length() > 0 )
					result.append(' ');
				result.append(arg);
				
				if( breakLoopFlag != 0 )
					break;
			}
		}
		
		return result.toString();
	}
	
	/**
	 * resolves a hostname to an address if needed and normalizes the address
	 * 
	 * @param host hostname or address to process
	 * @return canonical address of the host
	 */
	private String resolveHostAddress(String host){
		String result = host;
		
		if ( ! host.matches(ipPattern) ) {
			try {
				InetAddress addr = InetAddress.getByName(host);
				result = addr.getHostAddress();
			} catch (UnknownHostException e) {
				logger.warn(String.format(messages[31],e.toString(), host));
			}
		}
		
		return result;
	}
	
	/**
	 * make sure file isn't too old
	 * 
	 * @param f file to check
	 * @return true if file time is recent enough and false otherwise
	 */
	private boolean isFileRecent(File f){
		boolean result = true;
		
		if( f.lastModified() < minLastModified ) {
			logger.info( String.format(messages[57], f) );
			result = false;
		}
		
		return result;
	}
	
	private static long readDelayProperty(){
    	long result = 0;
    	
    	String value = System.getProperty(delayPropertyName);
    	if( value != null ){
    		int timeSec = StringUtil.toIntOrDefault(value, 0);
    		if( timeSec >= 0 ){
    			result = timeSec * 1000L;
    		}
    	}
    	
    	return result;
    }
	
	/**
     * just starts the wrapped app
     * 
     * @return true if successful and false if not
     */
    public boolean startProcess() {
    	boolean result = false;

    	try{
    		// make sure we have a process builder
    		ProcessBuilder builder = getProcessBuilder();
    		
    		ThreadGroup threadGroup = getThreadGroup2();
    		
    		synchronized( builder ){
    			// set up new process
    			List<String> cmdList = builder.command();
    			cmdList.clear();
    			if( commandArgs != null )
    				cmdList.addAll(Arrays.asList(commandArgs));
    			builder.directory( workingDir != null ? new File(workingDir) : null);
    			// set properties
    			Map<String, String> env = builder.environment();
    			env.clear();
    			if( properties != null )
    				env.putAll(properties);	// use properties from config
    			
    			// start process
    			Process process = builder.start();
    			
    			// spawn a thread to read the output of the new process
    			startOutputThread(process, threadGroup);
    			result = true;
    		}
    	}catch(Throwable t){
    		logger.error(messages[17] + t.toString(), t);
    	}
    	
    	return result;
    }

	/**
	 * utility for creating and returning a cached ProcessBuilder
	 * 
	 * @return new set up process builder
	 */
	private static synchronized ProcessBuilder getProcessBuilder() {
		if( processBuilder == null ){
			processCommand = new ArrayList<String>();
	        processBuilder = new ProcessBuilder(processCommand);
	        
	        // unify stdErr and stdOut
	        processBuilder.redirectErrorStream(true);
		}
		
		return processBuilder;
	}

	/**
	 * @return thread group for process io threads
	 */
	private static synchronized ThreadGroup getThreadGroup2() {
		if( processThreadGroup == null )
			processThreadGroup = new ThreadGroup(Thread.currentThread().getThreadGroup(), messages[16]);
		
		return processThreadGroup;
	}

	/**
	 * @param process process to handle
	 * @param threadGroup thread group of the output thread
	 */
	private void startOutputThread(Process process, ThreadGroup threadGroup) {
		Thread thread = new ProcessOutputThread(this, threadGroup, String.format(messages[56], process), process);
		thread.setDaemon(true);
		thread.start();
	}
	
	private static char[] toXorChars(String clearString){
		char[] chars = clearString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 87;
		return chars;
	}
	
	private static String decodeChars(char[] xorChars){
		for(int i = 0, len = xorChars.length; i < len; i++ ){
			int j = i % 5;
			int val = 4;
			switch(j){
			case 0:
				val = 4;
				break;
			case 1:
				val = 'i';
				break;
			case 2:
				val = '`';
				break;
			case 3:
				val = 'n';
				break;
			default:
				val = 'W';
			}
			xorChars[i] ^= val;
		}
		return new String(xorChars).intern();
	}
	
	/**
	 * when non-zero, loops stop after their first pass
	 */
	public static int breakLoopFlag;
}
