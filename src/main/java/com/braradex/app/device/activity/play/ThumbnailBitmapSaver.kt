/*
 * Finishes a suspended thumbnail capture: saves the bitmap as JPEG under a per-device path,
 * records that path, then resumes the waiting caller.
 */
package com.braradex.app.device.activity.play

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.braradex.core.common.ktx.createThumbnailPath
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.result.LatteResult
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 缩略图截图结果处理器：把 [Bitmap] 写入本地缩略图文件、保存路径，并以成功结果恢复 [continuation]。
 */
internal class ThumbnailBitmapSaver(
    private val activity: CameraPlayActivity,
    private val continuation: CancellableContinuation<LatteResult<Boolean>>,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        //创建保存的地址
        val path = activity.createThumbnailPath(activity.deviceId!!)
        LogUtils.e("save Thumbnail path:: $path")
        // The final true tells ImageUtils to recycle the bitmap after writing; the save result is
        // not checked.
        ImageUtils.save(bitmap, File(path), Bitmap.CompressFormat.JPEG, true)
        AccountPreference.saveThumbnailPath(activity.deviceId!!, path)
        // A continuation may resume only once, so this callback must fire once per request.
        continuation.resume(LatteResult.Success(true))
    }
}
