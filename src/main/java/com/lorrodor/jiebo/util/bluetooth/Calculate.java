package com.lorrodor.jiebo.util.bluetooth;

/**
 * Byte helpers for the lock's Bluetooth replies.
 */
public class Calculate {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
