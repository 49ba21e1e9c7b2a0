/*
 * Stand-in for the dash camera (a device): the Ore side at 192.72.1.1, port 80.
 * /cgi-bin/Config.cgi?action=... answers in text: "0\nOK\n" then key=value lines each ending in
 * '\n' (a refusal is "-1\nFAIL\n", which has neither "0" nor "OK"); listings are XML. Actions:
 *   get&property=KEY or PREFIX.*       the matching key=value lines
 *   set&property=P&value=V             Video=record|stop|capture, Playback|Setting=enter|exit|heartbeat,
 *                                      TimeSettings=yyyy-MM-ddTHH:mm:ss, FactoryReset, SD0=format,
 *                                      Camera.Preview.Source.1.Camid=front|rear|mid, Net=reset,
 *                                      any other P stores Camera.Menu.P (or P itself if it starts "Camera.")
 *   dir|reardir|middir&property=F&format=mov|jpeg|TS|all&count=N&from=I[&backward=...]
 *   del&property=/SD/...               deletes the file
 * /SD/... sends a file's bytes, /thumb/... the thumbnail of /SD/....
 */
package camera;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OreCamera {

    private static final String OK = "0\nOK\n";
    private static final String FAIL = "-1\nFAIL\n";
    private static final String CAMID = "Camera.Preview.Source.1.Camid";

    private final CameraServer cam;

    OreCamera(CameraServer cam) {
        this.cam = cam;
    }

    void http(InputStream in, OutputStream out) throws IOException {
        Http.Request r = Http.read(new BufferedInputStream(in));
        if (r == null) {
            return;
        }
        boolean card;
        synchronized (cam) {
            card = cam.sdCard;
        }
        if (r.path.equals("/cgi-bin/Config.cgi")) {
            Http.send(out, 200, "text/plain", cgi(r.query));
        } else if (card && r.path.startsWith("/SD/")) {
            Http.sendFile(out, Http.resolve(cam.media, r.path));
        } else if (card && r.path.startsWith("/thumb/")) {
            Path file = Http.resolve(cam.media, "SD/" + r.path.substring("/thumb/".length()));
            if (file != null && Files.isRegularFile(file)) {
                Http.send(out, 200, "image/jpeg", Http.thumbnail(file));
            } else {
                Http.notFound(out);
            }
        } else {
            Http.notFound(out);
        }
    }

    private String cgi(Map<String, String> q) throws IOException {
        String action = q.getOrDefault("action", "");
        String property = q.getOrDefault("property", "");
        synchronized (cam) {
            switch (action) {
                case "get":
                    return get(property);
                case "set":
                    return set(property, q.getOrDefault("value", ""));
                case "dir":
                case "reardir":
                case "middir":
                    return listing(action, property, q);
                case "del":
                    return delete(property);
                default:
                    return FAIL;
            }
        }
    }

    /** Every key the camera reports: the menu, then the live-preview keys. */
    private Map<String, String> values() {
        Map<String, String> v = new LinkedHashMap<>(cam.menu);
        v.put(CAMID, cam.lens);
        v.put("Camera.Preview.RTSP.av", "3");
        v.put("Camera.Preview.MJPEG.status.mode", cam.menu.get("Camera.Menu.UIMode"));
        v.put("Camera.Preview.MJPEG.status.record", cam.recording ? "Recording" : "Standby");
        v.put("Camera.Preview.RearCam", cam.backCamera ? "ON" : "OFF");
        return v;
    }

    private String get(String property) {
        StringBuilder b = new StringBuilder(OK);
        String prefix = property.endsWith("*") ? property.substring(0, property.length() - 1) : null;
        for (Map.Entry<String, String> e : values().entrySet()) {
            if (prefix != null ? e.getKey().startsWith(prefix) : e.getKey().equals(property)) {
                b.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        return b.toString();
    }

    private String set(String property, String value) throws IOException {
        switch (property) {
            case "Video":
                if ("stop".equals(value)) {
                    cam.stopRecording();
                    return OK;
                } else if ("record".equals(value)) {
                    return cam.startRecording() == 0 ? OK : FAIL;
                } else if ("capture".equals(value) && cam.cardStatus() == 0) {
                    Http.newPhoto(cam.media.resolve("SD/Photo/F"), cam.cameraTime());
                    return OK;
                }
                return FAIL;
            case "Playback":
            case "Setting": {
                String mode = property.toUpperCase(Locale.ROOT);
                if ("enter".equals(value)) {
                    cam.stopRecording();
                    cam.menu.put("Camera.Menu.UIMode", mode);
                } else if ("exit".equals(value)) {
                    cam.menu.put("Camera.Menu.UIMode", "VIDEO");
                } else if (!"heartbeat".equals(value) || !mode.equals(cam.menu.get("Camera.Menu.UIMode"))) {
                    return FAIL;
                }
                return OK;
            }
            case "TimeSettings":
                try {
                    cam.setCameraTime(LocalDateTime.parse(value));
                    return OK;
                } catch (DateTimeParseException e) {
                    return FAIL;
                }
            case "Net":
                return OK;
            case CAMID:
                if (!value.matches("front|rear|mid") || (!"front".equals(value) && !cam.backCamera)) {
                    return FAIL;
                }
                cam.lens = value;
                return OK;
            default:
                break;
        }
        if (cam.writesFail) {
            return FAIL;
        }
        if (property.equals("FactoryReset")) {
            cam.resetSettings();
        } else if (property.equals("SD0")) {
            if (!cam.sdCard) {
                return FAIL;
            }
            cam.stopRecording();
            Http.deleteAll(cam.media);
        } else {
            cam.menu.put(property.startsWith("Camera.") ? property : "Camera.Menu." + property, value);
        }
        return OK;
    }

    /** F, R or M: the lens folder of a dir, reardir or middir listing. */
    private static String lensFolder(String action) {
        return action.equals("reardir") ? "R" : action.equals("middir") ? "M" : "F";
    }

    /**
     * A page of a folder's files as XML whose root is the property asked for. DCIM means Normal and
     * Picture means Photo. backward lists the newest (last by name) first; amount is the number of
     * files on this page. The comment carries "0" and "OK", which explorer_define.getInput requires.
     */
    private String listing(String action, String property, Map<String, String> q) throws IOException {
        String folder = property.equalsIgnoreCase("DCIM") ? "Normal"
                : property.equalsIgnoreCase("Picture") ? "Photo" : property;
        String sub = "SD/" + folder + "/" + lensFolder(action);
        String format = q.getOrDefault("format", "all").toLowerCase(Locale.ROOT);
        List<Path> files = new ArrayList<>();
        for (Path f : Http.files(cam.sdCard ? Http.resolve(cam.media, sub) : null)) {
            String n = f.getFileName().toString().toLowerCase(Locale.ROOT);
            if (format.equals("mov") ? n.endsWith(".mov") || n.endsWith(".mp4")
                    : format.equals("jpeg") ? n.endsWith(".jpg") || n.endsWith(".jpeg")
                    : format.equals("ts") ? n.endsWith(".ts") : true) {
                files.add(f);
            }
        }
        if (q.containsKey("backward")) {
            Collections.reverse(files);
        }
        int from = Math.max(0, parse(q.get("from"), 0));
        int count = Math.max(0, parse(q.get("count"), files.size()));
        List<Path> page = files.subList(Math.min(from, files.size()), Math.min(from + count, files.size()));
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!-- 0 OK -->\n<")
                .append(property).append(">\n");
        for (Path f : page) {
            b.append("<file>\n<name>/").append(sub).append('/').append(f.getFileName()).append("</name>\n<size>")
                    .append(Files.size(f)).append("</size>\n<time>").append(Http.time(f, "yyyy-MM-dd HH:mm:ss"))
                    .append("</time>\n</file>\n");
        }
        return b.append("<amount>").append(page.size()).append("</amount>\n</").append(property).append(">\n").toString();
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    private String delete(String path) throws IOException {
        Path file = Http.resolve(cam.media, path);
        if (!cam.sdCard || cam.writesFail || file == null || !file.startsWith(cam.media.resolve("SD"))
                || !Files.isRegularFile(file) || !Files.isWritable(file)) {
            return FAIL;
        }
        Files.delete(file);
        return OK;
    }
}
