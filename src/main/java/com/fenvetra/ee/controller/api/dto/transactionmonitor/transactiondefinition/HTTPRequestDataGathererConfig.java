/*
 * Configures which parts of an HTTP request are gathered: the URL, session id and user principal
 * flags, the user principal evaluation expression, and arrays of request parameters, cookie names,
 * session keys and headers. deepCopy builds a new instance bound to another application. It copies
 * the base flags and gathering settings, gives each request parameter its own copy, and hands each
 * string array to CollectionUtil.toArray with a newly allocated target.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.Application;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

@ConfigObjectType("TransactionMonitor.proto")
public class HTTPRequestDataGathererConfig extends ADataGathererConfig implements SingularitySerializable
{
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private HTTPRequestParameter[] requestParameters;

    @FieldIndex(3)
    private boolean gatherURL;

    @FieldIndex(4)
    private boolean gatherSessionId;

    @FieldIndex(5)
    private boolean gatherUserPrincipal;

    @FieldIndex(6)
    private String[] cookieNames;

    @FieldIndex(7)
    private String[] sessionKeys;

    @FieldIndex(8)
    private String[] headers;

    @FieldIndex(9)
    private String userPrincipalEvalExpression;

    public String getUserPrincipalEvalExpression() {
        return userPrincipalEvalExpression;
    }

    public void setUserPrincipalEvalExpression(String userPrincipalEvalExpression) {
        this.userPrincipalEvalExpression = userPrincipalEvalExpression;
    }

    /**
     * Returns a new object rather than filling one; the copy takes toApp's id as its application
     * id and this object's name.
     */
    @Override
    public ADataGathererConfig deepCopy(Application toApp)
    {
		HTTPRequestDataGathererConfig copiedDataGathererCollection = new HTTPRequestDataGathererConfig();
    	copiedDataGathererCollection.setApplicationId(toApp.getId());
    	copiedDataGathererCollection.setName(this.getName());
    	copiedDataGathererCollection.setAttachToNewDiscoveredBTs(this.isAttachToNewDiscoveredBTs());
    	copiedDataGathererCollection.setEnabledForApm(this.isEnabledForApm());
    	copiedDataGathererCollection.setEnabledForAnalytics(this.isEnabledForAnalytics());
    	
    	copiedDataGathererCollection.setGatherURL(this.isGatherURL());
    	copiedDataGathererCollection.setGatherSessionId(this.isGatherSessionId());
    	copiedDataGathererCollection.setGatherUserPrincipal(this.isGatherUserPrincipal());
    	
    	HTTPRequestParameter[] collectedHttpRequestParameters = this.getRequestParameters();
    	// A null array is skipped, so the copy's field stays at its default of null rather than
    	// becoming an empty array.
    	if(collectedHttpRequestParameters != null) {
    		List<HTTPRequestParameter> copiedList = new ArrayList<HTTPRequestParameter>();
    		// Each parameter is copied through its own deepCopy, so a null element in the array
    		// throws NullPointerException here.
    		for(HTTPRequestParameter requestParam : collectedHttpRequestParameters) {
    			copiedList.add(requestParam.deepCopy());
    		}
    		
    		// The target array is sized to the list, e.g. three parameters give a new array of
    		// length 3.
    		HTTPRequestParameter[] copiedRequestParameters = CollectionUtil.toArray(copiedList,
					new HTTPRequestParameter[copiedList.size()]);
    		copiedDataGathererCollection.setRequestParameters(copiedRequestParameters);
		}
    	// As with request parameters, a null array is skipped and the copy's field stays null; the
    	// target array has the original's length.
    	if(this.cookieNames != null) {
    		List<String> cookieNamesList = CollectionUtil.asList(this.cookieNames);
    		copiedDataGathererCollection.setCookieNames(CollectionUtil.toArray(cookieNamesList,
    				new String[this.cookieNames.length])); 
    	}
    	// Strings are immutable, so the header values themselves can be shared between the two
    	// objects; only the array holding them goes through a new list.
    	if(this.headers!=null) {
    		List<String> headerList = new ArrayList<>();
    		headerList.addAll(CollectionUtil.asList(this.headers));
    		copiedDataGathererCollection.setHeaders(CollectionUtil.toArray(headerList,new String[headerList.size()]));
    	}
    	if(this.sessionKeys!=null) {
    		List<String> sessionKeyList = new ArrayList<>();
    		sessionKeyList.addAll(CollectionUtil.asList(this.sessionKeys));
    		copiedDataGathererCollection.setSessionKeys(CollectionUtil.toArray(sessionKeyList,new String[sessionKeyList.size()]));
    	}
    	
    	return copiedDataGathererCollection;
    }

    public HTTPRequestParameter[] getRequestParameters()
    {
        return requestParameters;
    }

    /**
     * Varargs: calling with no arguments stores an empty array, which deepCopy then copies as an
     * empty array rather than null. The same holds for the cookie, session key and header setters.
     */
    public void setRequestParameters(HTTPRequestParameter... requestParameters)
    {
        this.requestParameters = requestParameters;
    }

    public boolean isGatherURL()
    {
        return gatherURL;
    }

    public void setGatherURL(boolean gatherURL)
    {
        this.gatherURL = gatherURL;
    }

    public boolean isGatherSessionId()
    {
        return gatherSessionId;
    }

    public void setGatherSessionId(boolean gatherSessionId)
    {
        this.gatherSessionId = gatherSessionId;
    }

    public boolean isGatherUserPrincipal()
    {
        return gatherUserPrincipal;
    }

    public void setGatherUserPrincipal(boolean gatherUserPrincipal)
    {
        this.gatherUserPrincipal = gatherUserPrincipal;
    }

    public String[] getCookieNames()
    {
        return cookieNames;
    }

    public void setCookieNames(String... cookieNames)
    {
        this.cookieNames = cookieNames;
    }

    public String[] getSessionKeys()
    {
        return sessionKeys;
    }

    public void setSessionKeys(String... sessionKeys)
    {
        this.sessionKeys = sessionKeys;
    }

    public String[] getHeaders()
    {
        return headers;
    }

    public void setHeaders(String... headers)
    {
        this.headers = headers;
    }
}
