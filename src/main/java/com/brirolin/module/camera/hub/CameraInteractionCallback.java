/*
 * Sits between a camera and its CameraInteraction. IO control data goes first to the interaction's
 * own handling and then to every listener it holds, while connection states go only to the
 * interaction.
 */
package com.brirolin.module.camera.hub;

import com.tg.data.media.OnICameraListener;

/**
 * Listens to the camera of a {@link CameraInteraction} and hands each event to it and to its
 * listeners.
 */
public class CameraInteractionCallback implements OnICameraListener {

    private final CameraInteraction interaction;

    public CameraInteractionCallback(CameraInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void receiveIOCtrlData(int type, byte[] data) {
        // The interaction's handler runs before any listener. Each listener then gets the same
        // type and the same array, in the order getListeners returns them.
        CameraInteraction.handleCameraIoCommand(interaction, type, data);
        for (OnICameraListener listener : CameraInteraction.getListeners(interaction)) {
            listener.receiveIOCtrlData(type, data);
        }
    }

    @Override
    public void receiveUpdateConnectStates(int state) {
        // the interaction tells its listeners itself, after filtering
        interaction.handleCameraConnectStatusUpdate(state);
    }
}
