/*
 * Carries a metrics request between agent and controller as named parameters plus a list of named
 * entities with string attributes, all inherited from BaseRestRequest. A request is built in one
 * of three ways: from an XML string (parsed and read into the document), from a servlet body
 * (streamed through MetricXmlHandler), or field by field through the store and set methods. Metric
 * identifiers, plain key/value entries and bare keys are each flattened into entities whose
 * attribute names come from the static strings table. The matching getters rebuild typed values
 * from those entities and parameters.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.javax.xml.parsers.SAXParser;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RestConfig;
import com.fenvetra.ee.rest.RestRequestException;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.ee.util.JulLoggerAdapter;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.util.string.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * A request for metrics.
 *
 */
public class MetricQueryRequest extends BaseRestRequest implements RequestParameters, ValueSetter
{
	/**
	 * Appended to url by the explicit URL constructor; it is set by the second static block, which
	 * runs after the table below is filled.
	 */
	public static String suffix;

	/**
	 * Attribute names, entity names, parameter names and log messages, read by position, so
	 * reordering entries changes every lookup.
	 */
	private static final String[] strings;
	static {
		strings = new String[] {
				decodeString(toXorChars("")) // 0
				, decodeString(toXorChars("")) // 1
				, decodeString(toXorChars("")) // 2
				, decodeString(toXorChars("")) // 3
				, decodeString(toXorChars("")) // 4
				, decodeString(toXorChars("")) // 5
				, decodeString(toXorChars("")) // 6
				, decodeString(toXorChars("")) // 7
				, decodeString(toXorChars("")) // 8
				, decodeString(toXorChars("")) // 9
				, decodeString(toXorChars("")) // 10
				, decodeString(toXorChars("")) // 11
				, decodeString(toXorChars("")) // 12
				, decodeString(toXorChars("")) // 13
				, decodeString(toXorChars("")) // 14
				, decodeString(toXorChars("")) // 15
				, decodeString(toXorChars("")) // 16
				, decodeString(toXorChars("")) // 17
				, decodeString(toXorChars("")) // 18
				, decodeString(toXorChars("")) // 19
				, decodeString(toXorChars("")) // 20
				, decodeString(toXorChars("")) // 21
				, decodeString(toXorChars("")) // 22
				, decodeString(toXorChars("")) // 23
				, decodeString(toXorChars("")) // 24
				, decodeString(toXorChars("")) // 25
				, decodeString(toXorChars("")) // 26
				, decodeString(toXorChars("")) // 27
				, decodeString(toXorChars("")) // 28
				, decodeString(toXorChars("")) // 29
				, decodeString(toXorChars("")) // 30
				, decodeString(toXorChars("")) // 31
		};
	}

	static {
		suffix = decodeString(toXorChars(""));
	}

    /**
     * Each parse failure is logged together with the full request text and rethrown wrapped in
     * ControllerException, so no half-read request escapes.
     */
    public MetricQueryRequest(String requestStr, AgentLogger logger) throws ControllerException
    {
        super(logger);
        try
        {
            readDocument(XmlUtils.parseString(requestStr));
        }
        catch (SAXException e)
        {
            logger.error(strings[10] + requestStr + "\n", e);
            throw new ControllerException(e);
        }
        catch (IOException e)
        {
            logger.error(strings[13] + requestStr + "\n", e);
            throw new ControllerException(e);
        }
        catch (ParserConfigurationException e)
        {
            logger.error(strings[11] + requestStr + "\n", e);
            throw new ControllerException(e);
        }

        // Reached only after a successful parse, so entry attributes are set on the entities just
        // read.
        setEntryAttributes(strings[5], strings[12]);
    }


    /**
     * Creates a request with no parameters set.
     */
    public MetricQueryRequest(AgentLogger logger)
    {
        super(logger);
    }

    /**
     * An explicit constructor with all the request parameters.
     * @param destUrl   The REST API URL to hit.
     * @param timestamp The timestamp
     */
    public MetricQueryRequest(AgentLogger logger, String destUrl, int timestamp, String sha1)
    {
        super(destUrl, timestamp, sha1, logger);
		// The destination URL always gets suffix added after the base constructor has stored it.
		url += "" + suffix;
    }

	public MetricQueryRequest(HttpServletRequest req, AgentLogger logger) throws RestRequestException
	{
		super(req, logger);
	}

	/**
	 * Stored as text; getTimestamp parses it back, so a non-numeric value set here makes that call
	 * throw NumberFormatException.
	 */
	public void setTimestamp(String timestamp)
    {
        setParameter(strings[8], timestamp);
    }

	@Override
	protected void readRequestBody(HttpServletRequest req) throws RestRequestException
	{
		// Multipart bodies are refused before the stream is touched.
		if (ServletFileUpload.isMultipartContent(req))
			throw new RestRequestException(strings[14]);

		InputStream bodyInput;
		try
		{
			bodyInput = req.getInputStream();
			// The servlet stream can be read only once, so in debug mode the body is copied into
			// memory, logged, and replaced by a ByteArrayInputStream for the parser.
			if (log.isDebugEnabled()) {
				byte[] bodyBytes = HostNames.readBytes(bodyInput);
				log.debug(strings[17] + req.getRequestURI() + strings[19] + new String(bodyBytes));
				bodyInput = new ByteArrayInputStream(bodyBytes);
			}
		}
		catch (IOException e) {
			log.warn(strings[16], e);
			throw new RestRequestException(e);
		}

		SAXParser parser = null;
		try
		{
			parser = XmlUtils.getSaxParser();
			parser.parse(bodyInput, new MetricXmlHandler(this));
		}
		catch (SAXException e) {
			log.warn(strings[15], e);
			throw new RestRequestException(e);
		}
		catch (IOException e) {
			log.warn(strings[16], e);
			throw new RestRequestException(e);
		}
		catch (Exception e) {
			log.warn(strings[18], e);
			throw new RestRequestException(e);
		}
		finally
		{
			// Resets the parser whether parsing succeeded or failed; it stays null if getSaxParser
			// itself threw.
			if (parser != null) parser.reset();
		}
	}

	/**
     * Return the timestamp for this request, or 0 if none is set.
     */
    public long getTimestamp()
    {
        // A missing parameter gives 0, so a request with no timestamp reads as 0 rather than
        // failing.
        if (getParameter(strings[8]) == null) return 0;
        return Long.parseLong(getParameter(strings[8]));
    }


    public void putMetricsForAgent(List<RawMetricIdentifier> allIds, AgentType agentType)
    {
        // The agent type is kept by enum name, as a parameter separate from the identifier
        // entities.
        setParameter(strings[7], agentType.name());
        this.storeMetricIdentifiers(allIds);
    }

    public List<RawMetricIdentifier> getMetricIdentifiers()
    {
        int flag = BaseRestRequest.controlFlag;
        List<RawMetricIdentifier> metricIds = new ArrayList<RawMetricIdentifier>();
        // Only entities named strings[3] become identifiers; others are skipped. If
        // BaseRestRequest.controlFlag is nonzero the loop ends after the first entity, whether or
        // not it matched.
        for (RestConfig entity : this.getEntities()) {
            if (entity.getName().equals(strings[3])) {
                Map<String, String> attrs = entity.getAttributes();
                RawMetricIdentifier metricId = new RawMetricIdentifier();
                metricId.setName(attrs.get(strings[5]));
                // MetricTimeRollupType.valueOf throws NullPointerException if the attribute is
                // absent and IllegalArgumentException for an unknown name; the cluster rollup and
                // hole type lines behave the same way.
                metricId.setTimeRollupType(MetricTimeRollupType.valueOf(attrs.get(strings[0])));
				// Metrics whose name has this ending always use average time rollup.
				if(metricId.getName().endsWith(strings[4])) {
					metricId.setTimeRollupType(MetricTimeRollupType.AVERAGE);
				}
                metricId.setClusterRollupType(MetricClusterRollupType.valueOf(attrs.get(strings[1])));
                metricId.setHoleType(MetricHoleHandlingType.valueOf(attrs.get(strings[6])));
                // The alert config id is optional; when absent the identifier keeps its default.
                String alertConfigId = attrs.get(strings[2]);
                if (alertConfigId != null) {
                    metricId.setLiteAlertConfigId(alertConfigId);
                }
                metricIds.add(metricId);
            }
            if (flag != 0) {
                break;
            }
        }
        return metricIds;
    }

    public void storeMetricIdentifiers(List<RawMetricIdentifier> allIds)
    {
        int flag = BaseRestRequest.controlFlag;
        // Inverse of getMetricIdentifiers: each identifier becomes one strings[3] entity, with the
        // same attribute names used for reading. Time and cluster rollup types must be non-null or
        // toString throws.
        for (RawMetricIdentifier metricId : allIds) {
            Map<String, String> metricIdMap = new HashMap<String, String>();
			metricIdMap.put(strings[5], metricId.getName());
			metricIdMap.put(strings[0], metricId.getTimeRollupType().toString());
			metricIdMap.put(strings[1], metricId.getClusterRollupType().toString());
            // A null hole type is defaulted on the caller's own identifier object, not just in the
            // stored map.
            if (metricId.getHoleType() == null) metricId.setHoleType(MetricHoleHandlingType.REGULAR_COUNTER);
            metricIdMap.put(strings[6], metricId.getHoleType().toString());
            if (metricId.getLiteAlertConfigId() != null) {
				metricIdMap.put(strings[2], metricId.getLiteAlertConfigId());
            }
            addEntity(strings[3], metricIdMap);
            if (flag != 0) {
                break;
            }
        }
    }

	/**
	 * Each map entry becomes a strings[3] entity with the key under strings[5] and the value under
	 * strings[12]; the same controlFlag rule as above limits it to one entry when nonzero.
	 */
	public void storeEntries(Map<String, String> entries)
    {
        int flag = BaseRestRequest.controlFlag;
        for (Map.Entry<String,String> entry : entries.entrySet()) {
            Map<String, String> attrs = new HashMap<String, String>(2);
            attrs.put(strings[5], entry.getKey());
            attrs.put(strings[12], entry.getValue());
            addEntity(strings[3], attrs);
            if (flag != 0) {
                break;
            }
        }
    }

    @Override
    public String toString() {
        return this.getEntities().toString();
    }

    /**
     * Reads back the strings[3] entities written by storeEntries as a string map.
     */
    public Map<String, String> getStringMap()
    {
        return getEntityMap(strings[3], RESTArgumentType.STRING);
    }

    public int getIntValue()
    {
        // A missing parameter yields 0 through StringUtil.toIntOrDefault.
        return StringUtil.toIntOrDefault(getParameter(strings[31]), 0);
    }

    public String getStringValue()
    {
        return getParameter(strings[21]);
    }

    public boolean isEnabled()
    {
        // True only when the parameter exists and Boolean.parseBoolean accepts it, so "TRUE"
        // counts but "yes" or "1" does not.
        String enabledVal = getParameter(strings[9]);
        return enabledVal != null && Boolean.parseBoolean(enabledVal);
    }

    public void setQuery(String query) {
        queryString = query;
    }


    /**
     * Builds a sample request, serializes it and parses it back.
     */
    public static void main(String[] args) throws Exception
    {
        int flag = BaseRestRequest.controlFlag;
        MetricQueryRequest req = new MetricQueryRequest(new JulLoggerAdapter(Logger.getAnonymousLogger()));
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put(strings[29], strings[24]);
        stringMap.put(strings[27], strings[28]);
        stringMap.put(strings[26], strings[25]);
		req.storeEntries(stringMap);
		req.setTimestamp(strings[22]);
		req.setOutputOption(true);

                String reqStr = req.serialize();

                System.out.println(strings[23] + req + " " + reqStr);
                MetricQueryRequest newReq = new MetricQueryRequest(reqStr, new JulLoggerAdapter(Logger.getAnonymousLogger()));
        System.out.println(strings[30] + newReq.getStringMap());
        // When controlFlag is nonzero, this flips the shared AFastMethodInterceptor.controlSwitch
        // once per run.
        if (flag != 0) {
            AFastMethodInterceptor.controlSwitch = !AFastMethodInterceptor.controlSwitch;
        }
    }

	public void storeKeys(Set<String> keys)
	{
		int flag = BaseRestRequest.controlFlag;
		// Each key becomes its own strings[20] entity carrying only a name attribute; keys come
		// from a Set, so none repeat.
		for (String key : keys)
		{
			Map<String, String> attrs = new HashMap<String, String>(2);
			attrs.put(strings[5], key);
			addEntity(strings[20], attrs);
			if (flag != 0) {
				break;
			}
		}
	}

	public Set<String> getKeys()
	{
		// Reads the strings[20] entities back; the values in that entity map are dropped and only
		// the names are returned.
		return getEntityMap(strings[20], RESTArgumentType.STRING).keySet();
	}

	/**
	 * Exposes the superclass's controller response.
	 * @return The ControllerResponse
	 */
	public ControllerResponse getDelegate()
	{
		return super.getControllerResponse();
	}

	/**
	 * Only a one-character value is altered: its char gets XOR 23 before decodeString adds XOR 22
	 * at index 0, a net XOR of 1. Longer or empty values pass through unchanged.
	 */
	private static char[] toXorChars(String val) {

		char[] chars = val.toCharArray();

		if (chars.length > 0 && chars.length < 2) {
			// Short values carry an extra XOR on their first char.
			chars[0] ^= (char) 23;
		}

		return chars;

	}


	private static String decodeString(char[] xorChars) {

		char[] decodedChars = new char[xorChars.length];

		char nextChar;

		for (int i = 0, xorCharsLength = xorChars.length; i < xorCharsLength; i++) {

			nextChar = xorChars[i];

			// The key cycles every five chars over 22, 110, 66, 46, 23; for example index 7 gives
			// 7 % 5 = 2, so that char is XORed with 66.
			switch (i % 5  ) {
			case 0 :
				decodedChars[i] = (char) (nextChar ^ 22);
				break;

			case 1 :
				decodedChars[i] = (char) (nextChar ^ 110);
				break;

			case 2 :
				decodedChars[i] = (char) (nextChar ^ 66);
				break;

			case 3 :
				decodedChars[i] = (char) (nextChar ^ 46);
				break;

			default :
				decodedChars[i] = (char) (nextChar ^ 23);
				break;

			}
		}

		// Ensure that the string is placed in string constant pool
		return new String(decodedChars).intern();
	}
}
