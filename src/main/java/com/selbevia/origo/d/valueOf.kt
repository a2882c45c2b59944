package com.selbevia.origo.d

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.view.KeyEvent
import android.view.View

import com.d.e.OrigoKeysApiFacade

import java.text.SimpleDateFormat
import java.util.Date

class valueOf {
    companion object {
        private var charShift = 110
        // Control-flow counters: the division branch below is never taken.
        private var counter = 1
        private var state = 0

        /**
         * Formats the date with the decoded date pattern.
         */
        @JvmStatic
        fun values(date: Date): String {
            val rotation = 12 - View.resolveSize(0, 0)
            val offset = KeyEvent.getModifierMetaStateMask().toByte() + 202
            val length = 17 - ImageFormat.getBitsPerPixel(0)
            val pattern = arrayOfNulls<Any>(1)
            decode(rotation, "", offset, length, true, pattern)
            @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat((pattern[0] as String).intern()).format(date)

            val i = counter + 55
            state = i % 128
            if (i % 2 != 0) {
                54 / 0
            }
            return format
        }

        // Decodes an obfuscated string: shifts each char, rotates left and optionally reverses.
        private fun decode(rotation: Int, s: String, offset: Int, length: Int, reverse: Boolean, os: Array<Any?>) {
            // A missing payload counts as zero chars.
            val charArray = s.toCharArray().copyOf(maxOf(length, s.length))
            val result = synchronized(OrigoKeysApiFacade.verifiedBleOpeningTypes) {
                var out = CharArray(length)
                OrigoKeysApiFacade.OrigoDeviceEligibilityCallback = 0
                while (OrigoKeysApiFacade.OrigoDeviceEligibilityCallback < length) {
                    OrigoKeysApiFacade.valueOf = charArray[OrigoKeysApiFacade.OrigoDeviceEligibilityCallback]
                    out[OrigoKeysApiFacade.OrigoDeviceEligibilityCallback] = (OrigoKeysApiFacade.valueOf.code + offset).toChar()
                    out[OrigoKeysApiFacade.OrigoDeviceEligibilityCallback] =
                        (out[OrigoKeysApiFacade.OrigoDeviceEligibilityCallback].code - charShift).toChar()
                    OrigoKeysApiFacade.OrigoDeviceEligibilityCallback++
                }

                if (rotation > 0) {
                    OrigoKeysApiFacade.recommendedRssiSensitivity = rotation
                    val copy = CharArray(length)
                    System.arraycopy(out, 0, copy, 0, length)
                    System.arraycopy(copy, 0, out, length - OrigoKeysApiFacade.recommendedRssiSensitivity, OrigoKeysApiFacade.recommendedRssiSensitivity)
                    System.arraycopy(copy, OrigoKeysApiFacade.recommendedRssiSensitivity, out, 0, length - OrigoKeysApiFacade.recommendedRssiSensitivity)
                }

                if (reverse) {
                    val reversed = CharArray(length)
                    OrigoKeysApiFacade.OrigoDeviceEligibilityCallback = 0
                    while (OrigoKeysApiFacade.OrigoDeviceEligibilityCallback < length) {
                        reversed[OrigoKeysApiFacade.OrigoDeviceEligibilityCallback] = out[length - OrigoKeysApiFacade.OrigoDeviceEligibilityCallback - 1]
                        OrigoKeysApiFacade.OrigoDeviceEligibilityCallback++
                    }
                    out = reversed
                }
                String(out)
            }
            os[0] = result
        }
    }
}
