/*
 * Measures the controller's clock against this one with a HEAD request and shares the result.
 * setSkew stores it in the volatile fields and in TimeSync, and every getter and adjust method
 * reads those fields. Before the first measurement the skew is zero and measured is false.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.rest.controller.request.RequestParameters;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps this machine's clock in step with the controller's. Each run asks the controller for its time (the
 * Date header of its answer) and keeps the difference, which the skew handler methods apply.
 */
public abstract class ControllerClientBase implements SkewHandler, JavaSpecificHook {
    /**
     * Applies to the connect and to the read separately.
     */
    private static final int TIMEOUT_MILLIS = 5000;

    protected final AgentLogger logger;
    private volatile boolean measured;
    private volatile long skew;

    protected ControllerClientBase(AgentLogger logger) {
        this.logger = logger;
    }

    protected abstract String getHost();

    protected abstract int getPort();

    protected abstract String getMachineId();

    protected abstract boolean isDisabled();

    protected abstract String getNodeId();

    public abstract void recordRequest(RequestParameters request, RequestParameters scheduled);

    public void run() {
        // A disabled client neither measures nor calls onInterval.
        if (isDisabled()) {
            return;
        }
        try {
            long sent = System.currentTimeMillis();
            HttpURLConnection connection = (HttpURLConnection) new URL("http", getHost(), getPort(), "/").openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                // getDate sends the request and returns 0 when the answer has no Date header,
                // which leaves the previous skew in place.
                long serverTime = connection.getDate();
                long received = System.currentTimeMillis();
                if (serverTime > 0) {
                    // The local time is taken as the midpoint of the round trip: sent 1000,
                    // received 1200 and server 1500 give 1500 - 1100 = 400, so the controller is
                    // 400 ms ahead. The Date header has whole-second resolution.
                    setSkew(serverTime - (sent + received) / 2);
                }
            } finally {
                connection.disconnect();
            }
            // Gets the send time, and only when no IOException was thrown.
            onInterval(sent);
        } catch (IOException e) {
            if (logger.isDebugEnabled()) {
                logger.debug(e.toString());
            }
        }
    }

    /**
     * Called after each time the controller was asked for its time.
     */
    public void onInterval(long interval) {
    }

    protected void setSkew(long skew) {
        this.skew = skew;
        this.measured = true;
        // Also published process-wide, for code without a skew handler.
        TimeSync.update(skew);
    }

    public SkewInfo getSkew() {
        return new SkewInfo(measured, skew);
    }

    public SkewInfo getSkewInfo() {
        return getSkew();
    }

    public ClockSkew getClockSkew() {
        return new ClockSkew(skew);
    }

    public ClockOffset getClockOffset() {
        return new ClockOffset(measured, skew);
    }

    /**
     * Adds the signed skew: local 10000 with skew -250 gives 9750. Before any measurement the time
     * comes back unchanged.
     */
    public long adjustTime(long localTime) {
        return localTime + skew;
    }

    public long toServerTime(long localTime) {
        return adjustTime(localTime);
    }

    public long adjust(long localTime) {
        return adjustTime(localTime);
    }

    public long a(long localTime) {
        return adjustTime(localTime);
    }
}
