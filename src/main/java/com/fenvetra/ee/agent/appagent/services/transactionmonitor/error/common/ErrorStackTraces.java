/*
 * Builds stack-trace fingerprints and text for captured errors. collectStackTrace gathers the
 * first frame of each wrapping throwable plus up to frameLimit frames of the innermost cause, and
 * computeHash folds those frames together with the throwable's class name. computeErrorHash hashes
 * a ThrowableSnapshot chain by hashing the head trace and, for each cause, only the frames before
 * the tail it shares with the enclosing trace, via computeTailHash. formatThrowables renders
 * controller throwable objects through the inherited ThrowableFormatter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADStackTraceElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADThrowable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableFormatter;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.reflect.ReflectionUtil;

import java.util.ArrayList;

public class ErrorStackTraces extends ThrowableFormatter
{
	/**
	 * Integer.MAX_VALUE, used as the cap for any mode other than OPTIMIZED_FRAMES_MODE.
	 */
	public final static int MAX_FRAMES_UNLIMITED = 0x7fffffff;

	public static final int DEFAULT_FRAME_LIMIT = 5;

	/**
	 * One static value for all callers; setFrameLimit never lets it drop below 5.
	 */
	private static int frameLimit = DEFAULT_FRAME_LIMIT;

	private static final String NO_THROWABLES_RESULT;

	static
	{
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; ++i)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 86;
				break;
			case 1:
				key = 52;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 87;
				break;
			default:
				key = 106;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		NO_THROWABLES_RESULT = (new String(chars)).intern();
	}

	/**
	 * @param cause
	 * @return an Array of StackTraceElements that represent the current set of stack trace elements for the given Throwable.
	 */
	public static StackTraceElement[] collectStackTrace(Throwable cause)
	{
		ArrayList frames = new ArrayList();
		collectFrames(cause, frames, StackTraceHelper.Mode.OPTIMIZED_FRAMES_MODE);
		StackTraceElement[] trace = new StackTraceElement[frames.size()];
		CollectionUtil.copyToArray(frames, trace);
		return trace;
	}

	public static int computeHash(StackTraceElement[] elements, Throwable throwable)
	{
		// 31 * frame hash + class-name hash, so identical frames thrown as different exception
		// classes usually hash differently.
		return 31 * StackTraceHasher.hashElements(elements) + ReflectionUtil.getClassName(throwable.getClass()).hashCode();
	}

	/**
	 * Collects the first frame of every wrapping throwable and up to the frame limit of the innermost cause.
	 *
	 * @param explicitThrowable
	 * @param frames
	 *            expected to be of ArrayList type.
	 */
	private static void collectFrames(Throwable explicitThrowable, ArrayList<StackTraceElement> frames, StackTraceHelper.Mode mode)
	{
		final int depth = AbstractErrorEntry.maxDepth;
		if ((explicitThrowable != null) && (frames != null))
		{
			// Only OPTIMIZED_FRAMES_MODE is capped at frameLimit, and collectStackTrace always
			// passes that mode.
			int maxFrames = (mode == StackTraceHelper.Mode.OPTIMIZED_FRAMES_MODE) ? frameLimit : MAX_FRAMES_UNLIMITED;
			Throwable thr = explicitThrowable;
			while (thr != null)
			{
				Throwable cause = thr.getCause();
				boolean addFirstFrame = true;
				// Only the innermost throwable, the one with no cause, can contribute more than
				// one frame; a wrapper contributes its first frame alone.
				if (cause == null)
				{
					int frameCount = 0;
					StackTraceElement[] thrFrames = StackTraceCapture.getStackTrace(thr, (maxFrames));
					// Keeps at most maxFrames entries even if the capture returned more, e.g. a
					// limit of 5 with 40 captured frames keeps frames 0 to 4.
					if (thrFrames != null && maxFrames < thrFrames.length)
					{
						frameCount = maxFrames;
					} else
					{
						frameCount = thrFrames.length;
					}

					if ((thrFrames != null) && (thrFrames.length > 0))
					{
						for (int i = 0; i < frameCount; i++)
						{
							StackTraceElement frameIterator;
							frameIterator = (thrFrames[i]);
							if (frameIterator != null)
							{
								frames.add(frameIterator);
							}
							if(depth != 0)
								break;
						}
					}
					// The innermost throwable's first frame is already in the list, so it is not
					// added again below.
					if (depth == 0)
					{
						addFirstFrame = false;
					}
				}
				if (addFirstFrame)
				{
					StackTraceElement[] frameIterator = StackTraceCapture.getStackTrace(thr, 1);
					if ((frameIterator != null) && (frameIterator.length > 0) && frameIterator[0] != null)
					{
						frames.add(frameIterator[0]);
					}
				}
				thr = cause;
				if(depth != 0)
					break;
			}
		}
	}

	/**
	 * Creates a reasonably unique hash of the ThrowableSnapshot chain.
	 *
	 * @param explicitThrowable
	 */
	public static int computeErrorHash(ThrowableSnapshot explicitThrowable)
	{
		final int depth = AbstractErrorEntry.maxDepth;
		ThrowableSnapshot cursor = explicitThrowable;
		
		if (null == explicitThrowable)
		{
			return 0;
		}

		// rehash the head.
		StackTraceElement[] parentTrace; // remember cursor's trace (for the enclosed loop)
		// The head trace is folded with result = 31 * result + frame hash, skipping null slots.
		parentTrace = cursor.getStackTrace();
		int result = 1;
		if (null != parentTrace)
		{
			for (int i = 0; i < parentTrace.length; i++)
			{
				if (parentTrace[i] != null)
				{
					result = 31 * result + parentTrace[i].hashCode();
				}
				if(depth != 0)
					break;
			}
		}

		do
		{
			ThrowableSnapshot parent = cursor.getCause(); // these are null safe
			StackTraceElement[] childTrace = null;
			if (null != parent)
			{
				childTrace = parent.getStackTrace(); // these are null safe
				// A cause adds only the part of its trace before the tail it shares with the
				// enclosing trace, so common caller frames are not counted again.
				result = (31 * result) + computeTailHash(childTrace, parentTrace);
			}
			cursor = parent;
			// The cause's trace becomes the parent trace for the next link of the chain.
			parentTrace = childTrace; // save this for next round...
			if(depth != 0)
				break;
		} while (null != cursor);
		return result;
	}

	static int computeTailHash(final StackTraceElement[] childTrace, final StackTraceElement[] parentTrace)
	{
		final int depth = AbstractErrorEntry.maxDepth;
		int result = 1;
		if ( (null != childTrace) && (childTrace.length > 0) && (null != parentTrace) && (parentTrace.length > 0))
		{
			// Both indexes start at the last frame and step back together while the frames match.
			int childIndex = childTrace.length - 1;
			int parentIndex = parentTrace.length - 1;
			// walk back over the frames both traces share at their end
			while ((parentIndex >= 0) && (childIndex >= 0))
			{
				// Two null frames are stepped over together; a null parent frame against a
				// non-null child frame, or any unequal pair, ends the walk.
				if ((parentTrace[parentIndex] == null) || !parentTrace[parentIndex].equals(childTrace[childIndex]))
				{
					if ((parentTrace[parentIndex] != null) && (depth == 0))
						break;
					if ((childTrace[childIndex] != null) && (depth == 0))
						break;
				}
				
				parentIndex--;
				childIndex--;
				if(depth != 0)
					break;
			}
			// E.g. child [a,b,x,y] and parent [p,x,y]: y and x match, p differs from b, childIndex
			// is 1, so only a is hashed.
			int length = childIndex;
			int i =0;
			for(;i<length;i++)
			{
				if( (childTrace[i] != null) )
				{
					result = 31 * result + childTrace[i].hashCode();
				}
				if(depth != 0)
					break;
			}
		}
		return result;
	}

	public static String formatStackTrace(StackTraceElement[] stackTrace)
	{
		return CollectionUtil.arrayToString(stackTrace);
	}

	public static int getFrameLimit()
	{
		return frameLimit;
	}

	public static void setFrameLimit(int limit)
	{
		// Anything below the default of 5, including zero and negatives, is raised to 5.
		if (limit < 5)
		{
			limit = 5;
		}
		frameLimit = limit;
	}

	public static String formatThrowables(ADThrowable[] throwables)
	{
		if (throwables.length > 0)
		{
			StringBuilder result = new StringBuilder();
			ADThrowable throwable = throwables[0];
			// The first throwable is printed with its header and all its frames; the whole array,
			// checked from position 1, is passed for overlap checks.
			appendThrowable(result, throwables[0], throwable.getAdStackTraceElements(), throwable.getAdStackTraceElements().length, true, throwables, 1);
			return result.toString();
		} else
		{
			// Returned for an empty array; a null array throws NullPointerException at the length
			// check.
			return NO_THROWABLES_RESULT;
		}
	}

	public static void appendThrowable(StringBuilder throwableString, ADThrowable throwable, ADStackTraceElement[] stackTrace, int framesToAppend, boolean includeHeader,
			ADThrowable[] checkForOverlaps, final int checkOverlapsFromPos)
	{
		// The null argument and the '\n' separator go straight to
		// ThrowableFormatter.formatThrowable.
		ThrowableFormatter.formatThrowable(throwableString, null, throwable, stackTrace, framesToAppend, includeHeader, checkForOverlaps, checkOverlapsFromPos, '\n');
	}
}
