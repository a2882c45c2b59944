/*
 * Holds a status and an identifier that Gson maps from the JSON fields named in the annotations,
 * and compares and hashes objects on both fields. Its text form joins the two values with
 * fragments made by a companion routine. That routine decodes characters in pairs under a lock
 * shared through CharPairDecoderState, which also holds the running index.
 */
package com.selbevia.origo.network.d

import android.view.KeyEvent
import android.view.ViewConfiguration
import com.d.e.CharPairDecoderState
import com.google.gson.annotations.SerializedName

class DeviceEligibility {
    @SerializedName("status")
    private var status: String? = null

    @SerializedName("identifier")
    private var identifier: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceEligibility) return false

        // Equal only when both identifier and status match, with null matching null.
        return if (identifier != other.identifier) false else status == other.status
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier scheme with 0 for a null field, so equal objects get equal
        // hashes as equals requires.
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each fragment's length comes from a runtime value, decrypt clamps it to the decoded
        // size, and intern returns the pooled copy.
        return "${decrypt("", 29 - KeyEvent.getModifierMetaStateMask().toByte()).intern()}$identifier${decrypt("", 9 - (ViewConfiguration.getTapTimeout() shr 16)).intern()}$status)"
    }


    companion object {
        /**
         * Deciphers an obfuscated string two chars at a time over 16 rounds and keeps the
         * first [length] chars.
         */
        @JvmStatic private fun decrypt(str: String, length: Int): String {
            val chars: CharArray = str.toCharArray()
            val result: String

            // The lock keeps another caller from moving the shared index in the middle of a
            // decode, and the index is reset to 0 at the start of each run.
            synchronized(CharPairDecoderState.lock) {
                val decoded = CharArray(chars.size)

                CharPairDecoderState.index = 0

                val block = CharArray(2)

                while (CharPairDecoderState.index < chars.size) {
                    block[0] = chars.get(CharPairDecoderState.index)
                    block[1] = chars.get(CharPairDecoderState.index + 1)

                    var sum = 58224

                    // Each round updates the right char from the left, then the left from the new
                    // right, and lowers sum by a fixed step, with toChar wrapping the results to
                    // 16 bits.
                    for (round in 0..15) {
                        val left = block[0].code
                        val right = block[1].code

                        val newRight = (right - ((left + sum) xor ((left shl 4) + KEY_1.code) xor ((left ushr 5) + KEY_2.code))).toChar()
                        block[1] = newRight

                        val mixed = (newRight.code + sum) xor ((newRight.code shl 4) + KEY_3.code)
                        block[0] = (left - (((newRight.code ushr 5) + KEY_4.code) xor mixed)).toChar()

                        sum -= 40503
                    }

                    decoded[CharPairDecoderState.index] = block[0]
                    decoded[CharPairDecoderState.index + 1] = block[1]

                    CharPairDecoderState.index += 2
                }

                // minOf stops a length larger than the input from overrunning: a length of 40 with
                // 6 decoded chars yields all 6.
                result = String(decoded, 0, minOf(length, decoded.size))
            }

            return result
        }

        private const val KEY_1 = '\uc468'

        private const val KEY_2 = '\u5276'

        private const val KEY_3 = '\u4c91'

        private const val KEY_4 = '\u4ebe'
    }
}
