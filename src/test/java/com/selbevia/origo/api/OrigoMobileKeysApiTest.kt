/*
 * Tests the mobile keys SDK on its own, against KeysServerStandIn and AndroidKeyStoreStandIn, both
 * installed before each test. It covers endpoint setup with a known and an unknown code, an update
 * after the server reissues the key, unregistering, and starting and stopping a scan. Keys server
 * transactions report back through OrigoMobileKeysProgressCallback, so Outcome latches the
 * completion or failure callback and lets a test wait for it. setUp initializes the same api
 * singleton again in each test, after the server property has been set.
 */
package com.selbevia.origo.api

import android.app.Application
import android.app.Notification
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoScanStateListener
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.tsm.OrigoEnvironment
import com.selbevia.origo.stub.AndroidKeyStoreStandIn
import com.selbevia.origo.stub.KeysServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// SDK rules only: a plain Application, not the app's, which starts React Native.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrigoMobileKeysApiTest {

    private lateinit var context: Context
    /**
     * This is the SDK singleton, so every test works on the same object and setUp initializes it
     * each time.
     */
    private val api = OrigoMobileKeysApi.getInstance()

    /** Waits for the outcome of a keys server transaction; null error means it completed. */
    private class Outcome : OrigoMobileKeysProgressCallback {
        // Count one: whichever of completion or failure comes first releases the wait.
        private val done = CountDownLatch(1)
        var error: OrigoMobileKeysException? = null

        // Completion leaves error null, which the tests read as success.
        override fun handleMobileKeysTransactionCompleted() = done.countDown()

        override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
            error = e
            done.countDown()
        }

        // Progress is not checked; only the final outcome matters.
        override fun handleMobileKeysTransactionProgress(percent: Int) {}

        fun await(): Outcome {
            // A transaction that never finishes fails the test after 10 s rather than hanging it.
            assertTrue("transaction did not finish", done.await(10, TimeUnit.SECONDS))
            return this
        }
    }

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // The key store is installed before initialize, which runs last in setUp.
        AndroidKeyStoreStandIn.install()
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, KeysServerStandIn.start(0, "INVITE-1"))
        val scanConfiguration = OrigoScanConfiguration.Builder(listOf(OrigoSeamlessOpeningTrigger()), 1).build()
        val apiConfiguration = OrigoApiConfiguration.Builder().setApplicationId("app").build()
        // The server property is set first, so initialize runs with this test's server URL.
        api.initialize(context, apiConfiguration, scanConfiguration, "app")
    }

    @After
    fun tearDown() {
        KeysServerStandIn.stop()
        // System properties last for the whole JVM, so clearing this keeps the stopped server's
        // URL out of later tests.
        System.clearProperty(OrigoEnvironment.SERVER_URL_PROPERTY)
    }

    /**
     * Returns the finished Outcome, so a caller can check its error.
     */
    private fun setUpEndpoint(code: String) = Outcome().also { api.mobileKeys.endpointSetup(it, code) }.await()

    @Test
    fun setupWithKnownCodeKeepsIssuedKey() {
        assertNull(setUpEndpoint("INVITE-1").error)

        assertTrue(api.mobileKeys.isEndpointSetupComplete)
        val keys = api.mobileKeys.listMobileKeys()
        // Setup with INVITE-1 is expected to leave exactly one key, with card number 100001.
        assertEquals(1, keys.size)
        assertEquals("100001", keys[0].cardNumber)
        assertEquals("00005E05000186A1", keys[0].additionalMetadata.credentialSerialNumber)
    }

    @Test
    fun setupWithUnknownCodeFailsWithInvalidInvitationCode() {
        val error = setUpEndpoint("WRONG").error

        // A failed setup leaves no endpoint behind.
        assertEquals(OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE, error?.errorCode)
        assertFalse(api.mobileKeys.isEndpointSetupComplete)
    }

    @Test
    fun updateFetchesReissuedKey() {
        setUpEndpoint("INVITE-1")
        // Setup gives card 100001; after the reissue, the update should replace it with 100002.
        KeysServerStandIn.reissueKey("INVITE-1")

        assertNull(Outcome().also { api.mobileKeys.endpointUpdate(it) }.await().error)

        // single() fails if the update left the old key next to the new one.
        assertEquals("100002", api.mobileKeys.listMobileKeys().single().cardNumber)
    }

    @Test
    fun unregisterClearsEndpointAndKeys() {
        setUpEndpoint("INVITE-1")

        assertNull(Outcome().also { api.mobileKeys.unregisterEndpoint(it) }.await().error)

        assertFalse(api.mobileKeys.isEndpointSetupComplete)
        // Unregistering removes the keys as well as the endpoint.
        assertTrue(api.mobileKeys.listMobileKeys().isEmpty())
    }

    @Test
    fun scanningStartsAndStopsAndTellsListeners() {
        val events = ArrayList<String>()
        val controller = api.origiReaderConnectionController
        controller.addScanStateListener(object : OrigoScanStateListener {
            override fun onScanningStarted() { events.add("started") }
            override fun onScanningStopped() { events.add("stopped") }
        })
        // Foreground scanning takes a notification, built here on channel "scan".
        val notification = Notification.Builder(context, "scan").build()

        controller.startForegroundScanning(notification)
        assertTrue(controller.isScanning)
        controller.stopScanning()

        assertFalse(controller.isScanning)
        // The listener hears one start and one stop, in that order.
        assertEquals(listOf("started", "stopped"), events)
    }
}
