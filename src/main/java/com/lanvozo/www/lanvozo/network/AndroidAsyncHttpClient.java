/*
 * Makes the library's async HTTP client injectable as one shared, singleton-scoped instance bound
 * to the default AsyncServer event loop.
 */
package com.lanvozo.www.lanvozo.network;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.AsyncHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidAsyncHttpClient extends AsyncHttpClient
{
    @Inject
    public AndroidAsyncHttpClient()
    {
        super(AsyncServer.getDefault());
    }
}
