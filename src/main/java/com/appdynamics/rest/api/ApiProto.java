/*
 * Builds a protobuf file descriptor at class load time from a text-format description held in
 * PROTO, and keeps that descriptor plus numbered message descriptors and field accessor tables in
 * private static fields. The static initializer runs first: it rewrites each element of a string
 * array in place with a position-keyed XOR, then parses PROTO into a FileDescriptorProto builder,
 * links it with FileDescriptor.buildFrom, and hands the result to a DescriptorAssigner. The
 * package-private setters are the only writes to the stored fields, and the getters read them
 * back, so any getter returns null for a slot no setter has filled. Any parse or validation
 * failure stops class initialization.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.TextFormat;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class ApiProto
{
	/**
	 * Text-format FileDescriptorProto for package com.appdynamics.rest.api with four message
	 * types: ItemLists holds three repeated message fields numbered 1 to 3, each pointing at one
	 * of FirstItem, SecondItem and ThirdItem, and those three declare no fields. Type names start
	 * with a dot, so they are fully qualified and resolve inside this same file; that is why the
	 * descriptor can be built with no dependencies. Because the value joins only string literals
	 * it is a compile-time constant, ready before the static initializer reads it.
	 */
	private static final String PROTO = "name: \"ApiProto.proto\" package: \"com.appdynamics.rest.api\" "
	        + "message_type { name: \"ItemLists\" "
	        + "  field { name: \"firstItem\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.appdynamics.rest.api.FirstItem\" } "
	        + "  field { name: \"secondItem\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.appdynamics.rest.api.SecondItem\" } "
	        + "  field { name: \"thirdItem\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.appdynamics.rest.api.ThirdItem\" } "
	        + "} "
	        + "message_type { name: \"FirstItem\" "
	        + "} "
	        + "message_type { name: \"SecondItem\" "
	        + "} "
	        + "message_type { name: \"ThirdItem\" "
	        + "} ";


	public static boolean initialized;
			
	/**
	 * Private and empty so the class cannot be instantiated; every member is static and reached
	 * through the class itself.
	 */
	private ApiProto()
	{
	}

	/**
	 * PROTO declares no extensions, so there is nothing to add to the registry and the body is
	 * empty; the registry argument is left untouched.
	 */
	public static void registerAllExtensions( ExtensionRegistry registry )
	{
	}

	/**
	 * The JVM finishes the static initializer before any static method body runs, so a caller here
	 * sees whatever state initialization left behind; the returned value is null unless
	 * setFileDescriptor has been called.
	 */
	public static FileDescriptor getFileDescriptor()
	{
		return fileDescriptor;
	}

	/**
	 * Returns the stored descriptor for slot 1 without computing anything; the value is null until
	 * setMessageDescriptor1 stores one, and every numbered getter below follows this same pattern
	 * for its own slot.
	 */
	static Descriptor getMessageDescriptor1()
	{
		return messageDescriptor1;
	}

	/**
	 * A FieldAccessorTable is what GeneratedMessage uses to reach a message's fields by
	 * descriptor; this getter hands back whatever setMessageFieldAccessorTable1 stored, or null if
	 * it has not been called.
	 */
	static FieldAccessorTable getMessageFieldAccessorTable1()
	{
		return messageFieldAccessorTable1;
	}

	/**
	 * Slot 2 getter; it reads only messageDescriptor2, so filling another slot never changes what
	 * it returns.
	 */
	static Descriptor getMessageDescriptor2()
	{
		return messageDescriptor2;
	}

	static FieldAccessorTable getMessageFieldAccessorTable2()
	{
		return messageFieldAccessorTable2;
	}

	static Descriptor getMessageDescriptor3()
	{
		return messageDescriptor3;
	}

	static FieldAccessorTable getMessageFieldAccessorTable3()
	{
		return messageFieldAccessorTable3;
	}

	static Descriptor getMessageDescriptor4()
	{
		return messageDescriptor4;
	}

	static FieldAccessorTable getMessageFieldAccessorTable4()
	{
		return messageFieldAccessorTable4;
	}

	static Descriptor getMessageDescriptor5()
	{
		return messageDescriptor5;
	}

	static FieldAccessorTable getMessageFieldAccessorTable5()
	{
		return messageFieldAccessorTable5;
	}

	static Descriptor getMessageDescriptor6()
	{
		return messageDescriptor6;
	}

	static FieldAccessorTable getMessageFieldAccessorTable6()
	{
		return messageFieldAccessorTable6;
	}

	static Descriptor getMessageDescriptor7()
	{
		return messageDescriptor7;
	}

	static FieldAccessorTable getMessageFieldAccessorTable7()
	{
		return messageFieldAccessorTable7;
	}

	static Descriptor getMessageDescriptor8()
	{
		return messageDescriptor8;
	}

	static FieldAccessorTable getMessageFieldAccessorTable8()
	{
		return messageFieldAccessorTable8;
	}

	static Descriptor getMessageDescriptor9()
	{
		return messageDescriptor9;
	}

	static FieldAccessorTable getMessageFieldAccessorTable9()
	{
		return messageFieldAccessorTable9;
	}

	/**
	 * Slot 10 getter; as with every numbered getter, nothing here checks the slot is filled, so
	 * callers that dereference the result must run after the matching setter.
	 */
	static Descriptor getMessageDescriptor10()
	{
		return messageDescriptor10;
	}

	static FieldAccessorTable getMessageFieldAccessorTable10()
	{
		return messageFieldAccessorTable10;
	}

	static Descriptor getMessageDescriptor11()
	{
		return messageDescriptor11;
	}

	static FieldAccessorTable getMessageFieldAccessorTable11()
	{
		return messageFieldAccessorTable11;
	}

	static Descriptor getMessageDescriptor12()
	{
		return messageDescriptor12;
	}

	static FieldAccessorTable getMessageFieldAccessorTable12()
	{
		return messageFieldAccessorTable12;
	}

	static Descriptor getMessageDescriptor13()
	{
		return messageDescriptor13;
	}

	static FieldAccessorTable getMessageFieldAccessorTable13()
	{
		return messageFieldAccessorTable13;
	}

	static Descriptor getMessageDescriptor14()
	{
		return messageDescriptor14;
	}

	static FieldAccessorTable getMessageFieldAccessorTable14()
	{
		return messageFieldAccessorTable14;
	}

	static Descriptor getMessageDescriptor15()
	{
		return messageDescriptor15;
	}

	static FieldAccessorTable getMessageFieldAccessorTable15()
	{
		return messageFieldAccessorTable15;
	}

	static Descriptor getMessageDescriptor16()
	{
		return messageDescriptor16;
	}

	static FieldAccessorTable getMessageFieldAccessorTable16()
	{
		return messageFieldAccessorTable16;
	}

	static Descriptor getMessageDescriptor17()
	{
		return messageDescriptor17;
	}

	static FieldAccessorTable getMessageFieldAccessorTable17()
	{
		return messageFieldAccessorTable17;
	}

	static Descriptor getMessageDescriptor18()
	{
		return messageDescriptor18;
	}

	static FieldAccessorTable getMessageFieldAccessorTable18()
	{
		return messageFieldAccessorTable18;
	}

	static Descriptor getMessageDescriptor19()
	{
		return messageDescriptor19;
	}

	static FieldAccessorTable getMessageFieldAccessorTable19()
	{
		return messageFieldAccessorTable19;
	}

	static Descriptor getMessageDescriptor20()
	{
		return messageDescriptor20;
	}

	static FieldAccessorTable getMessageFieldAccessorTable20()
	{
		return messageFieldAccessorTable20;
	}

	/**
	 * Slot 21 getter, reading messageDescriptor21 with no side effects.
	 */
	static Descriptor getMessageDescriptor21()
	{
		return messageDescriptor21;
	}

	static FieldAccessorTable getMessageFieldAccessorTable21()
	{
		return messageFieldAccessorTable21;
	}

	static Descriptor getMessageDescriptor22()
	{
		return messageDescriptor22;
	}

	static FieldAccessorTable getMessageFieldAccessorTable22()
	{
		return messageFieldAccessorTable22;
	}

	static Descriptor getMessageDescriptor23()
	{
		return messageDescriptor23;
	}

	static FieldAccessorTable getMessageFieldAccessorTable23()
	{
		return messageFieldAccessorTable23;
	}

	static Descriptor getMessageDescriptor24()
	{
		return messageDescriptor24;
	}

	static FieldAccessorTable getMessageFieldAccessorTable24()
	{
		return messageFieldAccessorTable24;
	}

	static Descriptor getMessageDescriptor25()
	{
		return messageDescriptor25;
	}

	static FieldAccessorTable getMessageFieldAccessorTable25()
	{
		return messageFieldAccessorTable25;
	}

	static Descriptor getMessageDescriptor26()
	{
		return messageDescriptor26;
	}

	static FieldAccessorTable getMessageFieldAccessorTable26()
	{
		return messageFieldAccessorTable26;
	}

	static Descriptor getMessageDescriptor27()
	{
		return messageDescriptor27;
	}

	static FieldAccessorTable getMessageFieldAccessorTable27()
	{
		return messageFieldAccessorTable27;
	}

	static Descriptor getMessageDescriptor28()
	{
		return messageDescriptor28;
	}

	static FieldAccessorTable getMessageFieldAccessorTable28()
	{
		return messageFieldAccessorTable28;
	}

	static Descriptor getMessageDescriptor29()
	{
		return messageDescriptor29;
	}

	static FieldAccessorTable getMessageFieldAccessorTable29()
	{
		return messageFieldAccessorTable29;
	}

	/**
	 * Slot 30 getter, reading messageDescriptor30 with no side effects.
	 */
	static Descriptor getMessageDescriptor30()
	{
		return messageDescriptor30;
	}

	static FieldAccessorTable getMessageFieldAccessorTable30()
	{
		return messageFieldAccessorTable30;
	}

	static Descriptor getMessageDescriptor31()
	{
		return messageDescriptor31;
	}

	static FieldAccessorTable getMessageFieldAccessorTable31()
	{
		return messageFieldAccessorTable31;
	}

	static Descriptor getMessageDescriptor32()
	{
		return messageDescriptor32;
	}

	static FieldAccessorTable getMessageFieldAccessorTable32()
	{
		return messageFieldAccessorTable32;
	}

	static Descriptor getMessageDescriptor33()
	{
		return messageDescriptor33;
	}

	static FieldAccessorTable getMessageFieldAccessorTable33()
	{
		return messageFieldAccessorTable33;
	}

	static Descriptor getMessageDescriptor34()
	{
		return messageDescriptor34;
	}

	static FieldAccessorTable getMessageFieldAccessorTable34()
	{
		return messageFieldAccessorTable34;
	}

	static Descriptor getMessageDescriptor35()
	{
		return messageDescriptor35;
	}

	static FieldAccessorTable getMessageFieldAccessorTable35()
	{
		return messageFieldAccessorTable35;
	}

	static Descriptor getMessageDescriptor36()
	{
		return messageDescriptor36;
	}

	static FieldAccessorTable getMessageFieldAccessorTable36()
	{
		return messageFieldAccessorTable36;
	}

	static Descriptor getMessageDescriptor37()
	{
		return messageDescriptor37;
	}

	static FieldAccessorTable getMessageFieldAccessorTable37()
	{
		return messageFieldAccessorTable37;
	}

	static Descriptor getMessageDescriptor38()
	{
		return messageDescriptor38;
	}

	static FieldAccessorTable getMessageFieldAccessorTable38()
	{
		return messageFieldAccessorTable38;
	}

	/**
	 * Last descriptor getter; the numbered slots run without gaps from 1 to 39, and each getter
	 * pairs with the setter and field of the same number.
	 */
	static Descriptor getMessageDescriptor39()
	{
		return messageDescriptor39;
	}

	/**
	 * Last accessor-table getter, returning messageFieldAccessorTable39 or null if it was never
	 * set.
	 */
	static FieldAccessorTable getMessageFieldAccessorTable39()
	{
		return messageFieldAccessorTable39;
	}

	/**
	 * Stores the file-level descriptor and returns the same value, since a Java assignment
	 * expression yields the assigned value; this lets a caller store and use the descriptor in one
	 * expression. Package-private, so only classes in com.appdynamics.rest.api can call it.
	 */
	static FileDescriptor setFileDescriptor( FileDescriptor fileDescriptor )
	{
		return ApiProto.fileDescriptor = fileDescriptor;
	}
	

	/**
	 * Stores the slot 1 descriptor and returns it; storing again replaces the old value, and
	 * passing null clears the slot so getMessageDescriptor1 returns null.
	 */
	static Descriptor setMessageDescriptor1( Descriptor messageDescriptor1 )
	{
		return ApiProto.messageDescriptor1 = messageDescriptor1;
	}

	/**
	 * Stores the slot 1 accessor table and returns it. The descriptor and table slots are
	 * independent fields, so filling one does not fill its partner.
	 */
	static FieldAccessorTable setMessageFieldAccessorTable1( FieldAccessorTable messageFieldAccessorTable1 )
	{
		return ApiProto.messageFieldAccessorTable1 = messageFieldAccessorTable1;
	}

	/**
	 * Slot 2 descriptor setter; like every numbered setter it writes a single field and returns
	 * the argument unchanged.
	 */
	static Descriptor setMessageDescriptor2( Descriptor messageDescriptor2 )
	{
		return ApiProto.messageDescriptor2 = messageDescriptor2;
	}

	static FieldAccessorTable setMessageFieldAccessorTable2( FieldAccessorTable messageFieldAccessorTable2 )
	{
		return ApiProto.messageFieldAccessorTable2 = messageFieldAccessorTable2;
	}

	static Descriptor setMessageDescriptor3( Descriptor messageDescriptor3 )
	{
		return ApiProto.messageDescriptor3 = messageDescriptor3;
	}

	static FieldAccessorTable setMessageFieldAccessorTable3( FieldAccessorTable messageFieldAccessorTable3 )
	{
		return ApiProto.messageFieldAccessorTable3 = messageFieldAccessorTable3;
	}

	static Descriptor setMessageDescriptor4( Descriptor messageDescriptor4 )
	{
		return ApiProto.messageDescriptor4 = messageDescriptor4;
	}

	static FieldAccessorTable setMessageFieldAccessorTable4( FieldAccessorTable messageFieldAccessorTable4 )
	{
		return ApiProto.messageFieldAccessorTable4 = messageFieldAccessorTable4;
	}

	static Descriptor setMessageDescriptor5( Descriptor messageDescriptor5 )
	{
		return ApiProto.messageDescriptor5 = messageDescriptor5;
	}

	static FieldAccessorTable setMessageFieldAccessorTable5( FieldAccessorTable messageFieldAccessorTable5 )
	{
		return ApiProto.messageFieldAccessorTable5 = messageFieldAccessorTable5;
	}

	static Descriptor setMessageDescriptor6( Descriptor messageDescriptor6 )
	{
		return ApiProto.messageDescriptor6 = messageDescriptor6;
	}

	static FieldAccessorTable setMessageFieldAccessorTable6( FieldAccessorTable messageFieldAccessorTable6 )
	{
		return ApiProto.messageFieldAccessorTable6 = messageFieldAccessorTable6;
	}

	static Descriptor setMessageDescriptor7( Descriptor messageDescriptor7 )
	{
		return ApiProto.messageDescriptor7 = messageDescriptor7;
	}

	static FieldAccessorTable setMessageFieldAccessorTable7( FieldAccessorTable messageFieldAccessorTable7 )
	{
		return ApiProto.messageFieldAccessorTable7 = messageFieldAccessorTable7;
	}

	static Descriptor setMessageDescriptor8( Descriptor messageDescriptor8 )
	{
		return ApiProto.messageDescriptor8 = messageDescriptor8;
	}

	static FieldAccessorTable setMessageFieldAccessorTable8( FieldAccessorTable messageFieldAccessorTable8 )
	{
		return ApiProto.messageFieldAccessorTable8 = messageFieldAccessorTable8;
	}

	static Descriptor setMessageDescriptor9( Descriptor messageDescriptor9 )
	{
		return ApiProto.messageDescriptor9 = messageDescriptor9;
	}

	static FieldAccessorTable setMessageFieldAccessorTable9( FieldAccessorTable messageFieldAccessorTable9 )
	{
		return ApiProto.messageFieldAccessorTable9 = messageFieldAccessorTable9;
	}

	/**
	 * Slot 10 descriptor setter, replacing any value stored earlier.
	 */
	static Descriptor setMessageDescriptor10( Descriptor messageDescriptor10 )
	{
		return ApiProto.messageDescriptor10 = messageDescriptor10;
	}

	static FieldAccessorTable setMessageFieldAccessorTable10( FieldAccessorTable messageFieldAccessorTable10 )
	{
		return ApiProto.messageFieldAccessorTable10 = messageFieldAccessorTable10;
	}

	static Descriptor setMessageDescriptor11( Descriptor messageDescriptor11 )
	{
		return ApiProto.messageDescriptor11 = messageDescriptor11;
	}

	static FieldAccessorTable setMessageFieldAccessorTable11( FieldAccessorTable messageFieldAccessorTable11 )
	{
		return ApiProto.messageFieldAccessorTable11 = messageFieldAccessorTable11;
	}

	static Descriptor setMessageDescriptor12( Descriptor messageDescriptor12 )
	{
		return ApiProto.messageDescriptor12 = messageDescriptor12;
	}

	static FieldAccessorTable setMessageFieldAccessorTable12( FieldAccessorTable messageFieldAccessorTable12 )
	{
		return ApiProto.messageFieldAccessorTable12 = messageFieldAccessorTable12;
	}

	static Descriptor setMessageDescriptor13( Descriptor messageDescriptor13 )
	{
		return ApiProto.messageDescriptor13 = messageDescriptor13;
	}

	static FieldAccessorTable setMessageFieldAccessorTable13( FieldAccessorTable messageFieldAccessorTable13 )
	{
		return ApiProto.messageFieldAccessorTable13 = messageFieldAccessorTable13;
	}

	static Descriptor setMessageDescriptor14( Descriptor messageDescriptor14 )
	{
		return ApiProto.messageDescriptor14 = messageDescriptor14;
	}

	static FieldAccessorTable setMessageFieldAccessorTable14( FieldAccessorTable messageFieldAccessorTable14 )
	{
		return ApiProto.messageFieldAccessorTable14 = messageFieldAccessorTable14;
	}

	static Descriptor setMessageDescriptor15( Descriptor messageDescriptor15 )
	{
		return ApiProto.messageDescriptor15 = messageDescriptor15;
	}

	static FieldAccessorTable setMessageFieldAccessorTable15( FieldAccessorTable messageFieldAccessorTable15 )
	{
		return ApiProto.messageFieldAccessorTable15 = messageFieldAccessorTable15;
	}

	static Descriptor setMessageDescriptor16( Descriptor messageDescriptor16 )
	{
		return ApiProto.messageDescriptor16 = messageDescriptor16;
	}

	static FieldAccessorTable setMessageFieldAccessorTable16( FieldAccessorTable messageFieldAccessorTable16 )
	{
		return ApiProto.messageFieldAccessorTable16 = messageFieldAccessorTable16;
	}

	static Descriptor setMessageDescriptor17( Descriptor messageDescriptor17 )
	{
		return ApiProto.messageDescriptor17 = messageDescriptor17;
	}

	static FieldAccessorTable setMessageFieldAccessorTable17( FieldAccessorTable messageFieldAccessorTable17 )
	{
		return ApiProto.messageFieldAccessorTable17 = messageFieldAccessorTable17;
	}

	static Descriptor setMessageDescriptor18( Descriptor messageDescriptor18 )
	{
		return ApiProto.messageDescriptor18 = messageDescriptor18;
	}

	static FieldAccessorTable setMessageFieldAccessorTable18( FieldAccessorTable messageFieldAccessorTable18 )
	{
		return ApiProto.messageFieldAccessorTable18 = messageFieldAccessorTable18;
	}

	static Descriptor setMessageDescriptor19( Descriptor messageDescriptor19 )
	{
		return ApiProto.messageDescriptor19 = messageDescriptor19;
	}

	static FieldAccessorTable setMessageFieldAccessorTable19( FieldAccessorTable messageFieldAccessorTable19 )
	{
		return ApiProto.messageFieldAccessorTable19 = messageFieldAccessorTable19;
	}

	static Descriptor setMessageDescriptor20( Descriptor messageDescriptor20 )
	{
		return ApiProto.messageDescriptor20 = messageDescriptor20;
	}

	static FieldAccessorTable setMessageFieldAccessorTable20( FieldAccessorTable messageFieldAccessorTable20 )
	{
		return ApiProto.messageFieldAccessorTable20 = messageFieldAccessorTable20;
	}

	/**
	 * Slot 21 descriptor setter, replacing any value stored earlier.
	 */
	static Descriptor setMessageDescriptor21( Descriptor messageDescriptor21 )
	{
		return ApiProto.messageDescriptor21 = messageDescriptor21;
	}

	static FieldAccessorTable setMessageFieldAccessorTable21( FieldAccessorTable messageFieldAccessorTable21 )
	{
		return ApiProto.messageFieldAccessorTable21 = messageFieldAccessorTable21;
	}

	static Descriptor setMessageDescriptor22( Descriptor messageDescriptor22 )
	{
		return ApiProto.messageDescriptor22 = messageDescriptor22;
	}

	static FieldAccessorTable setMessageFieldAccessorTable22( FieldAccessorTable messageFieldAccessorTable22 )
	{
		return ApiProto.messageFieldAccessorTable22 = messageFieldAccessorTable22;
	}

	static Descriptor setMessageDescriptor23( Descriptor messageDescriptor23 )
	{
		return ApiProto.messageDescriptor23 = messageDescriptor23;
	}

	static FieldAccessorTable setMessageFieldAccessorTable23( FieldAccessorTable messageFieldAccessorTable23 )
	{
		return ApiProto.messageFieldAccessorTable23 = messageFieldAccessorTable23;
	}

	static Descriptor setMessageDescriptor24( Descriptor messageDescriptor24 )
	{
		return ApiProto.messageDescriptor24 = messageDescriptor24;
	}

	static FieldAccessorTable setMessageFieldAccessorTable24( FieldAccessorTable messageFieldAccessorTable24 )
	{
		return ApiProto.messageFieldAccessorTable24 = messageFieldAccessorTable24;
	}

	static Descriptor setMessageDescriptor25( Descriptor messageDescriptor25 )
	{
		return ApiProto.messageDescriptor25 = messageDescriptor25;
	}

	static FieldAccessorTable setMessageFieldAccessorTable25( FieldAccessorTable messageFieldAccessorTable25 )
	{
		return ApiProto.messageFieldAccessorTable25 = messageFieldAccessorTable25;
	}

	static Descriptor setMessageDescriptor26( Descriptor messageDescriptor26 )
	{
		return ApiProto.messageDescriptor26 = messageDescriptor26;
	}

	static FieldAccessorTable setMessageFieldAccessorTable26( FieldAccessorTable messageFieldAccessorTable26 )
	{
		return ApiProto.messageFieldAccessorTable26 = messageFieldAccessorTable26;
	}

	static Descriptor setMessageDescriptor27( Descriptor messageDescriptor27 )
	{
		return ApiProto.messageDescriptor27 = messageDescriptor27;
	}

	static FieldAccessorTable setMessageFieldAccessorTable27( FieldAccessorTable messageFieldAccessorTable27 )
	{
		return ApiProto.messageFieldAccessorTable27 = messageFieldAccessorTable27;
	}

	static Descriptor setMessageDescriptor28( Descriptor messageDescriptor28 )
	{
		return ApiProto.messageDescriptor28 = messageDescriptor28;
	}

	static FieldAccessorTable setMessageFieldAccessorTable28( FieldAccessorTable messageFieldAccessorTable28 )
	{
		return ApiProto.messageFieldAccessorTable28 = messageFieldAccessorTable28;
	}

	static Descriptor setMessageDescriptor29( Descriptor messageDescriptor29 )
	{
		return ApiProto.messageDescriptor29 = messageDescriptor29;
	}

	static FieldAccessorTable setMessageFieldAccessorTable29( FieldAccessorTable messageFieldAccessorTable29 )
	{
		return ApiProto.messageFieldAccessorTable29 = messageFieldAccessorTable29;
	}

	/**
	 * Slot 30 descriptor setter, replacing any value stored earlier.
	 */
	static Descriptor setMessageDescriptor30( Descriptor messageDescriptor30 )
	{
		return ApiProto.messageDescriptor30 = messageDescriptor30;
	}

	static FieldAccessorTable setMessageFieldAccessorTable30( FieldAccessorTable messageFieldAccessorTable30 )
	{
		return ApiProto.messageFieldAccessorTable30 = messageFieldAccessorTable30;
	}

	static Descriptor setMessageDescriptor31( Descriptor messageDescriptor31 )
	{
		return ApiProto.messageDescriptor31 = messageDescriptor31;
	}

	static FieldAccessorTable setMessageFieldAccessorTable31( FieldAccessorTable messageFieldAccessorTable31 )
	{
		return ApiProto.messageFieldAccessorTable31 = messageFieldAccessorTable31;
	}

	static Descriptor setMessageDescriptor32( Descriptor messageDescriptor32 )
	{
		return ApiProto.messageDescriptor32 = messageDescriptor32;
	}

	static FieldAccessorTable setMessageFieldAccessorTable32( FieldAccessorTable messageFieldAccessorTable32 )
	{
		return ApiProto.messageFieldAccessorTable32 = messageFieldAccessorTable32;
	}

	static Descriptor setMessageDescriptor33( Descriptor messageDescriptor33 )
	{
		return ApiProto.messageDescriptor33 = messageDescriptor33;
	}

	static FieldAccessorTable setMessageFieldAccessorTable33( FieldAccessorTable messageFieldAccessorTable33 )
	{
		return ApiProto.messageFieldAccessorTable33 = messageFieldAccessorTable33;
	}

	static Descriptor setMessageDescriptor34( Descriptor messageDescriptor34 )
	{
		return ApiProto.messageDescriptor34 = messageDescriptor34;
	}

	static FieldAccessorTable setMessageFieldAccessorTable34( FieldAccessorTable messageFieldAccessorTable34 )
	{
		return ApiProto.messageFieldAccessorTable34 = messageFieldAccessorTable34;
	}

	static Descriptor setMessageDescriptor35( Descriptor messageDescriptor35 )
	{
		return ApiProto.messageDescriptor35 = messageDescriptor35;
	}

	static FieldAccessorTable setMessageFieldAccessorTable35( FieldAccessorTable messageFieldAccessorTable35 )
	{
		return ApiProto.messageFieldAccessorTable35 = messageFieldAccessorTable35;
	}

	static Descriptor setMessageDescriptor36( Descriptor messageDescriptor36 )
	{
		return ApiProto.messageDescriptor36 = messageDescriptor36;
	}

	static FieldAccessorTable setMessageFieldAccessorTable36( FieldAccessorTable messageFieldAccessorTable36 )
	{
		return ApiProto.messageFieldAccessorTable36 = messageFieldAccessorTable36;
	}

	static Descriptor setMessageDescriptor37( Descriptor messageDescriptor37 )
	{
		return ApiProto.messageDescriptor37 = messageDescriptor37;
	}

	static FieldAccessorTable setMessageFieldAccessorTable37( FieldAccessorTable messageFieldAccessorTable37 )
	{
		return ApiProto.messageFieldAccessorTable37 = messageFieldAccessorTable37;
	}

	static Descriptor setMessageDescriptor38( Descriptor messageDescriptor38 )
	{
		return ApiProto.messageDescriptor38 = messageDescriptor38;
	}

	static FieldAccessorTable setMessageFieldAccessorTable38( FieldAccessorTable messageFieldAccessorTable38 )
	{
		return ApiProto.messageFieldAccessorTable38 = messageFieldAccessorTable38;
	}

	/**
	 * Last descriptor setter; it writes messageDescriptor39 and returns the argument.
	 */
	static Descriptor setMessageDescriptor39( Descriptor messageDescriptor39 )
	{
		return ApiProto.messageDescriptor39 = messageDescriptor39;
	}

	/**
	 * Last accessor-table setter; it writes messageFieldAccessorTable39 and returns the argument.
	 */
	static FieldAccessorTable setMessageFieldAccessorTable39( FieldAccessorTable messageFieldAccessorTable39 )
	{
		return ApiProto.messageFieldAccessorTable39 = messageFieldAccessorTable39;
	}
	
	
	/**
	 * Backing fields for the numbered getters and setters, declared in descriptor and table pairs.
	 * They have no initializers, so each starts as null and changes only through its setter.
	 */
	private static Descriptor messageDescriptor1;
	private static FieldAccessorTable messageFieldAccessorTable1;
	private static Descriptor messageDescriptor2;
	private static FieldAccessorTable messageFieldAccessorTable2;
	private static Descriptor messageDescriptor3;
	private static FieldAccessorTable messageFieldAccessorTable3;
	private static Descriptor messageDescriptor4;
	private static FieldAccessorTable messageFieldAccessorTable4;
	private static Descriptor messageDescriptor5;
	private static FieldAccessorTable messageFieldAccessorTable5;
	private static Descriptor messageDescriptor6;
	private static FieldAccessorTable messageFieldAccessorTable6;
	private static Descriptor messageDescriptor7;
	private static FieldAccessorTable messageFieldAccessorTable7;
	private static Descriptor messageDescriptor8;
	private static FieldAccessorTable messageFieldAccessorTable8;
	private static Descriptor messageDescriptor9;
	private static FieldAccessorTable messageFieldAccessorTable9;
	private static Descriptor messageDescriptor10;
	private static FieldAccessorTable messageFieldAccessorTable10;
	private static Descriptor messageDescriptor11;
	private static FieldAccessorTable messageFieldAccessorTable11;
	private static Descriptor messageDescriptor12;
	private static FieldAccessorTable messageFieldAccessorTable12;
	private static Descriptor messageDescriptor13;
	private static FieldAccessorTable messageFieldAccessorTable13;
	private static Descriptor messageDescriptor14;
	private static FieldAccessorTable messageFieldAccessorTable14;
	private static Descriptor messageDescriptor15;
	private static FieldAccessorTable messageFieldAccessorTable15;
	private static Descriptor messageDescriptor16;
	private static FieldAccessorTable messageFieldAccessorTable16;
	private static Descriptor messageDescriptor17;
	private static FieldAccessorTable messageFieldAccessorTable17;
	private static Descriptor messageDescriptor18;
	private static FieldAccessorTable messageFieldAccessorTable18;
	private static Descriptor messageDescriptor19;
	private static FieldAccessorTable messageFieldAccessorTable19;
	private static Descriptor messageDescriptor20;
	private static FieldAccessorTable messageFieldAccessorTable20;
	private static Descriptor messageDescriptor21;
	private static FieldAccessorTable messageFieldAccessorTable21;
	private static Descriptor messageDescriptor22;
	private static FieldAccessorTable messageFieldAccessorTable22;
	private static Descriptor messageDescriptor23;
	private static FieldAccessorTable messageFieldAccessorTable23;
	private static Descriptor messageDescriptor24;
	private static FieldAccessorTable messageFieldAccessorTable24;
	private static Descriptor messageDescriptor25;
	private static FieldAccessorTable messageFieldAccessorTable25;
	private static Descriptor messageDescriptor26;
	private static FieldAccessorTable messageFieldAccessorTable26;
	private static Descriptor messageDescriptor27;
	private static FieldAccessorTable messageFieldAccessorTable27;
	private static Descriptor messageDescriptor28;
	private static FieldAccessorTable messageFieldAccessorTable28;
	private static Descriptor messageDescriptor29;
	private static FieldAccessorTable messageFieldAccessorTable29;
	private static Descriptor messageDescriptor30;
	private static FieldAccessorTable messageFieldAccessorTable30;
	private static Descriptor messageDescriptor31;
	private static FieldAccessorTable messageFieldAccessorTable31;
	private static Descriptor messageDescriptor32;
	private static FieldAccessorTable messageFieldAccessorTable32;
	private static Descriptor messageDescriptor33;
	private static FieldAccessorTable messageFieldAccessorTable33;
	private static Descriptor messageDescriptor34;
	private static FieldAccessorTable messageFieldAccessorTable34;
	private static Descriptor messageDescriptor35;
	private static FieldAccessorTable messageFieldAccessorTable35;
	private static Descriptor messageDescriptor36;
	private static FieldAccessorTable messageFieldAccessorTable36;
	private static Descriptor messageDescriptor37;
	private static FieldAccessorTable messageFieldAccessorTable37;
	private static Descriptor messageDescriptor38;
	private static FieldAccessorTable messageFieldAccessorTable38;
	private static Descriptor messageDescriptor39;
	private static FieldAccessorTable messageFieldAccessorTable39;
	/**
	 * Backing field for getFileDescriptor and setFileDescriptor; null until setFileDescriptor
	 * runs.
	 */
	private static FileDescriptor fileDescriptor;
	/**
	 * Runs once, when the JVM initializes the class, before any static method body can execute. An
	 * exception thrown here surfaces as ExceptionInInitializerError, and later uses of the class
	 * then fail with NoClassDefFoundError, so a bad PROTO makes the whole class unusable.
	 */
	static 
	{
		// Eighteen string parts, each rewritten in place by the loop below; the loop does not
		// depend on how many parts there are or how long each one is.
		String descriptorData[] = {
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
		};
		// each part is XOR-decoded with a repeating five-value key
		for( int i = 0; descriptorData.length > i; i++ )
		{
			// The string is copied to a char array because Java strings are immutable; the XOR
			// works on the copy and a new string is built from it afterwards.
			char c[] = descriptorData[i].toCharArray();
			// The key index restarts at 0 for every part, so the same character position in any
			// part gets the same key value.
			for( int j = 0; c.length > j; j++ )
			{
				// The 0 start is never the value used: j is never negative, so j % 5 is always 0
				// through 4 and the switch always assigns k.
				int k = 0;
				// Picks the key by position modulo 5, so the pattern repeats every five
				// characters; for example j = 7 gives 7 % 5 = 2, which selects 45.
				switch( j % 5 )
				{
				case 0: 
					k = 59;
					break;

				case 1: 
					k = 103;
					break;

				case 2: 
					k = 45;
					break;

				case 3: 
					k = 93;
					break;

				case 4: 
					k = 101;
					break;
				}
				// XOR on a char keeps it within the char range, and every key is below 128, so
				// only the low seven bits change. For example a char 'A' (65) at j = 7 becomes 65
				// ^ 45 = 108. Applying the same key again restores the input, since XOR undoes
				// itself.
				c[j] ^= k;
			}

			// The result is interned, so equal results from any part share one pooled String
			// instance, and it replaces the original element of the array.
			descriptorData[i] = new String( c ).intern();
		}
		
		// A fresh builder that TextFormat fills from PROTO; it is final so the try block below
		// always works on this one instance.
		final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
		// Both checked exceptions from parsing and linking are caught below and rethrown
		// unchecked, since a static initializer cannot throw checked exceptions.
		try {
		    // Parses the text into the builder; a syntax error or an unknown field or enum name in
		    // PROTO raises TextFormat.ParseException.
		    TextFormat.merge(PROTO, proto);
		    // buildFrom links the parsed proto and checks it, resolving each type_name against the
		    // messages in this file; the empty dependency array works only because every
		    // referenced type is declared in PROTO itself. The linked FileDescriptor goes straight
		    // to a new DescriptorAssigner, and this class keeps no other reference to it here.
		    new DescriptorAssigner().assignDescriptors(FileDescriptor.buildFrom(proto.build(), new FileDescriptor[0]));
		} catch (TextFormat.ParseException e) {
		    // Wraps a text-format parse failure so class initialization stops with the original
		    // cause attached.
		    throw new IllegalStateException(e);
		} catch (DescriptorValidationException e) {
		    // Wraps a linking failure, such as a type_name that names no declared message or a
		    // repeated field number, with the original cause attached.
		    throw new IllegalStateException(e);
		}
		
	}
}
