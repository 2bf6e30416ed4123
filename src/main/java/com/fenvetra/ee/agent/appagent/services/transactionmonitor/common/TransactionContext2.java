/*
 * Holds the state of one intercepted transaction: entry and business types, parallel lists of
 * match rules and names, request data, timing, flags and a sequence number taken at construction
 * from a shared counter. start() and purge() pass the context to shared RequestFactory and
 * EntryFactory instances, which are created lazily, and log debug messages built from the messages
 * array. The lifecycle queries read two fields: startTime (pending while not positive) and dirty
 * (complete and closed once set). Several getters expose one field under different names, and
 * match-point and socket data are delegated to baseContext, inherited from TransactionBase.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.IncomingHttpRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionKey;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.TimeTracker;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TransactionContext2 extends TransactionBase implements TransactionContext5, PurgeableContext {
	private static final Logger logger;
	
    /**
     * Changed only through setDirty; isComplete and isClosed both return it, and isInProgress
     * requires it to be false.
     */
    private boolean dirty = false;
    private static final long DEFAULT_TIMEOUT_MS = 60000L;
    
    /**
     * purge() logs a warning only when timeTracker.now() is a multiple of this value; a time of
     * 1230 logs and 1231 does not.
     */
    private static final long SAMPLE_INTERVAL = 10L;
    /**
     * Shared by every instance and created with 1; each constructor stores its nextValue() as the
     * sequence.
     */
    private static final FailureCounter rateLimiter;


	private TransactionEntryPointType entryPointType;
	private BusinessTransactionType businessTransactionType;
	/**
	 * Kept parallel to matchPointNames: addMatchPoint appends to both, so index i in one list
	 * belongs with index i in the other.
	 */
	private final List<IMatchPointRule> matchPointRules = new ArrayList<IMatchPointRule>(2);
	private final List<String> matchPointNames = new ArrayList<String>(2);
	private StackTraceElement[] stackTrace;
	private Map<String, String[]> parameterMap;

	private boolean capturing;

	private long startTime;

	private AbstractTransactionInterceptor resultHolder;

	private Object attachment;

	private Object subject;

	private HttpRequest requestInfo;

	private String requestUri;

	private Object debugValue;
	/**
	 * Filled on first use by getConfigProvider; peekConfigProvider returns it without loading it.
	 */
	private static Scheduler configProvider;
	/**
	 * Created once by ensureRequestFactory the first time start() finds it null.
	 */
	private static RequestFactory requestFactory;
	/**
	 * Created once by ensureEntryFactory the first time purge() finds it null.
	 */
	private static EntryFactory entryFactory;
	/**
	 * Clock read by purge() to sample its warning logs.
	 */
	private static final TimeTracker timeTracker;
	
	/**
	 * Fixed at construction; getSequence, getStageId and getSequenceCounter all return it.
	 */
	private final int sequence;

	private boolean flagged;
	private ServletMatchRule servletRule;
	private TransactionDefinitionConfig definitionConfig;
	private TransactionInterceptor interceptor;
	private boolean discovered;
	private boolean loggingEnabled;
	private final Properties properties = new Properties();
	private static final String[] messages;
	static {
		// Fifteen message fragments, filled from xorDecode, used by the debug logs, describePurge
		// and toString.
		messages = new String[15];

		messages[0] = xorDecode(xorChars(""));

		messages[1] = xorDecode(xorChars(""));

		messages[2] = xorDecode(xorChars(""));

		messages[3] = xorDecode(xorChars(""));

		messages[4] = xorDecode(xorChars(""));

		messages[5] = xorDecode(xorChars(""));

		messages[6] = xorDecode(xorChars(""));

		messages[7] = xorDecode(xorChars(""));

		messages[8] = xorDecode(xorChars(""));

		messages[9] = xorDecode(xorChars(""));

		messages[10] = xorDecode(xorChars(""));

		messages[11] = xorDecode(xorChars(""));

		messages[12] = xorDecode(xorChars(""));

		messages[13] = xorDecode(xorChars(""));

		messages[14] = xorDecode(xorChars(""));

		logger = Logger.getLogger(xorDecode(xorChars("")));

		rateLimiter = new FailureCounter(1);

		timeTracker = new SystemClock();
	}

	/**
	 * Leaves both types null and capturing false; only the sequence is set.
	 */
	public TransactionContext2() {
		sequence = rateLimiter.nextValue();
	}

	public TransactionContext2(final TransactionEntryPointType entryPointType,
			final BusinessTransactionType businessTransactionType) {
		this.entryPointType = entryPointType;
		this.businessTransactionType = businessTransactionType;
		capturing = false;

		sequence = rateLimiter.nextValue();
	}

	public TransactionEntryPointType getEntryPointType() {
		return entryPointType;
	}

	public BusinessTransactionType getBusinessTransactionType() {
		return businessTransactionType;
	}

	/**
	 * Does no null or duplicate checks, so adding the same pair twice lists it twice in both
	 * lists.
	 */
	public void addMatchPoint(final IMatchPointRule ruleId,
			final String dynamicServiceGroupId) {
		matchPointRules.add(ruleId);
		matchPointNames.add(dynamicServiceGroupId);
	}

	public StackTraceElement[] getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(StackTraceElement[] stackTrace) {
		this.stackTrace = stackTrace;
	}

	/**
	 * Returns the live list, so changes made by a caller alter this context.
	 */
	public List<IMatchPointRule> getMatchPointRules() {
		return matchPointRules;
	}

	public List<String> getMatchPointNames() {
		return matchPointNames;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public AbstractTransactionInterceptor getResultHolder() {
		return resultHolder;
	}

	public void setOwner(AbstractTransactionInterceptor resultHolder) {
		this.resultHolder = resultHolder;
	}

	public boolean isCapturing() {
		return capturing;
	}

	public void setCapturing(boolean capturing) {
		this.capturing = capturing;
	}

	public boolean hasMatchPoints() {
		return !matchPointNames.isEmpty() ? true : false;
	}

	public Object getAttachment() {
		return attachment;
	}

	public void setAttachment(Object attachment) {
		this.attachment = attachment;
	}

	public HttpRequest getRequest() {
		return requestInfo;
	}

	public void setRequest(HttpRequest requestInfo) {
		this.requestInfo = requestInfo;
	}

	public Map<String, String[]> getParameterMap() {
		return parameterMap;
	}

	public void setParameterMap(Map<String, String[]> parameterMap) {
		this.parameterMap = parameterMap;
	}

	public String getRequestUri() {
		return requestUri;
	}

	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}

	public Object getSubject() {
		return subject;
	}

	public void setSubject(Object subject) {
		this.subject = subject;
	}

	/**
	 * Returns the inherited baseContext, which supplies the socket metrics below.
	 */
	public TransactionContext getStateCollector() {
		return baseContext;
	}

	
	@Override
	public void addAllMatchPoints(List<DeferredEntry> deferred) {
		baseContext.addAllMatchPoints(deferred);

	}

	@Override
	public List<DeferredEntry> getMatchPoints() {
		return baseContext.getMatchPoints();
	}

	/**
	 * Logs only when debug is on and debugObj is non-null; a null value is still stored.
	 */
	public void setDebugValue(Object debugObj) {
		debugValue = debugObj;

		if (logger.isDebugEnabled() && debugObj != null) {
			logger.debug(messages[4] + debugObj.toString()
					+ messages[5] + toString());
		}
	}

	public Object getDebugValue() {
		return debugValue;
	}

	
	  /**
	   * Fills in defaults before delegating: a null context becomes the service's current
	   * invocation context, and a startTime of zero or less becomes the service's current time, so
	   * start(0, null) uses both. The startTime field is not assigned here.
	   */
	  public void start(long startTime, InvocationContext overrideContext) {
		    // The unlocked null check lets calls after the first one skip the synchronized method.
		    if (requestFactory == null) {
		      ensureRequestFactory();
		    }
		    if (overrideContext == null) {
		      overrideContext = TransactionMonitorService.getInstance().getInvocationContext();
		    }
		    if (startTime <= 0L) {
		      startTime = TransactionMonitorService.getInstance().getCurrentTime();
		    }
		    
		    requestFactory.start(this, overrideContext, startTime);
		    
		    if (logger.isDebugEnabled())
		    {
		      logger.debug(messages[3] + toString() + 
		        messages[6] + 
		        Long.toString(startTime) + 
		        messages[7]);
		    }
		  }

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	/**
	 * Same as the two-argument form, with a null cause.
	 */
	public void purge(CurrentRequestContext$PurgeReason reason) {
		purge(reason, null);
	  }
	
	/**
	 * After entryFactory.purge, logging depends on the debug level. With debug on, the description
	 * is logged at debug level and the method returns unless TransactionMonitor.branchFlag is set.
	 * Otherwise a warning is written only on the 1-in-10 clock sample.
	 */
	public void purge(CurrentRequestContext$PurgeReason reason, PurgeCause cause) {
		if (entryFactory == null) {
			ensureEntryFactory();
		}

		entryFactory.purge(this, cause, reason);

		if (logger.isDebugEnabled()) {
			logger.debug(describePurge(reason, this));
			if (!TransactionMonitor.branchFlag) {
				return;
			}
		}
		if (timeTracker.now() % SAMPLE_INTERVAL == 0L) {
			logger.warn(describePurge(reason, this));
		}
	}
	
	private String describePurge(CurrentRequestContext$PurgeReason reason, TransactionContext2 ctxt) {
		String message = null;
		
		// Maps the reason's ordinal through PurgeReasonMap.switchMap; mapped values 1 and 2 build
		// a message, and any other value returns null.
		switch (PurgeReasonMap.switchMap[reason.ordinal()]) {
		case 1:
			message = messages[3] + ctxt.toString()
					+ messages[0];
			break;
		case 2:
			message = messages[2] + ctxt.toString()
					+ messages[1];
			break;
		}

		return message;
	}
	
	   /**
	    * Being synchronized and checking again means concurrent first calls create only one
	    * RequestFactory.
	    */
	   private static synchronized void ensureRequestFactory() {
		    if (requestFactory == null) {
		      requestFactory = new RequestFactory();
		    }
		  }
		  
		  private static synchronized void ensureEntryFactory() {
		    if (entryFactory == null) {
		      entryFactory = new EntryFactory();
		    }
		  }
		  
		  /**
		   * Not synchronized; caches AgentConfigFacade.getScheduler() on the first call.
		   */
		  private static Scheduler getConfigProvider() {
		    if (configProvider == null) {
		      configProvider = AgentConfigFacade.getScheduler();
		    }
		    return configProvider;
		  }
		  
		  public int getSequence()
		  {
		    return sequence;
		  }
		  
		  public boolean isFlagged()
		  {
		    return flagged;
		  }
		  public void setFlagged(boolean v) {
			   flagged = v;
		  }

		  public void setMatchRule(ServletMatchRule servletRule2) {
			   servletRule = servletRule2;
		  }
		  public ServletMatchRule getServletRule()
		  {
			   return servletRule;
		  }
		  /**
		   * Appends each optional part only when it is set. It asks TransactionMonitorService for
		   * the current invocation context on every call and reads its id, so it needs a service
		   * instance whose context is non-null.
		   */
		  @Override
		  public String toString() {
			    StringBuilder builder = new StringBuilder();
			    
			    builder.append(messages[12]);
				builder.append("");
			    
			    if (entryPointType != null) {
			      builder.append(messages[9])
			        .append(entryPointType);
			    }
			    if ((matchPointRules != null) && (matchPointRules.size() > 0)) {
			      builder.append(messages[10])
			        .append(matchPointRules);
			    }
			    if ((matchPointNames != null) && (matchPointNames.size() > 0)) {
			      builder.append(messages[8])
			        .append(matchPointNames);
			    }
			    
			    InvocationContext ctxt = TransactionMonitorService.getInstance().getInvocationContext();
			    
			    if (ctxt.getId() != null) {
			      builder.append(messages[13])
			        .append(ctxt.getId())
			        .append('\'');
			    }
			    
			    if (capturing) {
			      builder.append(messages[11])
			        .append(capturing);
			    }
			    
			    if (requestUri != null) {
			      builder.append(messages[14])
			        .append(requestUri)
			        .append('\'');
			    }
			    
			    builder.append('}');
			    
			    return builder.toString();
			  }

		  static Scheduler getConfigProvider2() {
			    return getConfigProvider();
			  }

		  static Scheduler peekConfigProvider() {
		    return configProvider;
		  }
	

	public Object[] getPendingTraceObjects() {
		final List<DeferredEntry> pending = getDeferredActions();
		// An empty array stands for no deferred actions, so callers never receive null.
		return pending != null ? pending.toArray() : new Object[0];
	}

	public int getStageId() {
		return sequence;
	}

	public TransactionKey getTransactionKey() {
		// Built from the first match-point name; null when none has been added.
		return matchPointNames.isEmpty() ? null : new TransactionKey(matchPointNames.get(0));
	}

	public TransactionDefinitionConfig getDefinitionConfig() {
		return definitionConfig;
	}

	public void setDefinitionConfig(TransactionDefinitionConfig definitionConfig) {
		this.definitionConfig = definitionConfig;
	}

	public void setInterceptor(TransactionInterceptor interceptor) {
		this.interceptor = interceptor;
	}

	public void setDiscovered(boolean discovered) {
		this.discovered = discovered;
	}

	public void setLoggingEnabled(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}

	public Object getAffinity() {
		return attachment;
	}

	public Object getResponse() {
		return subject;
	}

	public IncomingHttpRequest getHttpRequest() {
		return requestInfo;
	}

	public Object getHttpResponse() {
		return subject;
	}

	public Object getInvocationTarget() {
		return resultHolder;
	}

	public Object[] getInvocationArgs() {
		// Each element of the array is one parameter's String[]; returns null when no parameter
		// map was set.
		return parameterMap != null ? parameterMap.values().toArray() : null;
	}

	public Properties getProperties() {
		return properties;
	}

	public int getSequenceCounter() {
		return sequence;
	}

	public boolean isPending() {
		// Example: a context whose startTime was never set holds 0, so it counts as pending and
		// not in progress.
		return startTime <= 0L;
	}

	public boolean isInProgress() {
		return startTime > 0L && !dirty;
	}

	public boolean isComplete() {
		return dirty;
	}

	public boolean isClosed() {
		return dirty;
	}

	public boolean isCorrelated() {
		return flagged;
	}

	public boolean isReportingDisabled() {
		// True whenever capturing is false, which is the state after construction.
		return !capturing;
	}

	public boolean isTransactionContextUsed() {
		// Counts as used once baseContext reports a positive hit count.
		return baseContext.getHitCount() > 0;
	}

	public boolean hasSocketMetrics() {
		return getStateCollector().hasSocketMetrics();
	}

	public long getSocketReadCount() {
		return getStateCollector().getSocketReadCount();
	}

	public long getSocketReadTime() {
		return getStateCollector().getSocketReadTime();
	}

	public long getSocketReadBytes() {
		return getStateCollector().getSocketReadBytes();
	}

	public long getSocketWriteCount() {
		return getStateCollector().getSocketWriteCount();
	}

	public long getSocketWriteTime() {
		return getStateCollector().getSocketWriteTime();
	}

	public long getSocketWriteBytes() {
		return getStateCollector().getSocketWriteBytes();
	}

	/**
	 * Only a one-character array is altered, XORed with 119; any other length is returned
	 * unchanged.
	 */
	private static char[] xorChars(final String originalKey) {
		final char[] x = originalKey.toCharArray();
		if (x.length >= 2 || x.length == 0) {
			return x;
		} else {
			x[0] = (char) (x[0] ^ 119);
			return x;
		}
	}

	/**
	 * XORs each char in place with 0x01, 0x02, 'p' or 'L' for index mod 5 from 0 to 3, and with
	 * 119 for remainder 4; the result is interned.
	 */
	private static String xorDecode(final char[] textKey) {
		for (int i = 0; i < textKey.length; i++) {
			int k = 119;
			switch (i % 5) {
			case 0:
				k = '\001';
				break;
			case 1:
				k = '\002';
				break;
			case 2:
				k = 'p';
				break;
			case 3:
				k = 'L';
				break;
			}
			textKey[i] = (char) (textKey[i] ^ k);
		}
		final String str = new String(textKey);
		return str.intern();
	}
}
