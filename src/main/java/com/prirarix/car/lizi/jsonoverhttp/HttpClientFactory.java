/*
 * Builds one DefaultHttpClient when the class loads and gives that same instance to every caller
 * through getInstance().getHttpClient(), so connection limits apply across all requests together.
 */
package com.prirarix.car.lizi.jsonoverhttp;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * Holds the one HTTP client that every JSON request goes through. Its pooled connection
 * manager lets the async tasks use it at the same time.
 */
public class HttpClientFactory {

    private static final HttpClientFactory instance = new HttpClientFactory();

    private final DefaultHttpClient httpClient;

    private HttpClientFactory() {
        PoolingClientConnectionManager connectionManager = new PoolingClientConnectionManager();
        // At most 20 connections may be open at once over all hosts, and 10 to any one route; a
        // request beyond these limits waits for a pooled connection to be released.
        connectionManager.setMaxTotal(20);
        connectionManager.setDefaultMaxPerRoute(10);
        httpClient = new DefaultHttpClient(connectionManager);
    }

    public static HttpClientFactory getInstance() {
        return instance;
    }

    public DefaultHttpClient getHttpClient() {
        return httpClient;
    }
}
