/*
 * Offers static device-integrity checks for debuggers, emulators, hooking and root, each
 * delegating to classes in com.d.e.d.b. The boolean checks treat a result of exactly 1 as clean.
 * Any other value, including the -1 left when a linking or class-loading error is caught, counts
 * as detected and is logged. The root check returns nothing: its verdict goes to a
 * RootDetectionCallback, and reportRootResult turns a result and expected value into that verdict.
 * Every log message is built by decrypt from the shared cipherTable and cipherKey.
 */
package com.selbevia.origo.api.dynamicGuard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.d.e.d.b.OrigoDeviceEligibilityCallback
import com.d.e.d.b.c
import com.d.e.d.b.IntegrityCheck

public abstract class DynamicGuards {


     /**
      * Subclasses define this guard; nothing in this class calls it.
      */
     abstract fun invokeHookDetectionGuard()

     abstract fun invokeDebuggerDetectionGuard()

    companion object {

        private val logger: org.slf4j.Logger = com.selbevia.origo.logger.OrigoLogger.getLoggerFactory()
            .getLogger("DynamicGuards")

        // Encoded message table and key used by decrypt()
        private val cipherTable: CharArray = charArrayOf()

        // decrypt multiplies this by the character index, so each position gets a different mask;
        // the product wraps silently in Long arithmetic.
        private const val cipherKey: Long = -7251382929789830264L

        @JvmStatic
        fun isAppRunningOnDebuggerDevice(): Boolean {
            return debuggerCheck()
        }

        @JvmStatic
        fun isAppRunningOnEmulator(context: Context): Boolean {
            return emulatorCheck(context)
        }

        // The verdict is delivered through rootDetectionCallback rather than returned.
        @JvmStatic
        fun isAppRunningOnRootedDevice(
            context: Context,
            rootDetectionCallback: RootDetectionCallback
        ) {
            rootCheck(context, rootDetectionCallback)
        }

        @JvmStatic
        fun isApplicationHooked(context: Context): Boolean {
            return hookCheck(context)
        }

        // For the native checks below, any result other than 1 (including a missing
        // native library) is reported as detected.
        @JvmStatic
        private fun hookCheck(context: Context): Boolean {
            // Starting at -1 means a thrown error leaves a non-1 value, so a failed call is
            // reported as hooked.
            var result = -1
            try {
                result = c.values()
            } catch (unsatisfiedLinkError: UnsatisfiedLinkError) {
            } catch (noClassDefFoundError: NoClassDefFoundError) {
            }
            if (result != 1) {
                // The log line is the decrypted prefix followed by the raw result, for example -1
                // when the call threw.
                logger.debug(
                    decrypt(
                        Color.rgb(0, 0, 0) + 16777223,
                        20 - Drawable.resolveOpacity(0, 0),
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    ) + result
                )
                return true
            }
            return false
        }

        @JvmStatic
        private fun debuggerCheck(): Boolean {
            // Same rule as hookCheck: -1 survives a caught error and counts as a debugger.
            var result = -1
            try {
                result = com.d.e.d.b.valueOf.recommendedRssiSensitivity()
            } catch (unsatisfiedLinkError: UnsatisfiedLinkError) {
            } catch (noClassDefFoundError: NoClassDefFoundError) {
            } catch (exceptionInInitializerError: ExceptionInInitializerError) {
            }
            if (result != 1) {
                logger.debug(
                    decrypt(
                        Color.green(0) + 27,
                        Color.alpha(0) + 26,
                        (TextUtils.indexOf("", '0') + 51832).toChar()
                    ) + result
                )
                return true
            }
            return false
        }

        @JvmStatic
        private fun emulatorCheck(context: Context): Boolean {
            // Same default: -1 after a caught error reports an emulator.
            var result = -1
            try {
                result = OrigoDeviceEligibilityCallback.values(context)
            } catch (unsatisfiedLinkError: UnsatisfiedLinkError) {
            } catch (noClassDefFoundError: NoClassDefFoundError) {
            } catch (exceptionInInitializerError: ExceptionInInitializerError) {
            }
            if (result != 1) {
                logger.debug(
                    decrypt(
                        52 - TextUtils.lastIndexOf("", '0'),
                        Drawable.resolveOpacity(0, 0) + 31,
                        (25363 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    ) + result
                )
                return true
            }
            return false
        }

        @JvmStatic
        private fun rootCheck(context: Context, callback: RootDetectionCallback) {
            try {
                // The caller's callback is handed over only inside a RootDetectionWrapper.
                IntegrityCheck.start(
                    context,
                    RootDetectionWrapper(callback)
                )
            } catch (unsatisfiedLinkError: UnsatisfiedLinkError) {
                // Only a link error is caught here; any other throwable propagates to the caller.
                logger.error(
                    decrypt(
                        92 - TextUtils.getCapsMode("", 0, 0),
                        79 - ExpandableListView.getPackedPositionGroup(0L),
                        (View.combineMeasuredStates(0, 0) + 4756).toChar()
                    ) + unsatisfiedLinkError.localizedMessage
                )
                // When the check cannot run, root is reported as detected.
                callback.isRootDetected(true)
            }
        }

        // With expected 3, result 3 reports false and result 0 reports true.
        internal fun reportRootResult(callback: RootDetectionCallback, result: Int, expected: Int) {
            callback.isRootDetected(result != expected)
        }

        // Builds length chars starting at offset in the table.
        private fun decrypt(offset: Int, length: Int, key: Char): String {
            val chars = CharArray(length)
            for (index in 0 until length) {
                // A missing payload counts as zero chars.
                chars[index] = (cipherTable.getOrElse(index + offset) { '\u0000' }.code.toLong()
                        xor (index * cipherKey)
                        xor key.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }

    }
}
