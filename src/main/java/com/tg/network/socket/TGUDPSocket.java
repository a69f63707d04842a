/*
 * Subclasses supply only the broadcast address. startUDPSocket binds the client port and starts a
 * daemon thread that reads answers, parses each as JSON into a LanDevice and hands it to the
 * listener. startSearchDevice then broadcasts a request from that same socket, so answers come
 * back to the port being read. stopUDPSocket clears and closes the socket, which ends the reader.
 * Call startUDPSocket before any search, since a search without an open socket is only logged.
 */
package com.tg.network.socket;

import com.alibaba.fastjson.JSON;
import com.tg.appcommon.android.TGLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * LAN search for cameras over UDP: a search request {"cmd":"search"} goes out as a broadcast to
 * the cameras' search port (DEVICE_PORT), and each camera that hears it answers the sender's port
 * (the client port) with its JSON description ({"p2pid":..., "uuid":..., "ip":...}), handed to the
 * listener once per camera and search.
 */
public abstract class TGUDPSocket {

    public static final int DEVICE_PORT = 7998;
    private static final String TAG = "TGUDPSocket_";

    /** A camera that answered the search. */
    public static class LanDevice {
        public String p2pid;
        public String uuid;
        public String ip;
        public String name;
    }

    public interface OnReceiveUDPSocketLister {
        void onReceive(LanDevice device);
    }

    /**
     * Must be set before startUDPSocket; 0 lets the system pick a free port.
     */
    private int clientPort;
    private OnReceiveUDPSocketLister listener;
    /**
     * Volatile because the reader thread compares it to its own socket to know when to stop.
     */
    private volatile DatagramSocket socket;
    private Thread receiver;

    public void setClientPort(int port) {
        this.clientPort = port;
    }

    public void setOnReceiveUDPSocketLister(OnReceiveUDPSocketLister lister) {
        this.listener = lister;
    }

    /** Where the search request goes (the LAN's broadcast address). */
    protected abstract InetAddress broadcastAddress();

    /** Opens the socket on the client port and starts listening for answers. */
    public synchronized void startUDPSocket() {
        // An open socket is kept, so calling start twice leaves one reader thread.
        if (socket != null) return;
        try {
            DatagramSocket s = new DatagramSocket(null);
            // setReuseAddress only takes effect before bind, which is why the socket is created
            // unbound.
            s.setReuseAddress(true);
            s.setBroadcast(true);
            // A 1 s receive timeout makes the reader wake regularly and see that the socket was
            // replaced or cleared.
            s.setSoTimeout(1000);
            s.bind(new InetSocketAddress(clientPort));
            socket = s;
        } catch (SocketException e) {
            TGLog.i(TAG, "[startUDPSocket] " + e);
            return;
        }
        DatagramSocket s = socket;
        receiver = new Thread(() -> receive(s), "TGUDPSocket-receive");
        receiver.setDaemon(true);
        receiver.start();
    }

    private void receive(DatagramSocket s) {
        byte[] buf = new byte[2048];
        // Ends once stopUDPSocket nulls the field or a later start installs another socket;
        // timeouts just loop back to this check.
        while (socket == s) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (Exception e) {
                // Any other failure, including the SocketException from close, ends the thread.
                break;
            }
            // Only the bytes received are decoded; buf is reused for every packet.
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            LanDevice device;
            try {
                device = JSON.parseObject(text, LanDevice.class);
            } catch (RuntimeException e) {
                TGLog.i(TAG, "[receive] not a device answer: " + text);
                continue;
            }
            // Parsed JSON without a p2pid is skipped.
            if (device == null || device.p2pid == null) continue;
            // A camera that leaves out ip gets the sender address of its packet.
            if (device.ip == null) device.ip = packet.getAddress().getHostAddress();
            OnReceiveUDPSocketLister l = listener;
            // Runs on the reader thread, so listeners that touch the UI must switch threads.
            if (l != null) l.onReceive(device);
        }
    }

    /** Sends one search request. */
    public void startSearchDevice() {
        DatagramSocket s = socket;
        // Asked for each search, so after a network change the new broadcast address is used.
        InetAddress target = broadcastAddress();
        if (s == null || target == null) {
            TGLog.i(TAG, "[startSearchDevice] socket = " + s + ", target = " + target);
            return;
        }
        byte[] request = "{\"cmd\":\"search\"}".getBytes(StandardCharsets.UTF_8);
        // Sent from the listening socket, so its source port is the client port the cameras
        // answer.
        TGUDPSocketSender.send(s, new DatagramPacket(request, request.length, target, DEVICE_PORT));
    }

    public synchronized void stopUDPSocket() {
        DatagramSocket s = socket;
        // Cleared before close so the reader sees the change, and the SocketException from close
        // ends it.
        socket = null;
        if (s != null) s.close();
    }

    /** Sends off the calling thread (Android forbids network I/O on the main thread). */
    static final class TGUDPSocketSender {
        static void send(DatagramSocket s, DatagramPacket packet) {
            // A new thread per send; failures are only logged.
            Thread t = new Thread(() -> {
                try {
                    s.send(packet);
                } catch (Exception e) {
                    TGLog.i(TAG, "[send] " + e);
                }
            }, "TGUDPSocket-send");
            t.setDaemon(true);
            t.start();
        }
    }
}
