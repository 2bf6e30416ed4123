package com.fenvetra.ee.agent.appagent.services;

public class ThreadTrackingState
{
    /**
     * Field recorder.
     */
    private ThreadEventRecorder recorder;
    /**
     * Field state.
     */
    private Thread.State state;
    /**
     * Field debugMode.
     */
    public static boolean debugMode;

    /**
     * <br>
     * Constructor.
     * 
     * @param eventRecorder
     *            ThreadEventRecorder
     */
    public ThreadTrackingState(ThreadEventRecorder eventRecorder)
    {
        recorder = eventRecorder;
    }

    /**
     * Method getState.
     * 
     * @return Thread.State
     */
    public Thread.State getState()
    {
        return state;

    }

    /**
     * Method setState.
     * 
     * @param state
     *            Thread.State
     */
    public void setState(Thread.State state)
    {
        this.state = state;

    }

    /**
     * Method getRecorder.
     * 
     * @return ThreadEventRecorder
     */
    public ThreadEventRecorder getRecorder()
    {
        return recorder;
    }

}
