/*
 * Dagger module that binds the IO and main coroutine dispatchers. Each binding is keyed by its
 * Dispatcher qualifier, so an injection site must carry the matching LatteDispatchers value.
 */
package com.braradex.core.common.dispatcher.di

import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

@Module
object DispatcherModule {
    @Provides
    @Dispatcher(latteDispatchers = LatteDispatchers.IO)
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Dagger matches on the declared type, so this binding has to be requested as
     * MainCoroutineDispatcher and not as CoroutineDispatcher.
     */
    @Provides
    @Dispatcher(latteDispatchers = LatteDispatchers.MAIN)
    fun providesMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
}
