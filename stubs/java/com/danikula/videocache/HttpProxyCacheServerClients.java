/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry):
 * the clients of one url; after a pre-cache they may be told to shut down.
 */
package com.danikula.videocache;

public class HttpProxyCacheServerClients {
    private volatile boolean shutdownAfterPrecache;

    public void setShutdownAfterPrecache(boolean shutdownAfterPrecache) {
        this.shutdownAfterPrecache = shutdownAfterPrecache;
    }
}
