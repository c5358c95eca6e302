/*
 * Tests Google and Facebook sign-in on both the sign-in and sign-up screens without reaching
 * either provider: each test takes the activity the app started for result, feeds it a result
 * built in the test, then checks the app's login request, the Home intent, the filled fields or a
 * toast. The Facebook SDK then asks Graph for the user's profile, so a JVM-wide https handler
 * sends requests for graph.* hosts to a second MockWebServer, held in a static field that is
 * replaced for every test and cleared afterwards. GraphConnection adapts the JVM's HTTP client to
 * the way the SDK drives a connection. On sign-in the app logs in with LoginType 1 and the
 * provider's e-mail; on sign-up it only fills in the e-mail and name.
 */
package com.valnotix;

import static com.valnotix.Flow.answer;
import static com.valnotix.Flow.click;
import static com.valnotix.Flow.nextStarted;
import static com.valnotix.Flow.signInScreen;
import static com.valnotix.Flow.text;
import static com.valnotix.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Google and Facebook sign-in, on Sign in and on Sign up. Their servers can't be reached,
 * so each test hands the app the activity result the SDK's sign-in screen would, and Facebook's
 * Graph API is a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest extends ServerBacked {
    /**
     * Static and volatile because the single handler installed per JVM reads it on whatever thread
     * the SDK connects from; while it is null between tests, the handler refuses every connection.
     */
    private static volatile MockWebServer graph;

    @Before
    public void setUp() {
        // A fresh Graph server for each test; routeGraphRequests installs the handler only the
        // first time, and later calls fall into the catch.
        graph = new MockWebServer();
        routeGraphRequests();
    }

    @After
    public void tearDown() {
        // The field is cleared before shutdown so that the handler refuses new connections while
        // this server closes.
        MockWebServer done = graph;
        graph = null;
        try {
            done.shutdown();
        } catch (IOException stillAnswering) {
            // the SDK's own background requests may still hold a connection
        }
    }

    /** Sends the SDK's https requests for graph.* to the local Graph server; other hosts don't resolve. */
    private static synchronized void routeGraphRequests() {
        try {
            // URL.setURLStreamHandlerFactory can be set only once per JVM and throws an Error
            // after that, which the catch ignores. Returning null for every protocol but https
            // leaves the JVM's own handlers in place, including the http one used to reach the
            // local server.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    MockWebServer target = graph;
                    // Only hosts beginning with graph. are routed, and only while a test's server
                    // exists; anything else fails as an unknown host.
                    if (target == null || !url.getHost().startsWith("graph.")) {
                        throw new UnknownHostException(url.getHost());
                    }
                    // url.getFile() keeps the path and query, and target.url swaps in the local
                    // server's http scheme, host and port, so a request for path /me arrives
                    // locally as /me.
                    return new GraphConnection(url, (HttpURLConnection) target.url(url.getFile()).url().openConnection());
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM
        }
    }

    /**
     * Android's HttpURLConnection sends a GET in the chunked streaming mode the SDK sets; the JVM's
     * refuses it, so this connection leaves that mode out and hands the rest on.
     */
    static final class GraphConnection extends HttpURLConnection {
        /**
         * The connection that actually talks to the local server. Only the overridden methods
         * reach it; any other setting, such as a timeout, stays on this wrapper.
         */
        private final HttpURLConnection real;

        GraphConnection(URL url, HttpURLConnection real) {
            super(url);
            this.real = real;
        }

        /**
         * Left empty so that the chunked mode never reaches real.
         */
        @Override
        public void setChunkedStreamingMode(int chunkLength) {
        }

        @Override
        public void setRequestProperty(String key, String value) {
            real.setRequestProperty(key, value);
        }

        @Override
        public String getRequestProperty(String key) {
            return real.getRequestProperty(key);
        }

        @Override
        public void setRequestMethod(String method) throws ProtocolException {
            real.setRequestMethod(method);
        }

        @Override
        public String getRequestMethod() {
            return real.getRequestMethod();
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            real.setDoOutput(doOutput);
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return real.getOutputStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return real.getResponseCode();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return real.getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return real.getErrorStream();
        }

        @Override
        public String getHeaderField(String name) {
            return real.getHeaderField(name);
        }

        @Override
        public void connect() throws IOException {
            real.connect();
        }

        @Override
        public void disconnect() {
            real.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }

    /**
     * The declared twelve-parameter constructor is opened by reflection; the e-mail and display
     * name passed are the ones the tests expect, and the expiry is one hour past now, in seconds.
     */
    private static GoogleSignInAccount googleAccount() throws Exception {
        Constructor<GoogleSignInAccount> constructor = GoogleSignInAccount.class.getDeclaredConstructor(int.class,
                String.class, String.class, String.class, String.class, android.net.Uri.class, String.class, long.class,
                String.class, java.util.List.class, String.class, String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(3, "108", null, "neha@example.com", "Neha Verma", null, null,
                System.currentTimeMillis() / 1000 + 3600, "obfuscated", new ArrayList<Scope>(), "Neha", "Verma");
    }

    /** Taps the Google button and answers as Google's sign-in screen would. */
    private static void signInWithGoogle(LandingActivity activity, int resultCode, Intent result) {
        // The tap starts Google's sign-in activity for result; the shadow hands that same intent
        // back with the test's result, as if the user had finished there.
        click(activity, R.id.google_login);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, result);
        Flow.idle();
    }

    /** Taps the Facebook button and answers as FacebookActivity would, with a result of its LoginClient. */
    private static void signInWithFacebook(LandingActivity activity, int resultCode, String factory, Object... args)
            throws Exception {
        click(activity, R.id.fb_login);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Confirms that the app went to FacebookActivity before the request it carries is read.
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The SDK's own login request is needed because the result factories take it as their
        // first argument.
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Intent result = new Intent();
        // With no factory the result intent stays null, the shape of a cancelled login.
        if (factory != null) {
            // Puts the request before the caller's arguments; for createTokenResult with one
            // token, this makes two arguments.
            Object[] withRequest = new Object[args.length + 1];
            withRequest[0] = request;
            System.arraycopy(args, 0, withRequest, 1, args.length);
            // The factory is found by name and argument count among LoginClient.Result's declared
            // methods and is invoked with a null receiver, so it must be static.
            Method create = Arrays.stream(Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethods())
                    .filter(m -> m.getName().equals(factory) && m.getParameterCount() == withRequest.length)
                    .findFirst().get();
            create.setAccessible(true);
            Bundle extras = new Bundle();
            // Stored under the key from which the SDK reads the login result.
            extras.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, withRequest));
            result.putExtras(extras);
        }
        shadowOf(activity).receiveResult(started.intent, resultCode, factory == null ? null : result);
        Flow.idle();
    }

    private static AccessToken facebookToken() {
        // User id 42 matches the id the Graph server returns for me.
        return new AccessToken("fb-token", FacebookSdk.getApplicationId(), "42", Arrays.asList("email", "public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
    }

    /** The Graph server's answer to "me": the user's e-mail and name, or a refusal. */
    private static void graphAnswersMe(boolean ok) {
        // A dispatcher replaces the server's queue, so every request is answered by its path: 404
        // for anything but me, otherwise the profile or a 400 OAuthException.
        graph.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (!request.getPath().contains("/me")) {
                    return new MockResponse().setResponseCode(404).setBody("{}");
                }
                return ok ? new MockResponse().setBody("{\"id\":\"42\",\"email\":\"neha@example.com\",\"name\":\"Neha Verma\"}")
                        : new MockResponse().setResponseCode(400)
                        .setBody("{\"error\":{\"message\":\"Invalid token\",\"type\":\"OAuthException\",\"code\":190}}");
            }
        });
    }

    private void expectSocialLoginOpensHome(LandingActivity activity) throws Exception {
        waitFor(activity::isFinishing);
        // Social sign-in sends the provider's e-mail with an empty Password and LoginType 1.
        assertEquals("Email=neha%40example.com&Password=&LoginType=1",
                server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // ONE_PROFILE's StudentID 1001 becomes the base_url suffix.
        assertEquals(Constants.url + 1001, nextStarted(activity, HomeActivity.class).getStringExtra("base_url"));
    }

    private LandingActivity signUpScreen() {
        LandingActivity activity = Flow.landing();
        // The 503 gives the masters request of the sign-up screen a reply; these tests look only
        // at the e-mail and name fields.
        server.enqueue(new MockResponse().setResponseCode(503));
        click(activity, R.id.btn_sign_up);
        return activity;
    }

    @Test
    public void googleOnSignInLogsInWithTheAccountsEmailOnce() throws Exception {
        LandingActivity activity = signInScreen();
        answer(server, SignInTest.ONE_PROFILE);
        answer(server, "{\"Success\":1}");
        signInWithGoogle(activity, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", googleAccount()));
        expectSocialLoginOpensHome(activity);
        // After any further pending work has run, exactly two requests, the login and the device
        // registration, show that the login was sent only once.
        Flow.idle();
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void googleOnSignUpFillsEmailAndName() throws Exception {
        LandingActivity activity = signUpScreen();
        signInWithGoogle(activity, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", googleAccount()));
        assertEquals("neha@example.com", text(activity, R.id.edt_email));
        assertEquals("Neha Verma", text(activity, R.id.edt_name));
    }

    @Test
    public void aFailedGoogleSignInOnlyShowsAMessage() {
        LandingActivity activity = signInScreen();
        // A cancelled result with a status code shows that code in a toast, sends no request and
        // stays on the screen.
        signInWithGoogle(activity, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertEquals("Google sign-in failed (12501).", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void facebookOnSignInLogsInWithTheGraphEmail() throws Exception {
        graphAnswersMe(true);
        LandingActivity activity = signInScreen();
        answer(server, SignInTest.ONE_PROFILE);
        answer(server, "{\"Success\":1}");
        signInWithFacebook(activity, Activity.RESULT_OK, "createTokenResult", facebookToken());
        expectSocialLoginOpensHome(activity);
    }

    @Test
    public void facebookOnSignUpFillsEmailAndName() throws Exception {
        graphAnswersMe(true);
        LandingActivity activity = signUpScreen();
        signInWithFacebook(activity, Activity.RESULT_OK, "createTokenResult", facebookToken());
        waitFor(() -> "Neha Verma".equals(text(activity, R.id.edt_name)));
        assertEquals("neha@example.com", text(activity, R.id.edt_email));
    }

    @Test
    public void facebookCancelDoesNothingAndErrorsShowAMessage() throws Exception {
        LandingActivity activity = signInScreen();
        // A cancel with no data shows no toast at all.
        signInWithFacebook(activity, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());

        // createErrorResult takes the request, the message and one more argument, here null; the
        // message is what the toast shows.
        signInWithFacebook(activity, Activity.RESULT_OK, "createErrorResult", "Login refused.", null);
        assertEquals("Login refused.", ShadowToast.getTextOfLatestToast());

        // This time the token is valid but Graph refuses me, so the app never learns the e-mail.
        graphAnswersMe(false);
        signInWithFacebook(activity, Activity.RESULT_OK, "createTokenResult", facebookToken());
        // The toast follows the Graph reply, so it is awaited.
        waitFor(() -> "Facebook sign-in failed.".equals(ShadowToast.getTextOfLatestToast()));
        // Across all three outcomes, the app's own server received no request.
        assertEquals(0, server.getRequestCount());
    }
}
