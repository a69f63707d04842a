/*
 * All callbacks run on the decoder's thread in file order: FileStart, then that file's frames,
 * then FileError only if decoding failed.
 */
package com.tg.data.media;

import com.tg.data.http.entity.AVFrames;

/**
 * Output of {@link CloudDecodeThread}.
 */
public interface OnCloudDecodeListener {

	void onCloudDecodeVideoData(AVFrames avFrames);

	void onCloudDecodeAudioData(AVFrames avFrames);

	void onCloudDecodeFileStart();

	void onCloudDecodeFileError();
}
