/*
 * Keeps one process-wide list of Camera objects looked up by device uuid, and picks which Camera
 * class to build for a Device the first time it is requested. getCamera returns the cached
 * instance or builds one and caches it. updateCamera refreshes a cached instance from newer Device
 * data. removeCamera and removeAll disconnect and evict instances. downgrade disables the current
 * transport through CameraDisable, edits the Device's attributes, evicts the camera and builds a
 * new one. The localApConnectEnabled and userId fields shape every later build.
 */
package com.brirolin.module.camera.hub;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.core.backend.service.http.HttpConfigurations;
import com.brirolin.core.data.structure.Device;
import com.brirolin.module.camera.relay.Rcclt2Camera;
import com.brirolin.module.camera.webrtc.Webrtc2Camera;
import com.brirolin.module.camera.webrtc.WebrtcCamera;
import com.tg.app.camera.Camera;
import com.tg.app.camera.Cs2Camera;
import com.tg.app.util.BizLogWrapper;
import com.tg.appcommon.android.TGLog;
import com.tg.data.helper.DeviceTypeHelper;

import java.util.LinkedList;

@Deprecated
public class CameraHub {
    private static final String TAG = "CameraHub";
    private static final int USER_ID_INVALID = 0;   // invalid value
    /**
     * Searched linearly by uid in getCamera(String); addCamera keeps an instance from being added
     * twice.
     */
    public final LinkedList<Camera> cameras;
    /**
     * Affects only cameras built or updated afterwards: it enables LAN search instead of copying
     * share, key and platform data.
     */
    public boolean localApConnectEnabled;
    /**
     * Stays USER_ID_INVALID until setUserId is called; while it does, WebrtcCamera cannot be
     * built.
     */
    public int userId;

    public CameraHub() {
        cameras = new LinkedList<>();
        localApConnectEnabled = false;
        userId = USER_ID_INVALID;
    }

    /**
     * The holder passes null here; the tag is ignored.
     */
    public CameraHub(CameraHubConstructorTag tag) {
        this();
    }
    
    public static CameraHub getInstance() {
        return CameraHubHolder.instance;
    }

    /**
     * Whether webrtc2 can be used for the device; false while it is disabled.
     */
    public final boolean shouldUseWebrtc2(final Device device) {
        CameraDisable cameraDisable = new CameraDisable(device.getUuid());
        // Needs the webrtc2 attribute or a second usable transport, plus a non-empty tgwebrtc2
        // value. Even then, a disable recorded within the last day in CameraDisable makes the
        // result false.
        boolean isEnableDevice = ((DeviceTypeHelper.isWebrtc2(device.getAttributes()) || supportDowngrade(device)) && !TextUtils.isEmpty(device.getTgwebrtc2()));
        TGLog.i(TAG, "createCamera: p2pId = " + device.getUuid() + " isWebrtcV2 enable = " + cameraDisable.isWebrtc2Enable());
        return isEnableDevice && cameraDisable.isWebrtc2Enable();
    }

    public final boolean shouldUseWebrtc(final Device device) {
        CameraDisable cameraDisable = new CameraDisable(device.getUuid());
        // Same rule as shouldUseWebrtc2, except that the device must have at least one ICE server
        // in place of a tgwebrtc2 value.
        boolean isEnableDevice = ((DeviceTypeHelper.isWebrtc(device.getAttributes()) || supportDowngrade(device)) && device.getIceServers() != null && device.getIceServers().size() > 0);
        TGLog.i(TAG, "createCamera: p2pId = " + device.getUuid() + " isWebrtcV2 enable = " + cameraDisable.isWebrtcEnable());
        return isEnableDevice && cameraDisable.isWebrtcEnable();
    }

    /**
     * @param device Device
     * @return Camera
     */
    public Camera getCamera(final Device device) {
        if (device == null) {
            TGLog.i(TAG, "createCamera: device item is null");
            return null;
        }
        TGLog.i(TAG, "createCamera: device.uuid = " + device.getUuid());
        TGLog.i(TAG, "createCamera: device.p2p_id = " + device.getP2pId());
        // A cached camera only has its low-power flag refreshed here; its other fields are
        // refreshed by updateCamera.
        Camera camera = getCamera(device.getUuid());
        if (camera != null) {
            // return the instance we have cached.
            TGLog.i(TAG, "createCamera: got cached camera");
            camera.setLowPowerDevice(DeviceTypeHelper.isBattery(device.getAttributes()));
            return camera;
        }

        // Only the first comma-separated id is kept, so "A,B" gives "A". The relay camera gets
        // this value, while Cs2Camera below receives the full unsplit string.
        String p2pId = "";
        if (!TextUtils.isEmpty(device.getP2pId())) {
            String[] p2pIdArray = device.getP2pId().split(",");
            if (p2pIdArray != null && p2pIdArray.length > 0) {
                p2pId = p2pIdArray[0];
            }
        }
        TGLog.i(TAG, "createCamera: device.tg_relay = " + device.getRelay());
        TGLog.i(TAG, "createCamera: userID = " + userId);
        TGLog.i(TAG, "createCamera: getTgwebrtc2 = " + device.getTgwebrtc2());
        final boolean noP2pIdNorRelay = TextUtils.isEmpty(p2pId) && StringUtils.isEmpty(device.getRelay());

        // Hybrid P2P means the platform string starts with "ppcs".
        boolean enableHybridP2P = !TextUtils.isEmpty(device.getP2pPlatform()) && device.getP2pPlatform().startsWith("ppcs");
        boolean enabledWebrtc2 = shouldUseWebrtc2(device);
        boolean enabledWebrtc = shouldUseWebrtc(device);
        // Transports are tried in order: webrtc2, webrtc, the relay attribute, then the PPCS
        // camera.
        if (enabledWebrtc2) {
            camera = new Webrtc2Camera(
                    HttpConfigurations.getInstance().getAppId(),
                    device.getUuid(),
                    device.getName(),
                    device.getPassword(),
                    device.getTgwebrtc2());
        } else if (enabledWebrtc) {
            // Returning here leaves nothing cached, so a later call after setUserId can still
            // build the camera.
            if (userId == USER_ID_INVALID) {
                return null;
            }
            camera = new WebrtcCamera(
                    String.valueOf(userId),
                    device.getUuid(),
                    device.getName(),
                    device.getPassword(),
                    JSON.toJSONString(device.getIceServers()));
        } else if (DeviceTypeHelper.isRelay(device.getAttributes())) {
            if (noP2pIdNorRelay) {
                TGLog.i(TAG, "createCamera: p2pId empty and tg_relay empty");
                return null;
            }
            TGLog.i(TAG, "createCamera: create Rcclt2Camera");
            camera = new Rcclt2Camera(device.getUuid(), p2pId, device.getName(), device.getPassword(), device.getRelay());
        } else if (DeviceTypeHelper.isPPCS(device.getAttributes()) || enableHybridP2P || localApConnectEnabled || !enabledWebrtc) {
            if (noP2pIdNorRelay) {
                TGLog.i(TAG, "createCamera: p2pId empty and tg_relay empty");
                return null;
            }
            TGLog.i(TAG, "createCamera: create Cs2Camera");
            camera = new Cs2Camera(device.getUuid(), device.getP2pId(),device.getName(), device.getPassword());
            ((Cs2Camera)camera).setP2pStateServer(device.getP2pStateServer());
        }
        camera.deviceId = device.getId();
        camera.preConnect = device.getPreConnect();
        camera.device_type = device.getProductType();
        camera.is_online = device.isOnlineValue();
        camera.deviceAttrs = device.getAttributes();
        camera.setLowPowerDevice(DeviceTypeHelper.isBattery(device.getAttributes()));

        // In local AP mode the share flag, decrypt key and platform are not copied.
        if (localApConnectEnabled) {
            camera.enableLanSearch();
        } else {
            camera.isShared = device.ownByShare();
            camera.desKey = device.getDecryptKey();
            camera.p2pPlatform = device.getP2pPlatform();
        }

        // Caching here makes later getCamera calls for the same uuid return this instance.
        addCamera(camera);
        TGLog.i(TAG, "createCamera: final instance = " + camera);
        return camera;
    }

    @Deprecated
    public void addCamera(Camera camera) {
        // Null is ignored, and contains compares with equals, so an equal instance is not added
        // twice.
        if (camera == null) {
            return;
        }

        if (!cameras.contains(camera)) {
            cameras.add(camera);
        }
    }

    /**
     * 初始化 SDK
     */
    public void initSDK(Context application) {
        Cs2Camera.initPPCS();
        WebrtcCamera.initSDK(application);
    }

    public boolean isEnableLocalApConnect() {
        return localApConnectEnabled;
    }

    /**
     * Each camera is disconnected before the list is emptied. Unlike removeCamera, listeners are
     * not cleared.
     */
    public void removeAll() {
        for (Camera camera : cameras) {
            if (camera != null) {
                camera.disconnect();
            }
        }

        cameras.clear();
    }


    /**
     * 调用此接口后新建设备获取的Camera类型将根据此次的设置而改变
     * @param enable enable
     */
    public void setEnableLocalApConnect(boolean enable) {
        // Cameras already cached keep the class they were built with; remove them to get the new
        // behaviour.
        localApConnectEnabled = enable;
    }

    public void setUserId(int userId) {
        TGLog.i(TAG, "[setUserId] " + userId);
        this.userId = userId;
    }

    /**
     * @param device
     * @return camera
     */
    public Camera downgrade(Device device){
        // Without a second transport there is nothing to fall back to, so the current or new
        // camera is returned unchanged.
        if (!supportDowngrade(device)) {
            return getCamera(device);
        }
        // This call may build and cache a camera, which is then evicted below when a switch
        // happens.
        Camera camera = getCamera(device);
        boolean enabledWebrtc2 = shouldUseWebrtc2(device);
        boolean enabledWebrtc = shouldUseWebrtc(device);
        boolean enableHybridP2P = !TextUtils.isEmpty(device.getP2pPlatform()) ? device.getP2pPlatform().startsWith("ppcs") : false;
        boolean switchWebrtc2PPCS = DeviceTypeHelper.isPPCS(device.getAttributes()) && !TextUtils.isEmpty(device.getP2pId()) && enableHybridP2P;
        String bizLogInfo = String.format("uuid\uff1a%s  time:%s ", device.getUuid(), DateUtil.getCurrentTime());
        final CameraDisable cameraDisable = new CameraDisable(device.getUuid());
        TGLog.d(TAG, "downgradDe " + JSON.toJSONString(device));
        // Clearing tgwebrtc2 and recording the disable makes shouldUseWebrtc2 false, so the
        // rebuild below picks the next transport in getCamera's order.
        if (enabledWebrtc2 && enabledWebrtc) {
            // case1: enabled == webrtc2 & webrtc
            device.setTgwebrtc2("");
            BizLogWrapper.uploadLogN("switch_webrtc2_webrtc", bizLogInfo);
            device.setAttributes(device.getAttributes().replace("tgwebrtc2", ""));
            removeCamera(device.getUuid());
            cameraDisable.setConnectTypeDisable("tgwebrtc2");
        } else if ( !(camera instanceof Cs2Camera) && switchWebrtc2PPCS) {
            // case2: not a PPCS camera yet, but PPCS is available: switch to PPCS
            TGLog.i(TAG, "switchWebrtc2PPCS ");
            // Only the transport currently selected is marked disabled, and it stays disabled for
            // a day through CameraDisable.
            if (enabledWebrtc2) {
                device.setTgwebrtc2("");
                cameraDisable.setConnectTypeDisable("tgwebrtc2");
                BizLogWrapper.uploadLogN("switch_webrtc2_ppcs", bizLogInfo);
            } else if (enabledWebrtc) {
                cameraDisable.setConnectTypeDisable("tgwebrtc");
                BizLogWrapper.uploadLogN("switch_webrtc_ppcs", bizLogInfo);
            }
            // The webrtc markers are stripped from the attribute string, and the camera is evicted
            // so the final getCamera builds a new one from the edited Device.
            device.setAttributes(device.getAttributes().replace("webrtc",""));
            device.setAttributes(device.getAttributes().replace("tgwebrtc",""));
            removeCamera(device.getUuid());
        }

        return getCamera(device);
    }

    /**
     * @param device
     * @return Boolean，true if the device supports at least two of webrtc2, webrtc and PPCS, so it can fall back
     **/
    public boolean supportDowngrade(Device device){
        // For example, webrtc2 plus a PPCS attribute, a p2p id and a "ppcs" platform gives true,
        // while webrtc2 alone gives false.
        boolean enabledWebrtc2 = DeviceTypeHelper.isWebrtc2(device.getAttributes());
        boolean enabledWebrtc = DeviceTypeHelper.isWebrtc(device.getAttributes());
        boolean enableHybridP2P = DeviceTypeHelper.isPPCS(device.getAttributes()) && !TextUtils.isEmpty(device.getP2pId()) && !TextUtils.isEmpty(device.getP2pPlatform()) && device.getP2pPlatform().startsWith("ppcs") ? true : false;
        if (enabledWebrtc2 && enabledWebrtc) {
            return true;
        }
        if (enabledWebrtc2 && enableHybridP2P) {
            return true;
        }
        if (enabledWebrtc && enableHybridP2P) {
            return true;
        }
        return false;
    }

    /**
     * 更新 Camera 信息，包括设备用户名、是否在线的状态等
     * @param device device
     */
    public void updateCamera(Device device) {
        if (device == null) {
            return;
        }

        // Only cached cameras are updated; an unknown uuid is a no-op.
        Camera camera = getCamera(device.getUuid());
        if (camera == null) {
            return;
        }

        // A missing p2p id or an empty first element leaves the old camera.p2pid in place.
        String[] p2pIdArray = TextUtils.isEmpty(device.getP2pId()) ? new String[]{""} : device.getP2pId().split(",");

        String p2pId = p2pIdArray[0];
        if (!TextUtils.isEmpty(p2pId)) {
            camera.p2pid = p2pId;
        }
        camera.deviceId = device.getId();
        camera.preConnect = device.getPreConnect();
        camera.deviceName = device.getName();
        camera.checkPwd = device.getPassword();
        camera.device_type = device.getProductType();
        camera.deviceAttrs = device.getAttributes();
        camera.is_online = device.isOnlineValue();
        camera.setLowPowerDevice(DeviceTypeHelper.isBattery(device.getAttributes()));
        if (localApConnectEnabled) {
            camera.enableLanSearch();
        } else {
            camera.isShared = device.ownByShare();
            camera.desKey = device.getDecryptKey();
            camera.p2pPlatform = device.getP2pPlatform();
            // An offline device forces a connected camera to disconnect, but only outside local AP
            // mode.
            if (!device.online()) {
                if (camera.isConnected()) {
                    camera.disconnect();
                }
            }
        }
    }
    
    public void removeCamera(final Camera camera) {
        if (camera != null) {
            // Listeners are cleared before the disconnect. After eviction, the next getCamera for
            // this uid builds a new instance.
            camera.clearListener();
            camera.disconnect();
            cameras.remove(camera);
        }
    }

    public void removeCamera(final String uid) {
        if (!StringUtils.isEmpty(uid)) {
            removeCamera(getCamera(uid));
        }
    }

    public Camera getCamera(final String uid) {
        for (Camera camera : cameras) {
            // An empty or null uid never matches, so this returns null.
            if (camera != null && !StringUtils.isEmpty(uid) &&
                    uid.equals(camera.uid)) {
                return camera;
            }
        }
        return null;
    }
}
