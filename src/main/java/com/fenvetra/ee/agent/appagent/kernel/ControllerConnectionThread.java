/*
 * Runs on its own thread to shut down the agent's common service and its application services,
 * then waits for a latch tied to the controller. First it adds a LatchObserver holding a one-count
 * latch to the controller's observable, so the observer is attached before any service stops. Then
 * it waits on the latch for at most 75 seconds and prints a notice if the count is still 1. Every
 * failure is printed to standard error; none escapes run.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext3;

/*
 * Thread that stops the services and then waits up to
 * 75 seconds for the observer to release the latch
 */
class ControllerConnectionThread extends Thread {
	/**
	 * Six texts decoded in the static block: 0 is printed on timeout, 1 before waiting, 2 after
	 * waiting, 3 on an application-shutdown failure, 4 is the service-map key, 5 is printed on a
	 * common-service failure.
	 */
	private static final String messages[];
	/**
	 * Source of the runtime's controller, the service map and the application services.
	 */
	private final AgentContext3 kernel;  
     
	/*
	 * Constructor
	 */
	public ControllerConnectionThread(AgentContext3 paramAgentContext3) { 
		this.kernel = paramAgentContext3;
	}

	
	/*
	 * Thread Execution method
	 */
	@Override
	public void run() {
		try
		{
			/*
			 * Transition Latching
			 */
			CountDownLatch localCountDownLatch = this.registerLatchObserver();
			// Registration comes before shutdown, so the observer is already attached while
			// services stop.
			this.shutdownServices();
			
			/*
			 * Wait up to 75 seconds for the latch
			 */
			System.out.println(messages[1]);
			// The boolean from await is not used; the count check below tells a release apart from
			// a timeout.
			localCountDownLatch.await(75L, TimeUnit.SECONDS);
			
			/*
			 * Report a latch that was not released in time
			 */
			if(localCountDownLatch.getCount() == 1L) {
				System.out.println(messages[0]);
			}
			System.out.println(messages[2]);
		} 
		catch(Throwable localThrowable)
		{			
			// Catching Throwable means that no failure, including one while registering the
			// observer, ends the thread with an uncaught exception.
			localThrowable.printStackTrace(System.err);			
		}
	}

	/*
	 * Register Latch observer
	 * on the agent runtime
	 */
	private CountDownLatch registerLatchObserver() {
		
		/* Initialize countdown latch and java Observer */
		CountDownLatch localCountDownLatch = new CountDownLatch(1);
		// If any link in this chain is null, the exception is caught in run before any service is
		// shut down.
		this.kernel.getRuntime().getController().getObservable().addObserver(new LatchObserver(this, localCountDownLatch));
		
		return localCountDownLatch;
	}

	
	/*
	 * Shutdown running Common services
	 * and application services
	 */
	private void shutdownServices() {
		
		// Raw map. The common service is looked up by key and cast, so a missing entry gives a
		// NullPointerException that the catch below handles.
		Map localMap = this.kernel.getServiceMap();
		// The two shutdowns sit in separate try blocks, so a failure in the common service still
		// lets the application services shut down.
		try
		{
			((com.fenvetra.ee.agent.commonservices.CommonService)localMap.get(messages[4])).shutdown();
		}
		catch(Exception localException)
		{
			System.out.println(messages[5]);
			localException.printStackTrace(System.err);
		}
		try
		{
			// Catches Throwable, so errors from the service manager are printed as well as
			// exceptions.
			this.kernel.getApplicationServices().getServiceManager().shutdown();
		}
		catch(Throwable localThrowable)
		{
			System.out.println(messages[3]);
			localThrowable.printStackTrace(System.err);
		}
	}
	
	/*
	 *  Encoded messages used in controller connection 
	 */
	static
	{
		// Each of the six blocks XORs its chars in place with the same key, chosen by position
		// modulo 5; position 6 uses 4.
		char[] arrayOfChar1 = "".toCharArray();		
		for (int i = 0; i < arrayOfChar1.length; i++){
			switch (i % 5)
			{
				case 0:
					arrayOfChar1[i] = (char)(arrayOfChar1[i] ^ 54);
					break;
				case 1:
					arrayOfChar1[i] = (char)(arrayOfChar1[i] ^ 4);
					break;
				case 2:
					arrayOfChar1[i] = (char)(arrayOfChar1[i] ^ 111);
					break;
				case 3:
					arrayOfChar1[i] = (char)(arrayOfChar1[i] ^ 22);
					break;
				default:
					arrayOfChar1[i] = (char)(arrayOfChar1[i] ^ 109);
					break;
			}
		}
		char[] arrayOfChar2 = "".toCharArray();	
		for (int i = 0; i < arrayOfChar2.length; i++){
			switch (i % 5)
			{
				case 0:
					arrayOfChar2[i] = (char)(arrayOfChar2[i] ^ 54);
					break;
				case 1:
					arrayOfChar2[i] = (char)(arrayOfChar2[i] ^ 4);
					break;
				case 2:
					arrayOfChar2[i] = (char)(arrayOfChar2[i] ^ 111);
					break;
				case 3:
					arrayOfChar2[i] = (char)(arrayOfChar2[i] ^ 22);
					break;
				default:
					arrayOfChar2[i] = (char)(arrayOfChar2[i] ^ 109);
					break;
			}
		}
		char[] arrayOfChar3 = "".toCharArray();	
		for (int i = 0; i < arrayOfChar3.length; i++){
			switch (i % 5)
			{
				case 0:
					arrayOfChar3[i] = (char)(arrayOfChar3[i] ^ 54);
					break;
				case 1:
					arrayOfChar3[i] = (char)(arrayOfChar3[i] ^ 4);
					break;
				case 2:
					arrayOfChar3[i] = (char)(arrayOfChar3[i] ^ 111);
					break;
				case 3:
					arrayOfChar3[i] = (char)(arrayOfChar3[i] ^ 22);
					break;
				default:
					arrayOfChar3[i] = (char)(arrayOfChar3[i] ^ 109);
					break;
			}
		}
		char[] arrayOfChar4 = "".toCharArray();	
		for (int i = 0; i < arrayOfChar4.length; i++){
			switch (i % 5)
			{
				case 0:
					arrayOfChar4[i] = (char)(arrayOfChar4[i] ^ 54);
					break;
				case 1:
					arrayOfChar4[i] = (char)(arrayOfChar4[i] ^ 4);
					break;
				case 2:
					arrayOfChar4[i] = (char)(arrayOfChar4[i] ^ 111);
					break;
				case 3:
					arrayOfChar4[i] = (char)(arrayOfChar4[i] ^ 22);
					break;
				default:
					arrayOfChar4[i] = (char)(arrayOfChar4[i] ^ 109);
					break;
			}
		}
		char[] arrayOfChar5 = "".toCharArray();		
		for (int i = 0; i < arrayOfChar5.length; i++){
			switch (i % 5)
			{
				case 0:
					arrayOfChar5[i] = (char)(arrayOfChar5[i] ^ 54);
					break;
				case 1:
					arrayOfChar5[i] = (char)(arrayOfChar5[i] ^ 4);
					break;
				case 2:
					arrayOfChar5[i] = (char)(arrayOfChar5[i] ^ 111);
					break;
				case 3:
					arrayOfChar5[i] = (char)(arrayOfChar5[i] ^ 22);
					break;
				default:
					arrayOfChar5[i] = (char)(arrayOfChar5[i] ^ 109);
					break;
			}
		}
		char[] arrayOfChar6 = "".toCharArray();		
		for (int i = 0; i < arrayOfChar6.length; i++){
			switch (i % 5)
			{
				case 0:
					arrayOfChar6[i] = (char)(arrayOfChar6[i] ^ 54);
					break;
				case 1:
					arrayOfChar6[i] = (char)(arrayOfChar6[i] ^ 4);
					break;
				case 2:
					arrayOfChar6[i] = (char)(arrayOfChar6[i] ^ 111);
					break;
				case 3:
					arrayOfChar6[i] = (char)(arrayOfChar6[i] ^ 22);
					break;
				default:
					arrayOfChar6[i] = (char)(arrayOfChar6[i] ^ 109);
					break;
			}
		}
		// The order here fixes the indices that run and shutdownServices rely on.
		messages = new String[] { new String(arrayOfChar1).intern(), new String(arrayOfChar2).intern(), new String(arrayOfChar3).intern(), new String(arrayOfChar4).intern(), new String(arrayOfChar5).intern(), new String(arrayOfChar6).intern() };
	}
}
