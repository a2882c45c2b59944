package com.caltania

import android.os.Looper
import com.assaabloy.mobilekeys.api.ble.Reader
import com.elvotra.guest.app.JavaScriptSide
import com.facebook.soloader.SoLoader
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.tsm.OrigoEnvironment
import com.selbevia.origo.stub.KeysServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HidServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun soLoaderWithoutNativeLibraries() {
            SoLoader.setInTestMode()
        }
    }

    @Before
    fun startKeysServer() {
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, KeysServerStandIn.start(0, "INVITE-1"))
    }

    @After
    fun stopKeysServer() {
        KeysServerStandIn.stop()
    }

    @Test
    fun appRegistersHidModuleWhichStartsUpAfterOneSecondAndHearsReaders() {
        val hid = JavaScriptSide.createHidModule()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertFalse(hid.setupComplete)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(hid.setupComplete)
        assertEquals(OrigoMobileKeysApi.getInstance().origoVersion, hid.getSDKVersion())

        val reader = OrigoReader(Reader("Room 101", "00:11:22:33:44:55", -60, emptyList(), null))
        OrigoReaderConnectionCallback.sendReaderConnectionOpened(RuntimeEnvironment.getApplication(), reader, OrigoOpeningType.TAP)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("COVE99").any { it.msg == "onReaderConnectionOpened Room 101 TAP" })
    }

    @Test
    fun invitationCodeSetsUpEndpointWhoseKeyScansUpdatesAndUnregisters() {
        val hid = JavaScriptSide.startHidModule()
        val refused = JavaScriptSide.await { hid.submitInvitationCode("", it) }
        assertEquals("INVALID_INVITATION_CODE", refused.code)
        assertFalse(hid.isEndpointSetup())

        assertTrue(JavaScriptSide.await { hid.submitInvitationCode("INVITE-1", it) }.resolved)
        assertTrue(hid.isEndpointSetup())
        assertEquals("100001", hid.getCardNumberAndStartScanning())
        assertTrue(hid.isScanning())
        hid.stopScanning()
        assertFalse(hid.isScanning())
        hid.startScanning()
        assertTrue(hid.isScanning())

        KeysServerStandIn.reissueKey("INVITE-1")
        assertTrue(JavaScriptSide.await { hid.endpointUpdate(it) }.resolved)
        assertEquals("100002", hid.getCardNumber())
        val info = JavaScriptSide.await { hid.getEndpointInfo(it) }.value as String
        assertTrue(info, info.contains("bundleKeySeosId=endpoint-1"))

        assertTrue(JavaScriptSide.await { hid.unregisterEndpoint(it) }.resolved)
        assertFalse(hid.isScanning())
        assertFalse(hid.isEndpointSetup())
        assertEquals("", hid.getCardNumberAndStartScanning())
    }
}
