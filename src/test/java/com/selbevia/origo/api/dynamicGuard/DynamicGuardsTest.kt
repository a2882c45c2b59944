/*
 * Checks what DynamicGuards answers under Robolectric: the test expects the three direct checks to
 * report detected, and the root check to answer false through its callback.
 */
package com.selbevia.origo.api.dynamicGuard

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicGuardsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun guardsWithoutTheNativeLibraryReportDetected() {
        // The test expects true from all three checks here.
        assertTrue(DynamicGuards.isAppRunningOnDebuggerDevice())
        assertTrue(DynamicGuards.isAppRunningOnEmulator(context))
        assertTrue(DynamicGuards.isApplicationHooked(context))
    }

    @Test
    fun rootCheckAnswersThroughTheCallback() {
        val answered = CountDownLatch(1)
        // This stays null if the callback never comes, but then the latch assertion fails first.
        var rooted: Boolean? = null
        DynamicGuards.isAppRunningOnRootedDevice(context, object : RootDetectionCallback {
            override fun isRootDetected(isRooted: Boolean) {
                rooted = isRooted
                answered.countDown()
            }
        })
        // The answer can come later than the call, so the latch waits up to 10 s for it.
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        assertEquals(false, rooted)
    }
}
