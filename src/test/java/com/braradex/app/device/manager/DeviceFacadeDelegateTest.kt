/*
 * Exercises DeviceFacadeDelegate against a simulated cloud and camera, with an in-memory Room
 * database. setUp signs a fresh account in, adds a device with a unique id, and builds the
 * delegate over the database's DAOs, recording every connection status it reports. The camera's
 * replies come through the Robolectric main looper, so every wait idles that looper. Suspend calls
 * run on the IO dispatcher through call(), which leaves the main thread free to deliver them.
 * Tests check both what reaches the camera and what the delegate leaves in the attribute and
 * attribute value tables.
 */
package com.braradex.app.device.manager

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.LatteDataBase
import com.braradex.core.data.result.LatteResult
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.core.access.token.AccessToken
import com.brirolin.core.access.token.Authentication
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.NightVisionInstruction.NightVisionMode
import com.brirolin.core.universal.instructions.PtzInstruction
import com.brirolin.module.camera.hub.CameraHub
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.camera.CameraNetwork
import standin.cloud.CameraCloud

/** A camera of the cloud's device list reached through DeviceFacadeDelegate and the simulated camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceFacadeDelegateTest {

    private val cloud = CameraCloud.start()
    /**
     * In-memory, so each test instance starts with empty device, attribute and attribute value
     * tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LatteDataBase::class.java).build()
    /**
     * Collects statuses in arrival order; connect() only looks for SUCCESS among them.
     */
    private val statuses = CopyOnWriteArrayList<Status>()
    private lateinit var device: CameraCloud.Device
    private lateinit var delegate: DeviceFacadeDelegate

    @Before
    fun setUp() {
        GlobalApplicationContext.setApplication(RuntimeEnvironment.getApplication())
        cloud.reset()
        val alice = cloud.addAccount("alice@mail.example", "pw-a", "Alice")
        val token = AtomicReference<Resp<AccessToken>>()
        // The token arrives through the callback, and the await below holds setup until it has, so
        // every test starts signed in.
        Authentication.configure(cloud.issueToken(alice.id)) { token.set(it) }
        await { token.get() != null }
        // The nanoTime suffix gives each test a device id that no earlier test has used.
        device = cloud.addDevice(alice.id, "CAM-" + System.nanoTime(), "Door")
        delegate = DeviceFacadeDelegate(device.uuid, DaoWrapper(db.deviceDao(), db.deviceAttributeDao(), db.deviceAttrValueDao()))
        delegate.observeConnectStatus = { statuses.add(it.status); true }
    }

    @After
    fun tearDown() {
        // The delegate is disconnected before CameraHub is emptied and before the database its
        // DAOs write to is closed.
        delegate.disconnect()
        CameraHub.getInstance().removeAll()
        db.close()
    }

    /**
     * Polls done every 5 ms for up to 10 seconds, running the main looper's pending tasks each
     * round. It returns silently on timeout, so the assertion after it reports the failure. The
     * last idle runs anything posted just as done turned true.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] off the main thread, which delivers the camera's replies while this waits. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // The IO dispatcher keeps block off the main thread, which await keeps idling so replies
        // can be delivered.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        await { job.isCompleted }
        // Once the job has completed, runBlocking returns its value or rethrows its failure
        // without waiting.
        return runBlocking { job.await() }
    }

    private fun connect() {
        delegate.connect()
        // Only SUCCESS ends the wait; a connection that never succeeds runs into await's 10-second
        // limit.
        await { statuses.contains(Status.SUCCESS) }
    }

    /**
     * Null when the device has no attribute value row yet, or its data lacks key.
     */
    private fun stored(key: String) = call { db.deviceAttrValueDao().getAttrValue(device.uuid) }?.data?.get(key)

    @Test
    fun readsAndSetsTheNightVisionModeKeepingItInTheAttributeValues() {
        connect()
        assertEquals(LatteResult.Success(NightVisionMode.AUTO), call { delegate.queryNightVisionMode() })
        // The mode is kept under night_vision_mode by its name, AUTO here.
        assertEquals("AUTO", stored("night_vision_mode"))

        // first() takes the update flow's first result only.
        assertEquals(LatteResult.SuccessNone, call { delegate.updateNightVisionMode(NightVisionMode.ON).first() })
        // The simulated camera holds NightVisionMode.ON.value, while the stored row holds the name
        // ON.
        assertEquals(NightVisionMode.ON.value, CameraNetwork.camera(device.p2pId).nightVisionMode())
        assertEquals("ON", stored("night_vision_mode"))
    }

    @Test
    fun aSettingRefusedForWantOfAConnectionIsNotKept() {
        // No connect() here, so the update runs without a connection.
        val result = call { delegate.updateNightVisionMode(NightVisionMode.ON).first() }
        assertTrue(result is LatteResult.Error)
        // Null shows that neither a row nor the key was written for the refused change.
        assertEquals(null, stored("night_vision_mode"))
    }

    @Test
    fun theConnectionStoresTheAbilitiesAndAPtzMoveReachesTheCamera() {
        connect()
        // The abilities row is written some time after SUCCESS, so it is polled for first.
        await { call { db.deviceAttributeDao().getAttribute(device.uuid) } != null }
        assertEquals("yes,PresetPos,Cruise,WatchPos", call { db.deviceAttributeDao().getAttribute(device.uuid) }?.supportPTZ)

        val ptz = PtzInstruction(delegate.deviceFacade)
        // Turns the callback of move into a suspend call, so call() can wait for its Ret.
        val move = call { suspendCancellableCoroutine<Ret> { c -> ptz.move(PtzInstruction.Direction.RIGHT) { c.resume(it) } } }
        assertTrue(move.success)
        val camera = CameraNetwork.camera(device.p2pId)
        // The first position value rising above zero shows the right move reached the camera.
        await { camera.ptzPosition()[0] > 0f }
        call { suspendCancellableCoroutine<Ret> { c -> ptz.move(PtzInstruction.Direction.STOP) { c.resume(it) } } }
        // After STOP the position stays past zero rather than returning.
        assertTrue(camera.ptzPosition()[0] > 0f)
    }
}
