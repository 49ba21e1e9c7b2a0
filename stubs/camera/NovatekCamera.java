/*
 * Stand-in for the dash camera (a device): the Novatek side at 192.168.1.254. Port 80 answers
 * "/?custom=1&cmd=NNNN[&par=N|&str=S]" commands with XML (<Cmd>, <Status>, then <Value> or
 * <String>), the /DCIM/MOVIE, /DCIM/PHOTO and /DCIM/VOICE listing pages (HTML), thumbnails
 * ("<file>?custom=1&cmd=4001") and file bytes. Port 3333 pushes the recording status.
 */
package camera;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class NovatekCamera {

    private static final String FIRMWARE = "V5.10";
    private static final int BATTERY = 4;
    /** The card's size: 1 GiB, as the setting screen reads the free bytes of 3017 as an int. */
    private static final long CARD_BYTES = 1L << 30;
    /** Every status push has this many bytes: the app re-reads its whole 1024-byte buffer. */
    private static final int PUSH_LENGTH = 200;
    /**
     * Start of every command reply. The comment carries "0" and "OK", which
     * explorer_define.getInput requires of a reply (the setting screen reads 3017 and 3012 so).
     */
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<!-- 0 OK -->\n<Function>\n";

    private final CameraServer cam;

    NovatekCamera(CameraServer cam) {
        this.cam = cam;
    }

    void http(InputStream in, OutputStream out) throws IOException {
        Http.Request r = Http.read(new java.io.BufferedInputStream(in));
        if (r == null) {
            return;
        }
        String cmd = r.query.get("cmd");
        if (r.path.equals("/") && cmd != null) {
            Http.send(out, 200, "text/xml", command(r.query));
        } else if (r.path.startsWith("/DCIM/")) {
            Path file = Http.resolve(cam.media, r.path);
            boolean card;
            synchronized (cam) {
                card = cam.sdCard;
            }
            if (file != null && card && Files.isRegularFile(file)) {
                if ("4001".equals(cmd)) {
                    Http.send(out, 200, "image/jpeg", Http.thumbnail(file));
                } else {
                    Http.sendFile(out, file);
                }
            } else if (file != null && r.path.matches("/DCIM/[^/]+/?")) {
                Http.send(out, 200, "text/html", listing(r.path.replaceAll("/$", ""), card ? file : null));
            } else {
                Http.notFound(out);
            }
        } else {
            Http.notFound(out);
        }
    }

    private String command(Map<String, String> q) throws IOException {
        int cmd;
        try {
            cmd = Integer.parseInt(q.get("cmd").trim());
        } catch (NumberFormatException e) {
            return reply(-1, -256, "");
        }
        String par = q.get("par");
        String str = q.get("str");
        synchronized (cam) {
            switch (cmd) {
                case 3001: // mode
                    if (cam.writesFail || !isInt(par)) {
                        return reply(cmd, -1, "");
                    }
                    if (Integer.parseInt(par) != cam.mode) {
                        cam.stopRecording();
                    }
                    cam.mode = Integer.parseInt(par);
                    return reply(cmd, 0, "");
                case 3016: // mode query
                    return reply(cmd, cam.mode, "");
                case 2001: // record start (par=1) or stop (par=0)
                    if ("1".equals(par)) {
                        return reply(cmd, cam.startRecording(), "");
                    }
                    cam.stopRecording();
                    return reply(cmd, 0, "");
                case 2016: // recording?
                    return reply(cmd, 0, value(cam.recording ? 1 : 0));
                case 1001: { // photo
                    int status = cam.cardStatus();
                    if (status == 0) {
                        Http.newPhoto(cam.media.resolve("DCIM/PHOTO"), cam.cameraTime());
                    }
                    return reply(cmd, status, "");
                }
                case 3027: // connection probe
                    return reply(cmd, 0, value(1));
                case 3019: // battery level
                    return reply(cmd, 0, value(BATTERY));
                case 3012: // firmware version
                    return reply(cmd, 0, "<String>" + FIRMWARE + "</String>\n");
                case 3014: // every setting
                    return settings();
                case 3024: // card present?
                    return reply(cmd, 0, value(cam.sdCard ? 1 : 0));
                case 3017: // free space in bytes: the card's size less its files
                    long free = cam.sdCard && !cam.sdFull ? Math.max(0, CARD_BYTES - used()) : 0;
                    return reply(cmd, 0, "<Value>" + free + "</Value>\n");
                case 3005: // date YYYY-MM-DD
                case 3006: // time HH:MM:SS
                    try {
                        if (cmd == 3005) {
                            cam.setCameraDate(LocalDate.parse(str));
                        } else {
                            cam.setCameraTimeOfDay(LocalTime.parse(str));
                        }
                        return reply(cmd, 0, "");
                    } catch (DateTimeParseException | NullPointerException e) {
                        return reply(cmd, -1, "");
                    }
                case 3010: // format the card
                    if (!cam.sdCard || cam.writesFail) {
                        return reply(cmd, -1, "");
                    }
                    cam.stopRecording();
                    Http.deleteAll(cam.media);
                    return reply(cmd, 0, "");
                case 4003: // delete A:\DCIM\<folder>\<name>
                    return reply(cmd, delete(str), "");
                case 4006: { // newest movie
                    List<Path> movies = Http.files(cam.sdCard ? cam.media.resolve("DCIM/MOVIE") : null);
                    if (movies.isEmpty()) {
                        return reply(cmd, -1, "");
                    }
                    String name = movies.get(movies.size() - 1).getFileName().toString();
                    return reply(cmd, 0, "<String>A:\\DCIM\\MOVIE\\" + name + "</String>\n");
                }
                default: // a setting write, e.g. 2002&par=1
                    if (!isInt(par)) {
                        return reply(cmd, -256, "");
                    }
                    if (cam.writesFail) {
                        return reply(cmd, -1, "");
                    }
                    cam.settings.put(cmd, Integer.parseInt(par));
                    return reply(cmd, 0, "");
            }
        }
    }

    private long used() throws IOException {
        try (Stream<Path> s = Files.walk(cam.media)) {
            return s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        }
    }

    /** 0 deleted, -4 write-protected (read-only), -1 no such file or writes fail. */
    private int delete(String str) throws IOException {
        if (str == null || !cam.sdCard || cam.writesFail) {
            return -1;
        }
        Path file = Http.resolve(cam.media, str.replaceFirst("^[A-Za-z]:", "").replace('\\', '/'));
        if (file == null || !file.startsWith(cam.media.resolve("DCIM")) || !Files.isRegularFile(file)) {
            return -1;
        }
        if (!Files.isWritable(file)) {
            return -4;
        }
        Files.delete(file);
        return 0;
    }

    private static boolean isInt(String s) {
        return s != null && s.trim().matches("-?\\d+");
    }

    private static String value(int v) {
        return "<Value>" + v + "</Value>\n";
    }

    private static String reply(int cmd, int status, String more) {
        return HEAD + "<Cmd>" + cmd + "</Cmd>\n<Status>" + status + "</Status>\n" + more + "</Function>\n";
    }

    /** 3014: one <Cmd>code</Cmd><Status>value</Status> pair per setting. */
    private String settings() {
        StringBuilder b = new StringBuilder(HEAD);
        for (Map.Entry<Integer, Integer> e : cam.settings.entrySet()) {
            b.append("<Cmd>").append(e.getKey()).append("</Cmd>\n<Status>").append(e.getValue()).append("</Status>\n");
        }
        return b.append("</Function>\n").toString();
    }

    /**
     * The folder page. Each row: name in <b>, size after "<td align=right> ", time up to
     * "\n<td align=right>". The trailing comment carries "0" and "OK", which explorer_define.getInput
     * requires of a reply.
     */
    private String listing(String path, Path dir) throws IOException {
        StringBuilder b = new StringBuilder("<html><head><title>Index of " + path + "</title></head><body>\n<h1>Index of "
                + path + "</h1>\n<table>\n<tr><th>Name</th><th>Size</th><th>Date</th><th></th></tr>\n");
        for (Path f : Http.files(dir)) {
            String name = f.getFileName().toString();
            b.append("<tr><td><a href=\"").append(path).append('/').append(name).append("\"><b>").append(name)
                    .append("</b></a></td><td align=right> ").append(Http.size(Files.size(f)))
                    .append("<td align=right>").append(Http.time(f, "yyyy/MM/dd HH:mm:ss"))
                    .append("\n<td align=right></td></tr>\n");
        }
        return b.append("</table>\n<!-- 0 OK -->\n</body></html>\n").toString();
    }

    /**
     * Port 3333: while recording, one push a second with 2020 (elapsed seconds + 1), 3020 = 1
     * (recording) and 2016 = 1. When the camera stops a recording by itself (card removed or full),
     * one push with 2020 = -1 and 3020 = 9. Nothing is pushed while idle. Ends when the app closes.
     */
    void statusPushes(Socket s, OutputStream out) throws IOException {
        InputStream in = s.getInputStream();
        s.setSoTimeout(1000);
        int seenStops;
        synchronized (cam) {
            seenStops = cam.cameraStops;
        }
        while (true) {
            String push = null;
            synchronized (cam) {
                if (cam.recording) {
                    push = push(cam.recordingSeconds() + 1, 1, 1);
                } else if (cam.cameraStops != seenStops) {
                    push = push(-1, 9, 0);
                }
                seenStops = cam.cameraStops;
            }
            if (push != null) {
                out.write(push.getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            try {
                if (in.read() == -1) {
                    return;
                }
            } catch (SocketTimeoutException ignored) {
                // a second has passed
            }
        }
    }

    private static String push(int seconds, int event, int recording) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>2020</Cmd>\n<Status>"
                + seconds + "</Status>\n<Cmd>3020</Cmd>\n<Status>" + event + "</Status>\n<Cmd>2016</Cmd>\n<Status>"
                + recording + "</Status>\n</Function>\n");
        while (b.length() < PUSH_LENGTH) {
            b.append(' ');
        }
        return b.toString();
    }
}
