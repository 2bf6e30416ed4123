/*
 * Writes correlation data into a Thrift protocol object when a snapshot starts for an exit call
 * whose type is THRIFT. recordSnapshotStart checks the writeFailed flag, a settings flag and the
 * context's exit-call info. If the reflection guard is not busy, it passes the protocol object to
 * writeCorrelationData. That method asks isTrackedObject which write variant the protocol class
 * offers, builds a header with ExitCallCorrelator, encodes it and makes three reflective calls on
 * the protocol. Encoding, reflection and runtime failures set writeFailed, which stops later
 * writes by this instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ThriftProtocolInterceptor extends AbstractExitCallInterceptor
{
   /**
    * Once true, recordSnapshotStart skips both the write and the debug logging for this instance,
    * and nothing in this class resets it.
    */
   private boolean writeFailed = false;

   /**
    * Maps each protocol class to the variant marker found for it, so the getMethod probes run once
    * per class that has a variant. A class with neither variant is not cached and is probed again
    * on every call.
    */
   private final ConcurrentClassMap<Class, String> writeMethodNameCache = new ConcurrentClassMap<Class, String>();

   @Override
   public int getInterceptorId()
   {
      return interceptorId;
   }

   @Override
   public String getName()
   {
      return interceptorName;
   }

   @Override
   public String getDescription()
   {
      return thriftInterfaceName;
   }

   @Override
   protected ExitCallInfo2 createCallData(InvocationContext ctx, AbstractExitCallInterceptor interceptor, Object invokedObject, String invokedClassName, String methodDescription, Object[] args, int stateIdentifier)
   {
      return null;
   }

   @Override
   protected boolean isInterceptorEnabled()
   {
      return false;
   }

   @Override
   protected boolean shouldCaptureCall(ExitCallInfo2 callInfo)
   {
      return false;
   }

   @Override
   protected ExitCallHandler createExitCallHandler(Object invokedObject, String invokedClassName, String methodDescription, Object[] args, Throwable ex, Object returnValue, TransactionContext transactionContext, ExitCallInfo2 callInfo)
   {
      return null;
   }

   @Override
   protected boolean shouldBeginSnapshot(int methodCallDepth)
   {
      return true;
   }

   @Override
   protected boolean shouldEndSnapshot(int methodCallDepth)
   {
      return false;
   }

   /**
    * Static field initializers run in textual order before the static block, so these fields and
    * the two method-name markers are set before decodedStrings.
    */
   private static final Logger logger = Logger.getLogger(decode(prepare("")));

   /**
    * The argument arrays are shared static instances reused on every reflective call. Types and
    * values pair up by position, as byteArgTypes with byteArgValues and shortArgTypes with
    * nullArgValues.
    */
   private static final Object[] byteArgValues = {
                                                    Byte.valueOf(decode(prepare(""))) };
   private static final Class[] byteArgTypes = {
                                                 byte.class };
   private static final Class[] shortArgTypes = {
                                                  short.class };
   private static final Object[] nullArgValues = {
                                                   TransactionMonitorBootstrap.minShortValue };
   private static final Class[] byteBufferArgTypes = {
                                                       ByteBuffer.class };
   private static final Class[] byteArrayArgTypes = {
                                                      byte[].class };

   private static final ReflectionGuard reflectionGuard = new ReflectionGuard( null );

   @Override
   protected void recordSnapshotStart(Object invokedObject, String invokedClassName,
         String methodDescription, Object[] args, Throwable ex,
         Object returnValue, TransactionContext context, int methodCallDepth)
   {
      // toggle is read once here. In the debug branch it decides whether logging returns after
      // finding no context or no exit-call info.
      boolean toggle = TransactionMonitorBootstrap.toggleFlag;
      // A write is attempted only while no earlier write failed and the settings flag named by
      // decodedStrings[11] is not set.
      if ( !writeFailed && !TransactionMonitorContext.getSettings().isFlagSet( decodedStrings[ 11 ]) )
      {
         if ( context != null )
         {
            ExitCallInfo2 ecInfo = context.getExitCallInfo();
            if ( ecInfo != null )
            {
               if ( ecInfo.getExitPointType() == TransactionExitPointType.THRIFT )
               {
                  // we can write correlation data
                  if (!reflectionGuard.isBusy())
                  {
                      writeCorrelationData( invokedObject, context);
                  }
               }
            }

         }

         // This branch only logs why no write took place: a missing context, missing exit-call
         // info, or an exit point type other than THRIFT.
         if ( logger.isDebugEnabled() )
         {
            if ( context == null )
            {
               logger.debug( decodedStrings[ 12 ]);
               if (!toggle) return;
            }
            if ( context.getExitCallInfo() == null )
            {
               logger.debug( decodedStrings[ 14 ]);
               if (!toggle) return;
            }
            if ( context.getExitCallInfo().getExitPointType() != TransactionExitPointType.THRIFT )
            {
               logger.debug( decodedStrings[ 13 ] + context.getExitCallInfo().getExitPointType());
            }
         }
      }
   }

   @Override
   protected void addSnapshotDetails(ExitCallInfo2 ecInfo, Object invokedObject,
         String invokedClassName, String methodName, Object[] args,
         Throwable ex, Object returnValue, SnapshotExitCall exitCall)
   {

   }

   @Override
   protected TransactionExitPointType getExitPointType()
   {
      return TransactionExitPointType.THRIFT;
   }

   public static void initReflectionGuard()
   {
      reflectionGuard.init();
   }

   private void writeCorrelationData(Object thriftProtocol, TransactionContext context)
   {
      if (thriftProtocol != null)
      {
         String tmp;
         // A null result means the protocol class has neither write variant, so nothing is written
         // for this object.
         if ( ( tmp = isTrackedObject( thriftProtocol )) == null )
         {
            return;
         }
         final String headerStringBuffer;
         try
         {
            // Without a context, an empty header is written instead of one built from the
            // context's exit-call info.
            if (context != null) headerStringBuffer = ExitCallCorrelator.buildHeader(context, context.getExitCallInfo());
            else headerStringBuffer = ExitCallCorrelator.emptyHeader();
            // The charset name comes from decodedStrings[0]. An unknown name throws
            // UnsupportedEncodingException, which is caught below and sets writeFailed.
            byte[] bytes = headerStringBuffer.getBytes( decodedStrings[ 0 ]);

            // The three calls always run in this order: byte argument, then short argument, then
            // the header bytes. The bytes go either wrapped in a ByteBuffer or as a raw array,
            // whichever variant the protocol class offers.
            ReflectionUtility.invokeMethodOn(thriftProtocol, decodedStrings[9 ], byteArgTypes, byteArgValues);
            ReflectionUtility.invokeMethodOn(thriftProtocol, decodedStrings[1], shortArgTypes, nullArgValues);
            // The == comparison works because isTrackedObject returns one of the two interned
            // marker constants themselves, not a copy.
            if(tmp == byteBufferMethodName)
            {
               ReflectionUtility.invokeMethodOn(thriftProtocol,  decodedStrings[2], byteBufferArgTypes, new Object[] { ByteBuffer.wrap(bytes)});
            } else if (tmp == byteArrayMethodName)
            {
               ReflectionUtility.invokeMethodOn(thriftProtocol, decodedStrings[2], byteArrayArgTypes, new Object[] { bytes });
            }
            if (logger.isDebugEnabled())
            {
               logger.debug( decodedStrings[ 4 ] + headerStringBuffer + decodedStrings[8 ] + bytes.length
                  + decodedStrings[ 7 ] + tmp);
            }
         }
         catch ( UnsupportedEncodingException e )
         {
            logger.error( decodedStrings[ 6 ], e);
            writeFailed = true;
         }
         catch ( ReflectionException e )
         {
            // A ReflectionException marked as logging-suppressed still sets writeFailed but writes
            // no error entry.
            if ( !e.isLoggingSuppressed())
            {
               logger.error( decodedStrings[ 5 ], e);
            }
            writeFailed = true;
         }
         catch ( RuntimeException e )
         {
            logger.error( decodedStrings[ 3 ], e);
            writeFailed = true;
         }
         catch ( Throwable t )
         {
            // This handler logs but leaves writeFailed unchanged, so later snapshots still attempt
            // the write.
            logger.error( decodedStrings[ 10 ], t);
        }
        finally
        {
            // The guard is released whether the reflective calls succeed or throw.
            reflectionGuard.release();
        }
      }
   }

   /**
    * Both markers are interned and compared by reference in writeCorrelationData against the value
    * cached per class.
    */
   public static final String byteBufferMethodName = decode(prepare("")).intern();
   public static final String byteArrayMethodName = decode(prepare("")).intern();

   private String isTrackedObject(Object thriftProtocol)
   {
      // The cache is keyed by the runtime class, so each subclass of a protocol type gets its own
      // entry and its own probe.
      Class<?> thriftClass = thriftProtocol.getClass();

      String tmp = writeMethodNameCache.get(thriftClass);

      if (tmp != null)
      {
          return tmp;
      }
      else
      {
         try
         {
            // getMethod finds only public methods, inherited ones included. The ByteBuffer
            // overload is tried first, so a class with both overloads is cached as
            // byteBufferMethodName.
            thriftClass.getMethod(decodedStrings[ 2 ], ByteBuffer.class);
            tmp = byteBufferMethodName;
            writeMethodNameCache.put(thriftClass, tmp);
            return tmp;
         }
         catch ( NoSuchMethodException e )
         {
            // no ByteBuffer variant, try the byte[] one
         }

         try
         {
            thriftClass.getMethod(decodedStrings[ 2 ], byte[].class);
            tmp = byteArrayMethodName;
            writeMethodNameCache.put(thriftClass, tmp);
            return tmp;
         }
         catch ( NoSuchMethodException e )
         {
            // neither variant exists, the object is not tracked
         }
      }
      return null;
   }

   // Single-character strings get an extra mask on their only character
   private static char[] prepare(String encoded)
   {
      // A one-character input has its single character XORed with 0x65 before decode applies its
      // position cycle. Empty and longer inputs pass through unchanged.
      char[] chars = encoded.toCharArray();
      if (chars.length == 1)
      {
         chars[0] ^= 0x65;
      }
      return chars;
   }

   // Undoes the XOR mask applied to the embedded string constants
   private static String decode(char[] chars)
   {
      // The array from prepare is changed in place, with a key chosen by position modulo 5, and
      // the result is interned.
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 88;
               break;
            case 1:
               key = 94;
               break;
            case 2:
               key = 50;
               break;
            case 3:
               key = 110;
               break;
            default:
               key = 101;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String interceptorName;
   public static final String thriftInterfaceName;
   private static final int interceptorId;
   private static final String[] decodedStrings;

   static
   {
      // The 15 slots cover the indices 0 to 14 that recordSnapshotStart and writeCorrelationData
      // read. The array is published to decodedStrings only after every slot is filled.
      final String[] strings = new String[ 15 ];
      interceptorName = decode(prepare(""));
      thriftInterfaceName = decode(prepare(""));
      strings[ 0 ] = decode(prepare(""));
      strings[ 1 ] = decode(prepare(""));
      strings[ 2 ] = decode(prepare(""));
      strings[ 3 ] = decode(prepare(""));
      strings[ 4 ] = decode(prepare(""));
      strings[ 5 ] = decode(prepare(""));
      strings[ 6 ] = decode(prepare(""));
      strings[ 7 ] = decode(prepare(""));
      strings[ 8 ] = decode(prepare(""));
      strings[ 9 ] = decode(prepare(""));
      strings[ 10 ] = decode(prepare(""));
      strings[ 11 ] = decode(prepare(""));
      strings[ 12 ] = decode(prepare(""));
      strings[ 13 ] = decode(prepare(""));
      strings[ 14 ] = decode(prepare(""));
      decodedStrings = strings;
      // The id is the ordinal of the registry enum entry, so it follows that enum's declaration
      // order.
      interceptorId = FastInterceptorClassRegistry$Id.ThriftBinaryProtocolCorrelationWriterInterceptor.ordinal();
   }
}
