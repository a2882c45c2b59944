/*
 * Hashes strings to lower-case hex and turns bytes into text, decoding the names it needs at each
 * call with one of two decoders. decodeTable undoes a pairwise substitution over a gridSize by
 * gridSize grid read from cipherTable, then XORs every char with 0x359a. decodeBlocks runs pairs
 * of ints through sixteen Feistel rounds keyed by a copy of cipherKey. Each decoder holds its own
 * state object's lock, as the index and working fields it uses are shared, and writes its string
 * into a one-element array.
 */
package com.selbevia.origo.d

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration

import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.d.e.BlockDecoderState
import com.d.e.DigraphDecoderState

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

class DigestHelper {
    companion object {
        // Control-flow counters: counterA always stays even and counterB odd.
        private var counterA = 0
        private var counterB = 1
        /**
         * Side length of the grid; its char code is the divisor for rows and columns.
         */
        private var gridSize = '\u0007'
        /**
         * Grid in row-major order, read at row * size + column, so a lookup needs at least size *
         * size entries.
         */
        private var cipherTable = charArrayOf()
        /**
         * decodeBlocks reads indices 0 to 15, one per round, and 16 and 17 after the rounds, so
         * the key needs at least 18 entries.
         */
        private var cipherKey = intArrayOf()

        /**
         * Returns the lower-case hex digest of the given string.
         */
        @JvmStatic
        fun hexDigest(text: String): String {
            val entry = counterA + 101
            counterB = entry % 128
            // Any checked failure, such as an unknown algorithm name, is rethrown as an unchecked
            // RuntimeException.
            val hash: String = try {
                val charsetName = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(), TextUtils.lastIndexOf("", '0') + 6, charsetName)
                // The charset's name is hidden in this copy; the platform's default charset stands in.
                val bytes = text.toByteArray(Charset.defaultCharset())
                val minVolume = AudioTrack.getMinVolume()
                val algorithm = arrayOfNulls<Any>(1)
                decodeTable(
                    "",
                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 27).toByte(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 5,
                    algorithm
                )
                // getInstance returns a new MessageDigest each call, so no digest state is shared
                // between callers.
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
        fun bytesToString(bytes: ByteArray): String {
            val charsetName = arrayOfNulls<Any>(1)
            decodeTable("", (Color.rgb(0, 0, 0) + 16777267).toByte(), TextUtils.getOffsetAfter("", 0) + 9, charsetName)
            // The charset's name is hidden in this copy; the platform's default charset stands in.
            val charset = Charset.defaultCharset()
            // Byte sequences that are malformed in the charset become replacement chars instead of
            // throwing.
            val text = String(bytes, charset)
            val next = counterB + 21
            counterA = next % 128
            return text
        }

        @JvmStatic
        fun bytesToStringInDigestCharset(bytes: ByteArray): String {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val charsetName = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 5, charsetName)
            // The charset's name is hidden in this copy; the platform's default charset stands in.
            val charset = Charset.defaultCharset()
            val text = String(bytes, charset)
            val next = counterA + 67
            counterB = next % 128
            return text
        }

        // Decodes an obfuscated string by character pairs through a square lookup table.
        private fun decodeTable(payload: String, offset: Byte, length: Int, decoded: Array<Any?>) {
            // A missing payload counts as zero chars.
            val cs = payload.toCharArray().copyOf(maxOf(length, payload.length))
            val result = synchronized(DigraphDecoderState.lock) {
                val table = cipherTable
                val size = gridSize
                val out = CharArray(length)
                val limit: Int
                // With an odd length the last char has no partner, so it is only shifted by offset
                // and pairing stops one short: length 5 pairs 0-1 and 2-3 and shifts 4.
                if (length % 2 != 0) {
                    limit = length - 1
                    out[limit] = (cs[limit].code - offset).toChar()
                } else {
                    limit = length
                }
                if (limit > 1) {
                    DigraphDecoderState.index = 0
                    while (DigraphDecoderState.index < limit) {
                        DigraphDecoderState.first = cs[DigraphDecoderState.index]
                        DigraphDecoderState.second = cs[DigraphDecoderState.index + 1]
                        // A pair of equal chars is only shifted by offset, with no grid lookup.
                        if (DigraphDecoderState.first == DigraphDecoderState.second) {
                            out[DigraphDecoderState.index] = (DigraphDecoderState.first.code - offset).toChar()
                            out[DigraphDecoderState.index + 1] = (DigraphDecoderState.second.code - offset).toChar()
                        } else {
                            // Dividing a char code by the grid size gives its row and the
                            // remainder its column: with size 7, code 17 is row 2, column 3.
                            DigraphDecoderState.firstRow = DigraphDecoderState.first.code / size.code
                            DigraphDecoderState.firstColumn = DigraphDecoderState.first.code % size.code
                            DigraphDecoderState.secondRow = DigraphDecoderState.second.code / size.code
                            DigraphDecoderState.secondColumn = DigraphDecoderState.second.code % size.code
                            if (DigraphDecoderState.firstColumn == DigraphDecoderState.secondColumn) {
                                // Same column: step both rows back
                                DigraphDecoderState.firstRow =
                                    (DigraphDecoderState.firstRow + size.code - 1) % size.code
                                // Adding size - 1 before the modulo steps back one row and wraps
                                // row 0 to size - 1, e.g. 6 with size 7.
                                DigraphDecoderState.secondRow = (DigraphDecoderState.secondRow + size.code - 1) % size.code
                                val first = DigraphDecoderState.firstRow * size.code + DigraphDecoderState.firstColumn
                                val second = DigraphDecoderState.secondRow * size.code + DigraphDecoderState.secondColumn
                                out[DigraphDecoderState.index] = table[first]
                                out[DigraphDecoderState.index + 1] = table[second]
                            } else if (DigraphDecoderState.firstRow == DigraphDecoderState.secondRow) {
                                // Same row: step both columns back
                                DigraphDecoderState.firstColumn = (DigraphDecoderState.firstColumn + size.code - 1) % size.code
                                DigraphDecoderState.secondColumn =
                                    (DigraphDecoderState.secondColumn + size.code - 1) % size.code
                                val first = DigraphDecoderState.firstRow * size.code + DigraphDecoderState.firstColumn
                                val second = DigraphDecoderState.secondRow * size.code + DigraphDecoderState.secondColumn
                                out[DigraphDecoderState.index] = table[first]
                                out[DigraphDecoderState.index + 1] = table[second]
                            } else {
                                // Rectangle: swap the columns
                                val first = DigraphDecoderState.firstRow * size.code + DigraphDecoderState.secondColumn
                                val second = DigraphDecoderState.secondRow * size.code + DigraphDecoderState.firstColumn
                                out[DigraphDecoderState.index] = table[first]
                                out[DigraphDecoderState.index + 1] = table[second]
                            }
                        }
                        DigraphDecoderState.index += 2
                    }
                }
                for (k in 0 until length) {
                    // The XOR runs over every char, the odd last one included, after the pair
                    // step; XOR with the same constant undoes itself.
                    out[k] = (out[k].code xor 0x359a).toChar()
                }
                String(out)
            }
            decoded[0] = result
        }

        // Decodes an obfuscated string stored as 64-bit blocks with a 16-round Feistel cipher.
        private fun decodeBlocks(input: IntArray, length: Int, decoded: Array<Any?>) {
            val result = synchronized(BlockDecoderState.lock) {
                val block = CharArray(4)
                // A missing payload counts as zero chars.
                val out = CharArray(maxOf(input.size shl 1, length))
                // mix receives this copy, never cipherKey itself, so every call starts from the
                // same key.
                val key = cipherKey.clone()
                BlockDecoderState.index = 0
                while (BlockDecoderState.index < input.size) {
                    // Each int splits into its high and low 16 bits as two chars, e.g. 0x00410042
                    // gives 0x41 and 0x42; left and right are then rebuilt as the two 32-bit
                    // halves.
                    block[0] = (input[BlockDecoderState.index] shr 16).toChar()
                    block[1] = input[BlockDecoderState.index].toChar()
                    block[2] = (input[BlockDecoderState.index + 1] shr 16).toChar()
                    block[3] = input[BlockDecoderState.index + 1].toChar()
                    BlockDecoderState.left = (block[0].code shl 16) + block[1].code
                    BlockDecoderState.right = (block[2].code shl 16) + block[3].code
                    BlockDecoderState.mix(key)
                    // Each round XORs left with that round's key entry, XORs right with feistel of
                    // the new left, then swaps the halves.
                    for (round in 0 until 16) {
                        BlockDecoderState.left =
                            BlockDecoderState.left xor key[round]
                        BlockDecoderState.right =
                            BlockDecoderState.feistel(BlockDecoderState.left) xor
                                BlockDecoderState.right
                        val left = BlockDecoderState.left
                        BlockDecoderState.left = BlockDecoderState.right
                        BlockDecoderState.right = left
                    }
                    // Undo the last swap and apply the output whitening
                    val left = BlockDecoderState.left
                    BlockDecoderState.left = BlockDecoderState.right
                    BlockDecoderState.right = left
                    BlockDecoderState.right = left xor key[16]
                    BlockDecoderState.left = BlockDecoderState.left xor key[17]
                    // ushr keeps the sign bit from spreading into the high half; toChar keeps the
                    // low 16 bits.
                    block[0] = (BlockDecoderState.left ushr 16).toChar()
                    block[1] = BlockDecoderState.left.toChar()
                    block[2] = (BlockDecoderState.right ushr 16).toChar()
                    block[3] = BlockDecoderState.right.toChar()
                    BlockDecoderState.mix(key)
                    // index counts ints and steps by 2, so doubling it gives the first char slot
                    // of the block: ints 2 and 3 fill chars 4 to 7.
                    out[BlockDecoderState.index shl 1] = block[0]
                    out[(BlockDecoderState.index shl 1) + 1] = block[1]
                    out[(BlockDecoderState.index shl 1) + 2] = block[2]
                    out[(BlockDecoderState.index shl 1) + 3] = block[3]
                    BlockDecoderState.index += 2
                }
                // Only the first length chars are kept; if length is larger than the decoded
                // chars, the rest are null chars.
                String(out, 0, length)
            }
            decoded[0] = result
        }
    }
}
