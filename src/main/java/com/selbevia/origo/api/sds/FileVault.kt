/*
 * Stores images as encrypted files in the app's no-backup folder. saveFile decodes Base64 text to
 * a Bitmap, compresses it and writes it through an EncryptedFile keyed by one AES-256-GCM
 * MasterKey, and readFile reverses those steps. The remove and exists methods act on the same
 * folder by plain file name.
 */
package com.selbevia.origo.api.sds

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.File

/**
 * The secured file hub: each file is kept encrypted with the library's default master key in the
 * application's no-backup folder.
 */
class FileVault(context: Context) {

    /**
     * Holding the application context rather than the caller's keeps the vault from pinning a
     * shorter-lived context such as an Activity.
     */
    private val appContext: Context = context.applicationContext

    private val folder: File = context.noBackupFilesDir

    private val masterKey: MasterKey = MasterKey.Builder(appContext)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    fun removeFile(fileName: String): Boolean {
        val file = File(folder, fileName)
        // False both when no such file exists and when the delete fails.
        return file.exists() && file.delete()
    }

    fun removeAll(): Boolean {
        return removeAllFilesExcept(emptyList())
    }

    fun removeAllFilesExcept(filesToExclude: List<String>): Boolean {
        var removed = true
        folder.listFiles()?.forEach {
            if (it.isFile && !filesToExclude.contains(it.name)) {
                // delete runs before the && so every file is tried even after a failure; the
                // result is true only if all deletes succeed, and an empty or unlistable folder
                // gives true.
                removed = it.delete() && removed
            }
        }
        return removed
    }

    fun exists(fileName: String): Boolean {
        return File(folder, fileName).exists()
    }

    fun saveFile(fileName: String, base64AsString: String, format: Bitmap.CompressFormat) {
        val bytes = Base64.decode(base64AsString, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val file = File(folder, fileName)
        // An encrypted file can't be overwritten, so the old one goes first.
        if (file.exists()) {
            file.delete()
        }
        encryptedFile(file).openFileOutput().use {
            // Quality 100 asks lossy formats for their best quality; lossless formats such as PNG
            // ignore it.
            bitmap.compress(format, 100, it)
        }
    }

    fun readFile(fileName: String): Bitmap? {
        val file = File(folder, fileName)
        if (!file.exists()) {
            return null
        }
        // use closes the decrypting stream even if decoding throws; decodeStream returns null for
        // data that is not an image.
        return encryptedFile(file).openFileInput().use { BitmapFactory.decodeStream(it) }
    }

    private fun encryptedFile(file: File): EncryptedFile {
        return EncryptedFile.Builder(appContext, file, masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
    }
}
