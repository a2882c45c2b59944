/*
 * Builds TLS trust objects that accept only one certificate, which is embedded as text in this
 * class. loadCertificate parses that text, loadKeyStore puts the certificate alone into a fresh,
 * empty key store, and both trustManager and sslSocketFactory hand that store to the platform's
 * default TrustManagerFactory. The certificate text, the key store alias, the TLS protocol name
 * and the certificate type all come from decode, which reads the shared encoded table under a
 * lock. acceptsHostName and hostnameVerifier give callers a host name test and a verifier object.
 */
package com.selbevia.origo.network.b

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.d.e.TrustStoreDecoderState

import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Arrays

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The constructor is private, so only the companion's instance field creates an object.
 * trustManager is the one member called on that object; everything else lives in the companion.
 */
class PinnedTrustStore private constructor() {
    /**
     * Builds a new key store on each call and asks the default-algorithm factory for its trust
     * managers. It returns the manager only when the factory yields exactly one and that one is an
     * X509TrustManager. Otherwise it throws a RuntimeException whose message ends with the list of
     * managers, or with "null" when the factory returned none.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun trustManager(): X509TrustManager {
        val keyStore: KeyStore = loadKeyStore()
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a non-null store makes the factory use only that store's entries as trust
        // anchors, not the system's default roots.
        trustManagerFactory.init(keyStore)
        val trustManagers: Array<TrustManager>? = trustManagerFactory.trustManagers
        if ((trustManagers != null) && (trustManagers.size == 1) && (trustManagers[0] is X509TrustManager)) {
            val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager
            return trustManager
        } else {
            throw RuntimeException(
                decode(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2565,
                    (Process.myTid() shr 22) + 34,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()
                ) + Arrays.toString(trustManagers)
            )
        }
    }

    companion object {
        // Encoded string table; filled before any other member of this class is initialised.
        private val encoded: CharArray = CharArray(2627).also {
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().let { buffer -> buffer.get(it, 0, minOf(2627, buffer.remaining())) }
        }
        /**
         * Multiplied by the character position in decode. At position 0 the product is zero, so
         * the first character depends only on the table entry and the key.
         */
        private const val MASK = 692610199528118945L

        @JvmField
        val instance: PinnedTrustStore = PinnedTrustStore()

        @JvmStatic
        @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class)
        fun sslSocketFactory(): SSLSocketFactory {
            val sslContext: SSLContext = SSLContext.getInstance(
                decode(
                    ViewConfiguration.getJumpTapTimeout() shr 16,
                    Process.getGidForName("") + 8,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 24380).toChar()
                )
            )
            val keyStore: KeyStore = loadKeyStore()
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)
            // Key managers are null, so no client certificate is offered. The null random source
            // leaves the platform default in use.
            sslContext.init(null, tmf.trustManagers, null)
            return sslContext.socketFactory
        }

        // Key store whose only entry is the embedded certificate.
        private fun loadKeyStore(): KeyStore {
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // load(null, null) initialises an empty store. setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null, null)
            val certificate: Certificate = loadCertificate()
            keyStore.setCertificateEntry(
                decode(
                    Color.argb(0, 0, 0, 0) + 53,
                    2 - ExpandableListView.getPackedPositionType(0L),
                    (-1 - Process.getGidForName("")).toChar()
                ),
                certificate
            )
            return keyStore
        }

        /**
         * The certificate text becomes UTF-8 bytes and is parsed by a CertificateFactory whose
         * type comes from decode. generateCertificate reads the first certificate in the stream
         * and throws CertificateException if the bytes do not parse, and use closes the stream on
         * both paths.
         */
        @Throws(CertificateException::class)
        private fun loadCertificate(): Certificate {
            val certificateText: String = decode(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 63,
                signOf(AudioTrack.getMinVolume()) + 2399,
                (-1 - signOf(ExpandableListView.getPackedPositionForChild(0, 0), 0L)).toChar()
            )
            val bytes: ByteArray = certificateText.toByteArray(StandardCharsets.UTF_8)
            return ByteArrayInputStream(bytes).use { input ->
                val certificateFactory: CertificateFactory = CertificateFactory.getInstance(
                    decode(
                        signOf(Process.getElapsedCpuTime(), 0L) + 2509,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 5,
                        (1637 - signOf(AudioTrack.getMaxVolume())).toChar()
                    )
                )
                certificateFactory.generateCertificate(input)
            }
        }

        /**
         * Case-sensitive substring test against the decoded string, because the false argument is
         * ignoreCase. The result is true exactly when the decoded text occurs somewhere in text.
         */
        private fun containsText(text: String): Boolean {
            return text.contains(
                decode(
                    2603 - signOf(SystemClock.currentThreadTimeMillis(), -1L),
                    25 - TextUtils.getTrimmedLength(""),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                ),
                false
            )
        }

        /**
         * Exposes containsText under a fixed JVM name to callers in the same module and adds no
         * checks of its own.
         */
        @JvmStatic
        @JvmName("acceptsHostName")
        internal fun acceptsHostName(text: String): Boolean {
            return containsText(text)
        }

        /**
         * Returns the field PinnedHostnameVerifier.INSTANCE on every call rather than building a
         * verifier.
         */
        @JvmStatic
        fun hostnameVerifier(): HostnameVerifier {
            return PinnedHostnameVerifier.INSTANCE
        }

        // Decodes a string from the table; the shared index in TrustStoreDecoderState is guarded by its lock.
        private fun decode(offset: Int, length: Int, key: Char): String {
            val decoded: String = synchronized(TrustStoreDecoderState.lock) {
                val chars = CharArray(length)
                // The reset is needed because the previous caller leaves the shared index at its
                // own length.
                TrustStoreDecoderState.index = 0
                while (TrustStoreDecoderState.index < length) {
                    val index = TrustStoreDecoderState.index
                    chars[index] = (encoded[index + offset].code.toLong() xor (index * MASK) xor key.code.toLong())
                        .toInt().toChar()
                    TrustStoreDecoderState.index++
                }
                String(chars)
            }
            return decoded.intern()
        }

        /**
         * Three-way comparison returning -1, 0 or 1; for example signOf(5L, 0L) is 1 and
         * signOf(-1L, -1L) is 0. Callers add the result into decode arguments.
         */
        private fun signOf(value: Long, other: Long): Int {
            return if (value < other) -1 else if (value == other) 0 else 1
        }

        /**
         * Sign of value. NaN fails both tests and yields -1.
         */
        private fun signOf(value: Float): Int {
            return if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
        }
    }
}
