/*
 * Adapts an ErrorRecord into an AbstractErrorRecord: error type, id and event flag come from the
 * wrapped record, its message becomes the detail used by getMessage and matches, and an optional
 * custom text is put before its class name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.util.string.StringUtil;

public class WrappedErrorRecord extends AbstractErrorRecord
{

	private ErrorRecord source;
	private String customMessage;

	public WrappedErrorRecord (Object obj, String message)
	{
		super (obj);
		// Any argument that is not an ErrorRecord makes this cast throw ClassCastException.
		this.source = (ErrorRecord) obj;
		this.customMessage = message;
		this.detail = source.getMessage();
	}



	@Override
	public ErrorType getErrorType () 
	{
		return source.getErrorType();
	}



	@Override
	public String getClassName()
	{
		// E.g. custom text "Wrapped:" and class Foo give "Wrapped:Foo" when maxDepth is zero;
		// empty custom text leaves the class name unchanged.
		if (!StringUtil.isEmpty(customMessage))
		{
			String name = customMessage + source.getClassName();
			if (AbstractErrorEntry.maxDepth == 0)
			{
				return name;
			}
		}
		return source.getClassName();
	}



	@Override
	public boolean raisesEvent()
	{
		return source.raisesEvent();
	}



	@Override
	public long getId()
	{
		return source.getId();
	}

}
