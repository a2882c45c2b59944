/*
 * Calls the data provider's recommended RSSI sensitivity request against a local MockWebServer and
 * checks what reaches its callback. A 200 JSON answer must be parsed into a response object with
 * error code NONE. A server that can't be reached must give SERVER_UNREACHABLE, no data and a
 * non-empty message. Report records the one callback and lets the test thread wait for it.
 */
package com.selbevia.origo.network.provider;

import android.app.Application;

import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode;
import com.selbevia.origo.api.tsm.OrigoEnvironment;
import com.selbevia.origo.network.d.RecommendedRssiSensitivityResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrigoDataProviderTest {

    private MockWebServer server;
    /**
     * JUnit creates a new instance of this class for each test method, so each test gets a fresh
     * Report and latch.
     */
    private final Report report = new Report();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty(OrigoEnvironment.SERVER_URL_PROPERTY);
    }

    @Test
    public void recommendedRssiSensitivityIsParsedAndReportedWithItsCode() throws Exception {
        // The rssiSensitivity field in this body is what getRssiSensitivity is expected to return.
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{\"rssiSensitivity\":\"HIGH\"}"));

        OrigoDataProvider.requestRecommendedRssiSensitivity("rssi", report);

        assertTrue(report.done.await(10, TimeUnit.SECONDS));
        assertEquals(OrigoMobileKeysApiErrorCode.NONE, report.code);
        assertEquals("HIGH", ((RecommendedRssiSensitivityResponse) report.data).getRssiSensitivity());
        assertEquals("GET", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
    }

    @Test
    public void failedRequestReportsItsErrorCode() throws Exception {
        // With the server shut down, the URL in the property still points at its port, but nothing
        // answers there.
        server.shutdown();

        OrigoDataProvider.requestRecommendedRssiSensitivity("rssi", report);

        // The wait is longer than in the first test, allowing for a connection attempt that has to
        // fail first.
        assertTrue(report.done.await(20, TimeUnit.SECONDS));
        assertEquals(OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE, report.code);
        assertNull(report.data);
        assertFalse(report.errorMessage.isEmpty());
    }

    private static final class Report implements OrigoDataProvider.ErrorCallback {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * The volatile fields are written on the callback's thread and read on the test thread.
         */
        volatile OrigoMobileKeysApiErrorCode code;
        volatile Object data;
        volatile String errorMessage;

        @Override
        public void report(OrigoMobileKeysApiErrorCode code, Object data, String errorMessage) {
            this.code = code;
            this.data = data;
            this.errorMessage = errorMessage;
            // countDown comes last, so all three fields are set before await returns on the test
            // thread.
            done.countDown();
        }
    }
}
