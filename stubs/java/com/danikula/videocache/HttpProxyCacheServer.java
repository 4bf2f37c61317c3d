/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry):
 * there is no local proxy here: a url is played from its cache file when that file is complete,
 * and from the url itself otherwise.
 */
package com.danikula.videocache;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final Map<String, HttpProxyCacheServerClients> clients = new HashMap<>();

    public HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(getCacheFile(url)).toString() : url;
    }

    public synchronized HttpProxyCacheServerClients getClients(String url) {
        HttpProxyCacheServerClients serverClients = clients.get(url);
        if (serverClients == null && url != null) {
            serverClients = new HttpProxyCacheServerClients();
            clients.put(url, serverClients);
        }
        return serverClients;
    }

    public synchronized void shutdown() {
        clients.clear();
    }
}
