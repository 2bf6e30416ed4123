/*
 * Provides request details for a request held by AbstractRequestInfo. Properties and the URL are
 * pulled from the inherited request through ValueHelper on first use and cached in this object.
 * Method, remote address, server name, port and content length return fixed empty or -1 values.
 * reset empties the cached property map in place before the base reset runs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.AbstractRequestInfo;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class PropertyProvider extends AbstractRequestInfo {
   private static final Logger LOG = Logger.getLogger(unscrambleToString(""));
   /**
    * Lazily filled cache; stays null until the first property lookup.
    */
   private Map<String, String> properties;

   @Override
   public String getProperty(String propertyName) {
      return this.getProperties().get(propertyName);
   }

   private Map<String, String> getProperties() {
      // An empty map counts as not loaded, so a request with no properties is extracted again on
      // every lookup.
      if(this.properties == null || this.properties.isEmpty()) {
         this.properties = ValueHelper.extractProperties(LOG, this.request);
      }

      return this.properties;
   }

   @Override
   public String getUrl() {
      // Caches only a non-null URL; if extraction gives null, the next call tries again.
      if(this.url == null) {
         this.url = ValueHelper.extractUrl(LOG, this.request);
      }

      return this.url;
   }

   @Override
   public String getHttpMethod() {
      // Always the empty string rather than null, so callers can use the result without a null
      // check.
      return "";
   }

   @Override
   public String getRemoteAddress() {
      return "";
   }

   @Override
   public int getServerPort() {
      // Fixed -1, not a value read from the request; content length below follows the same rule.
      return -1;
   }

   @Override
   public int getContentLength() {
      return -1;
   }

   @Override
   public String getServerName() {
      return "";
   }

   @Override
   public void reset() {
      // Clears instead of nulling, so the next lookup sees an empty map and extracts again.
      if(this.properties != null) {
         this.properties.clear();
      }
      // Runs after local cleanup so the base class can clear its own request state.
      super.reset();
   }

   /**
    * XORs each character with one of five keys cycling by position mod 5, then interns the result.
    */
   private static String unscrambleToString(String value) {
      char[] chars = value.toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 70;
            break;
         case 1:
            key = 114;
            break;
         case 2:
            key = 1;
            break;
         case 3:
            key = 64;
            break;
         default:
            key = 86;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }
}
