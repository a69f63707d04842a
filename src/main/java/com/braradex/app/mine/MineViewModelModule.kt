/*
 * Puts MineViewModel's assisted factory into Hilt's factory map, keyed by its class, where the
 * companion factory looks it up.
 */
package com.braradex.app.mine

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface MineViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(MineViewModel::class)
    fun mineViewModelFactory(factory: MineViewModel.Factory): AssistedViewModelFactory<*, *>
}
