/*
 * Dagger module that supplies one shared DeviceGlobalManager for each component holding the
 * singleton scope.
 */
package com.braradex.app.device.di

import com.braradex.app.device.manager.DeviceGlobalManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object DeviceModule {
    @Provides
    @Singleton
    fun provideDeviceFacadeManager() = DeviceGlobalManager()
}
