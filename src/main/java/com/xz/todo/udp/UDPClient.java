package com.xz.todo.udp;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The push client: registers this device with the push gateway over UDP and tells it the signed-in user.
 * Each request is one JSON datagram; the gateway's JSON answer is returned as text, or null when none came.
 * The system property {@code push.gateway.host}, where set, replaces the gateway host that Init is given.
 */
public final class UDPClient {
    private static final String TAG = "UDPClient";
    private static final int TIMEOUT_MILLIS = 3000;
    private static final UDPClient INSTANCE = new UDPClient();

    private Context context;
    private InetSocketAddress gateway;
    private String deviceId;

    private UDPClient() {
    }

    public static UDPClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized String Init(String host, int port, int deviceType, int versionCode, String versionName,
                                    String deviceId, long userId, int appId) {
        this.gateway = new InetSocketAddress(System.getProperty("push.gateway.host", host), port);
        this.deviceId = deviceId;
        try {
            return send(new JSONObject().put("cmd", "register").put("package", context.getPackageName())
                    .put("deviceType", deviceType).put("versionCode", versionCode).put("versionName", versionName)
                    .put("deviceId", deviceId).put("userId", userId).put("appId", appId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tells the gateway which user this device now belongs to; before Init there is no gateway to tell.
     */
    public synchronized String SetUserID(long userId) {
        if (gateway == null) {
            return null;
        }
        try {
            return send(new JSONObject().put("cmd", "user").put("deviceId", deviceId).put("userId", userId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String send(JSONObject request) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            byte[] data = request.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, gateway));
            DatagramPacket answer = new DatagramPacket(new byte[2048], 2048);
            socket.receive(answer);
            return new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) { // no answer, or a gateway address that does not resolve
            Log.w(TAG, "push gateway " + gateway + " did not answer", e);
            return null;
        }
    }
}
