/*
 * Parses a JDBC connection string into a database kind, host, port and database name by walking it
 * token by token. The constructor hands the text to TokenScanner, whose position and tokenLength
 * fields advance() moves. parse() checks the scheme and subprotocol prefix and calls
 * detectDbType() on the next token. It then follows one branch per kind, which calls parseHost(),
 * reads the port or falls back to that kind's default, and calls parseDatabase(), or
 * parseAddress() for a parenthesised address. Results stay in instance fields read through the
 * getters, so parse() must run first and each instance serves one URL.
 */
package com.fenvetra.ee.util.sql;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

//CHECKSTYLE:OFF
public class JDBCURLParser extends TokenScanner {

	/**
	 * Seventeen strings built when the class loads. Indexes 12 to 15 supply the literal pieces of
	 * toString(), index 16 feeds DATABASE_KEYWORD, and the rest are the inputs and labels used by
	 * main().
	 */
	private static final String[] ENCODED_STRINGS = new String[]{decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars("")),

	decodeString(decodeChars(""))};

	/**
	 * Passed to currentIn() as a set of single-character delimiters; advance() turns each such
	 * character into a one-character token, and isValidChar() rejects it as a word character.
	 */
	public static final char[] EMPTY_CHARS = new char[] {};
	/**
	 * Two-character token: advance() gives it a tokenLength of 2, and the MYSQL, SQLSERVER,
	 * POSTGRES and DB2 branches of parse() require it right before the host.
	 */
	public static final char[] SLASHES = decodeString(decodeChars("")).toCharArray();
	/**
	 * Last of the three prefixes parse() tries; unlike JDBC_SCHEME and SUBPROTOCOL_PREFIX, it is
	 * not followed by a ':' check of its own.
	 */
	public static final char[] SUBPROTOCOL_BARE = decodeString(decodeChars(""))
		.toCharArray();

	public static final char[] JDBC_SCHEME = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] SUBPROTOCOL_PREFIX = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] HOST_END_MARKER = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] PORT_KEYWORD = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] DATABASE_END_MARKER = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] DATABASE_END_ALT = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] ORACLE_MARKER = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] SYBASE_MARKER = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] SYBASE_LONG_MARKER = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] SYBASE_SHORT_MARKER = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] SQLSERVER_MARKER = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] ODBC_MARKER = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] MYSQL_MARKER = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] POSTGRES_MARKER = decodeString(decodeChars(""))
	.toCharArray();
	private static char[] DB2_MARKER = decodeString(decodeChars(""))
	.toCharArray();

	private static char[] PARAM_SEPARATOR = "".toCharArray();
	private static char[] PARAM_END = "".toCharArray();

	/**
	 * Ports stored through setPort() or by parseAddress() when the URL gives none for the detected
	 * kind.
	 */
	private static int DEFAULT_MYSQL_PORT = 3306;
	private static int DEFAULT_ORACLE_PORT = 1521;
	private static int DEFAULT_POSTGRES_PORT = 5432;
	private static int DEFAULT_SQLSERVER_PORT = 1433;
	private static int DEFAULT_SYBASE_PORT = 7100;
	private static int DEFAULT_DB2_PORT = 1527;

	/**
	 * Keyword the SQLSERVER and SYBASE branches expect before '=' and the database name.
	 */
	private static char[] DATABASE_KEYWORD = 
	(new String(ENCODED_STRINGS[16])).toCharArray();

	public JDBCURLParser(String url) {
		super(url);
	}

	/**
	 * Set by parse() from detectDbType(); stays null if parse() fails before detection.
	 */
	private JDBCURLTokenizer$DBType dbType;

	private String host = null;

	/**
	 * Stays 0 until a branch of parse() stores a parsed or default port.
	 */
	private int port = 0; //CHECKSTYLE:OFF

	private String database = null;

	/**
	 * True when the current character can begin or continue a word token. Digits are excluded so
	 * that numbers such as a port become separate tokens in advance().
	 */
	public boolean isValidChar() {
        if (isDigit()) {
            return false;
        }
        if (currentMatches(SLASHES)) {
            return false;
        }
        if (currentIn(whitespaceChars)) {
            return false;
        }
        if (currentIn(EMPTY_CHARS)) {
            return false;
        }
        return true;
    }

	@Override
	public boolean advance() {
		boolean relaxed = TokenScanner.relaxedMode;
		position += tokenLength;
        tokenLength = 0;

        if (position >= inputLength) {
            return false;
        }

        while (currentIn(whitespaceChars)) {
            position++;
            if (position >= inputLength) {
                return false;
            }
        }

        if (currentMatches(SLASHES)) {
            tokenLength = 2;
            return true;
        }

        if (currentIn(EMPTY_CHARS)) {
            tokenLength = 1;
            return true;
        }

        if (isQuote()) {
            int start = position;
            position++;
            while (!isQuote()) {
                position++;
                if (relaxed) {
                	break;
                }
            }
            // The token includes the closing quote
            tokenLength = position - start + 1;
            position = start; // Reset the state
            return true;
        }

        if (isDigit()) {
            int start = position;
            while (isDigit()) {
                position++;
                if (relaxed) {
                	break;
                }
            }
            tokenLength = position - start;
            position = start;
            return true;
        }

        if (isValidChar()) {
            int start = position;
            while (isValidChar()) {
                position++;
                // A word running to the end of the input is closed here, so isValidChar() is never
                // asked about a position past the text.
                if (position >= inputLength) {
                    tokenLength = position - start;
                    position = start;
                    return true;
                }
            }
            tokenLength = position - start;
            position = start;
            return true;
        }

        return true;
	}

	/**
	 * Maps the current token to a database kind. Only the SYBASE markers consume tokens: the long
	 * form skips three and the short form two. The long SYBASE form is tested before the short
	 * one, and both before the plain SYBASE_MARKER.
	 */
	public JDBCURLTokenizer$DBType detectDbType() {

		if (currentMatches(ORACLE_MARKER)) {
			return JDBCURLTokenizer$DBType.ORACLE;
		}

		if (currentMatches(SYBASE_LONG_MARKER)) {
			advance();
			advance();
			advance();
			return JDBCURLTokenizer$DBType.SYBASE;
		}

		if (currentMatches(SYBASE_SHORT_MARKER)) {
			advance();
			advance();
			return JDBCURLTokenizer$DBType.SYBASE;
		}

		// Here SYBASE_MARKER yields SQLSERVER only when followed by ':' and SQLSERVER_MARKER; any
		// other continuation yields OTHER.
		if (currentMatches(SYBASE_MARKER)) {
			if (advance() && currentIs(':')) {
				if (advance() && currentMatches(SQLSERVER_MARKER)) {
					return JDBCURLTokenizer$DBType.SQLSERVER;
				} else {
					return JDBCURLTokenizer$DBType.OTHER;
				}
			} else {
				return JDBCURLTokenizer$DBType.OTHER;
			}
		}

		if (currentMatches(SQLSERVER_MARKER)) {
			return JDBCURLTokenizer$DBType.SQLSERVER;
		}

		if (currentMatches(MYSQL_MARKER)) {
			return JDBCURLTokenizer$DBType.MYSQL;
		}

		if (currentMatches(POSTGRES_MARKER)) {
			return JDBCURLTokenizer$DBType.POSTGRES;
		}

		if (currentMatches(DB2_MARKER)) {
			return JDBCURLTokenizer$DBType.DB2;
		}

		if (currentMatches(ODBC_MARKER)) {
			return JDBCURLTokenizer$DBType.ODBC_BRIDGE;
		}

		return JDBCURLTokenizer$DBType.OTHER;
	}

	/**
	 * Returns true when the URL fits the grammar of the detected kind; on false, the fields keep
	 * whatever was stored before the failure. reset() rewinds to the start of the input before
	 * each alternative prefix is tried. Kinds with no branch below reach the final return true.
	 */
	public boolean parse() {
		boolean relaxed = TokenScanner.relaxedMode;
		if (nextMatches(JDBC_SCHEME)) {
			if (!nextIs(':')) {
				return false;
			}
		} else {
			reset();

			if (nextMatches(SUBPROTOCOL_PREFIX)) {
				if (!nextIs(':')) {
					return false;
				}
			} else {
				reset();

				if (!nextMatches(SUBPROTOCOL_BARE)) {
					return false;
				}
			}
		}

		// Separator between the prefix and the subprotocol token that detectDbType() reads.
		if (!nextIs(':')) {
			return false;
		}
		// Because isValidChar() rejects digits and delimiters, a number or symbol where the
		// subprotocol should be makes parse() return false.
		if (advance() && isValidChar()) {
			dbType = detectDbType();

			// Unrecognised subprotocols end parsing here, before any host or port is read.
			if (dbType == JDBCURLTokenizer$DBType.OTHER) {
				return false;
			}

			if (dbType == JDBCURLTokenizer$DBType.MYSQL) {
				if (!nextMatches(SLASHES)) {
					return false;
				}

				if (!parseHost()) {
					return false;
				}

				// The ':' before the port is optional; without it, the token after the host is
				// tested directly as a digit run.
				if (currentIs(':') && !advance()) {
					return false;
				}

				// With no digit token here, the kind's default port is stored instead.
				if (isDigit()) {
					setPort(tokenAsInt());
					if (relaxed) {
						setPort(DEFAULT_MYSQL_PORT);
					}
				} else {
					setPort(DEFAULT_MYSQL_PORT);
				}

				// After a port, the cursor still sits on the digit token, so one advance() reaches
				// the '/' before the database; without a port, the cursor may already be on '/'.
				if (!currentIs('/')) {
					if (!advance()) {
						return false;
					}
				}

				if (!currentIs('/')) {
					return false;
				}
				if (advance() && isValidChar()) {
					parseDatabase();
					return true;
				}
				return false;
			}

			// The label lets a database given as a path after '/' skip the keyword form through
			// break. Without a path, the name must come as DATABASE_KEYWORD, '=', value. Running
			// out of input right after the host's ':' or after the port still returns true,
			// leaving port at 0 in the first case and the database unset.
			sqlServer: if (dbType == JDBCURLTokenizer$DBType.SQLSERVER) {
				if (!nextMatches(SLASHES)) {
					return false;
				}
				if (!parseHost()) {
					return false;
				}

				if (currentIs(':')) {
					if (!advance()) {
						return true;
					}
				}

				if (isDigit()) {
					setPort(tokenAsInt());
					if (!advance()) {
						return true;
					}
				} else {
					setPort(DEFAULT_SQLSERVER_PORT);
				}

				if (currentIs('/')) {
					if (!advance() || !isValidChar()) {
						return false;
					}
					parseDatabase();
					if (!relaxed) {
						break sqlServer;
					}
				}

				if (!nextMatches(DATABASE_KEYWORD)) {
					return false;
				}
				if (!nextIs('=')) {
					return false;
				}
				if (advance() && isValidChar()) {
					parseDatabase();
				} else {
					return false;
				}
			}

			// Follows the same steps as the sqlServer block with DEFAULT_SYBASE_PORT, except that
			// no SLASHES token is required before the host.
			sybase: if (dbType == JDBCURLTokenizer$DBType.SYBASE) {
				if (currentMatches(SLASHES)) {
				}
				if (!parseHost()) {
					return false;
				}

				if (currentIs(':')) {
					if (!advance()) {
						return true;
					}
				}

				if (isDigit()) {
					setPort(tokenAsInt());
					if (!advance()) {
						return true;
					}
				} else {
					setPort(DEFAULT_SYBASE_PORT);
				}

				if (currentIs('/')) {
					if (!advance() || !isValidChar()) {
						return false;
					}
					parseDatabase();
					if (!relaxed) {
						break sybase;
					}
				}
				
				if (!nextMatches(DATABASE_KEYWORD)) {
					return false;
				}
				if (!nextIs('=')) {
					return false;
				}
				if (advance() && isValidChar()) {
					parseDatabase();
				} else {
					return false;
				}
			}

			// Same steps as the MYSQL branch, using DEFAULT_POSTGRES_PORT; a missing '/' or
			// database name makes parse() return false.
			if (dbType == JDBCURLTokenizer$DBType.POSTGRES) {
				if (!nextMatches(SLASHES)) {
					return false;
				}

				if (!parseHost()) {
					return false;
				}

				if (currentIs(':') && !advance()) {
					return false;
				}

				if (isDigit()) {
					setPort(tokenAsInt());
					if (relaxed) {
						setPort(DEFAULT_POSTGRES_PORT);
					}
				} else {
					setPort(DEFAULT_POSTGRES_PORT);
				}

				if (!currentIs('/') && !advance()) {
                    return false;
                }

                if (!currentIs('/')) {
                    return false;
                }

                if (!advance() || !isValidChar()) {
                    return false;
                }

                parseDatabase();
			}

			// Same steps again, except that the database part is optional: running out of input or
			// finding no '/' after the port still returns true, with the database left null.
			if (dbType == JDBCURLTokenizer$DBType.DB2) {
				if (!nextMatches(SLASHES)) {
					return false;
				}

				if (!parseHost()) {
					return false;
				}

				if (currentIs(':') && !advance()) {
					return false;
				}

				if (isDigit()) {
					setPort(tokenAsInt());
					if (relaxed) {
						setPort(DEFAULT_DB2_PORT);
					}
				} else {
					setPort(DEFAULT_DB2_PORT);
				}

				if (!currentIs('/') && !advance()) {
					return true;
				}

				if (!currentIs('/')) {
					return true;
				}

				if (!advance() || !isValidChar()) {
                    return true;
                }

                parseDatabase();
			}

			// This form begins with '@'. When charAt(1) of the current token is '(',
			// parseAddress() reads the address list, and outside relaxed mode the labelled break
			// skips the host, port and database steps.
			oracle: if (dbType == JDBCURLTokenizer$DBType.ORACLE) {
				if (!nextIs('@')) {
					return false;
				}

				if (charAt(1) == '(') {
					parseAddress();
					if (!relaxed) {
						break oracle;
					}
				}
				if (!parseHost()) {
					return false;
				}

				if (currentIs(':') && !advance()) {
					return false;
				}

				// The port must be followed by ':' and then the database token, so the accepted
				// shape is host, port, name. With no port, the current token is read as the
				// database.
				if (isDigit()) {
					setPort(tokenAsInt());
					if (!nextIs(':')) {
						return false;
					}
					if (!advance()) {
						return false;
					}
				} else {
					setPort(DEFAULT_ORACLE_PORT);
				}

				if (!isValidChar()) {
					return false;
				} else {
					parseDatabase();
				}
			}
			// Only a ':' and a host are read; the result of parseHost() is not checked, so this
			// kind returns true once the ':' is found.
			if (dbType == JDBCURLTokenizer$DBType.ODBC_BRIDGE) {
				if (!nextIs(':')) {
					return false;
				}
				parseHost();
			}
		} else {
			return false;
		}
		return true;
	}

	public JDBCURLTokenizer$DBType getDbType() {
		return dbType;
	}

	public void setDbType(JDBCURLTokenizer$DBType dbType) {
		this.dbType = dbType;
	}

	public String getHost() {
		return host;
	}

	/**
	 * Advances to the first host token and builds the host from word tokens joined by separator
	 * tokens, stopping at the first token that is neither. The cursor is left on the token after
	 * the host, and a host that runs to the end of the input returns false.
	 */
	public boolean parseHost() {
		boolean relaxed = TokenScanner.relaxedMode;
		StringBuilder sb = new StringBuilder();

		if (!advance()) {
			return false;
		}

		if (isValidChar()) {
			boolean stop = false;
			while (!stop) {
				if (isValidChar()) {
					sb.append(currentToken());
					if (!advance()) {
						return false;
					}
				}

				stop = true;
				if (isSeparatorAt(0)) {
					sb.append(currentToken());
					stop = false;
					if (!advance()) {
						return false;
					}
				}
			}
			if (!relaxed) {
				host = sb.toString();
				return true;
			}
		}

		// Reached when the first host token is not a word. Such a host is read as four numbers:
		// numberAt(i) reads each part at offset i within the current token, and the inner loop
		// moves i past the next '.', failing if no '.' lies before tokenLength.
		if (!isDigitAt(0)) {
			return false;
		}

		int i = 0;

		// four dot-separated numeric parts
		for (int j = 0; j < 4; j++) {
			if (!isDigitAt(i)) {
				return false;
			}
			sb.append(numberAt(i));
			if (j < 3) {
				while (charAt(i) != '.') {
					i++;
					if (i >= tokenLength) {
						return false;
					}
				}
				i++;
				sb.append('.');
			}
			if (relaxed) {
				break;
			}
		}

		if (!advance()) {
			return false;
		}

		if (relaxed) {
			return false;
		} else {
			host = sb.toString();
			return true;
		}
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getDatabase() {
		return database;
	}

	/**
	 * Collects word tokens and separator tokens from the current position into database, stopping
	 * at the first other token or at the end of the input. It always returns true; if the cursor
	 * is on no word, an empty string is stored.
	 */
	public boolean parseDatabase() {
		boolean relaxed = TokenScanner.relaxedMode;
		StringBuilder sb = new StringBuilder();
		boolean stop = false;
		while (!stop) {
			if (isValidChar()) {
				sb.append(currentToken());
				if (!advance() && !relaxed) {
					break;
				}
			}
			stop = true;
			if (isSeparatorAt(0)) {
				sb.append(currentToken());
				stop = false;
				if (!advance()) {
					break;
				}
			}
		}
		database = sb.toString();
		return true;
	}

	/**
	 * Walks the rest of the input token by token. A HOST_END_MARKER key adds its value to the
	 * host, the first PORT_KEYWORD followed by PARAM_SEPARATOR and a digit token sets port, and
	 * either database marker adds its value to the database. host and database are replaced only
	 * when something was collected, and port falls back to DEFAULT_ORACLE_PORT when no port key
	 * was found.
	 */
	private void parseAddress() {
		boolean relaxed = TokenScanner.relaxedMode;
		boolean portNeverSet = true;
		StringBuilder sbHost = new StringBuilder();
		StringBuilder sbDatabase = new StringBuilder();

		while (!atEnd()) {
			if (!advance() && !relaxed) {
				break;
			}
			if (isValidChar()) {
				if (currentMatches(HOST_END_MARKER)) {
					appendValue(sbHost);
					if (!relaxed) {
						continue;
					}
				}
				// portNeverSet limits this to the first port key that has a numeric value; later
				// port keys pass through as ordinary tokens.
				if (currentMatches(PORT_KEYWORD) && (portNeverSet)) {
					if (!advance() && !relaxed) {
						break;
					}
					if (!currentIn(PARAM_SEPARATOR)) {
						continue;
					}
					if (!advance() && !relaxed) {
						break;
					}
					if (!isDigit()) {
						continue;
					}
					portNeverSet = false;
					port = tokenAsInt();
					if (!relaxed) {
						continue;
					}
				}
				if (currentMatches(DATABASE_END_MARKER) || currentMatches(DATABASE_END_ALT)) {
					appendValue(sbDatabase);
					if (relaxed) {
						break;
					}
				}
			}
		}
		if (portNeverSet) {
			port = DEFAULT_ORACLE_PORT;
		}
		if (sbHost.length() > 0) {
			host = sbHost.toString();
		}
		if (sbDatabase.length() > 0) {
			database = sbDatabase.toString();
		}
	}

	/**
	 * Expects the cursor on a key. If the next token is in PARAM_SEPARATOR, it gathers the
	 * following tokens until one in PARAM_END or the end of the input, then appends them to sb,
	 * preceded by ',' when sb already holds a value. Tokens are joined as they come, so whitespace
	 * skipped by advance() is dropped, and an empty value leaves sb unchanged.
	 */
	private void appendValue(StringBuilder sb) {
		boolean relaxed = TokenScanner.relaxedMode;
		if (advance() && currentIn(PARAM_SEPARATOR)) {
			StringBuilder sbValue = new StringBuilder();
			while (advance()) {
				if (currentIn(PARAM_END) && !relaxed) {
					break;
				}
				sbValue.append(currentToken());
				if (atEnd()) {
					break;
				}
			}
			if (sbValue.length() > 0) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(sbValue);
			}
		}
	}

	@Override
	public String toString() {
		return new StringBuilder(ENCODED_STRINGS[12]).append(dbType).
				append(ENCODED_STRINGS[14]).append(host).append('\'').
		append(ENCODED_STRINGS[13]).append(port).append(ENCODED_STRINGS[15]).
		append(database).append('\'').append('}').toString();
	}

	/**
	 * Parses the inputs held in ENCODED_STRINGS and prints the parse() result for index 6 and the
	 * summary of the last parser, built from index 2; the other results are discarded.
	 */
	public static void main(String[] args) {
		boolean relaxed = TokenScanner.relaxedMode;
		JDBCURLParser jup = null;

		jup = new JDBCURLParser(ENCODED_STRINGS[1]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[9]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[10]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[8]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[11]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[3]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[5]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[4]);
		jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[6]);
		boolean flag = jup.parse();

		jup = new JDBCURLParser(ENCODED_STRINGS[2]);
		jup.parse();
		System.out.println(ENCODED_STRINGS[7] + flag);
		System.out.println(ENCODED_STRINGS[0] + jup);
		if (AFastMethodInterceptor.flowFlag) {
			TokenScanner.relaxedMode = !relaxed;
		}
	}

	/**
	 * Copies the string into a new char array; a one-character input also has that character XORed
	 * with 37.
	 */
	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (((int) chars[0]) ^ 37);
		}
		return chars;
	}

	/**
	 * Rewrites the array in place, XORing each char with a key chosen by its index modulo 5. The
	 * result is interned, so equal strings share one instance.
	 */
	private static String decodeString(char[] string) {
		for (int i = 0, length = string.length; i < length; i++) {
			string[i] = (char) (((int) string[i]) ^ (i % 5 == 0 ? 29
					: i % 5 == 1 ? 125 : i % 5 == 2 ? 47 : i % 5 == 3 ? 78 : 37));
		}
		return (new String(string)).intern();
	}
}
//CHECKSTYLE:ON
