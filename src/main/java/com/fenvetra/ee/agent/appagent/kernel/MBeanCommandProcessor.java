/*
 * Runs a text file of JMX commands against MBean servers and writes a transcript. Each input line
 * is echoed to the output file, then followed by its result or error text and a blank line.
 * processFile splits each line into an object name, a command word and a target name, finds the
 * server through MBeanRegistry, and dispatches to an attribute read, an attribute write or an
 * operation call. The current line, the writer, the server and the object name live in instance
 * fields that processFile sets and the helpers read. Arguments are parsed into Strings, Booleans
 * and Longs, then matched and converted to the types the MBean declares.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.Attribute;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

class MBeanCommandProcessor
{
  private static Logger logger;
  
  /**
   * Maps an ObjectName to the MBeanServer that hosts it; a null result counts the line as failed.
   */
  private final MBeanRegistry serverLocator;
  /**
   * Message fragments and type names, read by index; patternSource compiles to quotePattern, whose
   * matches parseQuotedString handles as quote or backslash characters.
   */
  private static final String blank = "", patternSource = decode(toChars("")), strings[] = {
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars(""))}
  ;
  private static final char separator = ';'; 
  
  /**
   * Per-line state that processFile sets before each dispatch and the helpers read, so the helpers
   * work only during a processFile call, and the instance holds the state of one file at a time.
   */
  private Writer output;
  private MBeanServer server;
  private ObjectName objectName;
  private static final Pattern quotePattern;
  
  /**
   * The trimmed current line; skipFields reads it to find the argument text.
   */
  private String remaining;
  /**
   * The six type names that convertToType maps to byte, short, int, long, float and double;
   * matchesType accepts any Number for them.
   */
  private static Set<String> numericTypes;
  
  static
  {
    logger = Logger.getLogger(decode(toChars("")));
    quotePattern = Pattern.compile(patternSource);
    numericTypes = buildNumericTypes();
  }
  
  /**
   * Uses the same six strings indices that convertToType tests, so every type accepted here as
   * numeric has a conversion there.
   */
  private static Set<String> buildNumericTypes()
  {
    Set types = new HashSet(); types.add(strings[4]); types.add(strings[6]); types.add(strings[5]); types.add(strings[7]); types.add(strings[1]); types.add(strings[3]);return types;
  }
  
  MBeanCommandProcessor(MBeanRegistry serverLocator)
  {
    this.serverLocator = serverLocator;
  }
  
  /**
   * Returns {successful, failed}. Lines skipped as empty or too short count in neither total, and
   * a Throwable escaping the loop ends the run and adds one failure.
   */
  int[] processFile(File initialFile, File outputFile)
  {
    // When controlFlag is nonzero, the loop stops after the first line.
    int controlFlag = AgentRuntime.controlFlag;
    
    int successful = 0;
    int failed = 0;
    
    LineNumberReader input = null;
    
    try
    {
      input = new LineNumberReader(new FileReader(initialFile));
      
      output = new BufferedWriter(new FileWriter(outputFile));
      
      while (true)
      {
        String line = input.readLine();
        if (line == null) break;
        // Echoes the raw line before any result, so the transcript pairs each input line with its
        // outcome.
        output.write(line + "\n");
        remaining = line.trim();
        
        processLine:
        {
          if ((remaining.length() <= 0) || (remaining.startsWith(blank)))
            break processLine;
          String[] parts = remaining.split("");
          // A command needs an object name, a command word and a target name; shorter lines are
          // echoed with no result and no count.
          if (parts.length < 3) {
            break processLine;
          }
          try {
            objectName = new ObjectName(parts[0].trim());
            
            // server and objectName must be set before any helper runs, because the helpers read
            // them from the fields.
            server = serverLocator.findServer(objectName);
            if (server == null)
            {
              output.write(strings[22] + objectName.toString() + "\n");
              failed++;
              break processLine;
            }
            
            String cmd = parts[1].trim();
            
            if (cmd.equalsIgnoreCase(strings[17]))
            {
              // The read command takes exactly three fields, and trailing text makes it fail
              // rather than being ignored.
              if (parts.length != 3) {
                output.write(strings[25]);
                failed++;
                break processLine;
              }
              if (printAttribute(parts[2].trim())) {
                successful++;
              } else {
                failed++;
              }
              break processLine;
            }
            
            // The write command needs a value after the attribute name, hence at least four parts;
            // with fewer it falls through to the later checks.
            if ((cmd.equalsIgnoreCase(strings[24])) && (parts.length >= 4))
            {
              if (setAttributeValue(parts[2].trim())) {
                successful++;
              } else {
                failed++;
              }
              break processLine;
            }
            
            // Operation arguments are optional, so three parts are enough; skipFields finds any
            // argument text later.
            if ((cmd.equalsIgnoreCase(strings[23])) && (parts.length >= 3))
            {
              if (invokeOperation(parts[2].trim())) {
                successful++;
              } else {
                failed++;
              }
              break processLine;
            }
            
            output.write(strings[19] + cmd + "\n");
            failed++;
          } catch (MalformedObjectNameException e) {
            output.write(strings[18] + parts[0].trim() + "\n");
            failed++;
          }
        }
        
        output.write("\n");
        if (controlFlag != 0) {
          break;
        }
      }
    } catch (Throwable e) {
      logger.error(strings[21] + initialFile.getAbsolutePath(), e);
      failed++;
    }
    finally
    {
      // Both streams are closed even after an error; a failure to close is logged and leaves the
      // counts unchanged.
      try
      {
        if (input != null) {
          input.close();
        }
        if (output != null) {
          output.close();
        }
      } catch (IOException e) {
        logger.error(strings[20] + initialFile.getAbsolutePath(), e);
      }
    }
    
    return new int[] { successful, failed };
  }
  
  /**
   * Any exception from getAttribute is written to the transcript and returned as false for the
   * caller to count; a null value prints strings[37]. IOExceptions from the writer propagate.
   */
  private boolean printAttribute(String attributeName) throws IOException {
    try {
      Object result = server.getAttribute(objectName, attributeName);
      output.write(strings[11] + attributeName + strings[12] + (result != null ? result.toString() : strings[37]) + "\n");
      return true;
    } catch (Exception e) {
      output.write(strings[14] + attributeName + strings[10] + e.toString() + "\n");
      if (logger.isDebugEnabled()) {
        logger.debug(strings[13], e);
      }
    }
    return false;
  }
  
  private boolean setAttributeValue(String attributeName) throws IOException
  {
    boolean success = false;
    // The value text starts after the first three fields: object name, command and attribute name.
    String remaining = skipFields(3).trim();
    try {
      Object[] params = parseArguments(remaining);
      // Exactly one value is required, and zero or several values fail without touching the MBean.
      if ((params != null) && 
        (params.length != 1)) {
        output.write(strings[29] + attributeName + "\n");
        
        return success; }
      // Converts the value only when an attribute of that name declares a compatible type;
      // otherwise it is sent unchanged and the server decides. Example: the argument 42 parses as
      // Long 42, and if the declared type is the one convertToType maps to intValue, an Integer 42
      // is sent.
      for (MBeanAttributeInfo attribute : server.getMBeanInfo(objectName).getAttributes()) {
        if (attribute.getName().equals(attributeName) && matchesType(params[0], attribute.getType()))
          params[0] = convertToType(params[0], attribute.getType());
      }
      server.setAttribute(objectName, new Attribute(attributeName, params[0]));
      
      output.write(strings[11] + attributeName + strings[26] + params[0] + "\n");
      success = true;
    }
    catch (CommandException e) {
      output.write(strings[30] + attributeName + strings[10] + e.toString() + "\n");
      if (logger.isDebugEnabled())
        logger.debug(strings[28], e);
    } catch (Exception e) {
      output.write(strings[27] + attributeName + strings[10] + e.toString() + "\n");
      if (logger.isDebugEnabled()) {
        logger.debug(strings[28], e);
      }
    }
    return success;
  }
  
  private boolean invokeOperation(String operationName)
    throws IOException
  {
    boolean success = false;
    // The arguments follow the object name, the command and the operation name.
    String remaining = skipFields(3).trim();
    
    try
    {
      Object[] params = parseArguments(remaining);
      if (params != null) {
        // validateSignature fills this with the declared parameter types that invoke uses to
        // choose the operation.
        String[] signature = new String[params.length];
        
        validateSignature(params, signature, operationName);
        Object result = server.invoke(objectName, operationName, params, signature);
        output.write(strings[34] + operationName + strings[33] + (result != null ? result.toString() : strings[37]) + "\n");
        
        success = true;
      }
    }
    catch (CommandException e)
    {
      output.write(strings[35] + operationName + strings[10] + e.toString() + "\n");
      if (logger.isDebugEnabled())
        logger.debug(strings[32], e);
    } catch (Exception e) {
      output.write(strings[36] + operationName + strings[10] + e.toString() + "\n");
      if (logger.isDebugEnabled()) {
        logger.debug(strings[32], e);
      }
    }
    return success;
  }
  
  /**
   * Finds the first operation with the given name, the same parameter count and a compatible value
   * at every position, converts its arguments in place and copies the declared type names into
   * signature. Operations that fail the type check are skipped, and a CommandException is thrown
   * if none matches or MBeanInfo cannot be read. Example: (Long 5, "x") against an operation
   * declared with the int-converted type and java.lang.String passes, and params[0] becomes
   * Integer 5.
   */
  private void validateSignature(Object[] params, String[] signature, String operationName)
    throws CommandException
  {
    // A nonzero controlFlag makes each loop stop after its first pass.
    int controlFlag = AgentRuntime.controlFlag;
    
    boolean valid = false;
    try {
      MBeanInfo info = server.getMBeanInfo(objectName);
      MBeanOperationInfo[] operations = info.getOperations();
      int i = 0; 
      do { if (i >= operations.length) break;
        MBeanOperationInfo op = operations[i];
        
        if (op.getName().equals(operationName))
        {
          MBeanParameterInfo[] paramSignature = op.getSignature();
          if (paramSignature.length == params.length) {
            valid = true;
            for (int k = 0; k < paramSignature.length; k++) {
              if (!matchesType(params[k], paramSignature[k].getType())) {
                // A mismatch rejects this operation, and the outer loop moves on to the next one.
                valid = false;
                if (controlFlag == 0) break;
              }
              if (controlFlag != 0) break;
            }
            
            // Conversion waits until every position has matched, so a rejected operation leaves
            // params unaltered.
            if (valid) {
              for (int j = 0; j < paramSignature.length; j++) {
                params[j] = convertToType(params[j], paramSignature[j].getType());
                signature[j] = paramSignature[j].getType();
                if (controlFlag != 0)
                  break;
              }
              if (controlFlag == 0) break;
            }
          } }
        i++; } while (controlFlag == 0);

    }
    catch (Exception e)
    {
      // A failure reading MBeanInfo is wrapped so that the caller reports it as a command error.
      throw new CommandException(e.toString(), e);
    }
    if (!valid) {
      throw new CommandException(strings[8] + operationName + strings[9]);
    }
  }
  
  /**
   * True when the value's class name equals the declared type, when a Boolean meets the type named
   * by strings[0], when a Character meets strings[2], or when any Number meets one of
   * numericTypes.
   */
  private boolean matchesType(Object value, String paramType)
  {
    Class valueClass = value.getClass();
    if (valueClass.getName().equals(paramType)) {
      return true;
    }
    
    if ((paramType.equals(strings[0])) && ((value instanceof Boolean))) {
      return true;
    }
    
    if ((paramType.equals(strings[2])) && ((value instanceof Character))) {
      return true;
    }
    
    return (numericTypes.contains(paramType)) && ((value instanceof Number));
  }
  
  /**
   * Returns the value unchanged for an exact class match or the strings[0] and strings[2] types.
   * Otherwise it must be a Number, as matchesType ensures, and it is narrowed or widened with the
   * matching xxxValue call; a Long of 4294967297 converted with intValue keeps only its low 32
   * bits and becomes 1.
   */
  private Object convertToType(Object paramObj, String paramType)
  {
    Object value = paramObj;
    
    if ((paramObj.getClass().getName().equals(paramType)) || 
      (paramType.equals(strings[0])) || 
      (paramType.equals(strings[2]))) {
      return value;
    }
    Number num = (Number)paramObj;
    if (paramType.equals(strings[4])) value = num.byteValue();
    if (paramType.equals(strings[6])) value = num.shortValue();
    if (paramType.equals(strings[5])) value = num.intValue();
    if (paramType.equals(strings[7])) value = num.longValue();
    if (paramType.equals(strings[1])) value = num.floatValue();
    if (paramType.equals(strings[3])) { value = num.doubleValue();
    }
    return value;
  }
  
  // Drops the first fieldCount ';'-separated fields from the current command line.
  private String skipFields(int fieldCount)
  {
    int controlFlag = AgentRuntime.controlFlag;
    
    // With fewer separators than fieldCount the result is empty. Example: for a;set;b;7 and
    // fieldCount 3, each pass cuts through the next ';' and leaves 7.
    String commandPart1 = remaining;
    while (fieldCount-- > 0)
    {
      int pos = commandPart1.indexOf(';');
      if (pos >= 0) {
        commandPart1 = commandPart1.substring(pos + 1);
      } else { commandPart1 = "";
        break; }
      if (controlFlag != 0) break;
    }
    
    return commandPart1;
  }
  
  /**
   * Parses values one after another until the text is used up or parseValue returns null. The
   * returned array is never null, and empty text gives a zero-length array, which invokeOperation
   * treats as a call with no arguments.
   */
  private Object[] parseArguments(String remaining) throws CommandException
  {
    int controlFlag = AgentRuntime.controlFlag;
    
    List arguments = new ArrayList();
    
    StringBuilder input = new StringBuilder(remaining);
    
    while (input.length() > 0)
    { Object arg = parseValue(input);
      if (arg == null) break;
      arguments.add(arg);
      if (controlFlag != 0) break;
    }
    
    return arguments.toArray(new Object[arguments.size()]);
  }
  
  /**
   * A leading quote selects quoted-string parsing. Otherwise a token is cut from the front of the
   * input and becomes TRUE or FALSE when it equals strings[15] or strings[16], ignoring case, or a
   * Long otherwise. A token such as 4.5 fails Long.parseLong and becomes a CommandException.
   */
  private Object parseValue(StringBuilder input)
    throws CommandException
  {
    Object obj = null;
    try
    {
      int sep = 0;
      if (input.charAt(0) == '"')
      {
        obj = parseQuotedString(input);
      }
      else
      {
        sep = input.indexOf("");
        String temp;
        if (sep < 0) {
          temp = input.toString();
          // This was the last token, so the buffer is emptied and the caller's loop ends.
          input.setLength(0);
          if (AgentRuntime.controlFlag != 0) {
            temp = input.substring(0, sep);
            input.delete(0, sep + 1);
          }
        } else {
          temp = input.substring(0, sep);
          input.delete(0, sep + 1);
        }
        
        if (temp.equalsIgnoreCase(strings[15]))
        {
          obj = Boolean.TRUE;
        }
        else if (temp.equalsIgnoreCase(strings[16]))
        {
          obj = Boolean.FALSE;
        }
        else
        {
          // Every unquoted number becomes a Long here, and matchesType and convertToType later fit
          // it to the declared type.
          obj = Long.parseLong(temp);
        }
      }
    }
    catch (NumberFormatException nume)
    {
      throw new CommandException(nume.toString(), nume);
    }
    return obj;
  }
  
  // Reads a quoted argument from the start of input (backslash escapes a quote) and removes it from input.
  private String parseQuotedString(StringBuilder input) throws CommandException
  {
    int controlFlag = AgentRuntime.controlFlag;
    
    StringBuilder result = new StringBuilder();
    Matcher matcher = quotePattern.matcher(input.toString());
    
    // Scanning starts at 1 to step over the opening quote that parseValue has already seen.
    int lastPos = 1;
    boolean stop = false;
    
    do
    { if (!matcher.find(lastPos)) break;
      int pos = matcher.start();
      char delim = input.charAt(pos);
      // '\000' marks a match on the last character, so a closing quote at the very end is
      // accepted.
      char nextDelim = pos == input.length() - 1 ? '\000' : input.charAt(pos + 1);
      
      if (pos > lastPos) {
        // Copies the plain text between matches into the result.
        result.append(input.substring(lastPos, pos));
      }
      
      switch (delim)
      {
      case '"': 
        // A closing quote must be followed by ';' or end the text, and the quote and its ';' are
        // removed from input. Example: for "ab";7 the closing quote sits at 3, the result is ab,
        // and deleting through index 4 leaves 7.
        if ((nextDelim == ';') || (nextDelim == 0)) {
          stop = true;
          if (nextDelim == 0) {
            input.setLength(0);
          } else
            input.delete(0, pos + 2);
        } else {
          throw new CommandException(strings[31] + input.toString());
        }
        break;
      case '\\': 
        // A backslash before a quote gives a literal quote and skips both characters; any other
        // backslash is kept as it is.
        if (nextDelim == '"') {
          result.append(nextDelim);
          lastPos = pos + 2;
        } else {
          result.append(delim);
          lastPos = pos + 1;
        }
        break;
      default: 
        break;
      }
      
      if (stop && controlFlag == 0) break;
      // Reaching the end of the text without a closing quote means the string is unterminated.
      if (lastPos >= input.length()) {
        throw new CommandException(strings[31] + input.toString());
      }
    } while (controlFlag == 0);
    
    // Also covers running out of matches before a closing quote is found.
    if (!stop) {
      throw new CommandException(strings[31] + input.toString());
    }
    return result.toString();
  }
  
  /**
   * A one-character input gets an extra XOR with 0x69 before decode applies its own key.
   */
  private static char[] toChars(String param) {
    char[] temp = param.toCharArray();
    if (temp.length == 1) {
      temp[0] = ((char)(temp[0] ^ 0x69));
    }
    return temp;
  }
  
  /**
   * XORs each character in place with a key that repeats every five positions, then returns the
   * interned string.
   */
  private static String decode(char[] temp)
  {
    for (int i = 0; temp.length > i; i++) {
      temp[i] = ((char)(temp[i] ^ (i % 5 == 0 ? '[' : i % 5 == 1 ? '(' : i % 5 == 2 ? 'g' : i % 5 == 3 ? '\035' : 'i')));
    }
    return new String(temp).intern();
  }
}
