/*
 * Routes leveled log calls into log files kept by LogFileStore, gated by a global enabled flag and
 * by a LogConfig that must be set through initialize or setConfig before any log call. Each public
 * level method builds a message and passes it to logInternal, which filters by minimum level,
 * re-reads the enabled flag from shared preferences at most every two seconds, and appends a
 * formatted line. setEnabled keeps the flag, a key from OrigoSecuredDataStorage and the log
 * directory in step. getReport gathers the files off the main thread once the store's latch opens
 * or times out. Text constants are produced at run time by two private decode routines, each run
 * under its own shared lock.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.d.e.CipherState
import com.d.e.DecodeState
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage
import com.selbevia.origo.api.sds.SdsCrypto
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Calendar
import java.util.concurrent.TimeUnit

object OrigoLogger {

    // Tables used to decode the encoded string constants of this class
    private val decodeFromChars = true
    private val decodeTable = charArrayOf()
    private val decodeFromBytes = true
    private val decodeShift = 135
    private val cipherKeys = intArrayOf()

    /**
     * Volatile so a change made by setEnabled or loadEnabled on one thread is seen by logging
     * threads; it gates file writes and the latch wait in getReport.
     */
    @Volatile
    private var enabled: Boolean = false
    /**
     * Null until initialize or setConfig runs; checkConfig throws while it is null, so every log
     * call made before then fails.
     */
    @Volatile
    private var settings: LogConfig? = null

    /**
     * Wall-clock time of the last preference reload in logInternal; starting at 0 makes the first
     * log call always reload.
     */
    private var lastTime = 0L

    /**
     * Preference key under which saveEnabled and loadEnabled keep the flag, built once when the
     * object loads.
     */
    private val enabledKey = decode("", null, null, 127).intern()

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        // Repeating the current state does nothing, so no key work, directory work or cleanup
        // thread happens twice.
        if (this.enabled == enabled) return

        this.enabled = enabled

        // Turning off prepares one directory now and starts a background thread that checks again
        // two minutes later.
        if (!enabled) {
            LogFiles.ensureDirectory(File("${basePath()}${decode(intArrayOf(), 18).intern()}"))
            Thread { cleanupLoop() }.start()
        } else {
            // The stored key is reused across enable cycles; only a missing or empty stored key
            // makes a fresh one get generated and saved.
            var key = OrigoSecuredDataStorage.getBytes(decode("", null, null, 127).intern())

            if (key == null || key.isEmpty()) {
                key = SdsCrypto.generateKeyBytes()
                OrigoSecuredDataStorage.putBytes(decode("", null, null, 127).intern(), key)
            }

            // Fails with IllegalStateException if key generation returned null, so the store is
            // never handed a null key.
            if (key == null) {
                throw IllegalStateException(decode(intArrayOf(), 29).intern())
            }

            LogFileStore.get().store(key)
            LogFiles.ensureDirectory(File("${basePath()}${decode(intArrayOf(), 20).intern()}"))
        }
        this.enabled = enabled
        // Persisting needs a Context, so without a config the new state stays in memory only, and
        // a later two-second reload in logInternal can overwrite it with the stored value.
        settings?.let { saveEnabled(it.settings().context()) }
    }

    private fun cleanupLoop() {
        // Blocks this background thread for 120000 ms; the flag is read afterwards because logging
        // may have been re-enabled meanwhile.
        Thread.sleep(2 * 60 * 1000)
        if (!enabled) {
            LogFiles.ensureDirectory(File("${basePath()}${decode(intArrayOf(), 20).intern()}"))
        }
    }

    @JvmStatic
    fun initialize(context: Context) {
        // Uses the builder's defaults; callers needing other settings call setConfig instead.
        setConfig(LogConfig.Builder(context).build())
    }

    @JvmStatic
    fun setConfig(config: LogConfig) {
        // Replaces the whole config; logging threads see it through the volatile field on their
        // next call.
        settings = config
    }

    @JvmStatic
    fun isEnabled(): Boolean { return enabled }

    private fun logInternal(level: Int, tag: LogTag?, message: String) {
        val tagDef = tag?.toString()

        checkConfig()
        val config = settings!!
        // Levels run from 0 verbose to 4 error, so with a minLevel of 2 the verbose and debug
        // calls return here before any file work.
        if (level < config.settings().minLevel()) return

        // A null or empty tag falls back to the app label from the config.
        val tagName = if (TextUtils.isEmpty(tagDef)) config.settings().appLabel() else tagDef

        config.settings().configSource()
        // Throttles preference reads: a call 1500 ms after the last reload keeps the in-memory
        // flag, while one at 2500 ms reads it again, so a stored change takes effect within about
        // two seconds of logging.
        if (Calendar.getInstance().getTimeInMillis() - lastTime > 2_000) {
            lastTime = Calendar.getInstance().getTimeInMillis()
            loadEnabled(config.settings().context())
        }

        // Both the config switch and the runtime flag must be on; otherwise the message is dropped
        // with no console output.
        if (config.settings().isFileLogging() && enabled) {

            val timestamp = System.currentTimeMillis()
            // File name and line share one timestamp, so a line always lands in the file chosen
            // for its own time.
            val fileName = config.settings().fileFormat()!!.fileName(timestamp)
            // The level indexes the name table directly, so it must stay within the 0 to 4 range
            // the public methods pass.
            val line = config.settings().fileFormat()!!.formatLine(timestamp, tagName, LogLevelNames.Strings.getTable()[level], message)

            // Only error-level lines ask the store to persist.
            val persist = level == 4
            // Crypto and I/O failures from the store are printed and swallowed, so a log call
            // never throws for them.
            try {
                val store = LogFileStore.get()
                val context = config.settings().context()
                config.settings().logFolder()
                store.append(context, fileName,
                    line, config.settings().maxFolderSize(), config.settings().maxFileCount(),
                    config.settings().trimMode(), persist)
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun checkConfig() {
        if (settings == null) {
            throw IllegalStateException(decode(intArrayOf(), 59).intern())
        }
    }

    /**
     * Synchronized so report requests run one at a time through the store's latch and release; it
     * throws on the main thread rather than block there.
     */
    @JvmStatic
    @Synchronized
    fun getReport(context: Context): Log4oReport {
        if (!LogFiles.isMainThread()) {
            val store = LogFileStore.get()
            if (enabled) {
                try {
                    // Waits up to 3000 ms on the store's latch; a timeout calls stopWaiting and an
                    // interrupt is ignored, so the report is built either way.
                    if (!store.latch().await(3000, TimeUnit.MILLISECONDS)) {
                        store.stopWaiting(context)
                    }
                } catch (_: InterruptedException) {}
            }

            // Assumes a config exists; with none set this throws NullPointerException.
            val config = settings!!

            val mailto = config.settings().mailto()
            val basePath = "${settings!!.settings().context().filesDir.toString()}${decode(intArrayOf(), 20).intern()}"
            val report = LogFiles.instance.buildReport(mailto, basePath)
            store.release()
            return report
        }

        throw IllegalStateException(decode(intArrayOf(), 44).intern())
    }

    @JvmStatic
    fun saveEnabled(context: Context) {
        // apply writes asynchronously, so the call returns before the value reaches disk.
        context.getSharedPreferences(decode("", null, null, 127).intern(), Context.MODE_PRIVATE).edit().putBoolean(enabledKey, enabled).apply()
    }

    @JvmStatic
    fun loadEnabled(context: Context) {
        // Overwrites the in-memory flag with the stored value, defaulting to off, without running
        // setEnabled's key or directory steps.
        enabled = context.getSharedPreferences(decode("", null, null, 127).intern(), Context.MODE_PRIVATE).getBoolean(enabledKey, false)
    }

    /**
     * Walks config, settings, context and files directory, returning null at the first missing
     * link.
     */
    private fun basePath(): String? {
        val logConfig = settings
        if (logConfig == null) return null
        val settings = logConfig.settings()
        if (settings == null) return null
        val context = settings.context()
        if (context == null) return null
        val filesDir = context.filesDir
        return if (filesDir == null) null else filesDir.absolutePath
    }

    @JvmStatic
    fun createLogDir(context: Context) {
        // Works from the caller's context, so it can prepare the directory before any config is
        // set.
        LogFiles.ensureDirectory(File("${context.filesDir?.absolutePath}${decode(intArrayOf(), 20).intern()}"))
    }

    @JvmStatic
    fun verbose(tag: LogTag?, message: String?, throwable: Throwable?) {
        // The stack trace is appended straight after the message with no separator;
        // LogFiles.textOrDefault supplies the message text first.
        val trace = StringBuilder()
        trace.append(LogFiles.textOrDefault(message))
        if (throwable != null) {
            trace.append(Log.getStackTraceString(throwable))
        }
        logInternal(0, tag, trace.toString())
    }

    @JvmStatic
    fun verbose(tag: LogTag?, message: String?, vararg params: Any?) {
        // Formatting is delegated to LogFiles.format with the varargs spread through.
        val msg = LogFiles.format(message, *params)
        logInternal(0, tag, msg)
    }

    @JvmStatic
    fun debug(tag: LogTag?, message: String?, throwable: Throwable?) {
        val trace = StringBuilder()
        trace.append(LogFiles.textOrDefault(message))
        if (throwable != null) {
            trace.append(Log.getStackTraceString(throwable))
        }
        logInternal(1, tag, trace.toString())
    }

    @JvmStatic
    fun debug(tag: LogTag?, message: String?, vararg params: Any?) {
        val msg = LogFiles.format(message, *params)
        logInternal(1, tag, msg)
    }

    @JvmStatic
    fun info(tag: LogTag?, message: String?, throwable: Throwable?) {
        val trace = StringBuilder()
        trace.append(LogFiles.textOrDefault(message))
        if (throwable != null) {
            trace.append(Log.getStackTraceString(throwable))
        }
        logInternal(2, tag, trace.toString())
    }

    @JvmStatic
    fun info(tag: LogTag?, message: String?, vararg params: Any?) {
        val msg = LogFiles.format(message, *params)
        logInternal(2, tag, msg)
    }

    @JvmStatic
    fun warn(tag: LogTag?, message: String?, throwable: Throwable?) {
        val trace = StringBuilder()
        trace.append(LogFiles.textOrDefault(message))
        if (throwable != null) {
            trace.append(Log.getStackTraceString(throwable))
        }
        logInternal(3, tag, trace.toString())
    }

    @JvmStatic
    fun warn(tag: LogTag?, message: String?, vararg params: Any?) {
        val msg = LogFiles.format(message, *params)
        logInternal(3, tag, msg)
    }

    @JvmStatic
    fun error(tag: LogTag?, message: String?, vararg params: Any?) {
        val msg = LogFiles.format(message, *params)
        // Error level 4 is the only level that sets the persist flag in logInternal.
        logInternal(4, tag, msg)
    }

    @JvmStatic
    fun error(tag: LogTag?, message: String?, throwable: Throwable?) {
        val trace = StringBuilder()
        trace.append(LogFiles.textOrDefault(message))
        if (throwable != null) {
            trace.append(Log.getStackTraceString(throwable))
        }
        logInternal(4, tag, trace.toString())
    }

    // Table lookup decoder: reads the source backwards and maps each element through the table
    private fun decode(bytes: String?, chars: String?, codes: IntArray?, offset: Int): String {
        val charSource = chars?.toCharArray()
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "CAST_NEVER_SUCCEEDS")
        val byteSource = (bytes as java.lang.String?)?.getBytes(java.nio.charset.Charset.defaultCharset())
        // DecodeState holds index and length as shared fields, so the whole loop runs under its
        // lock to keep concurrent decodes apart.
        synchronized(DecodeState.lock) {
            val table = decodeTable
            val shift = decodeShift
            // With both flags true this byte branch is the one that runs, reading the string's
            // bytes in the default charset.
            if (decodeFromBytes) {
                DecodeState.length = byteSource!!.size
                val out = CharArray(DecodeState.length)
                DecodeState.index = 0
                while (DecodeState.index < DecodeState.length) {
                    // Reads from the end: output position 0 takes the last source element, which
                    // plus offset selects a table char whose code is reduced by shift.
                    out[DecodeState.index] = (table[byteSource[DecodeState.length - 1 - DecodeState.index] + offset].code - shift).toChar()
                    DecodeState.index++
                }
                return String(out)
            }
            if (decodeFromChars) {
                DecodeState.length = charSource!!.size
                val out = CharArray(DecodeState.length)
                DecodeState.index = 0
                while (DecodeState.index < DecodeState.length) {
                    out[DecodeState.index] = (table[charSource[DecodeState.length - 1 - DecodeState.index].code - offset].code - shift).toChar()
                    DecodeState.index++
                }
                return String(out)
            }
            DecodeState.length = codes!!.size
            val out = CharArray(DecodeState.length)
            DecodeState.index = 0
            while (DecodeState.index < DecodeState.length) {
                out[DecodeState.index] = (table[codes[DecodeState.length - 1 - DecodeState.index] - offset].code - shift).toChar()
                DecodeState.index++
            }
            return String(out)
        }
    }

    // Block decoder: 16-round Feistel network over pairs of ints, keeping the first `length` chars
    private fun decode(codes: IntArray, length: Int): String {
        val result: String
        // CipherState's left, right and index are shared fields, so the lock covers the whole
        // pass.
        synchronized(CipherState.lock) {
            val block = CharArray(4)
            // Each int yields two chars, so 4 ints give 8 output chars; codes must have an even
            // count since each step reads index and index plus one.
            val out = CharArray(codes.size shl 1)
            // Works on a copy, so any change mix makes to the array does not reach cipherKeys.
            val keys = cipherKeys.clone()
            CipherState.index = 0
            while (CipherState.index < codes.size) {
                // Splits each int into its high and low 16 bits, then rebuilds them as the left
                // and right halves.
                block[0] = (codes[CipherState.index] shr 16).toChar()
                block[1] = codes[CipherState.index].toChar()
                block[2] = (codes[CipherState.index + 1] shr 16).toChar()
                block[3] = codes[CipherState.index + 1].toChar()
                CipherState.left = (block[0].code shl 16) + block[1].code
                CipherState.right = (block[2].code shl 16) + block[3].code
                CipherState.mix(keys)
                for (round in 0 until 16) {
                    CipherState.left = CipherState.left xor keys[round]
                    CipherState.right = CipherState.feistel(CipherState.left) xor CipherState.right
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                }
                // Undoes the final round's swap, then mixes in keys 16 and 17 before splitting the
                // halves back into chars.
                val last = CipherState.left
                CipherState.left = CipherState.right
                CipherState.right = last
                CipherState.right = last xor keys[16]
                CipherState.left = CipherState.left xor keys[17]
                block[0] = (CipherState.left ushr 16).toChar()
                block[1] = CipherState.left.toChar()
                block[2] = (CipherState.right ushr 16).toChar()
                block[3] = CipherState.right.toChar()
                CipherState.mix(keys)
                out[CipherState.index shl 1] = block[0]
                out[(CipherState.index shl 1) + 1] = block[1]
                out[(CipherState.index shl 1) + 2] = block[2]
                out[(CipherState.index shl 1) + 3] = block[3]
                CipherState.index += 2
            }
            // Keeps at most length chars: 8 output chars with length 5 give 5, while a length
            // above 8 keeps all 8.
            result = String(out, 0, minOf(length, out.size))
        }
        return result
    }
}
