/*
 * Binds each account ViewModel's assisted Factory into a Dagger map keyed by the ViewModel class,
 * which the Mavericks Hilt integration reads to build LoginViewModel, SendCodeViewModel and
 * PasswordViewModel. A new ViewModel needs a matching entry here or its factory cannot be found.
 */
package com.braradex.app.account.di

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.ViewModelKey
import com.braradex.app.account.vm.LoginViewModel
import com.braradex.app.account.vm.PasswordViewModel
import com.braradex.app.account.vm.SendCodeViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface AccountViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    fun loginViewModelFactory(factory: LoginViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SendCodeViewModel::class)
    fun sendCodeViewModelFactory(factory: SendCodeViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(PasswordViewModel::class)
    fun passwordViewModelFactory(factory: PasswordViewModel.Factory): AssistedViewModelFactory<*, *>

}
