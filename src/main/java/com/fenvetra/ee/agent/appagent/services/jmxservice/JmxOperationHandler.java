/*
 * Serves JMX requests that arrive as transient operation events: listing MBean server domains,
 * querying MBeans with their attributes and operations, setting one attribute and invoking one
 * operation. processOperation dispatches on the operation name, reads only the first request
 * parameter, and wraps each result in a TransientEventData that echoes the request's operation,
 * opId, session id and session type. A query is answered in one of three ways, chosen by its
 * domain: collectMBeans directly, a helper class loaded from each target server's class loader
 * repository, or a WebSphereMBeanQuery. Servers come from a lazily built MBeanServerRegistry whose
 * domain map is cached in serversByDomain and refreshed on a miss. Result size is bounded by the
 * static maxResults and maxAttributes limits and shaped by the mbeanFilters exclusion patterns.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.MBeanServerRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAccessor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ObjectNamePattern;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereMBeanQuery;
import com.fenvetra.ee.agent.commonservices.EventProcessor;
import com.fenvetra.ee.agent.commonservices.TransientOperationHandler;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.jmx.Domains;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanExecuteOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationParameter;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationResult;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanSetAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.QueryExpression;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.events.TransientOperationEvent;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.management.Attribute;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.loading.ClassLoaderRepository;

/**
 * Instance fields other than serversByDomain are plain fields assigned lazily without locking, and
 * queryContext is one object mutated in place for every platform query.
 */
public class JmxOperationHandler implements TransientOperationHandler {

    /**
     * Static field initializers like this one run before the static block at the end of the class
     * fills strings; they can call decodeStrings because it and toXorChars read no static state.
     */
    private static final Logger log = Logger.getLogger(decodeStrings(toXorChars("")));
    /**
     * Set by setTarget and cleared by reset; hasTarget reports whether it is currently non-null.
     */
    private String target = null;

    /**
     * Only seeds maxResults; changing it later has no effect on the live limit.
     */
    public static int defaultMaxResults = 1000;
    /**
     * Read on every pass of collectMBeans, so a new value written by other code applies to the
     * next name examined.
     */
    public static volatile int maxResults = JmxOperationHandler.defaultMaxResults;
    public static int defaultMaxAttributes = 500;
    /**
     * An MBean with more attributes than this gets none read at all, not a truncated list; see
     * addAttributes.
     */
    public static volatile int maxAttributes = JmxOperationHandler.defaultMaxAttributes;
    private final static String[] emptyStrings = new String[]{};
    private final static Object[] emptyObjects = new Object[]{};
    /**
     * Query domains equal to this, ignoring case, go to queryPlatformMBeans or
     * WebSphereMBeanQuery, and set-attribute and execute-operation requests naming it are not
     * applied.
     */
    public final static String agentDomain = decodeStrings(toXorChars(""));
    /**
     * Compared with JmxService.appServerName using exact case to choose the WebSphereMBeanQuery
     * path for agent-domain queries.
     */
    public final static String appServerType = decodeStrings(toXorChars(""));
    /**
     * Queries for this domain, ignoring case, run through the helper class loaded from each
     * server, with filterQuery set to true.
     */
    public final static String platformDomain = decodeStrings(toXorChars(""));
    /**
     * Parsed on first use by queryPlatformMBeans; reset clears it so the next platform query
     * parses it again.
     */
    private ObjectName serverBeanName;
    private ObjectName clusterBeanName;
    /**
     * Created once with a null second argument and then given a new server, object name and query
     * before each reflective call in queryPlatformMBeans.
     */
    private QueryContext queryContext;
    private MBeanServerRegistry serverRegistry;
    /**
     * Maps each domain name to the servers that host it; it is replaced as a whole by refreshes
     * and never modified in place here.
     */
    private volatile Map<String, Set<MBeanServer>> serversByDomain;
    /**
     * Created on the first agent-domain query made while the app server type matches, then reused.
     */
    private WebSphereMBeanQuery webSphereQuery = null;

    /**
     * Ordered exclusion patterns; collectMBeans uses the first one whose ObjectName applies to an
     * MBean, so earlier entries win. The empty default excludes nothing, and other code replaces
     * the list through the volatile reference.
     */
    public static volatile List<ObjectNamePattern> mbeanFilters = Collections.emptyList();
    /**
     * Used only by executeOperation to run the MBean invocation with a bounded wait.
     */
    private final Scheduler scheduler;

    public JmxOperationHandler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public TransientOperationConstants.SESSION_TYPE getSessionType() {
        return TransientOperationConstants.SESSION_TYPE.JMX;
    }

    public Set<TransientEventData> handleBatch(Set<TransientOperationEvent> eventDatas) {
        return null;
    }

    /**
     * Returns null for an operation outside the four JMX cases handled here. Any Throwable raised
     * while handling a request, such as a parameter of the wrong type, a malformed ObjectName or a
     * wrapped platform query failure, is turned into a reply carrying empty MBean data and an
     * exception message.
     */
    public TransientEventData processOperation(TransientOperationEvent eventData) {
        int b = breakFlag;
        try {
            if (log.isDebugEnabled()) {
                // The request summary is built only when debug logging is on, so normal calls pay
                // nothing for it.
                StringBuilder sb = new StringBuilder();
                sb.append(strings[7]).append(eventData.getOperation())
                        .append(strings[15])
                        .append(eventData.getSessionType())
                        .append(strings[9])
                        .append(eventData.getSessionId())
                        .append(strings[13])
                        .append(strings[8]).append(eventData.getOpId()).append(strings[6]);
                if (eventData.getNvpList() != null) {
                    for (int i = 0; i < eventData.getNvpList().length; i++) {
                        if (i > 0) {
                            sb.append(strings[4]);
                        }
                        // A parameter of a type other than the three checked adds only the
                        // separator to the summary.
                        ITransientOperationParameters nvp = eventData.getNvpList()[i];
                        if (nvp instanceof MBeanQuery) {
                            MBeanQuery mq = (MBeanQuery) nvp;
                            sb.append(strings[10]).append(mq).append("");
                        }
                        if (nvp instanceof MBeanSetAttribute) {
                            MBeanSetAttribute searr = (MBeanSetAttribute) nvp;
                            sb.append(strings[17]).append(searr).append("");
                        }
                        if (nvp instanceof MBeanExecuteOperation) {
                            MBeanExecuteOperation meo = (MBeanExecuteOperation) nvp;
                            sb.append(strings[14]).append(meo).append("");
                        }
                        if (b != 0) {
                            break;
                        }

                    }

                }
                sb.append(strings[12]);
                log.debug(sb.toString());
            }
            // A name that maps to no handled case falls through to default; a failure inside the
            // lookup or the switch is caught below.
            TransientOperationConstants.OPERATIONS operation = com.fenvetra.ee.util.EnumUtils.enumValueOf(TransientOperationConstants.OPERATIONS.class, eventData.getOperation());
            switch (operation) {
                case JMX_DOMAINS:
                    // Refreshes the shared cache on every domain listing, so later
                    // getServersForDomain calls also see newly registered servers.
                    serversByDomain = getServersByDomain();
                    Domains domains = new Domains();
                    domains.setDomains(serversByDomain.keySet().toArray(new String[serversByDomain.keySet().size()]));
                    TransientEventData transientEventData = new TransientEventData();
                    transientEventData.setOperation(eventData.getOperation());
                    transientEventData.setOpId(eventData.getOpId());
                    transientEventData.setSessionId(eventData.getSessionId());
                    transientEventData.setSessionType(eventData.getSessionType());
                    transientEventData.setData(new ITransientOperationResult[]{domains});
                    return transientEventData;
                case JMX_QUERY:
                    ITransientOperationParameters[] nvpList = eventData.getNvpList();
                    MBean[] mbeans = null;
                    if (null != nvpList && nvpList.length > 0) {
                        // Only the first parameter is used; a parameter that is not an MBeanQuery
                        // raises ClassCastException, which the catch below turns into an error
                        // reply.
                        MBeanQuery mbq = (MBeanQuery) nvpList[0];
                        // The agent and platform domain checks ignore case; every other domain is
                        // passed to queryMBeans as written.
                        if (agentDomain.equalsIgnoreCase(mbq.getDomain())) {
                            if (appServerType.equals(JmxService.appServerName)) {
                               if (null == webSphereQuery) {
                                 webSphereQuery = new WebSphereMBeanQuery(new LoggerAdapter(log));
                               }
                                mbeans = webSphereQuery.query(mbq);
                            } else {
                                mbeans = queryPlatformMBeans(mbq);
                            }
                        } else if (platformDomain.equalsIgnoreCase(mbq.getDomain())) {
                            mbeans = queryMBeans(eventData, true);

                        } else {
                            mbeans = queryMBeans(eventData, false);
                        }
                    }
                    TransientEventData queryResultEvent = new TransientEventData();
                    queryResultEvent.setOperation(eventData.getOperation());
                    queryResultEvent.setOpId(eventData.getOpId());
                    queryResultEvent.setSessionId(eventData.getSessionId());
                    queryResultEvent.setSessionType(eventData.getSessionType());
                    // mbeans stays null when no parameter was sent, and the client then receives
                    // an empty array.
                    queryResultEvent.setData(null != mbeans ? mbeans : new MBean[0]);
                    return queryResultEvent;
                case JMX_SET_ATTRIBUTE:
                    ITransientOperationParameters[] setAttributeParams = eventData.getNvpList();
                    // The single slot stays null when there is no parameter or the target lies in
                    // the agent domain, so such requests return no result object.
                    MBeanOperationResult result[] = new MBeanOperationResult[1];
                    if (null != setAttributeParams && setAttributeParams.length > 0) {
                        MBeanSetAttribute mbsa = (MBeanSetAttribute) setAttributeParams[0];
                        // A malformed name throws MalformedObjectNameException here, which ends in
                        // the catch below.
                        ObjectName qryPrec = new ObjectName(mbsa.getObjectName());
                        if (!agentDomain.equalsIgnoreCase(qryPrec.getDomain())) {
                            result[0] = setAttribute(mbsa);
                        }
                    }
                    TransientEventData executeResultEvent = new TransientEventData();
                    executeResultEvent.setOperation(eventData.getOperation());
                    executeResultEvent.setOpId(eventData.getOpId());
                    executeResultEvent.setSessionId(eventData.getSessionId());
                    executeResultEvent.setSessionType(eventData.getSessionType());
                    executeResultEvent.setData(result);
                    return executeResultEvent;
                case JMX_EXECUTE_OPERATION:
                    ITransientOperationParameters[] executeOpParams = eventData.getNvpList();
                    MBeanOperationResult executionResult[] = new MBeanOperationResult[1];
                    if (null != executeOpParams && executeOpParams.length > 0) {
                        MBeanExecuteOperation mbeo = (MBeanExecuteOperation) executeOpParams[0];
                        ObjectName executeObjName = new ObjectName(mbeo.getObjectName());
                        if (!agentDomain.equalsIgnoreCase(executeObjName.getDomain())) {
                            executionResult[0] = executeOperation(mbeo);
                        }
                    }
                    TransientEventData operationResultEvent = new TransientEventData();
                    operationResultEvent.setOperation(eventData.getOperation());
                    operationResultEvent.setOpId(eventData.getOpId());
                    operationResultEvent.setSessionId(eventData.getSessionId());
                    operationResultEvent.setSessionType(eventData.getSessionType());
                    operationResultEvent.setData(executionResult);
                    return operationResultEvent;
                default:
                    return null;
            }

        } catch (Throwable t) {
            // The reply still echoes the request's identifiers so the caller can match it to its
            // operation.
            StringBuilder sb = new StringBuilder();
            sb.append(strings[5]).append(eventData.getOperation())
                    .append(strings[15])
                    .append(eventData.getSessionType())
                    .append(strings[9])
                    .append(eventData.getSessionId())
                    .append(strings[16])
                    .append(eventData.getOpId()).append(strings[11]);
            String message = sb.toString();
            log.error(message, t);
            TransientEventData queryResultEvent = new TransientEventData();
            queryResultEvent.setOperation(eventData.getOperation());
            queryResultEvent.setOpId(eventData.getOpId());
            queryResultEvent.setSessionId(eventData.getSessionId());
            queryResultEvent.setSessionType(eventData.getSessionType());
            queryResultEvent.setData(new MBean[]{});
            // If the throwable has no message, string concatenation appends the text "null".
            queryResultEvent.setExceptionMessage(message + t.getMessage());
            return queryResultEvent;
        }
    }

    /**
     * Runs the invocation through ExecuteOperationTask on the scheduler with zero delay, so this
     * thread only waits with a bounded timeout. Timeouts and every other Throwable become a result
     * whose first constructor argument is true, the same flag setAttribute uses for failures.
     */
    private MBeanOperationResult executeOperation(MBeanExecuteOperation operation) {
        ExecuteOperationTask execute = new ExecuteOperationTask(this, operation);
        ScheduledHandle handle = scheduler.scheduleCallable(execute, 0, AgentTimeUnit.SECONDS);
        MBeanOperationResult executionResult = null;
        try {
            // 10 * 1000 is the bound given to getWithTimeout; the task's return value is cast to
            // MBeanOperationResult.
            executionResult = (MBeanOperationResult) handle.getWithTimeout(10 * 1000);
        } catch (TimeoutException e) {
            executionResult = new MBeanOperationResult(true, strings[3] + operation + strings[0] + e.getMessage());
            log.error(strings[3] + operation + strings[1], e);
        } catch (Throwable e) {
            executionResult = new MBeanOperationResult(true, strings[3] + operation + strings[2] + e.getMessage());
            log.error(strings[3] + operation + strings[2], e);
        }
        return executionResult;
    }

    /**
     * Applies the value on every server hosting the domain in turn; the first exception stops the
     * loop and returns a result with the error flag and the exception message. A domain with no
     * servers yields an empty set, so the loop does not run and the non-error result is returned.
     */
    private MBeanOperationResult setAttribute(MBeanSetAttribute attr) {
        int b = breakFlag;
        try {

            ObjectName newObj = new ObjectName(attr.getObjectName());
            Set<MBeanServer> mbeanServers = getServersForDomain(newObj.getDomain());
            for (MBeanServer mbeanServer : mbeanServers) {
                // The value is converted separately for each server because convertValue receives
                // that server and the target name along with the attribute name.
                Object valueToSet = com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAccessor.convertValue(attr.getAttributeName(), attr.getValue(), newObj, mbeanServer);
                mbeanServer.setAttribute(newObj, new Attribute(attr.getAttributeName(), valueToSet));
                if (b != 0) {
                    break;
                }
            }
            return new MBeanOperationResult(false, "");
        } catch (Exception e) {
            MBeanOperationResult result = new MBeanOperationResult(true, e.getMessage());
            log.error(strings[22] + attr.toString(), e);
            return result;
        }
    }

    /**
     * Builds an optional QueryExp and an ObjectName from the first MBeanQuery, then gathers
     * matching MBeans from every server for that domain into one list. Returns null when no
     * parameter was sent. With filterQuery each server is searched through a helper class from its
     * own class loader repository; otherwise collectMBeans runs directly.
     */
    private MBean[] queryMBeans(TransientOperationEvent eventData, boolean filterQuery) throws MalformedObjectNameException {
        int b = breakFlag;
        ITransientOperationParameters[] nvpList = eventData.getNvpList();
        if (null != nvpList && nvpList.length > 0) {
            QueryExp exp = null;
            MBeanQuery mbq = (MBeanQuery) nvpList[0];
            QueryExpression[] queryExpr = mbq.getQueryExpressions();
            if (null != queryExpr && queryExpr.length > 0) {
                // Expressions are folded left to right, so three expressions e1, e2, e3 become
                // and(and(e1, e2), e3). An operator matching neither case leaves exp null, and
                // queryNames then applies no attribute filter.
                if (strings[41].equals(mbq.getQueryLogicalOperator())) {
                    int len = queryExpr.length;
                    exp = buildQueryExp(queryExpr[0]);
                    for (int i = 1; i < len; i++) {
                        exp = Query.and(exp, buildQueryExp(queryExpr[i]));
                        if (b != 0) {
                            break;
                        }
                    }
                } else if (strings[39].equals(mbq.getQueryLogicalOperator())) {
                    int len = queryExpr.length;
                    exp = buildQueryExp(queryExpr[0]);
                    for (int i = 1; i < len; i++) {
                        exp = Query.or(exp, buildQueryExp(queryExpr[i]));
                        if (b != 0) {
                            break;
                        }
                    }
                }
            }
            // anyProps true makes collectMBeans return bare names without attributes or
            // operations; an empty MBean pattern sets it.
            boolean anyProps = false;
            StringBuilder keys = new StringBuilder();
            keys.append(mbq.getDomain()).append("");
            if (!StringUtil.isEmpty(mbq.getMbeanPattern())) {
                keys.append(mbq.getMbeanPattern());
                if (b != 0) {
                    keys.append("");
                    anyProps = true;
                }
            } else {
                keys.append("");
                anyProps = true;
            }
            if (log.isDebugEnabled() && anyProps) {
                log.debug(strings[44]);
            }
            // The assembled name can be a pattern; a malformed one throws
            // MalformedObjectNameException to processOperation.
            ObjectName newObj = new ObjectName(keys.toString());
            Set<MBeanServer> mbeanServers = getServersForDomain(newObj.getDomain());
            if (log.isDebugEnabled()) {
                StringBuilder domainSvers = new StringBuilder();
                domainSvers.append(strings[45]).append(newObj.getDomain()).append(strings[49]);
                for (MBeanServer svr : mbeanServers) {
                    domainSvers.append(strings[48]).append(svr).append(strings[13]);
                    if (b != 0) {
                        break;
                    }
                }
                domainSvers.append(strings[40]);
                log.debug(domainSvers.toString());
            }
            List<MBean> mbeans = new ArrayList<MBean>();
            for (MBeanServer mbeanServer : mbeanServers) {
                if (filterQuery) {
                    try {
                        // A server without a class loader repository yields null here and is
                        // skipped without a log at error level.
                        Class clazz = loadClassFromServer(mbeanServer, strings[51]);
                        if (clazz != null) {
                            Method cMeth = clazz.getMethod(strings[50], com.fenvetra.ee.agent.util.reflect.ReflectTypes.OBJECT_PARAMS);
                            MBeanQueryFilter mbf = new MBeanQueryFilter(this, mbeans, exp, mbq, anyProps, newObj, mbeanServer);
                            // The helper reports through its Boolean return whether the result
                            // limit was hit, as collectMBeans does.
                            boolean limitExceeded = (Boolean) cMeth.invoke(null, mbf);
                            if (limitExceeded) {
                                break;
                            }
                            if (b != 0) {
                                break;
                            }
                        }
                    } catch (NoSuchMethodException e) {
                        // Reflection failures for one server are logged and the loop moves to the
                        // next server instead of failing the whole query.
                        log.error(strings[46], e);
                    } catch (IllegalAccessException e) {
                        log.error(strings[42], e);
                    } catch (InvocationTargetException e) {
                        log.error(strings[43], e);
                    } catch (ClassNotFoundException e) {
                        log.error(strings[47], e);
                    }
                } else {
                    // collectMBeans counts from zero on each call, so maxResults caps each
                    // server's contribution, and the loop stops at the first server that reaches
                    // it.
                    boolean limitExceeded = collectMBeans(mbeans, exp, mbq, anyProps, newObj, mbeanServer);
                    if (limitExceeded) {
                        break;
                    }
                }
                if (b != 0) {
                    break;
                }
            }
            return mbeans.toArray(new MBean[mbeans.size()]);
        }
        return null;
    }

    /**
     * Appends to the caller's list the MBeans that one server returns for newObj and exp, and
     * returns true only when more names remained after maxResults entries were added.
     * Package-private so MBeanQueryFilter, which receives the same arguments, can share it.
     */
    boolean collectMBeans(List<MBean> mbeans, QueryExp exp, MBeanQuery mbq, boolean anyProps, ObjectName newObj, MBeanServer mbeanServer) {
        int b = breakFlag;
        int count = 0;
        if (log.isDebugEnabled()) {
            log.debug(strings[63] + newObj + "");
        }
        // A null exp means only the ObjectName, possibly a pattern, selects names.
        Set<ObjectName> objSet = mbeanServer.queryNames(newObj, exp);
        if (objSet.size() > 0) {
            MBeanInfo mbi;
            MBean mb;
            StringBuilder objectName = new StringBuilder();
            for (ObjectName obn : objSet) {
                // The check precedes each addition: with maxResults 1000, 1000 names are all added
                // and false is returned, while 1001 names add 1000 and return true.
                if (count >= JmxOperationHandler.maxResults) {
                    log.info(strings[62] + JmxOperationHandler.maxResults + strings[64]);
                    return true;
                }
                // Names-only entries are marked as having no attributes and skip the MBeanInfo
                // lookup entirely.
                if (anyProps) {
                    mb = new MBean();
                    // The one StringBuilder is cleared and reused by formatObjectName for every
                    // name.
                    String mbeanName = formatObjectName(obn, objectName);
                    mb.setObjectName(mbeanName);
                    mb.setAttributesPresent(false);
                    mb.setAttributes(new MBeanAttribute[]{});
                    mbeans.add(mb);
                    count++;
                    if (b == 0) {
                        continue;
                    }
                }
                try {
                    // getMBeanInfo is needed for the attribute and operation lists; failures here
                    // skip the MBean without counting it.
                    mbi = mbeanServer.getMBeanInfo(obn);
                    ObjectNamePattern mbeanFilter = null;
                    // Picks the first matching filter; null means nothing is excluded for this
                    // MBean.
                    for (ObjectNamePattern filter : JmxOperationHandler.mbeanFilters) {
                        if (filter.getObjectName().apply(obn)) {
                            mbeanFilter = filter;
                            break;
                        }
                    }
                    mb = new MBean();
                    String mbeanName = formatObjectName(obn, objectName);
                    mb.setObjectName(mbeanName);
                    addAttributes(mbq, mbeanServer, obn, mbeanFilter, mb, mbi.getAttributes());
                    addOperations(mbeanFilter, mb, mbi.getOperations());
                    mbeans.add(mb);
                    count++;
                } catch (InstanceNotFoundException e) {
                    // Reached when the MBean was unregistered after queryNames or its info could
                    // not be built; the MBean is left out of the results.
                    if (log.isDebugEnabled()) {
                        log.debug(strings[61], e);
                    }
                } catch (IntrospectionException e) {
                    if (log.isDebugEnabled()) {
                        log.debug(strings[61], e);
                    }
                } catch (ReflectionException e) {
                    if (log.isDebugEnabled()) {
                        log.debug(strings[61], e);
                    }
                }
                if (b != 0) {
                    break;
                }
            }
            if (b == 0) {
                return false;
            }
        }
        // Reached only when the query matched no names.
        if (log.isDebugEnabled()) {
            log.debug(strings[65] + newObj + "");
        }
        return false;
    }

    /**
     * Copies each operation's name, description, return type and parameter signature unless the
     * filter excludes it. An exclude-all filter, or an MBean with no operations, leaves the
     * operations of mb untouched.
     */
    private void addOperations(ObjectNamePattern mbeanFilter, MBean mb, MBeanOperationInfo[] operations) {
        int b = breakFlag;
        if (mbeanFilter != null && mbeanFilter.isExcludeAll()) {
            return;
        }
        if (null != operations && operations.length > 0) {
            // Sized to the full operation count because exclusions can only shrink it.
            List<MBeanOperation> mbo = new ArrayList<MBeanOperation>(operations.length);
            for (MBeanOperationInfo opr : operations) {
                if (!isOperationExcluded(mbeanFilter, opr.getName())) {
                    MBeanOperation o = new MBeanOperation(opr.getName(), opr.getDescription());
                    o.setReturnType(opr.getReturnType());
                    MBeanParameterInfo[] signature = opr.getSignature();
                    if (null != signature && signature.length > 0) {
                        MBeanOperationParameter[] params = new MBeanOperationParameter[signature.length];
                        for (int i = 0; i < params.length; i++) {
                            MBeanParameterInfo pinfo = signature[i];
                            params[i] = new MBeanOperationParameter(pinfo.getName(), pinfo.getDescription(), pinfo.getType());
                            if (b != 0) {
                                break;
                            }
                        }
                        o.setParameters(params);
                    }
                    mbo.add(o);
                }
                if (b != 0) {
                    break;
                }
            }
            mb.setOperations(mbo.toArray(new MBeanOperation[mbo.size()]));
        }
    }

    /**
     * Reads live values for the MBean's readable attributes, limited to the query's
     * attributesToTrend when that list is non-empty, and skips names the filter excludes. Each
     * attribute is read on its own, so a failing getter or a null value drops only that attribute.
     */
    private void addAttributes(MBeanQuery mbq, MBeanServer mbeanServer, ObjectName obn, ObjectNamePattern mbeanFilter, MBean mb, MBeanAttributeInfo[] attributes) {
        int b = breakFlag;
        int len = 0;
        if (null != attributes && attributes.length > 0) {
            if (log.isDebugEnabled()) {
                log.debug(strings[36] + attributes.length + strings[31] + obn + "");
            }
            len += attributes.length;
            // len equals attributes.length here; for example, 600 attributes with maxAttributes
            // 500 leave mb with an empty array and attributesPresent false, and no getAttribute
            // call is made.
            if (len > JmxOperationHandler.maxAttributes) {
                mb.setAttributesPresent(false);
                mb.setAttributes(new MBeanAttribute[]{});
                if (log.isDebugEnabled()) {
                    log.debug(strings[25] + len + strings[26] + JmxOperationHandler.maxAttributes + strings[33] + mb.getObjectName() + "");
                }
            } else {
                Map<String, Object> trendAttribs = null;
                boolean selectiveTrending = false;
                String[] attributesToTrend = mbq.getAttributesToTrend();
                if (null != attributesToTrend && attributesToTrend.length > 0) {
                    selectiveTrending = true;
                    if (log.isTraceEnabled()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(strings[28]);
                        for (String trendAttr : attributesToTrend) {
                            sb.append(trendAttr);
                            if (b != 0) {
                                break;
                            }
                        }
                        sb.append("");
                        log.trace(sb.toString());
                    }
                    // Names are stored as keys with null values only to get constant-time
                    // containsKey checks below.
                    trendAttribs = new HashMap<String, Object>(attributesToTrend.length);
                    for (String att : attributesToTrend) {
                        trendAttribs.put(att, null);
                        if (b != 0) {
                            break;
                        }
                    }
                } else {
                    if (log.isTraceEnabled()) {
                        log.trace(strings[38]);
                    }
                }
                List<MBeanAttribute> mbatrs = new ArrayList<MBeanAttribute>(attributes.length);
                for (int i = 0; i < attributes.length; i++) {
                    MBeanAttributeInfo attrinfo = attributes[i];
                    // Without selective trending every attribute passes this test; with it, only
                    // names listed in attributesToTrend do.
                    if (!selectiveTrending || trendAttribs.containsKey(attrinfo.getName()) || b != 0) {
                        if (!isAttributeExcluded(mbeanFilter, attrinfo.getName())) {
                            try {
                                Object attrVal = mbeanServer.getAttribute(obn, attrinfo.getName());
                                if (attrVal != null) {
                                    List<MBeanAttribute> trendAttributes = new ArrayList<MBeanAttribute>();

                                    // A single attribute value can produce any number of entries
                                    // in the fresh list, all of which are added to the MBean.
                                    JmxAccessor.collectAttributes(attrinfo.getName(), attrVal, trendAttributes, attrinfo);
                                    mbatrs.addAll(trendAttributes);
                                    if (log.isTraceEnabled()) {
                                        log.trace(strings[27] + trendAttributes.size() + strings[29] + attrinfo + strings[35] + mb.getObjectName() + "");
                                    }
                                } else if (log.isDebugEnabled()) {
                                    log.debug(strings[37] + attrinfo.getName() + strings[34]);
                                }
                            } catch (Exception e) {
                                // Any exception from reading or expanding one attribute is logged
                                // at debug level and the loop continues with the next attribute.
                                if (log.isDebugEnabled()) {
                                    log.debug(strings[32] + attrinfo + strings[30] + e.getMessage());
                                }
                            }
                        } else if (log.isDebugEnabled()) {
                            log.debug(strings[24] + attrinfo + "");
                        }
                    }

                    if (b != 0) {
                        break;
                    }
                }
                // Built from the attributes that survived; it can be empty even when the MBean
                // declares attributes.
                mb.setAttributes(mbatrs.toArray(new MBeanAttribute[mbatrs.size()]));
            }
        } else {
            // An MBean declaring no attributes keeps whatever attributes mb already had, since
            // none are set here.
            if (log.isDebugEnabled()) {
                log.debug(strings[23] + obn + "");
            }
        }
    }

    /**
     * True when the filter excludes everything or lists this name among its excluded keys; without
     * a filter nothing is excluded.
     */
    private boolean isAttributeExcluded(ObjectNamePattern mbeanFilter, String attributeName) {
        if (null != mbeanFilter) {
            return mbeanFilter.isExcludeAll() || mbeanFilter.getExcludedKeys().containsKey(attributeName);
        } else {
            return false;
        }
    }

    /**
     * Checks the same excluded keys as isAttributeExcluded, so one entry hides both an attribute
     * and an operation with that name.
     */
    private boolean isOperationExcluded(ObjectNamePattern mbeanFilter, String attributeName) {
        if (null != mbeanFilter) {
            return mbeanFilter.isExcludeAll() || mbeanFilter.getExcludedKeys().containsKey(attributeName);
        } else {
            return false;
        }
    }

    /**
     * Never returns null: the cache is filled on first use, refreshed once on a miss, and an empty
     * set is returned if the domain is still unknown.
     */
    Set<MBeanServer> getServersForDomain(String domain) {
        if (null == serversByDomain) {
            serversByDomain = getServersByDomain();
        }
        Set<MBeanServer> mbeanServers = serversByDomain.get(domain);
        if (null == mbeanServers) {
            //Unknown domain; refresh the server map and look again
            serversByDomain = getServersByDomain();
            mbeanServers = serversByDomain.get(domain);
        }
        if (null != mbeanServers) {
            return mbeanServers;
        }
        return Collections.emptySet();
    }

    /**
     * Queries every server hosting the agent domain that holds matches for both serverBeanName and
     * clusterBeanName, handing each one to a static helper method loaded from that server. A
     * failure on one server is logged and skipped; a failure outside the loop is wrapped in
     * RuntimeException for processOperation to report.
     */
    private MBean[] queryPlatformMBeans(MBeanQuery mbq) {
        int b = breakFlag;
        try {
            Set<MBeanServer> lstMbeanSrv = getServersForDomain(agentDomain);
            if (null == serverBeanName) {
                serverBeanName = new ObjectName(strings[53]);
            }
            if (null == clusterBeanName) {
                clusterBeanName = new ObjectName(strings[57]);
            }
            List<MBean> mbeans = new ArrayList<MBean>();
            for (MBeanServer mbeanServer : lstMbeanSrv) {
                try {
                    Set<ObjectName> nsn = mbeanServer.queryNames(serverBeanName, null);
                    Set<ObjectName> nscl = mbeanServer.queryNames(clusterBeanName, null);
                    // Servers that lack either bean are logged at warn level and skipped.
                    if (nsn.isEmpty()) {
                        log.warn(strings[54] + mbeanServer + "");
                        if (b == 0) {
                            continue;
                        }
                    }
                    if (nscl.isEmpty()) {
                        log.warn(strings[52] + mbeanServer + "");
                        if (b == 0) {
                            continue;
                        }
                    }
                    if (log.isDebugEnabled()) {
                        log.debug(strings[56] + mbeanServer + "");
                    }
                    Class<?> clazz = loadClassFromServer(mbeanServer, strings[51]);
                    if (clazz != null) {
                        Method cMeth = clazz.getMethod(strings[50], com.fenvetra.ee.agent.util.reflect.ReflectTypes.OBJECT_PARAMS);
                        // The context is built once and mutated for each server, so these three
                        // assignments must precede the invoke.
                        if (null == queryContext) {
                            queryContext = new QueryContext(this, null);
                        }
                        queryContext.server = mbeanServer;
                        // When several names match serverBeanName, only the first returned by the
                        // set's iterator is passed on.
                        queryContext.objectName = nsn.iterator().next();
                        queryContext.query = mbq;
                        MBean data[] = (MBean[]) cMeth.invoke(null, queryContext);
                        // A null array from the helper contributes nothing.
                        if (null != data) {
                            mbeans.addAll(Arrays.asList(data));
                        }
                    }
                } catch (Throwable e) {
                    log.error(strings[55], e);
                }

                if (b != 0) {
                    break;
                }
            }
            return mbeans.toArray(new MBean[mbeans.size()]);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the class through the server's class loader repository so the class comes from the
     * server's own loaders. Returns null when the server has no repository; ClassNotFoundException
     * reaches the caller.
     */
    private Class loadClassFromServer(MBeanServer mbeanServer, String fqClassName) throws ClassNotFoundException {
        Class clazz = null;
        ClassLoaderRepository cloader = MBeanServerFactory.getClassLoaderRepository(mbeanServer);
        if (null != cloader) {
            clazz = cloader.loadClass(fqClassName);
            if (null != clazz && log.isTraceEnabled()) {
                log.trace(strings[60] + fqClassName + strings[59] + cloader + "");
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug(strings[58] + mbeanServer + "");
            }
        }
        return clazz;
    }

    /**
     * Clears and refills the shared builder; getKeyPropertyListString keeps the key order given
     * when the name was created, not the canonical order.
     */
    private String formatObjectName(ObjectName keys, StringBuilder sb) {
        sb.setLength(0);
        sb.append(keys.getDomain()).append("").append(keys.getKeyPropertyListString());
        return sb.toString();
    }

    /**
     * Maps the expression type to a JMX string test of the named attribute against the given
     * value: wildcard match, substring, prefix or suffix. An unrecognised type returns null.
     */
    private QueryExp buildQueryExp(QueryExpression exp) {
        QueryExp q = null;
        String attName = exp.getName();
        String valueExpr = exp.getVaue();

        if (strings[21].equals(exp.getQueryExpressionType())) {
            q = Query.match(Query.attr(attName), Query.value(valueExpr));
        } else if (strings[19].equals(exp.getQueryExpressionType())) {
            q = Query.anySubString(Query.attr(attName), Query.value(valueExpr));
        } else if (strings[20].equals(exp.getQueryExpressionType())) {
            q = Query.initialSubString(Query.attr(attName), Query.value(valueExpr));
        } else if (strings[18].equals(exp.getQueryExpressionType())) {
            q = Query.finalSubString(Query.attr(attName), Query.value(valueExpr));
        }
        return q;
    }

    /**
     * The registry is created on first use with JmxService.hostName, and each call returns its
     * current domain map.
     */
    private Map<String, Set<MBeanServer>> getServersByDomain() {
        if (serverRegistry == null) {
            //Initialize only whenever needed
            serverRegistry = new MBeanServerRegistry(new LoggerAdapter(log), JmxService.hostName);
        }
        return serverRegistry.getServersByDomain();
    }

    public void onBatchEvents(Set<TransientOperationEvent> set, EventProcessor batchProcessor) {
    }

    public void onEvent(TransientOperationEvent event, EventProcessor eventProcessor) {
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Clears the target and the cached platform-query objects so they are rebuilt lazily on next
     * use; the server map is kept.
     */
    public void reset(String key) {
        this.target = null;
        queryContext = null;
        serverBeanName = null;
    }

    public String getTarget() {
        return target;
    }

    public boolean hasTarget() {

        return null != target;
    }

    public List<TransientEventData> buildResults() {
        return null;
    }


    /**
     * Integral and floating values become long with truncation (2.7f gives 2), and arrays become
     * strings. A String is parsed as a long, else as a double and truncated ("2.5" gives 2), else
     * returned unchanged; other objects become their toString. val must not be null, since
     * val.getClass() is called first.
     */
    public Object normalizeValue(Object val) {
        Object ret = null;
        if (val.getClass().isArray()) {
            ret = arrayToString(val);
        } else if (val instanceof Long) {
            ret = (Long) val;
        } else if (val instanceof Integer) {
            ret = ((Integer) val).longValue();
        } else if (val instanceof Float) {
            ret = ((Float) val).longValue();
        } else if (val instanceof Double) {
            ret = ((Double) val).longValue();
        } else if (val instanceof Short) {
            ret = ((Short) val).longValue();
        } else if (val instanceof Byte) {
            ret = ((Byte) val).longValue();
        } else if (val instanceof String) {
            //try to convert this to a long value.
            try {
                ret = Long.parseLong((String) val);
            } catch (NumberFormatException e) {
                try {
                    // Reached only when Long.parseLong failed, such as for a decimal or an
                    // exponent form.
                    ret = Double.valueOf(Double.parseDouble((String) val)).longValue();
                } catch (NumberFormatException e2) {
                    ret = val;
                }
            }
        } else {
            ret = val.toString();
        }
        return ret;
    }

    /**
     * Array.get boxes primitive elements, so int[], double[] and Object[] are handled alike; each
     * element is normalized recursively, so nested arrays turn into nested strings. Null elements
     * append nothing.
     */
    private Object arrayToString(Object val) {
        int b = breakFlag;

        StringBuilder b1 = new StringBuilder();
        b1.append("");
        for (int i = 0, len = Array.getLength(val); i < len; i++) {
            if (i > 0) {
                b1.append("");
            }
            Object o = Array.get(val, i);
            if (o != null) {
                Object normalized = normalizeValue(o);
                b1.append(normalized.toString());
            }

            if (b != 0) {
                break;
            }
        }
        b1.append("");
        return b1.toString();
    }

    /**
     * Returns the characters of s, flipping the single char with 3 only when s has exactly one
     * char; toCharArray gives a fresh array, so decodeStrings may change it freely.
     */
    private static char[] toXorChars(String s) {
        char[] b = s.toCharArray();
        if (b.length == 1) {
            b[0] ^= 3;
        }
        return b;
    }

    /**
     * Changes every char of the given array in place, using a key chosen by the char's position
     * mod 5, then builds and interns a String; equal results therefore share one instance.
     */
    private static String decodeStrings(char[] b) {

        final int c = b.length;
        for (int i = 0; i < c; ++i) {
            b[i] ^= i % 5 == 3 ? 68 : (i % 5 == 1 ? 32 : (i % 5 == 2 ? 20 : (i % 5 == 0 ? 34 : 3)));
        }
        return (new String(b)).intern();
    }

    /**
     * Assigned once by the static block below; indices 0 through 65 are read by the methods above.
     */
    private static final String[] strings;
    /**
     * Each method that loops copies this once into a local b. While it is 0, every loop runs to
     * completion and the continue paths apply; any nonzero value makes those loops stop after
     * their first pass and changes how anyProps is set.
     */
    public static int breakFlag = 0;

    static {
        // All 66 entries are filled before strings is assigned, so the methods above never see a
        // partly filled array.
        String[] decoded = new String[66];
        decoded[0] = decodeStrings(toXorChars(""));
        decoded[1] = decodeStrings(toXorChars(""));
        decoded[2] = decodeStrings(toXorChars(""));
        decoded[3] = decodeStrings(toXorChars(""));
        decoded[4] = decodeStrings(toXorChars(""));
        decoded[5] = decodeStrings(toXorChars(""));
        decoded[6] = decodeStrings(toXorChars(""));
        decoded[7] = decodeStrings(toXorChars(""));
        decoded[8] = decodeStrings(toXorChars(""));
        decoded[9] = decodeStrings(toXorChars(""));
        decoded[10] = decodeStrings(toXorChars(""));
        decoded[11] = decodeStrings(toXorChars(""));
        decoded[12] = decodeStrings(toXorChars(""));
        decoded[13] = decodeStrings(toXorChars(""));
        decoded[14] = decodeStrings(toXorChars(""));
        decoded[15] = decodeStrings(toXorChars(""));
        decoded[16] = decodeStrings(toXorChars(""));
        decoded[17] = decodeStrings(toXorChars(""));
        decoded[18] = decodeStrings(toXorChars(""));
        decoded[19] = decodeStrings(toXorChars(""));
        decoded[20] = decodeStrings(toXorChars(""));
        decoded[21] = decodeStrings(toXorChars(""));
        decoded[22] = decodeStrings(toXorChars(""));
        decoded[23] = decodeStrings(toXorChars(""));
        decoded[24] = decodeStrings(toXorChars(""));
        decoded[25] = decodeStrings(toXorChars(""));
        decoded[26] = decodeStrings(toXorChars(""));
        decoded[27] = decodeStrings(toXorChars(""));
        decoded[28] = decodeStrings(toXorChars(""));
        decoded[29] = decodeStrings(toXorChars(""));
        decoded[30] = decodeStrings(toXorChars(""));
        decoded[31] = decodeStrings(toXorChars(""));
        decoded[32] = decodeStrings(toXorChars(""));
        decoded[33] = decodeStrings(toXorChars(""));
        decoded[34] = decodeStrings(toXorChars(""));
        decoded[35] = decodeStrings(toXorChars(""));
        decoded[36] = decodeStrings(toXorChars(""));
        decoded[37] = decodeStrings(toXorChars(""));
        decoded[38] = decodeStrings(toXorChars(""));
        decoded[39] = decodeStrings(toXorChars(""));
        decoded[40] = decodeStrings(toXorChars(""));
        decoded[41] = decodeStrings(toXorChars(""));
        decoded[42] = decodeStrings(toXorChars(""));
        decoded[43] = decodeStrings(toXorChars(""));
        decoded[44] = decodeStrings(toXorChars(""));
        decoded[45] = decodeStrings(toXorChars(""));
        decoded[46] = decodeStrings(toXorChars(""));
        decoded[47] = decodeStrings(toXorChars(""));
        decoded[48] = decodeStrings(toXorChars(""));
        decoded[49] = decodeStrings(toXorChars(""));
        decoded[50] = decodeStrings(toXorChars(""));
        decoded[51] = decodeStrings(toXorChars(""));
        decoded[52] = decodeStrings(toXorChars(""));
        decoded[53] = decodeStrings(toXorChars(""));
        decoded[54] = decodeStrings(toXorChars(""));
        decoded[55] = decodeStrings(toXorChars(""));
        decoded[56] = decodeStrings(toXorChars(""));
        decoded[57] = decodeStrings(toXorChars(""));
        decoded[58] = decodeStrings(toXorChars(""));
        decoded[59] = decodeStrings(toXorChars(""));
        decoded[60] = decodeStrings(toXorChars(""));
        decoded[61] = decodeStrings(toXorChars(""));
        decoded[62] = decodeStrings(toXorChars(""));
        decoded[63] = decodeStrings(toXorChars(""));
        decoded[64] = decodeStrings(toXorChars(""));
        decoded[65] = decodeStrings(toXorChars(""));
        strings = decoded;
    }
}
