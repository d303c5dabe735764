package com.fenvinia.hyt.utils;

import android.bluetooth.BluetoothDevice;

import java.util.Locale;

/**
 * Reads an iBeacon out of a Bluetooth LE advertisement.
 */
public class iBeaconClass {

    public static class iBeacon {
        public int major;
        public int minor;
        public String proximityUuid;
        public String bluetoothAddress;
        public int rssi;
    }

    /**
     * The iBeacon in the advertisement, or null when it holds none: an Apple manufacturer record
     * (0x004C) of type 0x02 and length 0x15, with the uuid, major, minor and measured power.
     */
    public static iBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData) {
        if (scanData == null) {
            return null;
        }
        int start = -1;
        for (int i = 0; i + 4 < scanData.length; i++) {
            if ((scanData[i] & 0xff) == 0x4c && (scanData[i + 1] & 0xff) == 0x00
                    && (scanData[i + 2] & 0xff) == 0x02 && (scanData[i + 3] & 0xff) == 0x15) {
                start = i + 4;
                break;
            }
        }
        if (start < 0 || start + 21 > scanData.length) {
            return null;
        }
        iBeacon beacon = new iBeacon();
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format(Locale.US, "%02x", scanData[start + i] & 0xff));
        }
        hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-');
        beacon.proximityUuid = hex.toString();
        beacon.major = ((scanData[start + 16] & 0xff) << 8) | (scanData[start + 17] & 0xff);
        beacon.minor = ((scanData[start + 18] & 0xff) << 8) | (scanData[start + 19] & 0xff);
        beacon.rssi = rssi;
        if (device != null) {
            beacon.bluetoothAddress = device.getAddress();
        }
        return beacon;
    }
}
