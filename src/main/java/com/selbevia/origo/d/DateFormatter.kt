/*
 * Formats a Date with a pattern that decode rebuilds on every call. decode shifts each char by
 * offset minus charShift, rotates the array left by rotation places and, when asked, reverses it,
 * then hands the string back through a one-element array. It works under ShiftDecoderState's lock
 * because that object's index, element and rotation fields are shared working state.
 */
package com.selbevia.origo.d

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.view.KeyEvent
import android.view.View

import com.d.e.ShiftDecoderState

import java.text.SimpleDateFormat
import java.util.Date

class DateFormatter {
    companion object {
        private var charShift = 110
        // Control-flow counters: the division branch below is never taken.
        private var counter = 1
        private var state = 0

        /**
         * Formats the date with the decoded date pattern.
         */
        @JvmStatic
        fun format(date: Date): String {
            // Each decode argument is a platform result on zero inputs combined with a constant.
            val rotation = 12 - View.resolveSize(0, 0)
            val offset = KeyEvent.getModifierMetaStateMask().toByte() + 202
            val length = 17 - ImageFormat.getBitsPerPixel(0)
            val pattern = arrayOfNulls<Any>(1)
            decode(rotation, "", offset, length, true, pattern)
            // A new SimpleDateFormat per call avoids sharing one, as that class is not safe for
            // concurrent use; an invalid pattern makes its constructor throw
            // IllegalArgumentException.
            @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat((pattern[0] as String).intern()).format(date)

            val i = counter + 55
            state = i % 128
            if (i % 2 != 0) {
                54 / 0
            }
            return format
        }

        // Decodes an obfuscated string: shifts each char, rotates left and optionally reverses.
        private fun decode(rotation: Int, payload: String, offset: Int, length: Int, reverse: Boolean, decoded: Array<Any?>) {
            // A missing payload counts as zero chars.
            val charArray = payload.toCharArray().copyOf(maxOf(length, payload.length))
            val result = synchronized(ShiftDecoderState.lock) {
                var out = CharArray(length)
                ShiftDecoderState.index = 0
                while (ShiftDecoderState.index < length) {
                    ShiftDecoderState.element = charArray[ShiftDecoderState.index]
                    // Adds offset and then subtracts charShift, so a char of code 10 with offset
                    // 105 becomes 10 + 105 - 110 = 5.
                    out[ShiftDecoderState.index] = (ShiftDecoderState.element.code + offset).toChar()
                    out[ShiftDecoderState.index] =
                        (out[ShiftDecoderState.index].code - charShift).toChar()
                    ShiftDecoderState.index++
                }

                if (rotation > 0) {
                    ShiftDecoderState.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(out, 0, copy, 0, length)
                    // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab;
                    // a rotation larger than length would make arraycopy throw.
                    System.arraycopy(copy, 0, out, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation)
                    System.arraycopy(copy, ShiftDecoderState.rotation, out, 0, length - ShiftDecoderState.rotation)
                }

                if (reverse) {
                    val reversed = CharArray(length)
                    ShiftDecoderState.index = 0
                    while (ShiftDecoderState.index < length) {
                        // Position i takes the char from length - 1 - i, so cdeab becomes baedc.
                        reversed[ShiftDecoderState.index] = out[length - ShiftDecoderState.index - 1]
                        ShiftDecoderState.index++
                    }
                    out = reversed
                }
                String(out)
            }
            decoded[0] = result
        }
    }
}
