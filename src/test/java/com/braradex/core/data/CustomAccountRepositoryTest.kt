/*
 * Exercises CustomAccountRepository against AppServer over real HTTP, through the Retrofit
 * instance the app itself builds from NetworkModule. Before every test, setUp starts AppServer and
 * then resets it. The register helper follows the app's two-step flow: it asks for a REGISTER
 * code, then reads that code back from AppServer. The first test carries the login's second token
 * on to TGServiceApi against CameraCloud; the second pins the exact code and message of a refused
 * password.
 */
package com.braradex.core.data

import android.app.Application
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.network.core.CustomServiceApi
import com.braradex.core.network.core.TGServiceApi
import com.braradex.core.network.di.NetworkModule
import com.braradex.core.network.model.LoginProps
import com.braradex.core.network.model.RegisterProps
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.app.AppServer
import standin.cloud.CameraCloud

/** The account calls through NetworkModule's OkHttp client and Retrofit to the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomAccountRepositoryTest {

    private lateinit var repository: CustomAccountRepository
    private lateinit var tgService: TGServiceApi

    @Before
    fun setUp() {
        AppServer.start()
        AppServer.reset()
        // One Retrofit feeds both services, so both use the same OkHttp client and JSON
        // configuration.
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), NetworkModule.provideJson())
        repository = CustomAccountRepository(CustomServiceApi(retrofit))
        tgService = TGServiceApi(retrofit)
    }

    /**
     * Returns register's result unchecked for the caller to judge; a failed code request stops the
     * test before register is ever called.
     */
    private fun register(account: String, password: String) = runBlocking {
        assertEquals(LatteResult.SuccessNone, repository.sendCode(account, null, "REGISTER"))
        // The !! fails with a NullPointerException when no code was logged for this account and
        // purpose.
        val code = AppServer.lastCode(account, "REGISTER")!! // the stand-in logs it, as no mail goes out
        repository.register(RegisterProps(account, password, code, "US"))
    }

    @Test
    fun registersWithTheSentCodeAndLogsIn() = runBlocking {
        val registered = register("ann@mail.example", "abc12345")
        assertTrue(registered.toString(), registered is LatteResult.Success)

        val login = repository.login(LoginProps(null, "abc12345", "ann@mail.example"))
        // The cast throws if the login failed, which fails the test with the failure's class in
        // the message.
        login as LatteResult.Success
        assertTrue(login.data.accessToken.isNotEmpty() && login.data.tgAccessToken.isNotEmpty())
        val info = repository.queryUserInfo(login.data.accessToken) as LatteResult.Success
        assertEquals("ann", info.data.nickName)

        // The camera cloud accepts the token handed out at login: the service's device list for it
        // holds the camera the cloud has bound to this user.
        val me = repository.searchTgAccountInfo(login.data.accessToken, "ann@mail.example") as LatteResult.Success
        // tgUid comes back as a string and is converted to Int for CameraCloud; the camera is
        // bound only after login, so the fetch below must see it live.
        CameraCloud.start().addDevice(me.data.tgUid.toInt(), "CAM-ANN", "Porch")
        // This call takes tgAccessToken, not accessToken: the first login token serves the app
        // server's calls, the second the camera cloud's.
        val devices = tgService.fetchAllDeviceSimpleInfo(mapOf("token" to login.data.tgAccessToken))
        assertEquals(listOf("CAM-ANN"), devices.map { it.uuid })
    }

    @Test
    fun wrongPasswordIsRefusedWithItsCodeAndMessage() = runBlocking {
        register("bob@mail.example", "abc12345")

        val login = repository.login(LoginProps(null, "abc99999", "bob@mail.example"))

        // Comparing whole Error values checks the code and the message together; a matching code
        // with another message fails.
        assertEquals(LatteResult.Error(AppServer.WRONG_PASSWORD, "the account or password is incorrect"), login)
    }
}
