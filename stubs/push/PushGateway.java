package push;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the push gateway, which can't be had here: a small UDP server on loopback. It registers
 * devices ("register": deviceId, userId, ...) and moves a registered device to another user ("user"),
 * answering each JSON datagram with {"code": 0} or, for an unknown command or device, a non-zero code.
 */
public final class PushGateway implements AutoCloseable {
    private final DatagramSocket socket;
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Thread thread;

    public PushGateway(int port) throws SocketException {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "push-gateway");
        thread.setDaemon(true);
        thread.start();
    }

    /** The registered devices by id, each with what it last sent. */
    public synchronized Map<String, JSONObject> getDevices() {
        return new LinkedHashMap<>(devices);
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                byte[] answer = answer(text).toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException | JSONException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private synchronized JSONObject answer(String text) throws JSONException {
        JSONObject request;
        try {
            request = new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject().put("code", 400).put("msg", "not JSON");
        }
        String deviceId = request.optString("deviceId");
        switch (request.optString("cmd")) {
            case "register":
                devices.put(deviceId, request);
                return new JSONObject().put("code", 0).put("devices", devices.size());
            case "user":
                JSONObject device = devices.get(deviceId);
                if (device == null) {
                    return new JSONObject().put("code", 404).put("msg", "device not registered");
                }
                device.put("userId", request.optLong("userId"));
                return new JSONObject().put("code", 0);
            default:
                return new JSONObject().put("code", 400).put("msg", "unknown command");
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
