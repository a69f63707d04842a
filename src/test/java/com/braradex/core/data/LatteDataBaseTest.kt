/*
 * Checks the Room schema and DAO queries on an in-memory LatteDataBase. One device row and one
 * attribute row share the id "dev-1". The test changes the device's online state through a
 * targeted update. It then reads the device back by id, by the second constructor value "7", as a
 * count, and through the joined flow.
 */
package com.braradex.core.data

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.braradex.core.data.database.LatteDataBase
import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.database.model.DeviceEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A device stored through DeviceDao and read back, alone and with its abilities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LatteDataBaseTest {

    /**
     * In memory and rebuilt for each test instance, so no rows carry over. allowMainThreadQueries
     * lets non-suspend DAO calls run on the Robolectric test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LatteDataBase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Closing drops the in-memory data along with the connection.
     */
    @After
    fun close() = db.close()

    @Test
    fun storesAndReadsADevice() = runBlocking {
        val camera = DeviceEntity("dev-1", "7", true, "Porch", online = true, isOpen = null, networkMode = "sim", uuid = "U1")
        db.deviceDao().upsertDevices(listOf(camera))
        db.deviceAttributeDao().upsertAttributes(listOf(DeviceAttributeEntity("dev-1", supportPTZ = "Cruise,absolute")))
        // Only the online column should change: the stored row must equal the original with online
        // set to false.
        db.deviceDao().updateOnLineState("dev-1", false)

        val stored = db.deviceDao().getDevice("dev-1")!!
        assertEquals(camera.copy(online = false), stored)
        assertFalse(stored.isWifi)
        assertEquals(listOf(stored), db.deviceDao().getDeviceList("7"))
        assertEquals(1L, db.deviceDao().deviceListCount("7"))
        // first() takes the flow's current emission; the joined attribute row is nullable, hence
        // the safe call.
        val joined = db.deviceDao().getDeviceAndAttrFlow("dev-1").first()!!
        assertEquals("Cruise,absolute", joined.attr?.supportPTZ)
    }
}
