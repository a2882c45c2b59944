package com.selbevia.origo.d

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration

import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.d.e.isEndpointSetUpComplete
import com.d.e.supportsTwistAndGo

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

class OrigoDeviceEligibilityCallback {
    companion object {
        // Control-flow counters: counterA always stays even and counterB odd.
        private var counterA = 0
        private var counterB = 1
        private var gridSize = '\u0007'
        private var cipherTable = charArrayOf()
        private var cipherKey = intArrayOf()

        /**
         * Returns the lower-case hex digest of the given string.
         */
        @JvmStatic
        fun valueOf(s: String): String {
            val entry = counterA + 101
            counterB = entry % 128
            val hash: String = try {
                val charsetName = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(), TextUtils.lastIndexOf("", '0') + 6, charsetName)
                // The charset's name is hidden in this copy; the platform's default charset stands in.
                val bytes = s.toByteArray(Charset.defaultCharset())
                val minVolume = AudioTrack.getMinVolume()
                val algorithm = arrayOfNulls<Any>(1)
                decodeTable(
                    "",
                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 27).toByte(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 5,
                    algorithm
                )
                val digest = MessageDigest.getInstance((algorithm[0] as String).intern()).digest(bytes)
                HexUtils.toHex(digest).lowercase(Locale.getDefault())
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            val exit = counterA + 75
            counterB = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            return hash
        }

        @JvmStatic
        fun valueOf(bs: ByteArray): String {
            val charsetName = arrayOfNulls<Any>(1)
            decodeTable("", (Color.rgb(0, 0, 0) + 16777267).toByte(), TextUtils.getOffsetAfter("", 0) + 9, charsetName)
            // The charset's name is hidden in this copy; the platform's default charset stands in.
            val charset = Charset.defaultCharset()
            val s = String(bs, charset)
            val next = counterB + 21
            counterA = next % 128
            return s
        }

        @JvmStatic
        fun values(bs: ByteArray): String {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val charsetName = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 5, charsetName)
            // The charset's name is hidden in this copy; the platform's default charset stands in.
            val charset = Charset.defaultCharset()
            val s = String(bs, charset)
            val next = counterA + 67
            counterB = next % 128
            return s
        }

        // Decodes an obfuscated string by character pairs through a square lookup table.
        private fun decodeTable(s: String, b: Byte, i: Int, os: Array<Any?>) {
            // A missing payload counts as zero chars.
            val cs = s.toCharArray().copyOf(maxOf(i, s.length))
            val result = synchronized(supportsTwistAndGo.bleVerified) {
                val table = cipherTable
                val size = gridSize
                val out = CharArray(i)
                val limit: Int
                if (i % 2 != 0) {
                    limit = i - 1
                    out[limit] = (cs[limit].code - b).toChar()
                } else {
                    limit = i
                }
                if (limit > 1) {
                    supportsTwistAndGo.valueOf = 0
                    while (supportsTwistAndGo.valueOf < limit) {
                        supportsTwistAndGo.verifiedBleOpeningTypes = cs[supportsTwistAndGo.valueOf]
                        supportsTwistAndGo.recommendedRssiSensitivity = cs[supportsTwistAndGo.valueOf + 1]
                        if (supportsTwistAndGo.verifiedBleOpeningTypes == supportsTwistAndGo.recommendedRssiSensitivity) {
                            out[supportsTwistAndGo.valueOf] = (supportsTwistAndGo.verifiedBleOpeningTypes.code - b).toChar()
                            out[supportsTwistAndGo.valueOf + 1] = (supportsTwistAndGo.recommendedRssiSensitivity.code - b).toChar()
                        } else {
                            supportsTwistAndGo.OrigoDeviceEligibilityCallback = supportsTwistAndGo.verifiedBleOpeningTypes.code / size.code
                            supportsTwistAndGo.nfcVerified = supportsTwistAndGo.verifiedBleOpeningTypes.code % size.code
                            supportsTwistAndGo.values = supportsTwistAndGo.recommendedRssiSensitivity.code / size.code
                            supportsTwistAndGo.supportsTwistAndGo = supportsTwistAndGo.recommendedRssiSensitivity.code % size.code
                            if (supportsTwistAndGo.nfcVerified == supportsTwistAndGo.supportsTwistAndGo) {
                                // Same column: step both rows back
                                supportsTwistAndGo.OrigoDeviceEligibilityCallback =
                                    (supportsTwistAndGo.OrigoDeviceEligibilityCallback + size.code - 1) % size.code
                                supportsTwistAndGo.values = (supportsTwistAndGo.values + size.code - 1) % size.code
                                val first = supportsTwistAndGo.OrigoDeviceEligibilityCallback * size.code + supportsTwistAndGo.nfcVerified
                                val second = supportsTwistAndGo.values * size.code + supportsTwistAndGo.supportsTwistAndGo
                                out[supportsTwistAndGo.valueOf] = table[first]
                                out[supportsTwistAndGo.valueOf + 1] = table[second]
                            } else if (supportsTwistAndGo.OrigoDeviceEligibilityCallback == supportsTwistAndGo.values) {
                                // Same row: step both columns back
                                supportsTwistAndGo.nfcVerified = (supportsTwistAndGo.nfcVerified + size.code - 1) % size.code
                                supportsTwistAndGo.supportsTwistAndGo =
                                    (supportsTwistAndGo.supportsTwistAndGo + size.code - 1) % size.code
                                val first = supportsTwistAndGo.OrigoDeviceEligibilityCallback * size.code + supportsTwistAndGo.nfcVerified
                                val second = supportsTwistAndGo.values * size.code + supportsTwistAndGo.supportsTwistAndGo
                                out[supportsTwistAndGo.valueOf] = table[first]
                                out[supportsTwistAndGo.valueOf + 1] = table[second]
                            } else {
                                // Rectangle: swap the columns
                                val first = supportsTwistAndGo.OrigoDeviceEligibilityCallback * size.code + supportsTwistAndGo.supportsTwistAndGo
                                val second = supportsTwistAndGo.values * size.code + supportsTwistAndGo.nfcVerified
                                out[supportsTwistAndGo.valueOf] = table[first]
                                out[supportsTwistAndGo.valueOf + 1] = table[second]
                            }
                        }
                        supportsTwistAndGo.valueOf += 2
                    }
                }
                for (k in 0 until i) {
                    out[k] = (out[k].code xor 0x359a).toChar()
                }
                String(out)
            }
            os[0] = result
        }

        // Decodes an obfuscated string stored as 64-bit blocks with a 16-round Feistel cipher.
        private fun decodeBlocks(input: IntArray, length: Int, os: Array<Any?>) {
            val result = synchronized(isEndpointSetUpComplete.valueOf) {
                val block = CharArray(4)
                // A missing payload counts as zero chars.
                val out = CharArray(maxOf(input.size shl 1, length))
                val key = cipherKey.clone()
                isEndpointSetUpComplete.OrigoDeviceEligibilityCallback = 0
                while (isEndpointSetUpComplete.OrigoDeviceEligibilityCallback < input.size) {
                    block[0] = (input[isEndpointSetUpComplete.OrigoDeviceEligibilityCallback] shr 16).toChar()
                    block[1] = input[isEndpointSetUpComplete.OrigoDeviceEligibilityCallback].toChar()
                    block[2] = (input[isEndpointSetUpComplete.OrigoDeviceEligibilityCallback + 1] shr 16).toChar()
                    block[3] = input[isEndpointSetUpComplete.OrigoDeviceEligibilityCallback + 1].toChar()
                    isEndpointSetUpComplete.recommendedRssiSensitivity = (block[0].code shl 16) + block[1].code
                    isEndpointSetUpComplete.verifiedBleOpeningTypes_2 = (block[2].code shl 16) + block[3].code
                    isEndpointSetUpComplete.recommendedRssiSensitivity(key)
                    for (round in 0 until 16) {
                        isEndpointSetUpComplete.recommendedRssiSensitivity =
                            isEndpointSetUpComplete.recommendedRssiSensitivity xor key[round]
                        isEndpointSetUpComplete.verifiedBleOpeningTypes_2 =
                            isEndpointSetUpComplete.recommendedRssiSensitivity(isEndpointSetUpComplete.recommendedRssiSensitivity) xor
                                isEndpointSetUpComplete.verifiedBleOpeningTypes_2
                        val left = isEndpointSetUpComplete.recommendedRssiSensitivity
                        isEndpointSetUpComplete.recommendedRssiSensitivity = isEndpointSetUpComplete.verifiedBleOpeningTypes_2
                        isEndpointSetUpComplete.verifiedBleOpeningTypes_2 = left
                    }
                    // Undo the last swap and apply the output whitening
                    val left = isEndpointSetUpComplete.recommendedRssiSensitivity
                    isEndpointSetUpComplete.recommendedRssiSensitivity = isEndpointSetUpComplete.verifiedBleOpeningTypes_2
                    isEndpointSetUpComplete.verifiedBleOpeningTypes_2 = left
                    isEndpointSetUpComplete.verifiedBleOpeningTypes_2 = left xor key[16]
                    isEndpointSetUpComplete.recommendedRssiSensitivity = isEndpointSetUpComplete.recommendedRssiSensitivity xor key[17]
                    block[0] = (isEndpointSetUpComplete.recommendedRssiSensitivity ushr 16).toChar()
                    block[1] = isEndpointSetUpComplete.recommendedRssiSensitivity.toChar()
                    block[2] = (isEndpointSetUpComplete.verifiedBleOpeningTypes_2 ushr 16).toChar()
                    block[3] = isEndpointSetUpComplete.verifiedBleOpeningTypes_2.toChar()
                    isEndpointSetUpComplete.recommendedRssiSensitivity(key)
                    out[isEndpointSetUpComplete.OrigoDeviceEligibilityCallback shl 1] = block[0]
                    out[(isEndpointSetUpComplete.OrigoDeviceEligibilityCallback shl 1) + 1] = block[1]
                    out[(isEndpointSetUpComplete.OrigoDeviceEligibilityCallback shl 1) + 2] = block[2]
                    out[(isEndpointSetUpComplete.OrigoDeviceEligibilityCallback shl 1) + 3] = block[3]
                    isEndpointSetUpComplete.OrigoDeviceEligibilityCallback += 2
                }
                String(out, 0, length)
            }
            os[0] = result
        }
    }
}
