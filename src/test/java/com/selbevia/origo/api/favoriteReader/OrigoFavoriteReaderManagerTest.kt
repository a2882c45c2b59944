/*
 * Tests the favourite reader list of OrigoFavoriteReaderManager: adding, updating, removing and
 * clearing entries, with readers matched by address whatever its case. It also checks that empty,
 * duplicate and unknown readers are refused, and that nearby readers are ordered with favourites
 * first, then by signal strength. setUp clears the favourites on the manager singleton, so each
 * test starts with an empty list.
 */
package com.selbevia.origo.api.favoriteReader

import android.app.Application
import com.assaabloy.mobilekeys.api.ble.Reader
import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.favoriteReader.model.OrigoFavoriteReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrigoFavoriteReaderManagerTest {

    private lateinit var manager: OrigoFavoriteReaderManager

    @Before
    fun setUp() {
        val api = OrigoMobileKeysApi.getInstance()
        // The manager keeps the first reader connection controller it sees, so the SDK is set up once.
        if (!api.isInitialized) {
            val scanConfiguration = OrigoScanConfiguration.Builder(listOf(OrigoSeamlessOpeningTrigger()), 1).build()
            val apiConfiguration = OrigoApiConfiguration.Builder().setApplicationId("app").build()
            api.initialize(RuntimeEnvironment.getApplication(), apiConfiguration, scanConfiguration, "app")
        }
        manager = OrigoFavoriteReaderManager.getInstance()
        // The manager is a singleton, so favourites from an earlier test would otherwise still be
        // there.
        manager.removeAllFavoriteReaders()
    }

    /**
     * Only the name and address differ between test readers; "psn" and 1L are the same for all.
     */
    private fun reader(name: String, address: String) = OrigoFavoriteReader(name, address, "psn", 1L)

    @Test
    fun addsUpdatesRemovesAndListsFavorites() {
        manager.addFavoriteReader(reader("Lobby", "AA:01"))
        manager.addFavoriteReader(reader("Room", "AA:02"))
        // The update finds "AA:01" by the lower-case "aa:01" and replaces both its name and its
        // address as written.
        manager.updateFavoriteReader(reader("Main lobby", "aa:01"))
        assertEquals(listOf("Main lobby", "Room"), manager.favoriteReaders.map { it.readerName })
        // The lookup of "aa:02" matches the stored "AA:02".
        assertTrue(manager.isReaderInFavoriteList(manager.favoriteReaders, "aa:02"))
        // Readers equal by address, whatever its case, are one entry in a set.
        assertEquals(1, setOf(reader("Lobby", "AA:01"), reader("Main lobby", "aa:01")).size)

        manager.removeFavoriteReader(reader("Room", "AA:02"))
        // The address kept is the one from the update, "aa:01".
        assertEquals(listOf("aa:01"), manager.favoriteReaders.map { it.readerAddress })

        manager.removeAllFavoriteReaders()
        assertEquals(0, manager.favoriteReaders.size)
    }

    @Test
    fun refusesEmptyAddressDuplicateAndUnknownReader() {
        // An empty address is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { manager.addFavoriteReader(reader("Lobby", "")) }
        manager.addFavoriteReader(reader("Lobby", "AA:01"))
        // An address that differs only in case counts as a duplicate; removing or updating an
        // unknown address fails the same way, and the list is left with its one entry.
        assertThrows(IllegalStateException::class.java) { manager.addFavoriteReader(reader("Again", "aa:01")) }
        assertThrows(IllegalStateException::class.java) { manager.removeFavoriteReader(reader("Room", "AA:02")) }
        assertThrows(IllegalStateException::class.java) { manager.updateFavoriteReader(reader("Room", "AA:02")) }
        assertEquals(1, manager.favoriteReaders.size)
    }

    @Test
    fun putsNearbyFavoritesFirstThenStrongerSignal() {
        val controller = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController()
        // Readers are given to the controller directly, with no radio or scan involved.
        controller.readerDiscovered(Reader("Far", "BB:01", -80, emptyList(), null))
        controller.readerDiscovered(Reader("Near", "BB:02", -50, emptyList(), null))
        controller.readerDiscovered(Reader("Favorite", "BB:03", -70, emptyList(), null))
        manager.addFavoriteReader(reader("Favorite", "BB:03"))

        // Only the BB: addresses are kept, so readers that earlier tests left on the shared
        // controller do not count.
        val ordered = manager.prioritizedNearByReaders.map { it.address }.filter { it.startsWith("BB:") }

        // The favourite at -70 comes before Near at -50 even though its signal is weaker, and then
        // -50 comes before -80.
        assertEquals(listOf("BB:03", "BB:02", "BB:01"), ordered)
    }
}
