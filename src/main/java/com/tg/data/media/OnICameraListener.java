/*
 * The raw reply bytes come with their command type; state is passed as an int.
 */
package com.tg.data.media;

/**
 * Callbacks of a camera session: IO control replies from the device and connection state changes.
 */
public interface OnICameraListener {

	void receiveIOCtrlData(int type, byte[] data);

	void receiveUpdateConnectStates(int state);
}
