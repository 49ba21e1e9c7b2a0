/*
 * Stand-in for the dash camera (a device): the camera the app talks to over the camera's Wi-Fi.
 * One server on loopback answers SOCKS5 CONNECTs (the JVM's socksProxyHost/socksProxyPort point
 * here). It serves the camera addresses itself: 192.168.1.254 port 80 (Novatek "?custom=1&cmd="
 * commands and /DCIM pages, see NovatekCamera) and port 3333 (status pushes), and 192.72.1.1 port
 * 80 (the Ore camera's /cgi-bin/Config.cgi, files and /thumb images, see OreCamera). Other ports
 * of those addresses are refused, so is every other private address; public destinations are
 * passed straight through.
 *
 * The camera's state is real and shared by both families: mode, recording, settings, SD card, and
 * a media folder given at start (the card's contents):
 *   <media>/DCIM/MOVIE, <media>/DCIM/PHOTO, <media>/DCIM/VOICE   Novatek files, /DCIM/<folder>/<name>
 *   <media>/SD/<Normal|Event|Parking|Photo>/<F|R|M>/             Ore files (front, rear, mid lens),
 *                                                                /SD/<folder>/<lens>/<name>
 * A listing reads the folder, a delete removes the file, a snapshot writes a JPEG, a format
 * deletes every file under the media folder.
 *
 * Run: java camera.CameraServer <media folder> [port]   (port 10808 by default)
 */
package camera;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class CameraServer {

    private static final String NOVATEK_IP = "192.168.1.254";
    private static final String ORE_IP = "192.72.1.1";

    static final Logger LOG = Logger.getLogger("camera");

    final Path media;
    private final int port;
    private ServerSocket server;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final NovatekCamera novatek = new NovatekCamera(this);
    private final OreCamera ore = new OreCamera(this);

    // The camera's state; every access holds the lock of this object.
    /** Novatek mode: 0 photo, 1 video, 2 playback, 3/4 time-lapse. */
    int mode = 1;
    boolean recording;
    private long recordStart;
    /** Counts recordings the camera stopped by itself (card removed or full): 3020 event 9. */
    int cameraStops;
    boolean sdCard = true;
    boolean sdFull;
    boolean writesFail;
    boolean backCamera = true;
    /** Camera clock minus host clock, in ms; set by 3005/3006 and TimeSettings. */
    private long clockOffset;
    /** Novatek settings by command code, as 3014 lists them. */
    final Map<Integer, Integer> settings = new TreeMap<>();
    /** Ore menu values by full key (Camera.Menu.*), as Config.cgi action=get lists them. */
    final Map<String, String> menu = new LinkedHashMap<>();
    /** Lens shown in the Ore live stream: front, rear or mid. */
    String lens = "front";

    public CameraServer(Path mediaFolder, int port) {
        this.media = mediaFolder.toAbsolutePath().normalize();
        this.port = port;
        resetSettings();
    }

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get(args.length > 0 ? args[0] : ".");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 10808;
        new CameraServer(folder, port).start();
        System.out.println("camera stand-in: SOCKS5 on 127.0.0.1:" + port + ", media " + folder.toAbsolutePath());
        Thread.currentThread().join();
    }

    public synchronized CameraServer start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::acceptLoop, "camera-socks");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** Closes the proxy port and every connection it opened. */
    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) {
            close(s);
        }
        sockets.clear();
    }

    public synchronized void setSdCard(boolean present) {
        sdCard = present;
        if (!present) {
            stopByCamera();
        }
    }

    public synchronized void setSdFull(boolean full) {
        sdFull = full;
        if (full) {
            stopByCamera();
        }
    }

    /** While set, every write (settings, record start, photo, delete, format) fails. */
    public synchronized void setWritesFail(boolean fail) {
        writesFail = fail;
    }

    public synchronized void setBackCamera(boolean present) {
        backCamera = present;
        if (!present) {
            lens = "front";
        }
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized int getMode() {
        return mode;
    }

    // ---- state changes used by the two families ----

    final void resetSettings() {
        settings.clear();
        int[][] defaults = {{1002, 0}, {2002, 0}, {2003, 1}, {2007, 1}, {2011, 1}, {3008, 0},
                {3009, 0}, {3026, 0}, {9003, 1}, {9004, 0}};
        for (int[] d : defaults) {
            settings.put(d[0], d[1]);
        }
        String ui = menu.getOrDefault("Camera.Menu.UIMode", "VIDEO");
        menu.clear();
        String[] pairs = {"UIMode", ui, "VideoRes", "1080P30fps", "ImageRes", "12M", "DeviceID", "DASHCAM:V2.0.1",
                "FWversion", "V2.0.1@20240731", "GSensor", "LEVEL2", "VideoClipTime", "1MIN",
                "LoopingVideo", "1MIN", "SoundRecord", "ON", "Volume", "5", "Language", "EN",
                "Flicker", "50Hz", "TimelapsePowerOff", "0", "Timelapse", "0"};
        for (int i = 0; i < pairs.length; i += 2) {
            menu.put("Camera.Menu." + pairs[i], pairs[i + 1]);
        }
    }

    /** 0 when started; -22 without a card, -11 with a full card, -1 when writes fail. */
    int startRecording() {
        int status = cardStatus();
        if (status == 0 && !recording) {
            recording = true;
            recordStart = System.currentTimeMillis();
        }
        return status;
    }

    /** 0 when the card can be written; -22 no card, -11 card full, -1 writes fail. */
    int cardStatus() {
        return !sdCard ? -22 : sdFull ? -11 : writesFail ? -1 : 0;
    }

    void stopRecording() {
        recording = false;
    }

    private void stopByCamera() {
        if (recording) {
            recording = false;
            cameraStops++;
        }
    }

    int recordingSeconds() {
        return (int) ((System.currentTimeMillis() - recordStart) / 1000);
    }

    LocalDateTime cameraTime() {
        return LocalDateTime.now().plus(java.time.Duration.ofMillis(clockOffset));
    }

    void setCameraTime(LocalDateTime t) {
        long target = t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        clockOffset = target - System.currentTimeMillis();
    }

    void setCameraDate(LocalDate d) {
        setCameraTime(cameraTime().with(d));
    }

    void setCameraTimeOfDay(LocalTime t) {
        setCameraTime(cameraTime().with(t));
    }

    // ---- SOCKS5 ----

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                sockets.add(s);
                Thread t = new Thread(() -> serve(s), "camera-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    LOG.warning("accept: " + e);
                }
            }
        }
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (in.readUnsignedByte() != 5) {
                return;
            }
            in.readFully(new byte[in.readUnsignedByte()]);
            out.write(new byte[]{5, 0});
            in.readUnsignedByte();
            int cmd = in.readUnsignedByte();
            in.readUnsignedByte();
            int atyp = in.readUnsignedByte();
            byte[] raw = null;
            String name = null;
            if (atyp == 1 || atyp == 4) {
                raw = new byte[atyp == 1 ? 4 : 16];
                in.readFully(raw);
            } else if (atyp == 3) {
                byte[] b = new byte[in.readUnsignedByte()];
                in.readFully(b);
                name = new String(b, java.nio.charset.StandardCharsets.US_ASCII);
            } else {
                reply(out, 8);
                return;
            }
            int port = in.readUnsignedShort();
            if (cmd != 1) {
                reply(out, 7);
                return;
            }
            InetAddress addr;
            try {
                addr = raw != null ? InetAddress.getByAddress(raw) : InetAddress.getByName(name);
            } catch (UnknownHostException e) {
                reply(out, 4);
                return;
            }
            String ip = addr.getHostAddress();
            LOG.fine("CONNECT " + ip + ":" + port);
            if (ip.equals(NOVATEK_IP) && port == 80) {
                reply(out, 0);
                novatek.http(in, out);
            } else if (ip.equals(NOVATEK_IP) && port == 3333) {
                reply(out, 0);
                novatek.statusPushes(client, out);
            } else if (ip.equals(ORE_IP) && port == 80) {
                reply(out, 0);
                ore.http(in, out);
            } else if (ip.equals(NOVATEK_IP) || ip.equals(ORE_IP)) {
                reply(out, 5);
            } else if (isPrivate(addr)) {
                reply(out, 2);
            } else {
                passThrough(client, in, out, new InetSocketAddress(addr, port));
            }
        } catch (IOException e) {
            LOG.fine("connection: " + e);
        } finally {
            close(client);
            sockets.remove(client);
        }
    }

    private static boolean isPrivate(InetAddress a) {
        byte[] b = a.getAddress();
        return a.isSiteLocalAddress() || a.isLoopbackAddress() || a.isLinkLocalAddress()
                || a.isAnyLocalAddress() || (b.length == 16 && (b[0] & 0xfe) == 0xfc);
    }

    private static void reply(OutputStream out, int code) throws IOException {
        out.write(new byte[]{5, (byte) code, 0, 1, 0, 0, 0, 0, 0, 0});
        out.flush();
    }

    private void passThrough(Socket client, InputStream in, OutputStream out, InetSocketAddress to)
            throws IOException {
        Socket remote = new Socket(Proxy.NO_PROXY);
        sockets.add(remote);
        try {
            try {
                remote.connect(to, 10000);
            } catch (IOException e) {
                reply(out, 5);
                return;
            }
            reply(out, 0);
            Thread back = new Thread(() -> {
                try {
                    remote.getInputStream().transferTo(out);
                    client.shutdownOutput();
                } catch (IOException ignored) {
                }
            }, "camera-pipe");
            back.setDaemon(true);
            back.start();
            in.transferTo(remote.getOutputStream());
            remote.shutdownOutput();
            back.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            close(remote);
            sockets.remove(remote);
        }
    }

    static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
