package com.lanvozo.www.lanvozo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.Injection.ChatDialogManager;
import com.lanvozo.www.lanvozo.fragments.ProminentDisclosure;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.HomeList;
import com.lanvozo.www.lanvozo.models.LoginApp;
import com.staticbloc.events.Events;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import roboguice.RoboGuice;

/**
 * The back end for the tests: a MockWebServer on this machine that answers each call path under
 * AppSite/ with the JSON set for it (404 for others) and keeps the last body posted to each path.
 * start() points the app's lanvozo.api.url at it.
 */
public class TestBackEnd {
    public static final String ACCOUNT_NUM = "1001";
    public static final String HOME_ID = "1";
    public static final String USER_ID = "7";

    private final MockWebServer server = new MockWebServer();
    /**
     * Both maps are concurrent because the server's own thread runs dispatch while the test thread
     * sets answers and reads bodies.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The key is the path after "/AppSite/", e.g. "/AppSite/getCtlPatientList" gives
                // "getCtlPatientList"; a query string would stay in the key.
                String path = request.getPath().substring("/AppSite/".length());
                // The body is kept before answering, so calls that get a 404 are recorded too; a
                // later call to the same path replaces it.
                bodies.put(path, request.getBody().readUtf8());
                MockResponse answer = answers.get(path);
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Set after server.start(), since the URL holds the port only known then.
        System.setProperty("lanvozo.api.url", server.url("/AppSite/").toString());
    }

    /**
     * Also takes this test's chat manager off the event bus, which outlives the test's app.
     */
    public void stop() throws IOException {
        Events.getDefault().unsubscribe(RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ChatDialogManager.class));
        server.shutdown();
    }

    public void answer(String path, String json) {
        // Replaces any earlier answer for that path; the same response then serves every later
        // call to it.
        answers.put(path, new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    public void refuse(String path, int code) {
        answers.put(path, new MockResponse().setResponseCode(code).setBody("{}"));
    }

    /**
     * Holds the answer set for that path back for the given time.
     */
    public void delay(String path, long millis) {
        // The path needs an answer set first. The delay stays on that answer for every later call
        // until answer() or refuse() replaces it.
        answers.get(path).setHeadersDelay(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The last JSON body posted to that path, or null when none was.
     */
    public String bodyOf(String path) {
        return bodies.get(path);
    }

    /**
     * Runs the main looper until the condition holds; the app's answers arrive from the network.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds, checking about every 10 ms; each pass idles the main looper
        // so callbacks posted from network threads run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    public static Account account() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(Account.class);
    }

    /**
     * The state a finished sign-in leaves: the disclosure answered, a session, and one home chosen
     * from the account's two.
     */
    public static Account signedIn() {
        // Marking the disclosure accepted means it is not shown again when a screen starts.
        Prefs.putString(ProminentDisclosure.DISCLOSURE_STATUS, "ACCEPTED");
        Account acct = account();
        Gson gson = new Gson();
        HomeList homes = new HomeList(null);
        homes.addOrUpdateHome(new Home(gson.fromJson(
                "{\"homeID\":1,\"userID\":7,\"facilityName\":\"Maple Court\",\"homeZone\":\"NY\"}", LoginApp.class)));
        homes.addOrUpdateHome(new Home(gson.fromJson(
                "{\"homeID\":2,\"userID\":9,\"facilityName\":\"Oak Manor\",\"homeZone\":\"NJ\"}", LoginApp.class)));
        acct.setAccountNum(ACCOUNT_NUM);
        acct.setEmail("nurse@maple.example");
        acct.setToken("token-1");
        acct.setHomeList(homes);
        // Picks the first home, whose userID 7 matches USER_ID.
        acct.setHome(HOME_ID);
        acct.setUserID(USER_ID);
        // PushTest's login answer hands out "session-2" in place of this session.
        acct.setSession("session-1");
        return acct;
    }
}
