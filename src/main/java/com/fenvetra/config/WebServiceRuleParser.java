package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.util.XmlUtils;

public class WebServiceRuleParser extends MatchPointRuleXml implements ConfigProvider {

    private WebServiceMatchRule rule = createMatchRule();

    public String getTypeName() {
        return strings[1];
    }

    public IMatchPointRule parseRule(Element ruleElement) {
            rule = createMatchRule();

            MatchPointRuleXml.readRule(ruleElement, rule);
            return parseRuleElement(ruleElement);
    }

    protected WebServiceMatchRule createMatchRule() {
        return new WebServiceMatchRule();
    }

    public WebServiceMatchRule parseRuleElement(Element ruleElement) {
        parseWebServiceName(ruleElement);
        parseWebServicePort(ruleElement);
        parseOperationName(ruleElement);
        parseTransportUrl(ruleElement);
        parseEndpointInterface(ruleElement);

        return rule;
    }

    private void parseWebServiceName(Element ruleElement) {
        Element element = XmlUtils.getChildElement((Node) ruleElement, strings[5]);
        if (element != null) {
            StringMatch match = StringMatchConverter.fromElement(element);
            rule.setWebServiceName(match);
        }
    }

    private void parseWebServicePort(Element ruleElement) {
        Element element = XmlUtils.getChildElement((Node) ruleElement, strings[4]);
        if (element != null) {
            StringMatch match = StringMatchConverter.fromElement(element);
            rule.setWebServicePort(match);
        }
    }

    private void parseOperationName(Element ruleElement) {
        Element element = XmlUtils.getChildElement((Node) ruleElement, strings[3]);
        if (element != null) {
            StringMatch match = StringMatchConverter.fromElement(element);
            rule.setOperationName(match);
        }
    }

    private void parseTransportUrl(Element ruleElement) {
        Element element = XmlUtils.getChildElement((Node) ruleElement, strings[2]);
        if (element != null) {
            StringMatch match = StringMatchConverter.fromElement(element);
            rule.setTransportURL(match);
        }
    }

    private void parseEndpointInterface(Element ruleElement) {
        Element element = XmlUtils.getChildElement((Node) ruleElement, strings[0]);
        if (element != null) {
            StringMatch match = StringMatchConverter.fromElement(element);
            rule.setEndPointInterface(match);
        }
    }

    // Decodes the XOR-masked element names.
    static {
        String[] tmp = new String[6];
        {char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='0';break;}
case 1:{c^='z';break;}
case 2:{c^='\u0002';break;}
case 3:{c^='^';break;}
default:{c^='+';break;}}b[k]=c;switch(l){default:{break;}}k++;}
tmp[0]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='0';break;}
case 1:{c^='z';break;}
case 2:{c^='\u0002';break;}
case 3:{c^='^';break;}
default:{c^='+';break;}}b[k]=c;switch(l){default:{break;}}k++;}
tmp[1]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='0';break;}
case 1:{c^='z';break;}
case 2:{c^='\u0002';break;}
case 3:{c^='^';break;}
default:{c^='+';break;}}b[k]=c;switch(l){default:{break;}}k++;}
tmp[2]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='0';break;}
case 1:{c^='z';break;}
case 2:{c^='\u0002';break;}
case 3:{c^='^';break;}
default:{c^='+';break;}}b[k]=c;switch(l){default:{break;}}k++;}
tmp[3]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='0';break;}
case 1:{c^='z';break;}
case 2:{c^='\u0002';break;}
case 3:{c^='^';break;}
default:{c^='+';break;}}b[k]=c;switch(l){default:{break;}}k++;}
tmp[4]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='0';break;}
case 1:{c^='z';break;}
case 2:{c^='\u0002';break;}
case 3:{c^='^';break;}
default:{c^='+';break;}}b[k]=c;switch(l){default:{break;}}k++;}
tmp[5]=new String(b).intern();}
strings = tmp;
    }
    private static final String[] strings;
    public static boolean busy;
}
