/*
 * Provides helpers for the file logger: a report builder that lists a log folder, a main-thread
 * check, directory helpers, and text helpers whose fixed texts come from decoded. decoded runs
 * unpack under a shared lock, reads its result from a one-element array and interns it.
 * buildReport is synchronized on the single instance, so two reports are never assembled at the
 * same time.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import java.io.File
import java.util.Locale

class LogFiles private constructor() {

    // LOGGING

    @Synchronized
    fun buildReport(mailto: String?, path: String?): Log4oReport {
        // File(path) throws NullPointerException for a null path. A path that is not a directory
        // gives an empty report with no mailto.
        val pathFile = File(path)
        if (pathFile.isDirectory) {
            val report = Log4oReport()
            // Every entry in the folder is added by absolute path, subfolders included.
            pathFile.listFiles().forEach { report.uris.add((it.absolutePath)) }
            report.mailto = mailto
            return report
        }
        return Log4oReport()
    }

    companion object {
        private val charTable: CharArray = charArrayOf()

        @JvmField
        val instance = LogFiles()

        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun format(template: String?, vararg args: Any?): String {
            val template2: String = template ?: decoded(intArrayOf(), false, "")
            val prefix = decoded(intArrayOf(), false, "")
            val suffix = decoded(intArrayOf(), true, "")
            // Every case-sensitive occurrence of prefix is replaced by suffix before any
            // formatting.
            val body = template2.replace(prefix, suffix, false)
            // With no args the text is returned without going through String.format, so a lone %
            // in it cannot throw.
            return if (args.isEmpty()) body else String.format(Locale.ENGLISH, body, *args.copyOf())
        }

        @JvmStatic
        fun appLabel(context: Context): String {
            return with(context.applicationInfo) {
                when {
                    // A labelRes above 0 means the label is a resource read in the current locale.
                    // Otherwise nonLocalizedLabel is used, then a decoded default.
                    labelRes > 0 -> context.getString(labelRes)
                    !TextUtils.isEmpty(nonLocalizedLabel) -> nonLocalizedLabel.toString()
                    else -> decoded(intArrayOf(), false, "")
                }
            }
        }

        // ENSURE CONDITION FUNCTIONS

        @JvmStatic
        fun ensureDirectory(file: File): Boolean {
            // mkdir makes only the last directory, so it returns false when the parent is missing.
            if (!file.exists()) return file.mkdir()
            // A plain file in the way is deleted and replaced by a directory; the result is false
            // if either step fails.
            return if (file.isDirectory) true else file.delete() && file.mkdir()
        }

        @JvmStatic
        fun removeIfNotFile(file: File) {
            if (!file.exists()) return

            // check throws IllegalStateException with the path in its message when an entry that
            // is not a file, such as a non-empty directory, cannot be deleted.
            check(file.isFile || file.delete()) {
                StringBuilder()
                        .append(decoded(intArrayOf(), true, ""))
                        .append(file.absolutePath)
                        .append(']')
                        .toString()
            }
        }

        @JvmStatic
        fun textOrDefault(path: String?): String {
            return path ?: decoded(intArrayOf(), false, "")
        }

        @JvmStatic
        fun clearDirectory(file: File) {
            // Only direct children are deleted. Deleting a non-empty subfolder fails, and the
            // failure is ignored.
            if (!file.exists()) return
            if (file.isDirectory)
                file.listFiles().forEach {
                    it.delete()
                }
        }

        ////////////////////////////////////////////////////////////////////////////////////////////////
        //                          DE-OBFUSCATION CODE BELOW HERE!                                   //
        ////////////////////////////////////////////////////////////////////////////////////////////////

        private fun decoded(params: IntArray, reverse: Boolean, key: String?): String {
            val result = arrayOfNulls<Any>(1)
            unpack(params, reverse, key, result)
            return (result[0] as String).intern()
        }

        /**
         * params holds the table offset, the length, the value to subtract and the rotation.
         */
        private fun unpack(params: IntArray, reverse: Boolean, key: String?, result: Array<Any?>) {
            val noise = key?.toByteArray(java.nio.charset.Charset.defaultCharset())
            val params = params.copyOf(4) // a missing payload counts as zero chars
            synchronized(com.d.e.LogFilesDecoderState.lock) {
                // This copies params[1] chars starting at params[0]; copyOfRange throws if that
                // range runs past charTable.
                var dataInChars = params.run { charTable.copyOfRange(get(0), get(1) + get(0)) }

                if (noise != null) {
                    val previousChar = CharArray(params[1])
                    var previousCharInt = 0
                    for (i in dataInChars.indices) {
                        val fakeOddOrEven = noise[i].toInt()
                        if (fakeOddOrEven == 1) {
                            // Each char is doubled, plus 1 when the key byte is 1, minus the
                            // previous output char, the same mixing as decodeScrambled.
                            val currentChar = (dataInChars[i].toInt() shl 1) + 1
                            previousCharInt = currentChar - previousCharInt
                            previousChar[i] = previousCharInt.toChar()
                        } else {
                            val currentChar = dataInChars[i].toInt() shl 1
                            previousCharInt = currentChar - previousCharInt
                            previousChar[i] = previousCharInt.toChar()
                        }
                    }

                    dataInChars = previousChar
                }

                // This rotates left by params[3]: "abcde" with 2 becomes "cdeab".
                if (params[3] > 0) {
                    val half = dataInChars.copyOf()
                    System.arraycopy(half, 0, dataInChars, dataInChars.size - params[3], params[3])
                    System.arraycopy(half, params[3], dataInChars, 0, dataInChars.size - params[3])
                }

                if (reverse) {
                    val strigBuilderChar = CharArray(params[1])
                    for (i in dataInChars.indices) {
                        strigBuilderChar[i] = dataInChars[dataInChars.size - i - 1]
                    }
                    dataInChars = strigBuilderChar
                }

                // In Kotlin, a Char minus an Int is a Char, so each char is shifted down by
                // params[2].
                if (params[2] > 0) for (i in dataInChars.indices) dataInChars[i] =
                    dataInChars[i] - params[2]

                result[0] = String(dataInChars)
            }
        }
    }
}
