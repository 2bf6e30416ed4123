/*
 * Scans a SQL statement token by token and rewrites it so that each parameter token becomes a
 * single '?' character; parameter tokens are quoted strings, digit runs and block- or hash-comment
 * starts. classifyStatement picks a statement type from the first significant token. parameterize
 * uses that type to step over the statement's leading clause, then copies the text and substitutes
 * the parameters. Both methods share the inherited position/tokenLength cursor: classifyStatement
 * saves and restores it, while parameterize leaves it moved. onParameter is a hook that subclasses
 * can use to observe each substitution.
 */
package com.fenvetra.ee.util.sql;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

public class SqlParameterizer extends TokenScanner {
    /**
     * Written into the output in place of each whole parameter token, whatever its length.
     */
    public static final char placeholder = '?';

    /**
     * Passed as a char set to atAnyOf in nextToken and isWordStart.
     */
    public static final char[] emptyChars = new char[]{};

    /**
     * Comment openers matched with startsWith; all of these arrays are built once at class load
     * through the two helpers at the bottom.
     */
    private static char[] blockCommentStart = xorDecode(xorChars("")).toCharArray();
    private static char[] hashCommentStart = xorDecode(xorChars("")).toCharArray();
    private static char[] lineCommentStart = xorDecode(xorChars("")).toCharArray();

    /**
     * Keywords matched with atKeyword in parameterize and startsWith in classifyStatement.
     */
    private static char[] fromKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] whereKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] valuesKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] setKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] selectKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] insertKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] updateKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] deleteKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] callKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] createKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] alterKeyword = xorDecode(xorChars("")).toCharArray();
    private static char[] dropKeyword = xorDecode(xorChars("")).toCharArray();

    // Sample statements and the output label used by main()
    private static final String[] sampleStatements = new String[]{
        xorDecode(xorChars("")),
        xorDecode(xorChars("")),
        xorDecode(xorChars("")),
        xorDecode(xorChars("")),
        xorDecode(xorChars("")),
        xorDecode(xorChars(""))
    };

    // Show the behavior of the parameterizer.
    public static void main(String[] args) {
        // Each sample is rewritten and then classified on the same scanner; this works because
        // classifyStatement resets to the start and restores the cursor that parameterize moved.
        // The label printed before each line is sampleStatements[3].
        boolean debug = TokenScanner.tamperFlag;
        SqlParameterizer scanner = new SqlParameterizer(sampleStatements[4]);
        System.out.println(sampleStatements[3] + scanner.parameterize());
        System.out.println(sampleStatements[3] + scanner.classifyStatement());
        scanner = new SqlParameterizer(sampleStatements[5]);
        System.out.println(sampleStatements[3] + scanner.parameterize());
        System.out.println(sampleStatements[3] + scanner.classifyStatement());
        scanner = new SqlParameterizer(sampleStatements[1]);
        System.out.println(sampleStatements[3] + scanner.parameterize());
        System.out.println(sampleStatements[3] + scanner.classifyStatement());
        scanner = new SqlParameterizer(sampleStatements[2]);
        System.out.println(sampleStatements[3] + scanner.parameterize());
        System.out.println(sampleStatements[3] + scanner.classifyStatement());
        scanner = new SqlParameterizer(sampleStatements[0]);
        System.out.println(sampleStatements[3] + scanner.parameterize());
        System.out.println(sampleStatements[3] + scanner.classifyStatement());
        // Runs after all samples print, and only when TokenScanner.tamperFlag was set on entry; it
        // flips AFastMethodInterceptor.toggleFlag.
        if (debug)
            AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
    }

    public SqlParameterizer(String sql) {
        super(sql);
    }

    public boolean isParameterStart() {
        // True when the current character begins a token that parameterize replaces with the
        // placeholder.
        if (isBlockCommentStart() || atDigit() || matchesQuote(singleQuote) || matchesQuote(doubleQuote))
            return true;
        return false;
    }

    public boolean isBlockCommentStart() {
        // Hash comments count as block-comment starts here, so both kinds are also treated as
        // parameters.
        if (startsWith(blockCommentStart) || startsWith(hashCommentStart))
            return true;
        return false;
    }

    public boolean isWordPart() {
        // Unlike isWordStart, this accepts digits, so a token such as a1 is one word and is never
        // taken for a digit parameter.
        if (isWordStart())
            return true;
        if (atDigit())
            return true;
        return false;
    }

    public boolean isWordStart() {
        // Order matters: anything that starts another token kind ends a word, letting nextToken
        // stop a word at a quote-free boundary.
        if (atDelimiter())
            return false;
        if (atDigit())
            return false;
        if (isBlockCommentStart())
            return false;
        if (atAnyOf(whitespace))
            return false;
        if (atAnyOf(emptyChars))
            return false;
        if (startsWith(lineCommentStart))
            return false;
        return true;
    }

    @Override
    public boolean nextToken() {
        // Steps past the previous token; every branch below keeps the convention that position
        // marks the token start and tokenLength its length.
        position += tokenLength;
        tokenLength = 0;
        if (position >= textLength)
            return false;
        // Leading whitespace is consumed rather than returned as a token; whitespace running to
        // the end of the text means no more tokens.
        while (atAnyOf(whitespace)) {
            position++;
            if (atEnd())
                return false;
        }
        if (atAnyOf(emptyChars)) {
            tokenLength = 1;
            return true;
        }
        // Quoted strings are tried before comments and digits, so a digit or comment opener inside
        // quotes stays part of the string.
        if (skipDelimited('\''))
            return true;
        if (skipDelimited('\"'))
            return true;
        if (startsWith(blockCommentStart)) {
            tokenLength = blockCommentStart.length;
            return true;
        }
        if (startsWith(hashCommentStart)) {
            tokenLength = hashCommentStart.length;
            return true;
        }
        // Counts the digit run, then rewinds position so it points at the first digit.
        if (atDigit()) {
            int saved = position;
            while (atDigit()) {
                position++;
                if (atEnd())
                    break;
            }
            tokenLength = position - saved;
            position = saved;
            return true;
        }
        // Skips to the newline without emitting the comment; tokenLength 1 makes the recursive
        // call step over the newline and return the next real token. Without a newline, the
        // comment runs to the end and false is returned.
        if (startsWith(lineCommentStart)) {
            while (current() != '\n') {
                position++;
                if (atEnd())
                    return false;
            }
            tokenLength = 1;
            return nextToken();
        }
        if (isWordStart()) {
            int saved = position;
            while (isWordPart()) {
                position++;
                if (atEnd()) {
                    tokenLength = position - saved;
                    position = saved;
                    return true;
                }
            }
            tokenLength = position - saved;
            position = saved;
            return true;
        }
        // Any other character is reported as a token with tokenLength 0.
        return true;
    }

    /**
     * On a quote, measures up to and including the matching quote: for 'ab' starting at 5, the
     * loop stops at the closing quote at 8, giving 8-5=3, plus 1, so 4. An unterminated string
     * runs to the end of the text without the extra 1.
     */
    private boolean skipDelimited(char quoteChar) {
        if (matchesQuote(quoteChar)) {
            int saved = position;
            for (position++; !matchesQuote(quoteChar); ) {
                position++;
                if (atEnd()) {
                    tokenLength = position - saved;
                    position = saved;
                    return true;
                }
            }
            tokenLength = position - saved;
            tokenLength++;
            position = saved;
            return true;
        }
        return false;
    }

    private boolean matchesQuote(char quoteChar) {
        // Only the two quote characters map to TokenScanner checks; any other character never
        // starts a delimited token.
        switch (quoteChar) {
            case '\'':
                return atSingleQuote();
            case '\"':
                return atDoubleQuote();
            default:
                return false;
        }
    }

    public String parameterize() {
        boolean debug = TokenScanner.tamperFlag;
        // Each substitution writes one character for the token it replaces, so the output never
        // outgrows this buffer.
        char[] ar = new char[textLength + 1];
        SQLTokenizer$StatementType statementType = classifyStatement();
        // Move past the leading part of the statement before replacing literals
        skip:
        {
            // Each branch advances until its stop keyword, so that the text up to that point is
            // copied unchanged; running out of tokens also jumps to the copy loop. With tamperFlag
            // set, a branch falls through to the next test instead of breaking out.
            if (statementType == SQLTokenizer$StatementType.QUERY) {
                do {
                    if (!nextToken() || atKeyword(fromKeyword) && !debug)
                        break skip;
                } while (!atKeyword(whereKeyword));
                if (!debug)
                    break skip;
            }
            if (statementType == SQLTokenizer$StatementType.INSERT) {
                do {
                    if (!nextToken() || atKeyword(valuesKeyword) && !debug)
                        break skip;
                } while (!atKeyword(fromKeyword));
                if (!debug)
                    break skip;
            }
            if (statementType == SQLTokenizer$StatementType.DELETE) {
                do {
                    if (!nextToken())
                        break skip;
                } while (!atKeyword(fromKeyword));
                if (!debug)
                    break skip;
            }
            if (statementType == SQLTokenizer$StatementType.UPDATE) {
                do {
                    if (!nextToken() || atKeyword(fromKeyword) && !debug)
                        break skip;
                } while (!atKeyword(setKeyword));
                if (!debug)
                    break skip;
            }
            // Types without a branch, apart from CALLABLE, return the text unchanged; CALLABLE is
            // rewritten from its first token.
            if (statementType != SQLTokenizer$StatementType.CALLABLE)
                return new String(text);
        }
        int start = 0;
        int toIndex = 0;
        while (nextToken()) {
            if (!atParameter()) continue;
            // Copies the untouched text since the last parameter, then the placeholder: for a
            // one-digit token at position 2 with start 0, two characters are copied, '?' is
            // written and start becomes 3.
            int count = position - start;
            if (count > 0)
                System.arraycopy(text, start, ar, toIndex, count);
            toIndex += count;
            ar[toIndex++] = placeholder;
            start = position + tokenLength;
            onParameter(start);
            if (debug)
                break;
        }
        // Appends whatever follows the last parameter, including the skipped leading clause when
        // no parameter was found.
        int tailCount = textLength - start;
        if (tailCount > 0)
            System.arraycopy(text, start, ar, toIndex, tailCount);
        return new String(ar, 0, toIndex + tailCount);
    }

    /**
     * Receives the text offset just past the replaced token; by default it does nothing.
     */
    protected void onParameter(int idx) {
    }

    protected boolean atParameter() {
        if (isParameterStart())
            return true;
        return false;
    }

    /**
     * Works from the start of the text whatever the current cursor is, and restores the caller's
     * position and tokenLength on both exits. Reaching the end before a keyword gives OTHER.
     */
    public SQLTokenizer$StatementType classifyStatement() {
        boolean debug = TokenScanner.tamperFlag;
        SQLTokenizer$StatementType ret = SQLTokenizer$StatementType.OTHER;
        int saved = position;
        int savedLen = tokenLength;
        reset();
        nextToken();
        // Skips leading whitespace, '(' and '{' tokens so that wrapped or escaped statements are
        // classified by their first real keyword.
        while (true) {
            if (atEnd()) {
                position = saved;
                tokenLength = savedLen;
                return ret;
            }
            if (atAnyOf(whitespace)) {
                nextToken();
                if (!debug)
                    continue;
            }
            if (isChar('(')) {
                nextToken();
                if (!debug)
                    continue;
            }
            if (!isChar('{'))
                break;
            nextToken();
            if (debug)
                break;
        }
        // The first match wins, and an unmatched keyword stays OTHER; with tamperFlag set, the
        // breaks are skipped and a later match overwrites ret. A leading '?' is treated as a
        // callable statement.
        do {
            if (startsWith(selectKeyword)) {
                ret = SQLTokenizer$StatementType.QUERY;
                if (!debug)
                    break;
            }
            if (startsWith(deleteKeyword)) {
                ret = SQLTokenizer$StatementType.DELETE;
                if (!debug)
                    break;
            }
            if (startsWith(updateKeyword)) {
                ret = SQLTokenizer$StatementType.UPDATE;
                if (!debug)
                    break;
            }
            if (startsWith(insertKeyword)) {
                ret = SQLTokenizer$StatementType.INSERT;
                if (!debug)
                    break;
            }
            if (startsWith(callKeyword)) {
                ret = SQLTokenizer$StatementType.CALLABLE;
                if (!debug)
                    break;
            }
            if (isChar('?')) {
                ret = SQLTokenizer$StatementType.CALLABLE;
                if (!debug)
                    break;
            }
            if (startsWith(createKeyword) || startsWith(alterKeyword) || startsWith(dropKeyword))
                ret = SQLTokenizer$StatementType.DDL;
        } while (false);
        position = saved;
        tokenLength = savedLen;
        return ret;
    }

    // Obfuscation helpers
    private static char[] xorChars(String s) {
        // Only a one-character string is changed, by XOR with 47; longer strings pass through as
        // is.
        char[] arr = s.toCharArray();
        if (arr.length == 1) {
            arr[0] = (char) (arr[0] ^ 47);
        }
        return arr;
    }

    private static String xorDecode(char[] arr) {
        char[] result = new char[arr.length];
        // XORs each character with a key chosen by index mod 5; for example, index 7 gives 7 mod 5
        // = 2, so key 48. The result is interned, so equal decoded strings share one instance.
        for (int i = 0, n = arr.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 47;
                    break;
            }
            result[i] = (char) (arr[i] ^ key);
        }
        return new String(result).intern();
    }
}
