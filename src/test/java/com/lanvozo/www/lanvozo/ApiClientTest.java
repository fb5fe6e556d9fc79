/*
 * Runs the Retrofit ApiClient against a MockWebServer. Before each test, the base URL is swapped
 * in through a system property; after it, the earlier value is restored. The test checks the
 * request the home list call sends, its method, path and JSON body, and how the answer becomes a
 * Home.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.ApiRequests.HomeListRequest;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.LoginApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;

public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The property's value before the test, null when it was unset, so tearDown can restore it or
     * clear it.
     */
    private String savedUrl;

    @Before
    public void setUp() throws Exception {
        server.start();
        savedUrl = System.getProperty(OkClientWrapper.API_URL_PROPERTY);
        // OkClientWrapper is expected to read this property when createService builds the client,
        // so the call below goes to the mock server under /AppSite/.
        System.setProperty(OkClientWrapper.API_URL_PROPERTY, server.url("/AppSite/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared rather than set back, because System.setProperty throws on a
        // null value.
        if (savedUrl == null) {
            System.clearProperty(OkClientWrapper.API_URL_PROPERTY);
        } else {
            System.setProperty(OkClientWrapper.API_URL_PROPERTY, savedUrl);
        }
        server.shutdown();
    }

    @Test
    public void postsTheRequestJsonToItsPathAndReadsTheHomes() throws Exception {
        // One queued answer, consumed by the single request below; the markup in the name must
        // come back unchanged.
        server.enqueue(new MockResponse().setBody(
                "[{\"homeID\":7,\"userID\":70,\"facilityName\":\"Oak <b>Park</b>\",\"homeZone\":\"CA\"}]"));

        Response<ArrayList<LoginApp>> response = OkClientWrapper.createService(ApiClient.class)
                .getHomeList(new HomeListRequest("1001", "a@b.c", "", "tok")).execute();

        // takeRequest returns the request the server received, which has already happened because
        // execute ran synchronously.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/AppSite/getHomeList", request.getPath());
        // The body carries the command name as cmd next to the request's fields, and pwToken holds
        // the fourth constructor argument.
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("getHomeList", body.get("cmd").getAsString());
        assertEquals("1001", body.get("accountNum").getAsString());
        assertEquals("tok", body.get("pwToken").getAsString());

        // Home wraps the first LoginApp parsed from the answer; the asserts expect every field to
        // pass through unchanged, HTML tags included.
        Home home = new Home(response.body().get(0));
        assertEquals(7, home.getHomeID());
        assertEquals(70, home.getUserID());
        assertEquals("Oak <b>Park</b>", home.getFacilityName());
        assertEquals("CA", home.getHomeZone());
    }
}
