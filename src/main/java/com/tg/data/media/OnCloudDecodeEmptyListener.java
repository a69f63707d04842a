/*
 * Called on the decoder's own thread after a file, once its queue is empty.
 */
package com.tg.data.media;

/**
 * Told when {@link CloudDecodeThread} has decoded every file it was given.
 */
public interface OnCloudDecodeEmptyListener {

	void onCloudDecodeEmpty();
}
