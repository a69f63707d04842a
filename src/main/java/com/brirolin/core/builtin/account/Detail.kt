/*
 * Wraps the user-profile HTTP calls and turns each raw HttpResponse into a Resp or Ret for the
 * caller's Consumer. Requests are built with Http, and each response callback goes to one of the
 * two companion helpers, which share no state.
 */
package com.brirolin.core.builtin.account

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Detail {

    companion object {
        @JvmStatic
        fun notifyRet(consumer: Consumer<Ret>, response: HttpResponse) {
            // On failure, a missing code becomes -1 and a missing message becomes an empty string,
            // so the Ret always carries both.
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                val code = response.code ?: -1
                consumer.accept(Ret.error(code = code, message = response.message ?: ""))
            }
        }

        @JvmStatic
        fun parseUserInfoResponse(consumer: Consumer<Resp<UserInfo>>, response: HttpResponse) {
            if (response.isSuccess) {
                val userInfo = response.parse(UserInfo::class.java)
                // A successful response whose body does not parse into UserInfo is reported as
                // error -1, not as success.
                if (userInfo != null) {
                    consumer.accept(Resp.success(userInfo))
                } else {
                    consumer.accept(Resp.error<UserInfo>(-1, "error while parse"))
                }
            } else {
                val code = response.code ?: -1
                consumer.accept(Resp.error<UserInfo>(code = code, message = response.message ?: ""))
            }
        }
    }
    /**
     * 获取用户信息
     * @see UserInfo
     *
     */
    fun require(consumer: Consumer<Resp<UserInfo>>) {
        // The result reaches the caller only through the consumer inside the get callback; require
        // itself returns nothing.
        Http.build()
            .path("v2/user")
            .get { response ->
                parseUserInfoResponse(consumer, response)
            }
    }

    /**
     * 用户修改昵称
     */
    fun modifyNickname(nickName: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("v2/user/nickname")
            .param("nickname", nickName)
            .patch { response ->
                notifyRet(consumer, response)
            }
    }
}
