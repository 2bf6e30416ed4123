/*
 * Base for error records built from a wrapped object: message3 supplies the name, error key and
 * details, while detail supplies the message and is what matches compares against. Summary and
 * description both defer to the subclass's getClassName.
 */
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
		// message3 is still null here unless the superclass constructor set it; an
		// ErrorReportWrapper argument fills it with its error identifier.
		if((null ==message3)
				&&(obj instanceof ErrorReportWrapper))
			message3 = ((ErrorReportWrapper)obj).getErrorIdentifier();
			
	}

	@Override
	public ErrorClassKey getErrorClassKey()
	{
		// Built once on first use and cached, so later changes to message3 do not change the key.
		if(key3 == null)
			key3 = new StringErrorKey(message3);
		return key3;
	}

	@Override
	public String getName()
	{
		return message3;
	}
	
	@Override
	public String getSummary()
	{
		return getClassName();
	}

	@Override
	public String getDescription()
	{
		return getClassName();
	}

	@Override
	public String getDetails()
	{
		return getName();
	}

	@Override
	public String getMessage()
	{
		return detail;
	}


	@Override
	public boolean matches(String name)
	{
		// A null detail makes this throw NullPointerException; a null name just gives false.
		return detail.equals(name);
	}

	@Override
	abstract public String getClassName();

}
