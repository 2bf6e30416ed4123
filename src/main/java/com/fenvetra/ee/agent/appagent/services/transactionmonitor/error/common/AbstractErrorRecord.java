package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

public abstract class AbstractErrorRecord extends AbstractErrorEntry
{
	protected String message3;
	protected String detail;
	protected String label;

	private StringErrorKey key3;

	protected AbstractErrorRecord(Object obj)
	{
		super(obj);
		if((null ==message3)
				&&(obj instanceof ErrorReportWrapper))
			message3 = ((ErrorReportWrapper)obj).getErrorIdentifier();
			
	}

	@Override
	public ErrorClassKey getErrorKey()
	{
		if(key3 == null)
			key3 = new StringErrorKey(message3);
		return key3;
	}

	@Override
	public String getIdentifier()
	{
		return message3;
	}
	
	@Override
	public String getSummary()
	{
		return getSimpleClassName();
	}

	@Override
	public String getShortName()
	{
		return getSimpleClassName();
	}

	@Override
	public String getDetail()
	{
		return getIdentifier();
	}

	@Override
	public String getMessage()
	{
		return detail;
	}


	@Override
	public boolean matchesName(String name)
	{
		return detail.equals(name);
	}

	@Override
	abstract public String getSimpleClassName();

}
