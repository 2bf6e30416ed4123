package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.ResolverHandle;
import com.fenvetra.ee.agent.resolver.ResolverTask;

/**
 * Where the agent's configuration comes from, and the resolution of the agent's identity from it: at once for
 * this machine's files, on a thread of its own for a server.
 */
public class ConfigSource {
    private final String primaryUri;
    private final ResolverHandle resolverHandle;

    ConfigSource(String primaryUri, ResolverTask task) {
        this.primaryUri = primaryUri;
        // The handle is created before the task runs on either path.
        this.resolverHandle = new ResolverHandle(task);
        // Local files resolve before the constructor returns. A server may be slow, so its task
        // runs on a daemon thread that does not keep the JVM alive.
        if (!isRemoteSource()) {
            task.run();
            return;
        }
        Thread thread = new Thread(task, ResolverTask.class.getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    public ResolverHandle getResolverHandle() {
        return resolverHandle;
    }

    /**
     * Whether the configuration comes from a server rather than from this machine's files.
     */
    public boolean isRemoteSource() {
        // A null URI counts as local. The scheme check ignores case, so "HTTPS:" is remote.
        String uri = primaryUri == null ? "" : primaryUri.toLowerCase();
        return uri.startsWith("http:") || uri.startsWith("https:");
    }
}
