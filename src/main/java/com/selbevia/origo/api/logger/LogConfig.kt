/*
 * Holds the file logger's settings. A Builder starts from defaults: trim mode 1, three files, 5
 * MiB per file, 15 MiB per folder, an app label read from the application info, and a log folder
 * under the app's files directory; callers can adjust some of these. build() checks the settings
 * and wraps the builder in a LogConfig, whose settings() hands that same builder back.
 * LogFormatter is the line and file-name format used when file logging is on and no format was
 * set; it keeps its Date and SimpleDateFormat objects per thread. The file-level helpers rebuild
 * fixed texts from character tables for the builder and the formatter.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.sign

/**
 * settings() returns the builder itself rather than a copy, so any builder call made after build()
 * also changes this configuration.
 */
class LogConfig private constructor(private val builder: Builder) {

    fun settings(): Builder {
        return builder
    }

    /**
     * An empty LogConfigSource, installed by every Builder's init until something else replaces
     * configSource.
     */
    class DefaultConfigSource : LogConfigSource

    /**
     * Only the application context of the given context is kept, so holding the builder does not
     * keep a shorter-lived context alive.
     */
    class Builder(context: Context) {
        private var configSource: LogConfigSource
        private var minLevel: Int = 0
        private var fileLogging: Boolean = false
        /**
         * The label is nullable because build() looks it up again when it is null or empty.
         */
        private var appLabel: String?
        private var maxFileSize: Long
        private var maxFolderSize: Long
        /**
         * Stays null until build() runs with file logging on and fills in a LogFormatter.
         */
        private var fileFormat: LogFileFormat? = null
        private val appContext: Context
        /**
         * Mode 1 limits the folder by maxFileCount and mode 2 by maxFolderSize. build() rejects
         * only negative modes, so other positive values pass unchecked.
         */
        private var trimMode: Int
        private var maxFileCount: Int
        /**
         * Set once in init; no builder method changes it.
         */
        private var mailto: String
        /**
         * Set once in init to the files directory followed by a decoded suffix.
         */
        private var logFolder: String

        init {
            configSource = DefaultConfigSource()
            appLabel = LogFiles.appLabel(context)
            trimMode = 1
            maxFileCount = 3
            // 5242880 is 5 × 1024 × 1024 bytes (5 MiB), and 15728640 is 15 × 1024 × 1024, three
            // times that size, to match the three files allowed in mode 1.
            maxFileSize = 5242880L
            maxFolderSize = 15728640L

            // decode takes a table offset, a length and a key char, computed here from platform
            // calls at run time. intern() makes equal texts share one String instance.
            mailto = decode(
                KeyEvent.keyCodeFromString("") + 7,
                (KeyEvent.getMaxKeyCode() shr 16) + 35,
                (Color.blue(0) + 1169).toChar()
            ).intern()

            appContext = context.applicationContext

            // The two parts are joined by plain concatenation, so any path separator has to come
            // from the decoded part.
            logFolder = context.filesDir.toString() + decode(
                signOf(AudioTrack.getMaxVolume()) + 67,
                18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            ).intern()
        }

        fun context(): Context {
            return appContext
        }

        fun configSource(): LogConfigSource {
            return configSource
        }

        fun fileFormat(): LogFileFormat? {
            return fileFormat
        }

        fun appLabel(): String? {
            return appLabel
        }

        fun minLevel(): Int {
            return minLevel
        }

        /**
         * False by default; withFileLogging is the only builder method that changes it, and
         * nothing sets it back to false.
         */
        fun isFileLogging(): Boolean {
            return fileLogging
        }

        fun trimMode(): Int {
            return trimMode
        }

        fun maxFileCount(): Int {
            return maxFileCount
        }

        fun maxFolderSize(): Long {
            return maxFolderSize
        }

        fun mailto(): String {
            return mailto
        }

        fun logFolder(): String {
            return logFolder
        }

        /**
         * Resets the minimum level to 0, so every level is written.
         *
         * @return the builder
         */
        fun resetMinLevel(): Builder {
            minLevel = 0
            return this
        }

        /**
         * Turns on writing the lines to the log files.
         *
         * @return the builder
         */
        fun withFileLogging(): Builder {
            fileLogging = true
            return this
        }

        /**
         * Sets the trim mode to 1 (at most maxFileCount files).
         *
         * @return the builder
         */
        fun withTrimByFileCount(): Builder {
            trimMode = 1
            return this
        }

        /**
         * Sets the maximum file size to its default value.
         *
         * @return the builder
         */
        fun withMaxFileSize(): Builder {
            // This sets the same 5 MiB as init; the method takes no argument, so the size cannot
            // be changed through it.
            maxFileSize = 5242880L
            return this
        }

        /**
         * Sets the maximum folder size to its default value.
         *
         * @return the builder
         */
        fun withMaxFolderSize(): Builder {
            maxFolderSize = 15728640L
            return this
        }

        /**
         * Builds the configuration. When file logging is set, throws [IllegalArgumentException] if:
         *  - trim mode is negative
         *  - trim mode is 1 and the maximum file count is <= 0
         *  - trim mode is 2 and the maximum folder size is <= 0
         *
         * @return the log configuration
         */
        fun build(): LogConfig {
            // TextUtils.isEmpty treats null and "" alike, so either case reads the label again
            // from the application context.
            if (TextUtils.isEmpty(appLabel)) {
                appLabel = LogFiles.appLabel(appContext)
            }
            // The checks below run only with file logging on; without it, build() accepts any trim
            // mode, file count or folder size.
            if (fileLogging) {
                // A format set earlier is kept; otherwise LogFormatter is used, so fileFormat() is
                // never null after a build with file logging.
                if (fileFormat == null) {
                    fileFormat = LogFormatter()
                }
                // For example, trimMode -1 throws with the decoded message followed by "-1" from
                // trimMode().
                if (trimMode < 0) {
                    throw IllegalArgumentException(
                        decode(
                            86 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            View.resolveSize(0, 0) + 26,
                            (15670 - View.combineMeasuredStates(0, 0)).toChar()
                        ).intern() + trimMode()
                    )
                }
                // For example, trimMode 1 with maxFileCount 0 throws, while the default count of 3
                // passes.
                if (trimMode == 1 && maxFileCount <= 0) {
                    throw IllegalArgumentException(
                        decode(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 112,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 26,
                            (TextUtils.indexOf("", '0', 0) + 1).toChar()
                        ).intern()
                    )
                }
                // Mode 2 checks only the folder size; the file count is not looked at in this
                // mode.
                if (trimMode == 2 && maxFolderSize <= 0L) {
                    throw IllegalArgumentException(
                        decode(
                            (KeyEvent.getMaxKeyCode() shr 16) + 138,
                            SystemClock.elapsedRealtime().sign + 25,
                            (1 - SystemClock.uptimeMillis().sign).toChar()
                        ).intern()
                    )
                }
            }

            // Each call makes a new LogConfig, but every result wraps this same builder and so
            // shares its settings.
            return LogConfig(this)
        }

        companion object {
            private val KEY_TABLE = charArrayOf()
            /**
             * decode multiplies this by the char index. The Long product wraps on overflow, and
             * only its low 16 bits survive the final toChar.
             */
            private const val KEY_MASK = -1010740448654278453L

            // Rebuilds a text by XOR-ing a slice of the key table with its index and the given key.
            private fun decode(start: Int, length: Int, key: Char): String {
                // The requested length is clamped to what the table holds from start. For example,
                // start 10 and length 5 with 12 chars gives 2; a start past the end gives a
                // negative value, which maxOf turns into 0.
                val length = maxOf(0, minOf(length, KEY_TABLE.size - start)) // a missing payload counts as zero chars
                val chars = CharArray(length)
                for (index in 0 until length) {
                    // Each char is the table char XOR (index × KEY_MASK) XOR the key code,
                    // computed in Long. At index 0 this reduces to the table char XOR the key.
                    chars[index] = (KEY_TABLE[index + start].code.toLong() xor (index * KEY_MASK) xor key.code.toLong())
                        .toInt().toChar()
                }
                return String(chars)
            }
        }
    }

    /**
     * All three helpers are ThreadLocal, so each logging thread formats with its own Date and
     * SimpleDateFormat, since SimpleDateFormat is not thread-safe.
     */
    class LogFormatter : LogFileFormat {

        private val currentDate = CurrentDate()
        private val dateFormat = DatePatternFormat()
        private val timeFormat = PatternFormat()

        /**
         * This is the line template, decoded once per formatter. formatLine fills it with six
         * values in order: time, process id, thread id, tag, level and message.
         */
        private val pattern = decodeScrambled(SCRAMBLE_TABLE, intArrayOf(), true, "", "").intern()

        override fun formatLine(timestamp: Long, tag: String?, level: String?, message: String?): String {
            // The thread's own Date is reset to the timestamp, so no new Date is created per line.
            currentDate.get().time = timestamp
            val time = timeFormat.get().format(currentDate.get())
            // Locale.ENGLISH keeps numbers formatted the same whatever the device locale. myTid()
            // is the id of the thread calling formatLine.
            val result = String.format(
                Locale.ENGLISH,
                pattern,
                time,
                Process.myPid(),
                Process.myTid(),
                tag,
                level,
                message
            )

            return result
        }

        override fun fileName(timestamp: Long): String {
            currentDate.get().time = timestamp
            // Timestamps that format alike under DatePatternFormat's pattern share one file name.
            val result = dateFormat.get().format(currentDate.get())

            // The suffix is decoded again on every call, unlike pattern, which is decoded once per
            // formatter.
            return result + decodeScrambled(SCRAMBLE_TABLE, intArrayOf(), true, "", "").intern()
        }

        class CurrentDate : ThreadLocal<Date>() {

            /**
             * This runs once per thread, on its first get(). The starting time has no effect,
             * because both callers overwrite it with the timestamp.
             */
            public override fun initialValue(): Date {
                return currentTime()
            }

            private fun currentTime(): Date {
                return Date()
            }
        }

        class DatePatternFormat : ThreadLocal<SimpleDateFormat>() {

            public override fun initialValue(): SimpleDateFormat {
                val simpleDateFormat =
                        SimpleDateFormat(
                            decodeScrambled(PATTERN_TABLE, intArrayOf(), false, "", "ISO-8859-1").intern(),
                            Locale.ENGLISH)
                return simpleDateFormat
            }

            companion object {
                private val PATTERN_TABLE = charArrayOf()
            }
        }

        /**
         * Per-thread date format used for the full log line.
         */
        class PatternFormat : ThreadLocal<SimpleDateFormat>() {

            public override fun initialValue(): SimpleDateFormat {
                return createFormat()
            }

            companion object {
                private val PAIR_TABLE = charArrayOf()
                private const val GRID_SIZE = '\u0004'

                /**
                 * This runs once per thread through initialValue, so decodePairs is repeated for
                 * each thread that logs.
                 */
                private fun createFormat(): SimpleDateFormat {
                    val shift = (signOf(AudioTrack.getMinVolume()) + 40).toByte()
                    val length = 18 - signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f))
                    return SimpleDateFormat(decodePairs(PAIR_TABLE, GRID_SIZE, "", shift, length).intern(),
                        Locale.ENGLISH)
                }
            }
        }

        companion object {
            private val SCRAMBLE_TABLE = charArrayOf()
        }
    }
}

// Sign of a float as -1, 0 or 1; NaN counts as -1.
private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

// Rebuilds a text from a table slice: optional bit mixing with the source bytes, rotation, reversal and shift.
private fun decodeScrambled(
    table: CharArray,
    params: IntArray,
    reverse: Boolean,
    source: String?,
    charsetName: String
): String {
    // A null source skips the mixing step. A non-empty charsetName goes through Charset.forName,
    // which throws for an unknown name.
    val bytes = source?.toByteArray(if (charsetName.isEmpty()) Charset.defaultCharset() else Charset.forName(charsetName))
    // params hold start, length, subtrahend and rotation in that order; copyOf(4) pads a shorter
    // array with zeros.
    val params = params.copyOf(4) // a missing payload counts as zero chars
    val start = params[0]
    val length = params[1]
    val subtrahend = params[2]
    val rotation = params[3]
    var chars = CharArray(length)
    // arraycopy throws if start + length runs past the table, so the params must fit within it.
    System.arraycopy(table, start, chars, 0, length)
    if (bytes != null) {
        val mixed = CharArray(length)
        var previous = '\u0000'
        for (index in 0 until length) {
            // Each mixed char is twice the table char, plus 1 where the source byte is 1, minus
            // the previous mixed char. For chars 5 and 7 with bytes 1 and 0: 10 + 1 − 0 = 11, then
            // 14 − 11 = 3. The source must give at least length bytes.
            mixed[index] = if (bytes[index].toInt() == 1) {
                ((chars[index].code shl 1) + 1 - previous.code).toChar()
            } else {
                ((chars[index].code shl 1) - previous.code).toChar()
            }
            previous = mixed[index]
        }
        chars = mixed
    }
    // This rotates left by rotation: "abcde" with rotation 2 becomes "cdeab". A rotation larger
    // than length makes rest negative and arraycopy throws.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val rest = length - rotation
        System.arraycopy(copy, 0, chars, rest, rotation)
        System.arraycopy(copy, rotation, chars, 0, rest)
    }
    if (reverse) {
        val reversed = CharArray(length)
        for (index in 0 until length) {
            reversed[index] = chars[length - index - 1]
        }
        chars = reversed
    }
    // Each char is lowered by params[2], the same value as subtrahend; 0 or less leaves the chars
    // as they are.
    if (subtrahend > 0) {
        for (index in 0 until length) {
            chars[index] = (chars[index].code - params[2]).toChar()
        }
    }
    return String(chars)
}

// Rebuilds a text by substituting character pairs through a square grid table, then XOR-ing every character.
private fun decodePairs(table: CharArray, gridSize: Char, source: String, shift: Byte, length: Int): String {
    val input = source.toCharArray()
    val length = minOf(length, input.size) // a missing payload counts as zero chars
    val out = CharArray(length)
    val pairedLength: Int
    // An odd length leaves the last char without a partner, so it is only shifted down. For
    // example, length 5 pairs indices 0–3 and shifts index 4.
    if (length % 2 != 0) {
        pairedLength = length - 1
        out[pairedLength] = (input[pairedLength].code - shift).toChar()
    } else {
        pairedLength = length
    }
    val size = gridSize.code
    // Each code maps to row code / size and column code % size of a size × size grid, so codes
    // must stay below size × size. Two equal chars are only shifted, and chars read from the grid
    // are not shifted.
    if (pairedLength > 1) {
        var index = 0
        while (index < pairedLength) {
            val first = input[index].code
            val second = input[index + 1].code
            if (first == second) {
                out[index] = (first - shift).toChar()
                out[index + 1] = (second - shift).toChar()
            } else {
                var firstRow = first / size
                var firstColumn = first % size
                var secondRow = second / size
                var secondColumn = second % size
                // In the same column, both chars move up one row, wrapping row 0 to size − 1; with
                // size 4, rows 0 and 2 become 3 and 1.
                if (firstColumn == secondColumn) {
                    firstRow = (firstRow + size - 1) % size
                    secondRow = (secondRow + size - 1) % size
                    out[index] = table[firstRow * size + firstColumn]
                    out[index + 1] = table[secondRow * size + secondColumn]
                } else if (firstRow == secondRow) {
                    // In the same row, both chars move one column left, again wrapping 0 to size −
                    // 1.
                    firstColumn = (firstColumn + size - 1) % size
                    secondColumn = (secondColumn + size - 1) % size
                    out[index] = table[firstRow * size + firstColumn]
                    out[index + 1] = table[secondRow * size + secondColumn]
                } else {
                    // Otherwise each char takes the other's column. With size 4, codes 1 (row 0,
                    // column 1) and 6 (row 1, column 2) read cells 0·4+2 = 2 and 1·4+1 = 5.
                    out[index] = table[firstRow * size + secondColumn]
                    out[index + 1] = table[secondRow * size + firstColumn]
                }
            }
            index += 2
        }
    }
    // Every output char is XORed last, including the shifted tail and the grid results.
    for (i in 0 until length) {
        out[i] = (out[i].code xor 0x359a).toChar()
    }
    return String(out)
}
