/*
 * Holds a device's feature reply as two untyped maps, one for what the device supports and one for
 * its current values; either map is null until set, or when the reply lacks it.
 */
package com.appbase.custom.base;

import java.util.Map;

/** A device's features and current settings, as its GET_FEATURE reply carries them (JSON). */
public class DeviceFeatureSettings {

    public static class DeviceFeatureSettingsResp {
        private Map<String, Object> feature;
        private Map<String, Object> setting;

        public Map<String, Object> getFeature() { return feature; }
        public void setFeature(Map<String, Object> feature) { this.feature = feature; }
        public Map<String, Object> getSetting() { return setting; }
        public void setSetting(Map<String, Object> setting) { this.setting = setting; }
    }
}
