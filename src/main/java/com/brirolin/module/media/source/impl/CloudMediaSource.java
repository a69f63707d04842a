/*
 * Plays cloud recordings by queueing each submitted event time, letting a background fetcher
 * thread take times from the queue and ask OssMgr for that file, and feeding the downloaded bytes
 * to a CloudDecodeThread whose listeners forward decoded frames and status codes to the base class
 * listeners. The fetcher thread starts only from onOssInitSuccess, while the decode thread starts
 * in create. submittedTimes, currentDownloadTime, downloadFailed and dataCache are shared between
 * callers, the fetcher thread and OSS callbacks. submit cancels the running task and empties the
 * queue first, so only the newest request stays pending. With caching enabled, downloaded files
 * are kept and can be replayed through decodeCache.
 */
package com.brirolin.module.media.source.impl;

import android.content.Context;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.module.media.source.api.MediaSource;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;
import com.tg.data.media.CloudDecodeThread;
import com.tg.data.media.OnCloudDecodeEmptyListener;
import com.tg.data.media.OnCloudDecodeListener;
import com.tg.oss.OssMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <pre>
 * 云服务数据源：
 *       主要处理云录像播放：
 *       通过 submit ( eventTime ) 申请云录像内容，下载后解密并解码；
 *       开启 enableCache ( true ) 后，下载的内容会被缓存，
 *       可通过 hasCache / decodeCache / clearCache 使用缓存。
 * </pre>
 */
@Deprecated
public class CloudMediaSource extends MediaSource {

	// ------------- STATIC FIELDS ---------------

	public static final String TAG = "MediaSource#Cloud";
	/**
	 * An onOssFailed code equal to this reports status 2004 instead of 2003.
	 */
	public static final int HTTP_NOT_FOUND = 404;

	// --------------- INNER FIELDS ---------------

	public boolean downloadFailed = false;
	public final Context context;
	public CloudDecodeThread decoder;
	public OnCloudDecodeListener decodeListener;
	public OnCloudDecodeEmptyListener decodeEmptyListener;
	public Thread decodeThread;
	public Thread downloadThread;
	/**
	 * Replaced by each startDownloadThread call; stopDownloadThread clears the running flag of the
	 * current one.
	 */
	public CloudFileFetcher fileFetcher;

	public String decryptKey;
	public final long deviceId;
	public String ossId;
	public OssMgr ossMgr;
	public OnGetOssResultCallback ossResultCallback;

	/**
	 * Holds downloaded files in arrival order; decodeCache replays them in that same order.
	 */
	public final List<byte[]> dataCache = new ArrayList<>();
	/**
	 * A blocking queue, so the fetcher thread waits in take() until submit offers a time.
	 */
	public final LinkedBlockingQueue<Long> submittedTimes;

	// 当前正在下载的请求时间
	public long currentDownloadTime = 0;

	// 是否开启缓存功能，默认关闭
	public boolean cacheEnabled = false;

	@Deprecated
	public CloudMediaSource(Context context, String decryptKey, long deviceId, String ossId) {
		this.submittedTimes = new LinkedBlockingQueue<>();
		this.context = context;
		this.decryptKey = decryptKey;
		this.deviceId = deviceId;
		this.ossId = ossId;

		TGLog.i(TAG, "[CloudRecordMediaSource][new-instance]");

		// Listeners must exist before the decoder and OssMgr are built, since both receive these
		// listener fields and would otherwise get null.
		createListeners();
		// create cloud decoder
		decoder = new CloudDecodeThread();
		decoder.setListener(decodeListener);
		decoder.setEmptyListener(decodeEmptyListener);
		decoder.setDesKey(decryptKey);

		// create oss manager
		ossMgr = new OssMgr(context, String.valueOf(deviceId), ossId, ossResultCallback);

	}

	public final void createListeners() {
		decodeListener = new OnCloudDecodeListener() {
			@Override
			public void onCloudDecodeAudioData(AVFrames avFrames) {
				if (isDestroyed()) {
					return;
				}
				if (mediaSourceDataListener != null) {
					mediaSourceDataListener.onReceiveAudioFrames(avFrames);
				}
			}

			@Override
			public void onCloudDecodeFileError() {
				// Decoder file errors report status 2005, file start 2007 and an empty decoder
				// 2006; the codes are passed on unchanged.
				TGLog.i(TAG, "[onCloudDecodeFileError] ");
				if (mediaSourceStateListener != null) {
					mediaSourceStateListener.onStatus(2005);
				}
			}

			@Override
			public void onCloudDecodeFileStart() {
				TGLog.i(TAG, "[onCloudDecodeFileStart] ");
				if (mediaSourceStateListener != null) {
					mediaSourceStateListener.onStatus(2007);
				}
			}

			@Override
			public void onCloudDecodeVideoData(AVFrames avFrames) {
				if (isDestroyed()) {
					return;
				}
				notifyFirstFrameReceived();
				if (mediaSourceDataListener != null) {
					mediaSourceDataListener.onReceiveVideoFrames(avFrames);
				}
			}
		};
		decodeEmptyListener = () -> {
			TGLog.i(TAG, "[onCloudDecodeEmpty] ");
			if (mediaSourceStateListener != null) {
				mediaSourceStateListener.onStatus(2006);
			}
		};

		ossResultCallback = new OnGetOssResultCallback() {
			@Override
			public void onOssFailed(String error, int errorCode) {
				TGLog.i(TAG, "[onOssFailed] error = " + error + " , code = " + errorCode);
				if (isDestroyed()) {
					return;
				}
				if (mediaSourceStateListener != null) {
					// A 404 reports 2004 and any other code 2003, so errorCode 500 gives 2003;
					// downloadFailed is not set here, so resume does not resubmit after this kind
					// of failure.
					if (HTTP_NOT_FOUND == errorCode) {
						mediaSourceStateListener.onStatus(2004);
					} else {
						mediaSourceStateListener.onStatus(2003);
					}
				}
			}

			@Override
			public void onOssInitSuccess() {
				TGLog.i(TAG, "[onOssInitSuccess] ");
				if (isDestroyed()) {
					return;
				}
				// Resets the OSS error count, then starts the fetcher thread, which begins
				// draining submittedTimes.
				if (ossMgr != null) {
					ossMgr.initErrorCount();
				}
				startDownloadThread();
			}

			@Override
			public void onOssOtherError(String error) {
				TGLog.i(TAG, "[onOssOtherError] error = " + error);
				TGLog.i(TAG, "[onOssOtherError] currentDownloadTime = " + currentDownloadTime);
				if (isDestroyed()) {
					TGLog.i(TAG, "[onOssOtherError] destroyed , ignore.");
					return;
				}
				// Marks the download as failed so the next resume resubmits currentDownloadTime.
				downloadFailed = true;
				if (mediaSourceStateListener != null) {
					mediaSourceStateListener.onStatus(2003);
				}
			}

			@Override
			public void onOssSuccess(byte[] bytes, long timestamp) {
				TGLog.i(TAG, "[onOssSuccess] get data size = " + bytes.length);
				if (isDestroyed()) {
					TGLog.i(TAG, "[onOssSuccess] destroyed , ignore.");
					return;
				}
				// A successful download resets the error count and clears the failure flag, so a
				// later resume does not resubmit.
				ossMgr.initErrorCount();
				downloadFailed = false;

				// add data to do decode task
				if (isActivated()) {
					TGLog.i(TAG, "[onOssSuccess] component activated, start decrypt ...");
					decoder.resume();
					decoder.addData(bytes);
				} else {
					TGLog.i(TAG, "[onOssSuccess] component not activated, should not decrypt ...");
				}

				if (cacheEnabled) {
					TGLog.i(TAG, "[onOssSuccess] add to cache , size = " + bytes.length);
					dataCache.add(bytes);
				}

				if (mediaSourceStateListener != null) {
					mediaSourceStateListener.onStatus(2002);
				}

			}

		};
	}

	public final void startDownloadThread() {
		TGLog.i(TAG, "[startDownloadThread] ");
		// Each call creates a new fetcher and a new thread.
		fileFetcher = new CloudFileFetcher();
		fileFetcher.setRunning(true);
		downloadThread = new Thread(fileFetcher);
		downloadThread.start();
	}

	public List<byte[]> cache() {
		return dataCache;
	}

	/**
	 * 清空之前的请求
	 */
	public void clear() {
		TGLog.i(TAG, "[clear] ");
		if (ossMgr != null) {
			ossMgr.onCancelTask();
		}
		// Cancels the running OSS task and drops queued times; dataCache and the decoder are left
		// untouched.
		submittedTimes.clear();
	}

	public void clearCache() {
		dataCache.clear();
	}

	@Override
	public void create() {
		super.create();

		decodeThread = new Thread(decoder);
		decodeThread.start();
	}

	public final void stopDecodeThread() {
		TGLog.i(TAG, "[stopDecodeThread] ");
		if (decoder != null) {
			// Pending decoder data is dropped before the decoder is stopped and its thread is
			// interrupted.
			decoder.clearData();
			decoder.stop();
		}
		if (decodeThread != null) {
			if (!decodeThread.isInterrupted()) {
				decodeThread.interrupt();
			}
		}
	}

	public void decodeCache() {
		if (dataCache.size() > 0) {
			// Drops whatever the decoder still holds and resumes it, then re-adds every cached
			// file in order; with an empty cache nothing changes.
			decoder.clearData();
			decoder.resume();
			for (byte[] data : dataCache) {
				TGLog.i(TAG, "decodeCache: start add data ... " + data.length);
				decoder.addData(data);
			}
		} else {
			TGLog.i(TAG, "decodeCache: no data !");
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// Teardown order is the decoder, then the fetcher, then the pending OSS task and queue,
		// then OssMgr itself.
		stopDecodeThread();
		stopDownloadThread();
		clear();
		if (ossMgr != null) {
			ossMgr.onDestroy();
		}
		submittedTimes.clear();
	}

	public final void stopDownloadThread() {
		if (fileFetcher != null) {
			// Clearing running alone would leave the fetcher blocked in take(); the interrupt
			// wakes it, and the loop then sees running false and exits.
			fileFetcher.setRunning(false);
		}
		if (downloadThread != null) {
			try {
				if (!downloadThread.isInterrupted()) {
					downloadThread.interrupt();
				}
			} catch (Throwable ignored) {

			}
			downloadThread = null;
		}
	}

	/**
	 * 开启/关闭缓存功能
	 *
	 * @param cacheEnable 是否开启
	 */
	@Deprecated
	public void enableCache(boolean cacheEnable) {
		this.cacheEnabled = cacheEnable;
	}

	public boolean hasCache() {
		return dataCache.size() > 0;
	}

	@Override
	public void pause() {
		// Queued data is dropped on pause, so after resume the decoder works only on data added
		// later; downloads keep running and keep filling the cache.
		super.pause();
		if (decoder != null) {
			decoder.clearData();
			decoder.pause();
		}
	}

	@Override
	public int playType() {
		return 1;
	}

	@Override
	public void resume() {
		super.resume();
		// Only onOssOtherError sets downloadFailed, so only that kind of failure is retried; for
		// example, a failed download of time 1000 leads to submit(1000) here.
		if (downloadFailed) {
			// 下载曾失败，重新提交当前的下载时间
			submit(currentDownloadTime);
		}
		if (decoder != null) {
			decoder.resume();
		}
	}

	@Deprecated
	public void setDecryptKey(String decryptKey) {
		TGLog.i(TAG, "[setDecryptKey] ");
		this.decryptKey = decryptKey;
	}

	@Deprecated
	public void setOssId(String ossId) {
		TGLog.i(TAG, "[setOssId] ossId = " + ossId);
		this.ossId = ossId;
	}

	@Deprecated
	public void submit(long eventTime) {
		TGLog.i(TAG, "[submit] eventTime = " + eventTime);
		// Because clear() empties the queue first, submit(100) then submit(200) before the fetcher
		// takes 100 leaves only 200 queued.
		clear();
		submittedTimes.offer(eventTime);
	}

	public class CloudFileFetcher implements Runnable {
		public boolean running = false;

		public CloudFileFetcher() {
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		@Override
		public void run() {
			TGLog.i(TAG, "[GetCloudFileRunnable] start running ...");
			// Each pass blocks until a time is queued, records it in currentDownloadTime for
			// resume retries, then hands it to OssMgr; results come back through
			// ossResultCallback.
			while (running) {
				try {
					currentDownloadTime = submittedTimes.take();
					ossMgr.getFile(currentDownloadTime);
					TGLog.i(TAG, "[GetCloudFileRunnable] task submit, currentDownloadTime = " + currentDownloadTime);
				} catch (InterruptedException error) {
					error.printStackTrace();
					TGLog.i(TAG, "[GetCloudFileRunnable] InterruptedException " + error);
				}
			}
			TGLog.i(TAG, "[GetCloudFileRunnable] stop.");
		}
	}

}
