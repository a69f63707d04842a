/*
 * Shows and edits the current account's nickname. initView observes the stored account's user row
 * through FilterNotFlow, so null rows are skipped and each row refreshes the cached nickName and
 * the edit field. Submitting from the title bar's right button sends the new name to the
 * repository on the IO dispatcher, with loading shown until a result arrives.
 */
package com.braradex.app.mine.setting

import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityUserInfoBinding
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.database.dao.UserDao
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onTextChanged
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

@AndroidEntryPoint
class UserInfoActivity : Hilt_UserInfoActivity<ActivityUserInfoBinding>() {

    @Inject
    lateinit var userDao: UserDao

    @Inject
    @Dispatcher(LatteDispatchers.IO)
    lateinit var io: CoroutineDispatcher

    @Inject
    lateinit var customAccountRepository: CustomAccountRepository

    /**
     * Last nickname received from the database; lets updateNickName skip submitting an unchanged
     * name.
     */
    private var nickName: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(inflater)
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                updateNickName(binding.nickEdit.textEx)
            }
        })
        // Enables the right button only for two or more characters, matching updateNickName's
        // length check: "a" disables it and "ab" enables it.
        binding.nickEdit.onTextChanged { s, _, _, _ ->
            binding.titleBar.rightView.isEnabled = (s?.length ?: 0) > 1
        }
        val userFlow = userDao.getUserFlow(AccountPreference.accountName)
        FilterNotFlow(userFlow).observeOnEach {
            nickName = it?.nickName ?: ""
            binding.nickEdit.setTextEx(nickName)
        }
    }

    private fun updateNickName(nickname: String) {
        // Both checks return before any loading is shown, so an unchanged or one-character name
        // makes no request.
        if (nickName == nickname) return
        if (nickname.length < 2) return
        val flow = flow {
            val res = customAccountRepository.updateNickName(AccountPreference.customToken, nickname)
            // The local row changes only after the server accepts the name, after which the
            // observed user flow can re-emit it.
            if (res is LatteResult.Success || res is LatteResult.SuccessNone) {
                userDao.updateNickName(AccountPreference.accountName, nickname)
            }
            emit(res)
        }.flowOn(io).onStart {
            showLoading()
        }
        flow.observeOnEach {
            // Every result hides the loading started in onStart; results other than success or
            // Error show no toast.
            hideLoading()
            if (it is LatteResult.Success || it is LatteResult.SuccessNone) {
                ToastUtils.showShort(R.string.modify_success)
            } else if (it is LatteResult.Error) {
                ToastUtils.showShort(it.message)
            }
        }
    }

}
