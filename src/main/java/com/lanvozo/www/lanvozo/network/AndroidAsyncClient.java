/*
 * Holds the injected application object and defines no behaviour of its own.
 */
package com.lanvozo.www.lanvozo.network;

import com.lanvozo.www.lanvozo.LanvoZoApp;

import javax.inject.Inject;

public class AndroidAsyncClient {


    private final LanvoZoApp app;

    @Inject
    public AndroidAsyncClient(LanvoZoApp app)
    {
        this.app = app;
    }
}
