package com.selbevia.origo.api

import com.selbevia.origo.api.favoriteReader.OrigoFavoriteReaderManager

/**
 * Robolectric keeps static state from test to test, where the app would start in a new process:
 * forgets the SDK's singletons, so that the next one is set up with the running application.
 */
object FreshSdk {
    fun reset() {
        for ((type, field) in listOf(OrigoMobileKeysApi::class.java to "instance",
                OrigoFavoriteReaderManager::class.java to "instance",
                OrigoFavoriteReaderManager::class.java to "connectionController")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }
}
