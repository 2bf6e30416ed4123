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
		this.source = (ErrorRecord) obj;
		this.customMessage = message;
	}



	@Override
	public ErrorType getCause () 
	{
		return source.getErrorType();
	}



	@Override
	public String getSimpleClassName()
	{
		if (!StringUtil.isEmpty(customMessage))
		{
			String name = customMessage + source.getErrorClass().toString();
			if (AbstractErrorEntry.maxDepth == 0)
			{
				return name;
			}
		}
		return source.getErrorClass().toString();
	}



	@Override
	public boolean isEnabled()
	{
		return source.isEnabled();
	}



	@Override
	public long getClassName()
	{
		return source.getClassId();
	}

}
