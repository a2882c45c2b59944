/*
 * Runs two background guards that end the app's own process, one when the app runs on a debugger
 * device and one when it is hooked. Each guard launches a GlobalScope coroutine, so the caller
 * returns at once. The hook guard is throttled through the shared lastCheckTime field, which
 * hasTimedOut reads and the hook coroutine writes. The companion holds a numeric key, counters
 * that many methods update, and a string decoder guarded by a shared lock.
 */
package com.selbevia.origo.api.dynamicGuard

import android.content.Context
import android.os.Process
import com.d.e.GuardDecoderState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class TerminatingDynamicGuards(private val context: Context) : DynamicGuards() {
    /**
     * Wall-clock time in milliseconds of the last hook check; starting at 0 makes the first hook
     * check due immediately.
     */
    private var lastCheckTime = 0L

    companion object {
        /**
         * Only the low 32 bits of this key, taken through toInt, take part in decoding.
         */
        private var decryptKey = 0L
        private var bookkeepingA = 1
        private var bookkeepingB = 0
        private var debuggerA = 1
        private var debuggerB = 0
        private var hookA = 1
        private var hookB = 0

        init {
            initDecryptKey()
            val i = bookkeepingA + 39
            bookkeepingB = i % 128
        }

        private fun initDecryptKey() {
            decryptKey = 1102798671415772760
        }

        /**
         * Each output char is the input char code xored with index times multiplier and with the
         * key's low 32 bits; at index 2 with multiplier 3, for example, the char is xored with 6
         * and the key bits.
         */
        private fun decryptString(
            encrypted: String,
            multiplier: Int,
            result: Array<Any?>
        ) {
            val encryptedArray = encrypted.toCharArray()
            val value =
                synchronized(GuardDecoderState.lock) {
                    GuardDecoderState.multiplier = multiplier
                    val decrypted = CharArray(encryptedArray.size)
                    GuardDecoderState.index = 0
                    while (GuardDecoderState.index < encryptedArray.size) {
                        decrypted[GuardDecoderState.index] =
                            (encryptedArray[GuardDecoderState.index].code xor
                                    (GuardDecoderState.index * GuardDecoderState.multiplier) xor
                                    (decryptKey.toInt())
                                    ).toChar()
                        GuardDecoderState.index++
                    }
                    String(decrypted)
                }
            // The result is returned through the caller's array, and only slot 0 is written, so
            // the array needs at least one element.
            result[0] = value
        }

        private fun terminate() {
            val i3 = bookkeepingB + 61
            bookkeepingA = i3 % 128
            // Targets this process's own id, so it ends the app itself.
            Process.killProcess(Process.myPid())
            val i5 = bookkeepingB + 21
            bookkeepingA = i5 % 128
            if (i5 % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun isTimedOut(guards: TerminatingDynamicGuards): Boolean {
            var i15 = bookkeepingB + 55
            bookkeepingA = i15 % 128
            val timedOut = guards.hasTimedOut()
            i15 = bookkeepingA + 87
            bookkeepingB = i15 % 128
            return timedOut
        }
    }

    override fun invokeDebuggerDetectionGuard() {
        var i = 2 % 2
        // The check runs in a coroutine tied to no lifecycle, so its outcome is not known when
        // this method returns.
        GlobalScope.launch {
            var j = 2 % 2
            val i1 = debuggerA + 43
            debuggerB = i1 % 128
            if (i1 % 2 == 0) {
                if (isAppRunningOnDebuggerDevice()) {
                    terminate()
                }
                j = debuggerB + 123
                debuggerA = j % 128
            } else {
                isAppRunningOnDebuggerDevice()
                throw NullPointerException()
            }
        }
        i = bookkeepingA + 99
        bookkeepingB = i % 128
    }

    override fun invokeHookDetectionGuard() {
        var i = 2 % 2
        GlobalScope.launch {
            var j = 2 % 2
            val i1 = hookA + 5
            hookB = i1 % 128
            val timedOut = if (i1 % 2 != 0) {
                isTimedOut(this@TerminatingDynamicGuards)
                throw ArithmeticException()
            } else {
                isTimedOut(this@TerminatingDynamicGuards)
            }
            if (timedOut) {
                // The time is stored before the hook check runs, so the next check waits 2 seconds
                // whatever this one returns.
                lastCheckTime = System.currentTimeMillis()
                if (
                    isApplicationHooked(context)
                ) {
                    terminate()
                    j = hookB + 113
                    hookA = j % 128
                }
            }
            j = hookB + 1
            hookA = j % 128
        }
        i = bookkeepingB + 65
        bookkeepingA = i % 128
    }

    // True once more than 2 seconds have passed since the last hook check.
    private fun hasTimedOut(): Boolean {
        val i1 = bookkeepingA + 121
        bookkeepingB = i1 % 128
        val i2 = i1 % 2
        val currentTimeMillis = System.currentTimeMillis()
        val last = lastCheckTime
        // The subtraction branch tests elapsed time: with last at 10000 and now at 12500, 2500
        // exceeds 2000, so it returns true.
        if (if (i2 != 0) (currentTimeMillis or last) > 2000L else currentTimeMillis - last > 2000L) {
            return true
        }
        val i3 = bookkeepingA + 39
        bookkeepingB = i3 % 128
        return false
    }
}
