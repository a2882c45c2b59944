package com.selbevia.origo.api.sds

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selbevia.origo.logger.OrigoLogger
import org.slf4j.Logger
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A class responsible to store sensitive information in an encrypted way.
 */
class OrigoSecuredDataStorage private constructor() {

    companion object {

        private val logger: Logger = OrigoLogger.getLoggerFactory().getLogger("".intern())

        private val prefsFileName = "".intern()

        private val masterKeyAlias = "".intern()

        private val instance = OrigoSecuredDataStorage()

        /**
         * Initializes the store of the secured information.
         *
         * @param context the context of the application.
         */
        @JvmStatic
        fun init(context: Context) {
            Operations.init(context)
        }

        /**
         * Stores a [String] in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putString(key: String, value: String?) {
            Operations.putString(key, value)
        }

        /**
         * Stores an [Int] in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putInt(key: String, value: Int) {
            Operations.putInt(key, value)
        }

        /**
         * Stores a [Long] in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putLong(key: String, value: Long) {
            Operations.putLong(key, value)
        }

        /**
         * Stores a [Float] in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putFloat(key: String, value: Float) {
            Operations.putFloat(key, value)
        }

        /**
         * Stores a [Boolean] in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            Operations.putBoolean(key, value)
        }

        /**
         * Stores a set of strings in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putStringSet(key: String, value: Set<String>?) {
            Operations.putStringSet(key, value)
        }

        /**
         * Stores bytes in the secured data hub.
         *
         * @param key the key associated to the value.
         * @param value the value to be stored.
         */
        @JvmStatic
        fun putBytes(key: String, value: ByteArray) {
            Operations.putBytes(key, value)
        }

        /**
         * Retrieves a [String] from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param defaultValue a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getString(key: String, defaultValue: String): String? {
            return Operations.getString(key, defaultValue)
        }

        /**
         * Retrieves an [Int] from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param defaultValue a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getInt(key: String, defaultValue: Int): Int {
            return Operations.getInt(key, defaultValue)
        }

        /**
         * Retrieves a [Long] from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param defaultValue a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getLong(key: String, defaultValue: Long): Long {
            return Operations.getLong(key, defaultValue)
        }

        /**
         * Retrieves a [Float] from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param defaultValue a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getFloat(key: String, defaultValue: Float): Float {
            return Operations.getFloat(key, defaultValue)
        }

        /**
         * Retrieves a [Boolean] from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param defaultValue a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return Operations.getBoolean(key, defaultValue)
        }

        /**
         * Retrieves a set of strings from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param defaultValue a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? {
            return Operations.getStringSet(key, defaultValue)
        }

        /**
         * Retrieves bytes from the secured data hub.
         *
         * @param key the key associated to the value to be retrieved.
         * @param byteArrayDefault a default value is nothing have been found for the associated key.
         *
         * @return the requested value or the default value if not found.
         */
        @JvmStatic
        fun getBytes(key: String, byteArrayDefault: ByteArray = ByteArray(0)): ByteArray {
            return Operations.getBytes(key, byteArrayDefault)
        }

        /**
         * Verifies if the key is part of the secured data hub.
         *
         * @param key the key to be validated.
         *
         * @return true if exists, otherwise false.
         */
        @JvmStatic
        fun contains(key: String): Boolean {
            return Operations.contains(key)
        }

        /**
         * Removes the secured data associated with the specified property.
         *
         * @param key the key to be removed from the secured data hub.
         */
        @JvmStatic
        fun removeData(key: String) {
            Operations.removeData(key)
        }

        /**
         * Removes the secured data.
         */
        @JvmStatic
        fun removeAllData() {
            Operations.removeAllData()
        }

        /**
         * Removes all secured data and all secured files.
         */
        @JvmStatic
        fun removeAll() {
            Operations.removeAll()
        }

        /**
         * Removes a file from the secured file hub.
         *
         * @param fileName the filename to be removed.
         *
         * @return true if the file exists and is removed otherwise false.
         */
        @JvmStatic
        fun removeFile(fileName: String): Boolean {
            return Operations.removeFile(fileName)
        }

        /**
         * Removes all file from the secured file hub.
         *
         * @return true if all the files existed and has been removed otherwise false.
         */
        @JvmStatic
        fun removeAllFile(): Boolean {
            return Operations.removeAllFile()
        }

        /**
         * Removes all the secured files except those excluded.
         *
         * @param filesToExclude the list of files to keep.
         *
         * @return true if *ALL* the deleted files existed and has been removed otherwise false.
         */
        @JvmStatic
        fun removeAllFilesExcept(filesToExclude: List<String>): Boolean {
            return Operations.removeAllFilesExcept(filesToExclude)
        }

        /**
         * Verifies if the file exists in the secured data hub.
         *
         * @param fileName the name of the file to verify.
         *
         * @return true if the file is available in the hub otherwise false.
         */
        @JvmStatic
        fun isSecuredFileExists(fileName: String): Boolean {
            return Operations.isSecuredFileExists(fileName)
        }

        /**
         * Saves a file in the file hub.
         *
         * @param fileName the in hub filename to be used.
         * @param base64AsString the file content encoded as base 64.
         * @param format a hint to the compressor format type used to save the file.
         */
        @JvmStatic
        fun saveFile(fileName: String, base64AsString: String, format: Bitmap.CompressFormat) {
            Operations.saveFile(fileName, base64AsString, format)
        }

        /**
         * Reads a file from the secured hub.
         *
         * @param fileName the in hub filename to read.
         *
         * @return the Bitmap retrieve if existing otherwise null.
         */
        @JvmStatic
        fun readFile(fileName: String): Bitmap? {
            return Operations.readFile(fileName)
        }

        /**
         * Registers a target class that implements [OnSecuredDataChangeListener] to receive notification
         * that a data in the secured data hub has changed.
         *
         * @param target the the instance of the target class.
         */
        @JvmStatic
        fun registerSecuredDataChangeListener(target: OnSecuredDataChangeListener) {
            Operations.registerSecuredDataChangeListener(target)
        }

        /**
         * Removes the target class to be notified of secured data change.
         *
         * @param target the instance to unregister.
         */
        @JvmStatic
        fun unregisterSecuredDataChangeListener(target: OnSecuredDataChangeListener) {
            Operations.unregisterSecuredDataChangeListener(target)
        }

        /**
         * Remove all the targets class that is registered to be notified of secured data change.
         */
        @JvmStatic
        fun unregisterAllSecuredDataChangeListener() {
            Operations.unregisterAllSecuredDataChangeListener()
        }

    }

    interface OnSecuredDataChangeListener {
        fun onSecuredDataChanged(key: String)
    }

    private lateinit var securedPreferences: SharedPreferences
    private lateinit var securedFiles: FileVault
    private var editor: SharedPreferences.Editor? = null

    private var listener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private val listenerLock = ReentrantLock()
    private var securedDataChangeListeners: CopyOnWriteArrayList<OnSecuredDataChangeListener> = CopyOnWriteArrayList()

    private object Operations {

        @JvmStatic
        internal fun init(context: Context) {
            instance.createSharedPreferences(context)
            instance.createFileVault(context)
        }

        @JvmStatic
        internal fun putString(key: String, value: String?) {
            if (value === null) {
                logger.debug("".intern() + key + "".intern())
                editorOf(instance).remove(key).apply()
            } else {
                logger.debug("".intern() + key + "".intern())
                editorOf(instance).putString(key, value).apply()
            }
        }

        @JvmStatic
        internal fun putInt(key: String, value: Int) {
            logger.debug("".intern() + key + "".intern())
            editorOf(instance).putInt(key, value).apply()
        }

        @JvmStatic
        internal fun putLong(key: String, value: Long) {
            logger.debug("".intern() + key + "".intern())
            editorOf(instance).putLong(key, value).apply()
        }

        @JvmStatic
        internal fun putFloat(key: String, value: Float) {
            logger.debug("".intern() + key + "".intern())
            editorOf(instance).putFloat(key, value).apply()
        }

        @JvmStatic
        internal fun putBoolean(key: String, value: Boolean) {
            logger.debug("".intern() + key + "".intern())
            editorOf(instance).putBoolean(key, value).apply()
        }

        @JvmStatic
        internal fun putStringSet(key: String, value: Set<String>?) {
            if (value === null) {
                logger.debug("".intern() + key + "".intern())
                editorOf(instance).remove(key).apply()
            } else {
                logger.debug("".intern() + key + "".intern())
                editorOf(instance).putStringSet(key, value).apply()
            }
        }

        @JvmStatic
        internal fun putBytes(key: String, value: ByteArray) {
            putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
        }

        @JvmStatic
        internal fun getString(key: String, defaultValue: String): String? {
            logger.debug("".intern() + key + "".intern())
            return instance.dataVault().getString(key, defaultValue)
        }

        @JvmStatic
        internal fun getInt(key: String, defaultValue: Int): Int {
            logger.debug("".intern() + key + "".intern())
            return instance.dataVault().getInt(key, defaultValue)
        }

        @JvmStatic
        internal fun getLong(key: String, defaultValue: Long): Long {
            logger.debug("".intern() + key + "".intern())
            return instance.dataVault().getLong(key, defaultValue)
        }

        @JvmStatic
        internal fun getFloat(key: String, defaultValue: Float): Float {
            logger.debug("".intern() + key + "".intern())
            return instance.dataVault().getFloat(key, defaultValue)
        }

        @JvmStatic
        internal fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            logger.debug("".intern() + key + "".intern())
            return instance.dataVault().getBoolean(key, defaultValue)
        }

        @JvmStatic
        internal fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? {
            logger.debug("".intern() + key + "".intern())
            return instance.dataVault().getStringSet(key, defaultValue)
        }

        @JvmStatic
        internal fun getBytes(key: String, defaultValue: ByteArray): ByteArray {
            var bytes = defaultValue
            if (!getString(key, "").isNullOrEmpty()) {
                bytes = Base64.decode(getString(key, ""), Base64.NO_WRAP)
            }
            return bytes
        }

        @JvmStatic
        internal fun contains(key: String): Boolean {
            return instance.securedPreferences.contains(key)
        }

        @JvmStatic
        internal fun removeData(key: String) {
            editorOf(instance).remove(key).apply()
        }

        @JvmStatic
        internal fun removeAllData() {
            editorOf(instance).clear().apply()
        }

        @JvmStatic
        internal fun removeAll() {
            logger.debug("".intern())
            editorOf(instance).clear().commit()
            removeAllFile()
        }

        @JvmStatic
        internal fun removeFile(fileName: String): Boolean {
            logger.debug("".intern() + fileName + "".intern())
            return instance.fileVault().removeFile(fileName)
        }

        @JvmStatic
        internal fun removeAllFile(): Boolean {
            logger.debug("".intern())
            return instance.fileVault().removeAll()
        }

        @JvmStatic
        internal fun removeAllFilesExcept(filesToExclude: List<String>): Boolean {
            logger.debug("".intern())
            return instance.fileVault().removeAllFilesExcept(filesToExclude)
        }

        @JvmStatic
        internal fun isSecuredFileExists(fileName: String): Boolean {
            return instance.fileVault().exists(fileName)
        }

        @JvmStatic
        internal fun saveFile(fileName: String, base64AsString: String, format: Bitmap.CompressFormat) {
            instance.fileVault().saveFile(fileName, base64AsString, format)
        }

        @JvmStatic
        internal fun readFile(fileName: String): Bitmap? {
            logger.debug("".intern() + fileName + "".intern())
            return instance.fileVault().readFile(fileName)
        }

        @JvmStatic
        internal fun registerSecuredDataChangeListener(target: OnSecuredDataChangeListener) {
            instance.listenerLock.withLock {
                instance.securedDataChangeListeners.add(target)
                instance.registerListener()
            }
        }

        @JvmStatic
        internal fun unregisterSecuredDataChangeListener(target: OnSecuredDataChangeListener) {
            // The preference listener is only released when a registered target was actually removed
            instance.listenerLock.withLock {
                if (instance.securedDataChangeListeners.remove(target)) {
                    if (instance.securedDataChangeListeners.isEmpty()) {
                        instance.unregisterListener()
                    }
                }
            }
        }

        @JvmStatic
        internal fun unregisterAllSecuredDataChangeListener() {
            instance.listenerLock.withLock {
                instance.securedDataChangeListeners.clear()
                instance.unregisterListener()
            }
        }

        // The editor is created lazily from the data vault and then reused.
        private fun editorOf(storage: OrigoSecuredDataStorage): SharedPreferences.Editor {
            var editorReference = storage.editor
            if (editorReference === null) {
                editorReference = storage.dataVault().edit()
                storage.editor = editorReference
            }
            return editorReference
        }

    }

    /**
     * Creates an [EncryptedSharedPreferences] instance that is the only
     * place that responsible to store the secured data hub.
     *
     * @throws RuntimeException if an exception occurred during [EncryptedSharedPreferences]
     * creation.
     */
    private fun createSharedPreferences(context: Context) {
        if (!this::securedPreferences.isInitialized) {
            try {
                val keyGenParameterSpec = MasterKey.Builder(context, masterKeyAlias.ifEmpty { MasterKey.DEFAULT_MASTER_KEY_ALIAS })
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

                val encryptedSharedPreferences = EncryptedSharedPreferences.create(
                    context,
                    prefsFileName,
                    keyGenParameterSpec,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )

                editor = encryptedSharedPreferences.edit()

                this.securedPreferences = encryptedSharedPreferences
            } catch (e: GeneralSecurityException) {
                val errMessage = "".intern() + e.message
                throw RuntimeException(errMessage, e)
            } catch (e: IOException) {
                val errMessage = "".intern() + e.message
                throw RuntimeException(errMessage, e)
            }
        }
    }

    private fun createFileVault(context: Context) {
        securedFiles = FileVault(context)
    }

    private fun dataVault(): SharedPreferences {
        if (this::securedPreferences.isInitialized) {
            return securedPreferences
        } else {
            val errMessage = "".intern()
            throw IllegalStateException(errMessage)
        }
    }

    private fun fileVault(): FileVault {
        return if (this::securedFiles.isInitialized) {
            securedFiles
        } else {
            val errMessage = "".intern()
            throw IllegalStateException(errMessage)
        }
    }

    private fun registerListener() {
        if (listener !== null) {
            return
        }
        listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key != null) notifyListeners(key) }
        securedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun unregisterListener() {
        if (listener === null) {
            return
        }
        securedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        listener = null
    }

    private fun notifyListeners(key: String) {
        listenerLock.withLock {
            securedDataChangeListeners.forEach {
                it.onSecuredDataChanged(key)
            }
        }
    }
}
