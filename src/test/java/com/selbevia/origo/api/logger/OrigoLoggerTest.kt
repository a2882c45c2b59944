/*
 * Checks two logging paths. Lines logged with {} placeholders through the factory's logger must
 * reach Android's log under their tag, with the placeholders filled, each at its own level, and
 * with any exception attached. The file-backed OrigoLogger of this package is initialized but left
 * disabled, so it must write no file. Its report, built on a worker thread, must still list a file
 * that already sits in the app's files folder.
 */
package com.selbevia.origo.api.logger

import android.app.Application
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.Executors
import com.selbevia.origo.logger.OrigoLogger as LoggerFactoryHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrigoLoggerTest {

    @Test
    fun slf4jLinesReachAndroidLogAtTheirLevel() {
        // LoggerFactoryHolder is the import alias for the OrigoLogger in the logger package; the
        // OrigoLogger in the second test is the one in this package.
        val logger = LoggerFactoryHolder.getLoggerFactory().getLogger("Sdk")

        logger.info("opened {} of {}", 1, 2)
        logger.error("failed", IllegalStateException("boom"))
        logger.trace("scan {}", "started")

        val lines = ShadowLog.getLogsForTag("Sdk")
        // trace is expected at Log.VERBOSE, the lowest Android level, and the three lines must
        // keep the order in which they were logged.
        assertEquals(listOf(Log.INFO, Log.ERROR, Log.VERBOSE), lines.map { it.type })
        assertEquals(listOf("opened 1 of 2", "failed", "scan started"), lines.map { it.msg })
        // The exception passed to error travels with its line, so its message is read from the
        // second entry.
        assertEquals("boom", lines[1].throwable.message)
    }

    @Test
    fun fileLoggerReportsTheLogFolderOffTheMainThread() {
        val context = RuntimeEnvironment.getApplication()
        OrigoLogger.initialize(context)
        assertFalse(OrigoLogger.isEnabled())
        // A disabled logger writes nothing, at any level.
        OrigoLogger.error(LogTag("Sdk"), "failed %s", "once")
        // walk() descends into subfolders too, so no file of any name may appear anywhere under
        // filesDir.
        assertTrue(context.filesDir.walk().none { it.isFile })
        val logFile = File(context.filesDir, "kept.log").apply { writeText("line") }

        // getReport runs on a single worker thread and get() waits for its result; Robolectric
        // runs the test itself on the main thread, which is why the direct call below is expected
        // to throw.
        val report = Executors.newSingleThreadExecutor().submit<Log4oReport> { OrigoLogger.getReport(context) }.get()

        // kept.log is the only path expected, since the disabled error call above left nothing
        // behind.
        assertEquals(listOf(logFile.absolutePath), report.uris)
        // The report is built off the main thread only.
        assertThrows(IllegalStateException::class.java) { OrigoLogger.getReport(context) }
    }
}
