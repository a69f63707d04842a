/*
 * Registers the factories of the two alert message view models in a map keyed by view model class,
 * so Mavericks' Hilt integration can build them through assisted injection.
 */
package com.braradex.app.message.di

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.ViewModelKey
import com.braradex.app.message.vm.AlertMessageDetailViewModel
import com.braradex.app.message.vm.AlertMessageListViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface MessageViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(AlertMessageListViewModel::class)
    fun alertMessageListViewModelFactory(factory: AlertMessageListViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(AlertMessageDetailViewModel::class)
    fun alertMessageDetailViewModelFactory(factory: AlertMessageDetailViewModel.Factory): AssistedViewModelFactory<*, *>
}
