package com.fenvetra.ee.controller.api.dto.serviceendpoint;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * Identifies so called "Service Endpoints", which are a special type of Transaction
 * Entry Points.
 */

@ConfigObjectType(subHierarchy = true)
public class ServiceEndpointDefinition extends ASubHierarchicalConfigObject {
    @Persisted
    private static final long serialVersionUID = 1;


    @Persisted
    private IMatchPointRule matchPointRule;

    @FieldIndex(2)
    private TransactionEntryPointType entryPointType;

    @FieldIndex(3)
    private String definitionName;

    /* string version of matchPointRule */
    @FieldIndex(4)
    private transient String matchPointRuleXml;


    public ServiceEndpointDefinition() {
    }
    public ServiceEndpointDefinition( String definitionName) {
		this(definitionName, (IMatchPointRule)null);
	}
    public ServiceEndpointDefinition( String definitionName, IMatchPointRule multiMatchCriteria)
    {
        this(definitionName, null, multiMatchCriteria);
    }

    /**
     * @param definitionName name of the definition
     * @param matchCriteria MatchPointRule specifying which transactions are part of this Endpoint
     */
    public ServiceEndpointDefinition(String definitionName, TransactionEntryPointType entryPointType,
                                               IMatchPointRule matchCriteria)
    {
        this.definitionName = definitionName;
        this.entryPointType = entryPointType;
        this.matchPointRule = matchCriteria;
        this.setName(definitionName);
    }

	/**
     * Returns the name of the ServiceEndpointDefinition
     */
    public String getDefinitionName()
    {
        return definitionName;
    }

    /**
     * Sets the name of the Service Endpoint Definition
     */
    public void setDefinitionName(String definitionName)
    {
        this.definitionName = definitionName;
    }

    /**
     * Returns the matchCriteria defined by this ServiceEndpointDefinition
     */
    public IMatchPointRule getMatchPointRule()
    {
        return matchPointRule;
    }

    /**
     * Sets the match criteria
     */
    public void setMatchPointRule(IMatchPointRule matchPointCriteria)
    {
        this.matchPointRule = matchPointCriteria;
    }


    /** string version of MatchPointRule */
    public String getMatchPointRuleXml() {
		return matchPointRuleXml;
	}
	public void setMatchPointRuleXml(String matchPointRuleXml) {
		this.matchPointRuleXml = matchPointRuleXml;
	}

	/**
     * Returns the entry point type of the service endpoints defined by this service endpoint definition
     */

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    /**
     * Sets the type of the entry point that the definition will detect
     */
    public void setEntryPointType(TransactionEntryPointType entryPointType)
    {
        this.entryPointType = entryPointType;
    }

    @Override
    public String toString() {
    	boolean matchConfigFlag = ServiceEndpointMatchConfig.matchConfigFlag;
        String s = labels[0] + matchPointRule + labels[2] + entryPointType + labels[1] + definitionName + '\'' + '}';
        if (AFastMethodInterceptor.toggleEnabled) {
			ServiceEndpointMatchConfig.matchConfigFlag = !matchConfigFlag;
		}
		return s;
	}
    
    private static final String[] labels =
        new String[]{/* 0 */ decode(""),
        /* 1 */ decode(""),
        /* 2 */ decode("")
        };

    // labels are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public void deepCopy(ServiceEndpointDefinition that) {
    	super.deepCopy(that);
    	that.setEntryPointType(this.entryPointType);
    	that.setMatchPointRule(this.matchPointRule);
    	that.setDefinitionName(this.definitionName);
    }
}
