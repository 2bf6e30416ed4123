/*
 * Parses a '|'-separated path into a MetricDefinition. The first token starts a SegmentPath,
 * middle tokens become key:value or plain segments, and the last two tokens give the metric name
 * and a final value, where the name may itself be key:value.
 */
package com.fenvetra.config;

import com.fenvetra.ee.util.ErrorLogger;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtil;

class RuleParser
{
  private RuleParser()
  {
  }

  static MetricDefinition parseRule(String path)
  {
    int mode = MetricDefinition.mode;
    TokenIterator tokens = StringUtil.tokenizer(path, "|");
    int tokenCount = tokens.countTokens();
    String firstToken = tokens.nextToken();
    SegmentPath segmentPath = new SegmentPath(firstToken);
    int index = 1;
    // With mode 0, the loop consumes the tokens between the first one and the last two. For
    // example, "A|B|k:v|m|x" has 5 tokens: the loop reads B and k:v and stops at index 3, leaving
    // m and x.
    while ((index < tokenCount - 2 || tokenCount < 3 || mode != 0) && mode == 0)
    {
      String token;
      try
      {
        token = tokens.nextToken();
      }
      catch (Exception e)
      {
        // If reading a token fails, the error is logged and the whole path is used as the segment
        // path and as both names.
        ErrorLogger.log(e);
        return new MetricDefinition(new SegmentPath(path), path, path);
      }
      index++;
      KeyValuePair segment;
      parseSegment:
      {
        // indexOf > 0 requires at least one character before the colon, so ":x" stays a plain
        // segment. Only the first colon splits, so "a:b:c" gives key "a" and value "b:c".
        if (token.indexOf(":") > 0)
        {
          String key = token.substring(0, token.indexOf(":"));
          String value = token.substring(token.indexOf(":") + 1, token.length());
          segment = new KeyValuePair(key, value);
          if (mode == 0)
            break parseSegment;
        }
        segment = new KeyValuePair(token);
      }
      segmentPath.addSegment(segment);
    }
    String lastToken = tokens.nextToken();
    MetricDefinition definition;
    // The name token is split in the same way, which selects the four-argument constructor; in the
    // example above, "m" takes the three-argument one.
    if (lastToken.indexOf(":") > 0)
    {
      String key = lastToken.substring(0, lastToken.indexOf(":"));
      String value = lastToken.substring(lastToken.indexOf(":") + 1, lastToken.length());
      String nextToken = tokens.nextToken();
      definition = new MetricDefinition(segmentPath, key, value, nextToken);
    }
    else
    {
      String nextToken = tokens.nextToken();
      definition = new MetricDefinition(segmentPath, lastToken, nextToken);
    }
    return definition;
  }
}
