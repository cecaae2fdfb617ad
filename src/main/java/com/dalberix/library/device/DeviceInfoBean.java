package com.dalberix.library.device;

/**
 * The identifiers DeviceInfo collects, serialised to JSON as they are.
 */
class DeviceInfoBean {
    String deviceId;
    String macAddress;
    String androidId;
    String serial;
    String installationId;
}
