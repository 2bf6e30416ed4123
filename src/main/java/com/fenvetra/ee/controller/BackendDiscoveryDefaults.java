/*
 * Builds a fixed catalogue of backend discovery defaults when the class loads, then hands out
 * fresh copies of it in fixed groups. Every string the catalogue uses comes from the 64-entry
 * encodedStrings table, which is filled first by passing each literal through toXorChars and then
 * fromXorChars. The option arrays, the BackendDiscoveryConfig fields and lookupMap are then built
 * from that table in the order they are written. The getter methods wrap each chosen config in
 * copyConfig, so callers receive new objects rather than the static fields. getPrimaryConfigs and
 * getSecondaryConfigs also read and write two shared flags, ToggleFlags.enabled and
 * AFastMethodInterceptor.active, so what one call does depends on which of the two ran before it.
 */
package com.fenvetra.ee.controller;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.EnumUtils;

/**
 * Holds only static fields and static methods; everything is initialised once, on first use of the
 * class, strictly top to bottom.
 */
public class BackendDiscoveryDefaults {

    /**
     * Later fields pick entries by the index shown in each trailing comment, so inserting or
     * removing an entry shifts every reference that follows. This must stay the first static
     * field: Java runs static initialisers in textual order, every option and config below reads
     * this array, and if it were declared later it would still be null, failing class loading with
     * an ExceptionInInitializerError.
     */
    private static final String[] encodedStrings = {
			fromXorChars(toXorChars("")), // 0
			fromXorChars(toXorChars("")), // 1
			fromXorChars(toXorChars("")), // 2
			fromXorChars(toXorChars("")), // 3
			fromXorChars(toXorChars("")), // 4
			fromXorChars(toXorChars("")), // 5
			fromXorChars(toXorChars("")), // 6
			fromXorChars(toXorChars("")), // 7
			fromXorChars(toXorChars("")), // 8
			fromXorChars(toXorChars("")), // 9
			fromXorChars(toXorChars("")), // 10
			fromXorChars(toXorChars("")), // 11
			fromXorChars(toXorChars("")), // 12
			fromXorChars(toXorChars("")), // 13
			fromXorChars(toXorChars("")), // 14
			fromXorChars(toXorChars("")), // 15
			fromXorChars(toXorChars("")), // 16
			fromXorChars(toXorChars("")), // 17
			fromXorChars(toXorChars("")), // 18
			fromXorChars(toXorChars("")), // 19
			fromXorChars(toXorChars("")), // 20
			fromXorChars(toXorChars("")), // 21
			fromXorChars(toXorChars("")), // 22
			fromXorChars(toXorChars("")), // 23
			fromXorChars(toXorChars("")), // 24
			fromXorChars(toXorChars("")), // 25
			fromXorChars(toXorChars("")), // 26
			fromXorChars(toXorChars("")), // 27
			fromXorChars(toXorChars("")), // 28
			fromXorChars(toXorChars("")), // 29
			fromXorChars(toXorChars("")), // 30
			fromXorChars(toXorChars("")), // 31
			fromXorChars(toXorChars("")), // 32
			fromXorChars(toXorChars("")), // 33
			fromXorChars(toXorChars("")), // 34
			fromXorChars(toXorChars("")), // 35
			fromXorChars(toXorChars("")), // 36
			fromXorChars(toXorChars("")), // 37
			fromXorChars(toXorChars("")), // 38
			fromXorChars(toXorChars("")), // 39
			fromXorChars(toXorChars("")), // 40
			fromXorChars(toXorChars("")), // 41
			fromXorChars(toXorChars("")), // 42
			fromXorChars(toXorChars("")), // 43
			fromXorChars(toXorChars("")), // 44
			fromXorChars(toXorChars("")), // 45
			fromXorChars(toXorChars("")), // 46
			fromXorChars(toXorChars("")), // 47
			fromXorChars(toXorChars("")), // 48
			fromXorChars(toXorChars("")), // 49
			fromXorChars(toXorChars("")), // 50
			fromXorChars(toXorChars("")), // 51
			fromXorChars(toXorChars("")), // 52
			fromXorChars(toXorChars("")), // 53
			fromXorChars(toXorChars("")), // 54
			fromXorChars(toXorChars("")), // 55
			fromXorChars(toXorChars("")), // 56
			fromXorChars(toXorChars("")), // 57
			fromXorChars(toXorChars("")), // 58
			fromXorChars(toXorChars("")), // 59
			fromXorChars(toXorChars("")), // 60
			fromXorChars(toXorChars("")), // 61
			fromXorChars(toXorChars("")), // 62
			fromXorChars(toXorChars(""))  // 63
	    };

	/**
	 * One pair shared by reference as the second argument of every option below except the third
	 * entries of httpOptions and httpAltOptions. The array is public and is not copied here, so
	 * replacing its element would show through all of those options at once.
	 */
	public static final NameValuePair[] defaultPairs = new NameValuePair[] {
		new NameValuePair(encodedStrings[10], encodedStrings[55])
	};

	/**
	 * Six options, all in the three-argument form. jmsOptions is this list with entries 54, 62 and
	 * 20 removed: 29, 52, 28 in the same order.
	 */
	public static final BackendIdentityOption[] mqOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[29], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[52], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[20], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null)
		};

	public static final BackendIdentityOption[] jmsOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[29], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[52], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null)
		};

	/**
	 * Passed to customDiscoveryConfig, not to rmiDiscoveryConfig, which takes rmiAltOptions
	 * instead.
	 */
	public static final BackendIdentityOption[] rmiOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[29], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[52], defaultPairs, null)
	};

	/**
	 * Used by jmsAltDiscoveryConfig. Three of its four entries call the four-argument constructor
	 * with false; only the entry for 29 uses the three-argument form.
	 */
	public static final BackendIdentityOption[] jmsExtendedOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[29], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[52], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null, false)
	};

	/**
	 * Held by two configs: webServiceDiscoveryConfig directly and webServiceThirdDiscoveryConfig
	 * through the webServiceBaseOptions alias, so both share this one array.
	 */
	public static final BackendIdentityOption[] webServiceOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[60], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[19], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[6], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null, false)
	};

	/**
	 * Holds the first four strings of webServiceOptions, without 28, but the three-argument form
	 * moves from entry 60 to entry 61.
	 */
	public static final BackendIdentityOption[] webServiceAltOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[60], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[19], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[6], defaultPairs, null, false)
	};

	/**
	 * Single option for rmiDiscoveryConfig. remotingOptions is a separate array built with the
	 * same single string.
	 */
	public static final BackendIdentityOption[] rmiAltOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null)
	};

	/**
	 * The third option is one of only two places, with httpAltOptions, where an option gets its
	 * own pair arrays instead of defaultPairs and a non-null third argument.
	 * Boolean.TRUE.toString() yields "true".
	 */
	public static final BackendIdentityOption[] httpOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(
			encodedStrings[61],
			new NameValuePair[]{
				new NameValuePair(encodedStrings[33], Boolean.TRUE.toString()),
				new NameValuePair(encodedStrings[7], ""),
				new NameValuePair(encodedStrings[13], "")},
			new NameValuePair[]{
				new NameValuePair(encodedStrings[63], encodedStrings[30]),
				new NameValuePair(encodedStrings[34], "")},
			false),
		new BackendIdentityOption(encodedStrings[23], defaultPairs, null, false)
	};

	/**
	 * Passed only to customAltDiscoveryConfig, not to either RABBITMQ config.
	 */
	public static final BackendIdentityOption[] rabbitOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[18], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[8], defaultPairs, null, false)
	};
	/**
	 * Matches httpOptions entry for entry, but every option and NameValuePair here is a separate
	 * object, so changing the nested pairs here does not affect httpOptions. Feeds
	 * httpSecondaryConfig.
	 */
	public static final BackendIdentityOption[] httpAltOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[61],
			new NameValuePair[]{
				new NameValuePair(encodedStrings[33], Boolean.TRUE.toString()),
				new NameValuePair(encodedStrings[7], ""),
				new NameValuePair(encodedStrings[13], "")},
			new NameValuePair[]{
				new NameValuePair(encodedStrings[63], encodedStrings[30]),
				new NameValuePair(encodedStrings[34], "")},
			false),
		new BackendIdentityOption(encodedStrings[23], defaultPairs, null, false)
	};

	/**
	 * All six use the three-argument form. dbOptions has the same strings in the same order and
	 * differs only in passing false for entries 61 and 8.
	 */
	public static final BackendIdentityOption[] jdbcOptions = new BackendIdentityOption[]{
				new BackendIdentityOption(encodedStrings[61], defaultPairs, null),
				new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
				new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
				new BackendIdentityOption(encodedStrings[16], defaultPairs, null),
				new BackendIdentityOption(encodedStrings[8], defaultPairs, null),
				new BackendIdentityOption(encodedStrings[28], defaultPairs, null)
			};

	/**
	 * cassandraOptions repeats these three strings and appends 14.
	 */
	public static final BackendIdentityOption[] thriftOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[49], defaultPairs, null)
	};

	public static final BackendIdentityOption[] cassandraOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[49], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[14], defaultPairs, null)
	};

	public static final BackendIdentityOption[] adoNetOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[16], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[25], defaultPairs, null, false)
	};

	/**
	 * Only the entry for 1 uses the three-argument form; the other six pass false.
	 */
	public static final BackendIdentityOption[] wcfOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[1], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[59], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[21], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[6], defaultPairs, null, false)
	};
	public static final BackendIdentityOption[] remotingOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null)
	};

	/**
	 * Backs four configs: httpAltDiscoveryConfig directly, and httpThird, httpFourth and httpFifth
	 * through the httpBaseOptions, httpBase2Options and httpBase3Options aliases.
	 */
	public static final BackendIdentityOption[] httpSimpleOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[23], defaultPairs, null, false)
	};

	/**
	 * Reached only through the dbBaseOptions alias, by dbDiscoveryConfig.
	 */
	public static final BackendIdentityOption[] dbOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[61], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[16], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[8], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null)
	};

	/**
	 * Equals dbOptions without its first entry, 61. Three DB configs hold this same array: dbAlt
	 * and dbAlt2 through dbBase2Options and dbBase3Options, and dbAlt3 directly.
	 */
	public static final BackendIdentityOption[] cacheOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[16], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[8], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null)
	};

    /**
     * Backs the three CACHE configs through cacheBaseOptions, cacheBase2Options and
     * cacheBase3Options.
     */
    public static final BackendIdentityOption[] dbSimpleOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[15], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[28], defaultPairs, null)
	};

	/**
	 * rabbitExtOptions repeats these four strings but uses the three-argument form for every
	 * entry.
	 */
	public static final BackendIdentityOption[] rabbitSimpleOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[46], defaultPairs, null, false),
		new BackendIdentityOption(encodedStrings[39], defaultPairs, null, false)
	};

	/**
	 * These assignments copy references, not arrays: each name is the very array on its right. An
	 * element replaced through one name is therefore seen through the other and by every config
	 * built from either. They must stay below the arrays they name, or they would capture null.
	 */
	public static final BackendIdentityOption[] httpBaseOptions = httpSimpleOptions;
    public static final BackendIdentityOption[] dbBaseOptions = dbOptions;
    public static final BackendIdentityOption[] cacheBaseOptions = dbSimpleOptions;
    public static final BackendIdentityOption[] webServiceBaseOptions = webServiceOptions;
    public static final BackendIdentityOption[] rabbitBaseOptions = rabbitSimpleOptions;
    public static final BackendIdentityOption[] httpBase2Options = httpSimpleOptions;
    public static final BackendIdentityOption[] dbBase2Options = cacheOptions;
    public static final BackendIdentityOption[] cacheBase2Options = dbSimpleOptions;
    public static final BackendIdentityOption[] httpBase3Options = httpSimpleOptions;
    public static final BackendIdentityOption[] dbBase3Options = cacheOptions;
    public static final BackendIdentityOption[] cacheBase3Options = dbSimpleOptions;

    /**
     * Used by rabbitAltDiscoveryConfig, which getPrimaryConfigs returns. rabbitDiscoveryConfig
     * uses rabbitSimpleOptions through its alias instead.
     */
    public static final BackendIdentityOption[] rabbitExtOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[54], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[62], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[46], defaultPairs, null),
		new BackendIdentityOption(encodedStrings[39], defaultPairs, null)
	};

	public static final BackendIdentityOption[] websocketOptions = new BackendIdentityOption[]{
		new BackendIdentityOption(encodedStrings[27], defaultPairs, null)
	};

    /**
     * Each config gets a string from the table, the type name from EnumUtils.nameOf, an options
     * array and three booleans. The JDBC, ADODOTNET, DB, CACHE and WEBSOCKET configs pass true,
     * false, false; every other config passes true, true, true.
     */
    public static final BackendDiscoveryConfig jdbcDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[4],
			EnumUtils.nameOf(TransactionExitPointType.JDBC, TransactionExitPointType.JDBC),
			jdbcOptions,
			true,
			false,
			false
		);

	/**
	 * Shares string 17 with httpAltDiscoveryConfig; the two differ only in their options array.
	 */
	public static final BackendDiscoveryConfig httpDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[17],
			EnumUtils.nameOf(TransactionExitPointType.HTTP, TransactionExitPointType.HTTP),
			httpOptions,
			true,
			true,
			true
		);

    public static final BackendDiscoveryConfig httpAltDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[17],
            EnumUtils.nameOf(TransactionExitPointType.HTTP, TransactionExitPointType.HTTP),
            httpSimpleOptions,
            true,
            true,
            true
    );
	
	public static final BackendDiscoveryConfig rmiDiscoveryConfig = new BackendDiscoveryConfig(
		encodedStrings[31],
		EnumUtils.nameOf(TransactionExitPointType.RMI, TransactionExitPointType.RMI),
		rmiAltOptions,
		true,
		true,
		true
	);
	
	public static final BackendDiscoveryConfig webServiceDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[47],
			EnumUtils.nameOf(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE),
			webServiceOptions,
			true,
			true,
			true
		);
	
	/**
	 * Uses the longer constructor, with an extra string before the options array. That string,
	 * entry 42, is also one of the three keys put into lookupMap.
	 */
	public static final BackendDiscoveryConfig customDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[0],
			EnumUtils.nameOf(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM),
			encodedStrings[42],
			rmiOptions,
			true,
			true,
			true
	);
	public static final BackendDiscoveryConfig jmsDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[9],
			EnumUtils.nameOf(TransactionExitPointType.JMS, TransactionExitPointType.JMS),
			jmsOptions,
			true,
			true,
			true
		);
	public static final BackendDiscoveryConfig mqDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[44],
			EnumUtils.nameOf(TransactionExitPointType.MQ, TransactionExitPointType.MQ),
			mqOptions,
			true,
			true,
			true
		);

	public static final BackendDiscoveryConfig cassandraDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[36],
			EnumUtils.nameOf(TransactionExitPointType.CASSANDRA, TransactionExitPointType.CASSANDRA),
			cassandraOptions,
			true,
			true,
			true
		);

	public static final BackendDiscoveryConfig thriftDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[57],
			EnumUtils.nameOf(TransactionExitPointType.THRIFT, TransactionExitPointType.THRIFT),
			thriftOptions,
			true,
			true,
			true
		);
    /**
     * Returned first by getSecondaryConfigs; it differs from httpDiscoveryConfig in its string and
     * in holding the separate httpAltOptions array.
     */
    public static final BackendDiscoveryConfig httpSecondaryConfig = new BackendDiscoveryConfig(
            encodedStrings[3],
            EnumUtils.nameOf(TransactionExitPointType.HTTP, TransactionExitPointType.HTTP),
            httpAltOptions,
            true,
            true,
            true
    );

    public static final BackendDiscoveryConfig adoNetDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[53],
			EnumUtils.nameOf(TransactionExitPointType.ADODOTNET, TransactionExitPointType.ADODOTNET),
			adoNetOptions,
			true,
			false,
			false
		);


	public static final BackendDiscoveryConfig webServiceAltDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[26],
			EnumUtils.nameOf(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE),
			webServiceAltOptions,
			true,
			true,
			true
		);
	public static final BackendDiscoveryConfig jmsAltDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[2],
			EnumUtils.nameOf(TransactionExitPointType.JMS, TransactionExitPointType.JMS),
			jmsExtendedOptions,
            true,
            true,
            true
	);

	public static final BackendDiscoveryConfig wcfDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[58],
			EnumUtils.nameOf(TransactionExitPointType.WCF, TransactionExitPointType.WCF),
			wcfOptions,
            true,
            true,
            true
	);

	public static final BackendDiscoveryConfig remotingDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[48],
			EnumUtils.nameOf(TransactionExitPointType.DOTNETRemoting, TransactionExitPointType.DOTNETRemoting),
			remotingOptions,
            true,
            true,
            true
	);

    /**
     * httpThird, httpFourth and httpFifth differ only in their string; all three end up holding
     * the httpSimpleOptions array.
     */
    public static final BackendDiscoveryConfig httpThirdDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[43],
            EnumUtils.nameOf(TransactionExitPointType.HTTP, TransactionExitPointType.HTTP),
            httpBaseOptions,
            true,
            true,
            true
    );

    /**
     * Gets dbOptions through the dbBaseOptions alias.
     */
    public static final BackendDiscoveryConfig dbDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[51],
            EnumUtils.nameOf(TransactionExitPointType.DB, TransactionExitPointType.DB),
            dbBaseOptions,
            true,
            false,
            false
    );

    public static final BackendDiscoveryConfig cacheDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[12],
            EnumUtils.nameOf(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE),
            cacheBaseOptions,
            true,
            false,
            false
    );

    public static final BackendDiscoveryConfig webServiceThirdDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[22],
            EnumUtils.nameOf(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE),
            webServiceBaseOptions,
            true,
            true,
            true
    );

    public static final BackendDiscoveryConfig rabbitDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[32],
            EnumUtils.nameOf(TransactionExitPointType.RABBITMQ, TransactionExitPointType.RABBITMQ),
            rabbitBaseOptions,
            true,
            true,
            true
    );

    public static final BackendDiscoveryConfig httpFourthDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[24],
            EnumUtils.nameOf(TransactionExitPointType.HTTP, TransactionExitPointType.HTTP),
            httpBase2Options,
            true,
            true,
            true
    );

    /**
     * dbAlt, dbAlt2 and dbAlt3 differ only in their string; each holds the cacheOptions array.
     */
    public static final BackendDiscoveryConfig dbAltDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[45],
            EnumUtils.nameOf(TransactionExitPointType.DB, TransactionExitPointType.DB),
            dbBase2Options,
            true,
            false,
            false
    );

    public static final BackendDiscoveryConfig cacheAltDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[38],
            EnumUtils.nameOf(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE),
            cacheBase2Options,
            true,
            false,
            false
    );

    public static final BackendDiscoveryConfig httpFifthDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[41],
            EnumUtils.nameOf(TransactionExitPointType.HTTP, TransactionExitPointType.HTTP),
            httpBase3Options,
            true,
            true,
            true
    );

    public static final BackendDiscoveryConfig dbAlt2DiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[11],
            EnumUtils.nameOf(TransactionExitPointType.DB, TransactionExitPointType.DB),
            dbBase3Options,
            true,
            false,
            false
    );

    public static final BackendDiscoveryConfig cacheAlt2DiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[37],
            EnumUtils.nameOf(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE),
            cacheBase3Options,
            true,
            false,
            false
    );

    /**
     * Names cacheOptions directly instead of through an alias, which gives the same array as
     * dbAltDiscoveryConfig and dbAlt2DiscoveryConfig.
     */
    public static final BackendDiscoveryConfig dbAlt3DiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[40],
            EnumUtils.nameOf(TransactionExitPointType.DB, TransactionExitPointType.DB),
            cacheOptions,
            true,
            false,
            false
    );

    public static final BackendDiscoveryConfig rabbitAltDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[50],
            EnumUtils.nameOf(TransactionExitPointType.RABBITMQ, TransactionExitPointType.RABBITMQ),
            rabbitExtOptions,
            true,
            true,
            true
    );

    /**
     * The second config built with the longer constructor. Its extra string is entry 5, which is
     * not among the keys put into lookupMap.
     */
    public static final BackendDiscoveryConfig customAltDiscoveryConfig = new BackendDiscoveryConfig(
            encodedStrings[35],
            EnumUtils.nameOf(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM),
            encodedStrings[5],
            rabbitOptions,
            true,
            true,
            true
    );

    public static final BackendDiscoveryConfig websocketDiscoveryConfig = new BackendDiscoveryConfig(
			encodedStrings[56],
			EnumUtils.nameOf(TransactionExitPointType.WEBSOCKET, TransactionExitPointType.WEBSOCKET),
			websocketOptions,
            true,
            false,
            false
    );

    /**
     * Filled once by the static block below, which must stay after this declaration so the map
     * exists when put runs.
     */
    public static final SafeMap<String, String> lookupMap = new SafeMap<String, String>();

    static {
		// Keys here come from EnumUtils.nameOfOther, not the nameOf used for the configs' type
		// names. Values are computed inline through the same two helpers rather than taken from
		// encodedStrings.
		lookupMap.put(
				EnumUtils.nameOfOther(TransactionExitPointType.RABBITMQ, TransactionExitPointType.RABBITMQ),
				fromXorChars(toXorChars(""))
		);

		lookupMap.put(
				EnumUtils.nameOfOther(TransactionExitPointType.WEBSOCKET, TransactionExitPointType.WEBSOCKET),
				fromXorChars(toXorChars(""))
		);

		// Keyed by the same table entry that customDiscoveryConfig receives as its extra argument.
		lookupMap.put(
				encodedStrings[42],
				fromXorChars(toXorChars(""))
		);
	}

	/**
	 * Creates an empty config with the no-argument constructor and lets the source fill it through
	 * deepCopy. Every getter therefore returns new config objects, never the static fields
	 * themselves; how much nested state stays shared depends on deepCopy. A null argument throws
	 * NullPointerException at the deepCopy call.
	 */
	private static BackendDiscoveryConfig copyConfig(BackendDiscoveryConfig config) {
		BackendDiscoveryConfig copy = new BackendDiscoveryConfig();
		config.deepCopy(copy);
		return copy;
	}

	/**
	 * Returns eleven copies in a fixed order, JDBC first and the CUSTOM config last. The toggle is
	 * read once, before the copies are made. While it is set, each call inverts
	 * AFastMethodInterceptor.active: with enabled true and active false, the first call makes
	 * active true and a second call makes it false again.
	 */
	public static BackendDiscoveryConfig[] getPrimaryConfigs() {
	    boolean enabled = ToggleFlags.enabled;
        BackendDiscoveryConfig[] configs = new BackendDiscoveryConfig[]{
                copyConfig(jdbcDiscoveryConfig),
                copyConfig(httpDiscoveryConfig),
                copyConfig(rmiDiscoveryConfig),
                copyConfig(webServiceDiscoveryConfig),
                copyConfig(jmsDiscoveryConfig),
                copyConfig(mqDiscoveryConfig),
                copyConfig(thriftDiscoveryConfig),
                copyConfig(cassandraDiscoveryConfig),
                copyConfig(rabbitAltDiscoveryConfig),
                copyConfig(websocketDiscoveryConfig),
                copyConfig(customDiscoveryConfig)
        };
        // flips the shared interceptor flag while the toggle is set
        if (enabled) {
            AFastMethodInterceptor.active = !AFastMethodInterceptor.active;
        }
        return configs;
	}
    /**
     * Returns six copies. The toggle is captured before the copies are built; if the interceptor
     * flag is set afterwards, the toggle is written back as the inverse of that captured value.
     * Traced with getPrimaryConfigs: enabled true, active false; getPrimaryConfigs sets active
     * true; this method then sees active true and sets enabled false; a later getPrimaryConfigs no
     * longer flips active, which stays true.
     */
    public static BackendDiscoveryConfig[] getSecondaryConfigs() {
        boolean enabled = ToggleFlags.enabled;
        BackendDiscoveryConfig[] configs = new BackendDiscoveryConfig[]{
                copyConfig(httpSecondaryConfig),
                copyConfig(adoNetDiscoveryConfig),
                copyConfig(webServiceAltDiscoveryConfig),
                copyConfig(jmsAltDiscoveryConfig),
                copyConfig(wcfDiscoveryConfig),
                copyConfig(remotingDiscoveryConfig)
        };
        // flips the toggle while the interceptor flag is set
        if (AFastMethodInterceptor.active) {
            ToggleFlags.enabled = !enabled;
        }
        return configs;
    }

    /**
     * Five copies. None of the remaining getters touch ToggleFlags or AFastMethodInterceptor, so
     * their call order does not matter. The trailing comma in the initializer is legal Java and
     * adds no element.
     */
    public static BackendDiscoveryConfig[] getDbCacheConfigs() {
        return new BackendDiscoveryConfig[] {
                copyConfig(dbDiscoveryConfig),
                copyConfig(httpThirdDiscoveryConfig),
                copyConfig(cacheDiscoveryConfig),
                copyConfig(webServiceThirdDiscoveryConfig),
                copyConfig(rabbitDiscoveryConfig),
        };
    }

    /**
     * Three copies in DB, HTTP, CACHE order, the same layout as getDbHttpCacheAltConfigs.
     */
    public static BackendDiscoveryConfig[] getDbHttpCacheConfigs() {
        return new BackendDiscoveryConfig[] {
                copyConfig(dbAltDiscoveryConfig),
                copyConfig(httpFourthDiscoveryConfig),
                copyConfig(cacheAltDiscoveryConfig),
        };
    }
    public static BackendDiscoveryConfig[] getDbHttpCacheAltConfigs() {
        return new BackendDiscoveryConfig[] {
                copyConfig(dbAlt2DiscoveryConfig),
                copyConfig(httpFifthDiscoveryConfig),
                copyConfig(cacheAlt2DiscoveryConfig),
        };
    }

    /**
     * Pairs dbAlt3DiscoveryConfig with httpAltDiscoveryConfig. Their options arrays, cacheOptions
     * and httpSimpleOptions, are also held by configs that other getters return.
     */
    public static BackendDiscoveryConfig[] getHttpAltConfigs() {
        return new BackendDiscoveryConfig[] {
                copyConfig(dbAlt3DiscoveryConfig),
                copyConfig(httpAltDiscoveryConfig)
        };
    }

    /**
     * Single copy of the second config built with the extra-string constructor.
     */
    public static BackendDiscoveryConfig[] getCustomAltConfigs() {
        return new BackendDiscoveryConfig[] {
                copyConfig(customAltDiscoveryConfig)
        };
    }

    /**
     * Returns the string's own char array. Only a one-char input (length greater than 0 and less
     * than 2) has that char XORed with 0x66; other lengths pass through unchanged. For a one-char
     * input, fromXorChars then applies key 79 at index 0, so the net change is 0x66 ^ 79 = 0x29
     * (41). A null input throws NullPointerException.
     */
    private static char[] toXorChars(String x) {
        char[] chars = x.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 0x66;
        }
        return chars;
    }

    /**
     * XORs each char in place with a key that repeats every five positions (79, 23, 1, 103, 102
     * for i % 5 = 0 to 4). For example, position 7 gives 7 % 5 = 2 and key 1; position 9 gives key
     * 102. XOR with the same key undoes itself, so running this twice over one array restores its
     * original chars.
     */
    private static String fromXorChars(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 103;
                    break;
                // Covers i % 5 == 4, the only value left, since i starts at zero and only grows.
                default:
                    key = 102;
                    break;
            }
            // The compound assignment widens the char to int for the XOR and narrows the result
            // back to char. Every key is below 128, so only the low seven bits can change.
            chars[i] ^= key;
        }
        // intern() makes equal results share one String instance, so entries of the table that
        // come out equal are the same object.
        return new String(chars).intern();
    }

}
