/*
 * Adapts an arbitrary request object to HttpRequest by reading its properties through
 * ReflectionUtility path lookups, and hands path and URI extraction to a PropertyResolver. bind
 * must run before any accessor that reads the target, and reset clears the target and resolver so
 * the instance can be bound again. A reflection failure is logged unless it is marked suppressed,
 * and it then becomes a null result. Property paths and log messages come from a static string
 * table that is built at class load by prepare and decode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HeaderEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ReflectiveRequest extends HttpRequest {
   private static final Logger log;
   private Object target;
   private PropertyResolver resolver;
   /**
    * Each entry is built with prepare followed by decode, and the accessors pick their property
    * path or log message by index into this table.
    */
   private static final String[] strings = new String[]{decode(prepare("")),
           decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
           decode(prepare("")), decode(prepare("")),
           decode(prepare("")),
           decode(prepare("")), decode(prepare("")),
           decode(prepare("")), decode(prepare("")),
           decode(prepare("")),
           decode(prepare("")), decode(prepare("")),
           decode(prepare("")), decode(prepare("")),
           decode(prepare(""))};

   static {
      log = Logger.getLogger(decode(prepare("")));
   }

   /**
    * source, sourceClass and sourceName are inherited fields. sourceObject must be non-null
    * because its class is read right away.
    */
   public void bind(Object targetObject, Object sourceObject, String sourceName, PropertyResolver propertyResolver) {
      this.target = targetObject;
      this.source = sourceObject;
      this.sourceClass = this.source.getClass();
      this.sourceName = sourceName;
      this.resolver = propertyResolver;
   }

   /**
    * This class's own fields are cleared before the superclass resets its state.
    */
   @Override
   public void reset() {
      this.target = null;
      this.resolver = null;
      super.reset();
   }

   @Override
   public String getTypeName() {
      return ReflectionUtil.getShortName(this.target.getClass());
   }

   @Override
   public String getClassName() {
      return this.target.getClass().getName();
   }

   @Override
   public Object getTarget() {
      return this.target;
   }

   @Override
   public String getDisplayType() {
      return this.getTypeName();
   }

   /**
    * The shared reader for single properties: a caller gets null both when the property is absent
    * and when reflection fails, so the two cases look the same.
    */
   private Object readProperty(Object owner, String path) {
      try {
         return ReflectionUtility.getByPath(owner, path);
      } catch (ReflectionException exception) {
         if(!exception.isSuppressed()) {
            log.error(strings[0], exception);
         }

         return null;
      }
   }

   private Object readTargetProperty(String path) {
      return this.readProperty(this.target, path);
   }

   @Override
   public String getRemoteUser() {
      return (String)this.readTargetProperty(strings[9]);
   }

   @Override
   public String getRequestPath() {
      // Path and URI are computed by the bound resolver rather than read as plain properties, so
      // they need the resolver that bind stored.
      return this.resolver.extractPath(this.target);
   }

   @Override
   public String getRequestUri() {
      return this.resolver.extractUri(this.target);
   }

   @Override
   public String getRemoteAddr() {
      return (String)this.readTargetProperty(strings[14]);
   }

   @Override
   public String getHost() {
      return null;
   }

   @Override
   public String getScheme() {
      // Splits a header value at its first colon (character code 58) and returns the text before
      // it. For example, "abc:8080" gives "abc". A missing header, a missing colon or a colon at
      // index 0 gives null.
      String headerValue = this.getHeader(strings[5]);
      if(headerValue != null) {
         int separator = headerValue.indexOf(58);
         if(separator > 0) {
            return headerValue.substring(0, separator);
         }
      }

      return null;
   }

   @Override
   public int getPort() {
      // Uses the same split as getScheme but parses the text after the colon, so "abc:8080" gives
      // 8080. A missing header or colon, or a colon at index 0, gives 0.
      String headerValue = this.getHeader(strings[5]);
      if(headerValue != null) {
         int separator = headerValue.indexOf(58);
         if(separator > 0) {
            return StringUtil.toInt(headerValue.substring(separator + 1));
         }
      }

      return 0;
   }

   @Override
   public int getContentLength() {
      // 0 is passed as the default to toIntOrDefault, which is also what it returns when the
      // header is absent.
      return StringUtil.toIntOrDefault(this.getHeader(strings[16]), 0);
   }

   @Override
   public String[] getHeaderValues(String name) {
      try {
         // The header name is inserted into a single path built from a table entry. A null or
         // empty list returns the shared empty array, while a reflection failure returns null, so
         // callers can tell the two apart.
         List values = (List)ReflectionUtility.getValueByPathArray(this.target, new String[]{strings[11] + name + ""});
         if(values == null || values.size() == 0) {
            return StringUtil.EMPTY_ARRAY;
         }

         return (String[])values.toArray(new String[values.size()]);
      } catch (ReflectionException exception) {
         if(!exception.isSuppressed()) {
            log.error(strings[12], exception);
         }

         return null;
      }
   }

   @Override
   public String getSessionId() {
      return null;
   }

   @Override
   public String getServerName() {
      return null;
   }

   @Override
   public String getMethod() {
      return (String)this.readTargetProperty(strings[15]);
   }

   @Override
   public String getQueryString() {
      return (String)this.readTargetProperty(strings[17]);
   }

   @Override
   public String getHttpMethod() {
      return this.getMethod();
   }

   @Override
   public List<HeaderEntry> getHeaderEntries() {
      // Each item becomes a HeaderEntry built from three properties read separately. A failed read
      // leaves that field null without dropping the entry. A missing list returns null rather than
      // an empty list.
      int flag = PropertyResolver.controlFlag;
      List items = (List)this.readTargetProperty(strings[4]);
      if(items != null) {
         ArrayList entries = new ArrayList();
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            entries.add(new HeaderEntry((String)this.readProperty(item, strings[2]), (String)this.readProperty(item, strings[1]), (String)this.readProperty(item, strings[3])));
            if(flag != 0) {
               break;
            }
         }

         return entries;
      } else {
         return null;
      }
   }

   @Override
   public String getParameter(String name) {
      return (String)this.readTargetProperty(strings[10]);
   }

   @Override
   public String getHeader(String name) {
      return readNamedValue(this.target, name);
   }

   /**
    * This is static and takes the owner as an argument, so it works on any object. getHeader, and
    * through it the scheme, port and content-length accessors, pass the bound target.
    */
   protected static String readNamedValue(Object owner, String name) {
      try {
         return (String)ReflectionUtility.getValueByPathArray(owner, new String[]{strings[6] + name + ""});
      } catch (ReflectionException exception) {
         if(!exception.isSuppressed()) {
            log.error(strings[7], exception);
         }

         return null;
      }
   }

   @Override
   public List<String> getHeaderNames() {
      return (List)this.readTargetProperty(strings[8]);
   }

   @Override
   public String getCookie(String name) {
      return null;
   }

   @Override
   public String getAttribute(String name) {
      return null;
   }

   @Override
   public String getParameterValue(String name) {
      return null;
   }

   @Override
   public Enumeration<String> getAttributeNames() {
      return null;
   }

   @Override
   public Set<String> getAttributeNameSet() {
      // Copying into a HashSet collapses duplicate names and drops the list's order.
      List names = (List)this.readTargetProperty(strings[13]);
      if(names != null) {
         HashSet nameSet = new HashSet();
         nameSet.addAll(names);
         return nameSet;
      } else {
         return null;
      }
   }

   @Override
   public void setAttribute(String name, Object value) {
   }

   /**
    * Only a one-character input gets this extra XOR with 25 before decode. Empty and longer inputs
    * pass through unchanged.
    */
   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 25);
      }

      return chars;
   }

   /**
    * XORs each character with a key picked by index mod 5 (89, 32, 98, 123, 25) and interns the
    * result. Because XOR with the same key is its own inverse, applying it twice gives back the
    * input.
    */
   private static String decode(char[] chars) {
      for(int index = 0; chars.length > index; ++index) {
         int current = chars[index];
         short key;
         switch(index % 5) {
         case 0:
            key = 89;
            break;
         case 1:
            key = 32;
            break;
         case 2:
            key = 98;
            break;
         case 3:
            key = 123;
            break;
         default:
            key = 25;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
