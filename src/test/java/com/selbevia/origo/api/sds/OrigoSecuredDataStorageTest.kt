/*
 * Exercises the encrypted key-value and file storage through its static API. Typed values and raw
 * bytes must come back as stored and can be removed one at a time or all at once. Base64 image
 * text is saved as a file that reads back as a bitmap and can be cleared with named exceptions.
 * Listeners are told of each write until they are unregistered. setUp resets listeners and values
 * before each test, so nothing left by one test reaches the next.
 */
package com.selbevia.origo.api.sds

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrigoSecuredDataStorageTest {

    @Before
    fun setUp() {
        // init runs before every test, so a second call on the same application must be accepted;
        // the removals below act on the storage it sets up.
        OrigoSecuredDataStorage.init(RuntimeEnvironment.getApplication())
        OrigoSecuredDataStorage.unregisterAllSecuredDataChangeListener()
        OrigoSecuredDataStorage.removeAll()
    }

    @Test
    fun keepsTypedValuesAndBytesUntilRemoved() {
        OrigoSecuredDataStorage.putString("name", "guest")
        OrigoSecuredDataStorage.putInt("count", 3)
        OrigoSecuredDataStorage.putLong("since", 7L)
        OrigoSecuredDataStorage.putFloat("ratio", 0.5f)
        OrigoSecuredDataStorage.putBoolean("on", true)
        OrigoSecuredDataStorage.putStringSet("rooms", setOf("101", "102"))
        OrigoSecuredDataStorage.putBytes("key", byteArrayOf(1, 2, 3))

        assertEquals("guest", OrigoSecuredDataStorage.getString("name", ""))
        assertEquals(3, OrigoSecuredDataStorage.getInt("count", 0))
        assertEquals(7L, OrigoSecuredDataStorage.getLong("since", 0L))
        // A delta of 0f means the float must come back exactly, not merely close.
        assertEquals(0.5f, OrigoSecuredDataStorage.getFloat("ratio", 0f), 0f)
        assertTrue(OrigoSecuredDataStorage.getBoolean("on", false))
        assertEquals(setOf("101", "102"), OrigoSecuredDataStorage.getStringSet("rooms", emptySet()))
        assertArrayEquals(byteArrayOf(1, 2, 3), OrigoSecuredDataStorage.getBytes("key"))

        OrigoSecuredDataStorage.removeData("name")
        assertFalse(OrigoSecuredDataStorage.contains("name"))
        assertTrue(OrigoSecuredDataStorage.contains("count"))
        // Storing null removes the value.
        OrigoSecuredDataStorage.putString("count", null)
        assertFalse(OrigoSecuredDataStorage.contains("count"))
        OrigoSecuredDataStorage.removeAllData()
        // After removeAllData a missing byte entry reads as an empty array, not null.
        assertArrayEquals(ByteArray(0), OrigoSecuredDataStorage.getBytes("key"))
    }

    @Test
    fun keepsFilesEncryptedAndRemovesAllButTheExcluded() {
        val bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888)
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        // saveFile takes Base64 text, so a real 2 by 3 PNG is encoded first; Base64.DEFAULT wraps
        // long output into lines, which saveFile must accept.
        val content = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)

        OrigoSecuredDataStorage.saveFile("card", content, Bitmap.CompressFormat.PNG)
        OrigoSecuredDataStorage.saveFile("logo", content, Bitmap.CompressFormat.PNG)
        // Saving again replaces the file.
        OrigoSecuredDataStorage.saveFile("card", content, Bitmap.CompressFormat.PNG)

        assertTrue(OrigoSecuredDataStorage.isSecuredFileExists("card"))
        // The width of 2 shows that the file decodes back to the same bitmap, not just that some
        // file exists.
        assertEquals(2, OrigoSecuredDataStorage.readFile("card")!!.width)
        // Only card is removed and the call reports true; logo stays for the removeFile calls
        // below.
        assertTrue(OrigoSecuredDataStorage.removeAllFilesExcept(listOf("logo")))
        assertFalse(OrigoSecuredDataStorage.isSecuredFileExists("card"))
        assertNull(OrigoSecuredDataStorage.readFile("card"))
        assertTrue(OrigoSecuredDataStorage.removeFile("logo"))
        // A second removeFile of the same name returns false because nothing is left to delete.
        assertFalse(OrigoSecuredDataStorage.removeFile("logo"))
    }

    @Test
    fun tellsRegisteredListenersOfChangesUntilUnregistered() {
        val changed = ArrayList<String>()
        val listener = object : OrigoSecuredDataStorage.OnSecuredDataChangeListener {
            override fun onSecuredDataChanged(key: String) {
                changed.add(key)
            }
        }
        // A listener may unregister itself while it is told of a change.
        val once = object : OrigoSecuredDataStorage.OnSecuredDataChangeListener {
            override fun onSecuredDataChanged(key: String) {
                OrigoSecuredDataStorage.unregisterSecuredDataChangeListener(this)
                changed.add("once")
            }
        }
        // once is registered first, so it is told first; it unregisters itself during the first
        // put, and listener must still be told of that same change.
        OrigoSecuredDataStorage.registerSecuredDataChangeListener(once)
        OrigoSecuredDataStorage.registerSecuredDataChangeListener(listener)
        OrigoSecuredDataStorage.putInt("count", 1)
        OrigoSecuredDataStorage.unregisterSecuredDataChangeListener(listener)
        OrigoSecuredDataStorage.putInt("count", 2)

        // Trace: the first put yields once and then count. listener is unregistered before the
        // second put and once has already gone, so the list holds exactly two entries.
        assertEquals(listOf("once", "count"), changed)
    }
}
