/*
 * Keeps a table of injectors keyed by integer ids handed out at registration, and forwards header
 * and footer injection calls to the injector that the caller's id names. Callers call register
 * first and keep the returned id, then pass it on each inject call. The atomic counter and the
 * concurrent map let registration and lookups run on different threads.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.EUMMethodInterceptorDelegatorBoot$Injector;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IEUMMethodInterceptorDelegator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class EUMMethodInterceptorDelegatorImpl implements IEUMMethodInterceptorDelegator
{
	private AtomicInteger idCounter = new AtomicInteger(0);
	/**
	 * Entries are only ever added; an id that register never returned, such as zero, finds no
	 * injector.
	 */
	private Map<Integer, EUMMethodInterceptorDelegatorBoot$Injector> eumInjectors = new ConcurrentHashMap<Integer, EUMMethodInterceptorDelegatorBoot$Injector>();
   

	public EUMMethodInterceptorDelegatorImpl() {
		super();
	}
	
	public final void safeParseAndInjectHeaderJS(final Object target, final String text, final Object appContext, final int injectorID) {
		
		// An unknown id makes the call do nothing rather than fail; the text-only overloads pass
		// null for the byte content.
		final EUMMethodInterceptorDelegatorBoot$Injector injector = this.eumInjectors.get(injectorID);
		
		if (injector != null)
		{
			injector.injectHeader(target, null, text, appContext);
		}
		return;
	}
	
	public final void safeParseAndInjectFooterJS(final Object target, final String text, final Object appContext, final int injectorID) {
		
		final EUMMethodInterceptorDelegatorBoot$Injector injector = this.eumInjectors.get(injectorID);
		
		if (injector != null)
		{
			injector.injectFooter(target, null, text, appContext);
		}
		return;
	}

	public final void safeParseAndInjectHeaderJS(final Object target, final byte[] bytes, final String text, final Object appContext, final int injectorID) {
		
		final EUMMethodInterceptorDelegatorBoot$Injector injector = this.eumInjectors.get(injectorID);
		
		if (injector != null)
		{
			injector.injectHeader(target, bytes, text, appContext);
		}
		return;
	}


	public final void safeParseAndInjectFooterJS(final Object target, final byte[] bytes, final String text, final Object appContext, final int injectorID) {
		
		final EUMMethodInterceptorDelegatorBoot$Injector injector = this.eumInjectors.get(injectorID);
		
		if (injector != null)
		{
			injector.injectFooter(target, bytes, text, appContext);
		}
		return;
	}
	
	
	public final Object register(EUMMethodInterceptorDelegatorBoot$Injector injector) 
	{
		int id = this.idCounter.incrementAndGet();//start with one 
		
		this.eumInjectors.put(id, injector);
		
		// The int is boxed to an Integer and returned as Object; the first registration yields 1
		// and the second yields 2.
		return id;
	}



}
