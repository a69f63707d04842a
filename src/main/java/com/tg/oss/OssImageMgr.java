/*
 * Specializes OssMgr to fetch a series of images stored under the hour folder of start. The time
 * given to getFile is a position in the copied list. getObjectKey maps a position to
 * rootPath/yyyy/MM/dd/HH/entry, and getNextIndex walks the list. getSaveImageFile maps the same
 * position to a cache-directory path and can write downloaded bytes there.
 */
package com.tg.oss;

import android.content.Context;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.base.toolkit.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Deprecated
public class OssImageMgr extends OssMgr {
    /**
     * Cursor into list, starting at 0 and set to -1 once advanced past the end.
     */
    private int index = 0;
    private List<String> list = new ArrayList<>();
    private long start;

    /*
     * @param start    开始时间
     * @param list     index时间列表
     * @param deviceID 设备id
     * @param ossId    存储id
     * @param callback
     */
    public OssImageMgr(Context context,
                       long start, List<String> list,
                       String deviceID, String ossId,
                       OnGetOssResultCallback callback) {
        // The parent constructor starts the token request before start and list are assigned. The
        // list is copied, so later changes to the caller's list have no effect.
        super(context, deviceID, ossId, callback);
        this.start = start;
        this.list.clear();
        this.list.addAll(list);
    }

    public int getIndex() {
        return index;
    }

    /**
     * With three entries, index 2 advances to 3 and becomes -1. The next call yields 0 again,
     * restarting the walk.
     */
    public int getNextIndex() {
        index++;
        if (index >= list.size()) {
            index = -1;
        }

        return index;
    }

    /**
     * An out-of-range position leaves the last segment empty, so the key ends in "/". The hour
     * folder uses the default time zone, not one set via setTimeZone.
     */
    @Override
    public String getObjectKey(long index) {
        SimpleDateFormat sDateFormat0 = new SimpleDateFormat("yyyy/MM/dd/HH", Locale.US);
        int position = (int) index;
        String sTime0 = "";
        if (position > -1 && position < this.list.size()) {
            sTime0 = this.list.get(position);
        }

        return String.format("%s/%s/%s",
                this.ossTokenBean.getRootPath(),
                sDateFormat0.format(this.start),
                sTime0);
    }

    /**
     * Returns the position unchanged, so getFile does no five-second alignment. The position
     * itself becomes lastTime and the timestamp passed to the helper.
     */
    @Override
    public long getFileTime(long time) {
        return time;
    }

    /**
     * @param index
     * @return image path
     */
    public String getSaveImageFile(Context context, int index) {
        // Path is <external cache dir>/<yyyy-MM-dd-HH of start>-<entry>. If creating the cache
        // folder fails and the disk file directory is missing, that directory is created first and
        // the cache folder is tried again.
        SimpleDateFormat sDateFormat0 = new SimpleDateFormat("yyyy-MM-dd-HH");
        String sTime0 = "";
        if (index > -1 && index < this.list.size()) {
            sTime0 = this.list.get(index);
        }

        String albumPath = context.getExternalCacheDir().toString();
        if (!FileUtil.isFolderExists(albumPath)) {
            if (!FileUtil.createFolder(albumPath)) {
                String rootPath = FileUtil.getDiskFileDir(context);
                if (!FileUtil.isFolderExists(rootPath)) {
                    FileUtil.createFolder(rootPath);
                    FileUtil.createFolder(albumPath);
                }
            }
        }

        return String.format("%s/%s-%s",
                albumPath,
                sDateFormat0.format(this.start),
                sTime0);
    }

    public String getSaveImageFile(Context context, int index, byte[] data) {
        String filePath = getSaveImageFile(context, index);

        FileUtil.wirteFile(new File(filePath), data);
        return filePath;
    }

    /**
     * Clearing the callback first stops results from being delivered after the helper is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        setOnGetOssResultCallback(null);
        super.onDestroy();
    }
}
