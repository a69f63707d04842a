/*
 * Builds and reads a QR code that carries the app's package name, app id and user token.
 * createBitmap reads these values from HttpConfigurations, packs them as JSON, runs the text
 * through Encryption.encrypt and renders a square bitmap. parse reverses these steps and writes
 * the package name and app id back into HttpConfigurations. Results travel as Resp values, and
 * every error uses code -1.
 */
package com.brirolin.core.trouble.shooting.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.core.util.Consumer

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.qrcode.scan.QrCodeBitmap

object DebuggingQrcode {

    @JvmStatic
    fun create(context: Context) {
        val intent = Intent(context, DebuggingQrcodeDisplayActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun create(consumer: Consumer<Resp<Bitmap>>) {
        // The bitmap is built on the calling thread and the consumer runs there, synchronously;
        // DebuggingQrcodeDisplayActivity makes this call from a pool thread.
        consumer.accept(createBitmap())
    }

    @JvmStatic
    fun createBitmap(): Resp<Bitmap> {
        // An empty configured package name falls back to the application's own package name.
        var packageName = HttpConfigurations.getInstance().packageName
        if (!TextUtils.isEmpty(packageName)) {
            packageName = HttpConfigurations.getInstance().packageName
        } else {
            packageName = GlobalApplicationContext.application().packageName
        }

        val appId = HttpConfigurations.getInstance().appId
        val token = HttpConfigurations.getInstance().userToken
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token)) {
            val jobj = JsonObject()
            jobj.addProperty("package_name", packageName)
            jobj.addProperty("app_id", appId)
            jobj.addProperty("access_token", token)
            val jstr = jobj.toString()
            val content = Encryption.encrypt(jstr)

            // The screen width is used for both sides, so a screen 1080 pixels wide gives a
            // 1080x1080 code.
            val size = GlobalApplicationContext.application().resources.displayMetrics.widthPixels

            val bitmap = QrCodeBitmap.create(content, size, size)
            return Resp.success(bitmap)
        } else {
            return Resp.error(-1, "Need to finish SDK init and token configure first !")
        }
    }

    fun parse(result: String?, consumer: Consumer<Resp<String>>) {
        // A null result calls no consumer at all.
        if (result !=null) {
            try {
                val decryptedStr = Encryption.decrypt(result)
                val jobj = JsonParser().parse(decryptedStr).asJsonObject
                val packageName = jobj.get("package_name").asString
                val appId = jobj.get("app_id").asString
                val token = jobj.get("access_token").asString

                if (!TextUtils.isEmpty(packageName)) {
                    HttpConfigurations.getInstance().packageName = packageName
                }
                // The token is not stored and goes only to the consumer; an empty package name
                // leaves the stored one unchanged.
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token)) {
                    HttpConfigurations.getInstance().appId = appId
                    consumer.accept(Resp.success(token))
                } else {
                    consumer.accept(Resp.error(-1, "Failed to parse, appid or token empty"))
                }
            } catch (t:Throwable) {
                consumer.accept(Resp.error(-1, "Failed to parse: ${t.message}"))
            }
        }
    }
}
