/*
 * Provides Context by returning the Application Dagger already binds, so injected code gets the
 * application-wide context.
 */
package com.braradex.xcam.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * The app's own bindings: an unqualified Context is the Application.
 */
@Module
object LatteModule {

    @Provides
    fun providesContext(application: Application): Context = application
}
