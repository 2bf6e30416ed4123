/*
 * Extends IMatchPointRule with everything a servlet request is matched on: StringMatch rules for
 * class, servlet name, host, port and URI, a plain HTTP method string, and arrays of cookie,
 * header and parameter tests. It also holds a MethodTransactionSplitConfig, an
 * XMLJavaBindingConfig and XPath expression configs, while priority and the enabled flag come from
 * the base class. Only the rule properties have a setter; every other field is read-only here and
 * starts null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XMLJavaBindingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class ServletMatchRule extends IMatchPointRule {
    private static final long serialVersionUID = 1L;

    private StringMatch className;
    private CookieMatchData[] cookies;
    private HTTPParameterMatchData[] headers;
    private StringMatch host;
    /**
     * A plain String rather than a StringMatch, so it carries no match type or inverse flag.
     */
    private String httpMethod;
    private MethodTransactionSplitConfig methodSplitConfig;
    private HTTPParameterMatchData[] parameters;
    /**
     * The port is a StringMatch too, so it is matched as text.
     */
    private StringMatch port;
    private NameValuePair[] ruleProperties;
    private StringMatch servletName;
    private StringMatch uri;
    private XMLJavaBindingConfig xmlJavaBindingConfig;
    private XPathExpressionConfig[] xpathExpressionConfig;

    public StringMatch getClassName() {
        return className;
    }

    public CookieMatchData[] getCookies() {
        return cookies;
    }

    public HTTPParameterMatchData[] getHeaders() {
        return headers;
    }

    public StringMatch getHost() {
        return host;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public MethodTransactionSplitConfig getMethodSplitConfig() {
        return methodSplitConfig;
    }

    public HTTPParameterMatchData[] getParameters() {
        return parameters;
    }

    public StringMatch getPort() {
        return port;
    }

    public NameValuePair[] getRuleProperties() {
        return ruleProperties;
    }

    public StringMatch getServletName() {
        return servletName;
    }

    public StringMatch getUri() {
        return uri;
    }

    public XMLJavaBindingConfig getXmlJavaBindingConfig() {
        return xmlJavaBindingConfig;
    }

    public XPathExpressionConfig[] getXpathExpressionConfig() {
        return xpathExpressionConfig;
    }

    /**
     * Replaces the array reference; the passed array is kept, not copied.
     */
    public void setRuleProperties(NameValuePair[] ruleProperties) {
        this.ruleProperties = ruleProperties;
    }
}
