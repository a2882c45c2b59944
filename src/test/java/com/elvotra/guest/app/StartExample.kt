package com.elvotra.guest.app

import com.facebook.soloader.SoLoader
import com.selbevia.origo.api.tsm.OrigoEnvironment
import com.selbevia.origo.stub.KeysServerStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric (the manifest names MainApplication) against the keys server
 * stand-in and, playing React Native's JavaScript side, calls the HID module's methods, printing
 * what each returns or resolves. Not part of the normal test run; start it with
 * `mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    companion object {
        @JvmStatic
        @BeforeClass
        fun soLoaderWithoutNativeLibraries() {
            SoLoader.setInTestMode()
        }
    }

    @Test
    fun start() {
        val keysServer = KeysServerStandIn.start(0, "INVITE-1")
        System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, keysServer)
        println("keys server stand-in: $keysServer")
        try {
            val hid = JavaScriptSide.startHidModule()
            println("module ${hid.name}, setupComplete=${hid.setupComplete}, SDK ${hid.getSDKVersion()}")
            println("submitInvitationCode(\"\") -> ${JavaScriptSide.await { hid.submitInvitationCode("", it) }}")
            println("submitInvitationCode(\"INVITE-1\") -> ${JavaScriptSide.await { hid.submitInvitationCode("INVITE-1", it) }}")
            println("isEndpointSetup() -> ${hid.isEndpointSetup()}")
            println("getCardNumberAndStartScanning() -> ${hid.getCardNumberAndStartScanning()}")
            println("isScanning() -> ${hid.isScanning()}")
            hid.stopScanning()
            println("stopScanning(); isScanning() -> ${hid.isScanning()}")
            hid.startScanning()
            println("startScanning(); isScanning() -> ${hid.isScanning()}")
            println("getEndpointInfo() -> ${JavaScriptSide.await { hid.getEndpointInfo(it) }}")
            KeysServerStandIn.reissueKey("INVITE-1")
            println("endpointUpdate() -> ${JavaScriptSide.await { hid.endpointUpdate(it) }}")
            println("getCardNumber() -> ${hid.getCardNumber()}")
            println("unregisterEndpoint() -> ${JavaScriptSide.await { hid.unregisterEndpoint(it) }}")
            println("isScanning() -> ${hid.isScanning()}, isEndpointSetup() -> ${hid.isEndpointSetup()}")
        } finally {
            KeysServerStandIn.stop()
        }
    }
}
