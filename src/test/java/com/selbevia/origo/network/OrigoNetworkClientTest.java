/*
 * Runs the network client against a local MockWebServer whose URL is put in the system property
 * named by OrigoEnvironment. It then checks both what the server received and what the callback
 * got. For a PUT, the endpoint's path, body and media type must arrive unchanged. A 404 must still
 * reach the callback with its status and body.
 */
package com.selbevia.origo.network;

import android.app.Application;

import com.selbevia.origo.api.tsm.OrigoEnvironment;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrigoNetworkClientTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // server.url("/") ends in a slash, so endpoint addresses carry none: keys/1 is expected to
        // arrive at /keys/1.
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The property is cleared so that later tests in the same JVM don't send to a server that
        // has shut down.
        System.clearProperty(OrigoEnvironment.SERVER_URL_PROPERTY);
    }

    @Test
    public void executeSendsMethodBodyAndMediaTypeAndHandsOnAnErrorStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        // Atomics and the latch carry the callback's results to the test thread, since execute
        // answers on another thread.
        AtomicInteger status = new AtomicInteger();
        AtomicReference<String> body = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        OrigoNetworkClient.getInstance().execute(endpoint("keys/1", OrigoApiEndpoint.HttpMethod.PUT, "{\"a\":1}"),
                (statusCode, httpResponse, errorDetails) -> {
                    status.set(statusCode);
                    try {
                        // Any exception from reading the body is kept as text, so the assertion
                        // below reports it instead of the latch timing out.
                        body.set(httpResponse.body().string());
                    } catch (Exception e) {
                        body.set(e.toString());
                    }
                    done.countDown();
                });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(404, status.get());
        assertEquals("missing", body.get());
        // takeRequest waits up to 5 seconds and gives null if no request arrived.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("PUT", request.getMethod());
        assertEquals("/keys/1", request.getPath());
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        // startsWith allows a charset parameter to follow the media type.
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));

        // A GET goes without a body, whatever values its endpoint has.
        server.enqueue(new MockResponse());
        CountDownLatch got = new CountDownLatch(1);
        OrigoNetworkClient.getInstance().execute(endpoint("keys", OrigoApiEndpoint.HttpMethod.GET, "{\"a\":1}"),
                (statusCode, httpResponse, errorDetails) -> {
                    // The body is not read here, so the response is closed to release its
                    // connection.
                    httpResponse.close();
                    got.countDown();
                });
        assertTrue(got.await(10, TimeUnit.SECONDS));
        assertEquals("GET", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
    }

    /**
     * Builds an endpoint from the given path, method and body, with a fixed JSON media type.
     */
    private static OrigoApiEndpoint endpoint(String path, OrigoApiEndpoint.HttpMethod method, String body) {
        return new OrigoApiEndpoint() {
            @Override
            public String address() {
                return path;
            }

            @Override
            public HttpMethod httpMethod() {
                return method;
            }

            @Override
            public String body() {
                return body;
            }

            @Override
            public String mediaType() {
                return "application/json";
            }
        };
    }
}
