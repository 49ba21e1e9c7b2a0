/*
 * Stand-in for the dash camera (a device): the camera's small HTTP/1.1 server (one GET per
 * connection, always Content-Length, Connection: close) and the media-file helpers both camera
 * families use (folder listing, thumbnails, new photos).
 */
package camera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

final class Http {

    /** One request: the path and the decoded query parameters. */
    static final class Request {
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
    }

    private Http() {
    }

    /** Reads the request line and headers; null if the client sent nothing. */
    static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String header;
        do {
            header = readLine(in);
        } while (header != null && !header.isEmpty());
        String[] parts = line.split(" ");
        String target = parts.length > 1 ? parts[1] : "/";
        Request r = new Request();
        int q = target.indexOf('?');
        r.path = decode(q < 0 ? target : target.substring(0, q));
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    r.query.put(decode(pair), "");
                } else {
                    r.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return r;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    /** Percent-decodes; text that is not valid percent-encoding is kept as sent. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void send(OutputStream out, int code, String type, String body) throws IOException {
        send(out, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        head(out, code, type, body.length);
        out.write(body);
        out.flush();
    }

    static void notFound(OutputStream out) throws IOException {
        send(out, 404, "text/plain", "Not Found\n");
    }

    /** Sends a file's bytes, or 404 if it is not a readable file. */
    static void sendFile(OutputStream out, Path file) throws IOException {
        if (file == null || !Files.isRegularFile(file)) {
            notFound(out);
            return;
        }
        head(out, 200, contentType(file), Files.size(file));
        Files.copy(file, out);
        out.flush();
    }

    private static void head(OutputStream out, int code, String type, long length) throws IOException {
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : "Error";
        String h = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.ISO_8859_1));
    }

    static String contentType(Path file) {
        String n = file.getFileName().toString().toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        } else if (n.endsWith(".mov")) {
            return "video/quicktime";
        } else if (n.endsWith(".ts")) {
            return "video/mp2t";
        }
        return "application/octet-stream";
    }

    /** The file a camera path names inside root, or null if the path leaves root. */
    static Path resolve(Path root, String path) {
        Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
        return p.startsWith(root) ? p : null;
    }

    /** Regular files of a folder, sorted by name; empty if the folder does not exist. */
    static List<Path> files(Path dir) {
        List<Path> list = new ArrayList<>();
        if (dir != null && Files.isDirectory(dir)) {
            try (Stream<Path> s = Files.list(dir)) {
                s.filter(Files::isRegularFile).sorted().forEach(list::add);
            } catch (IOException e) {
                CameraServer.LOG.warning("list " + dir + ": " + e);
            }
        }
        return list;
    }

    /** Deletes every file under root (a format), keeping the folders. */
    static void deleteAll(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Files.delete(p);
            }
        }
    }

    static String time(Path file, String pattern) throws IOException {
        LocalDateTime t = LocalDateTime.ofInstant(Files.getLastModifiedTime(file).toInstant(), ZoneId.systemDefault());
        return t.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    /** "N B", "x.xx K" or "x.xx M", as the app shows sizes. */
    static String size(long n) {
        if (n < 1024) {
            return n + " B";
        } else if (n < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2f K", n / 1024f);
        }
        return String.format(Locale.ENGLISH, "%.2f M", n / 1024f / 1024f);
    }

    /**
     * A 160x90 JPEG thumbnail: the picture scaled down if the file is an image, otherwise (a video,
     * which this stand-in cannot decode) a plain frame coloured from the file name.
     */
    static byte[] thumbnail(Path file) throws IOException {
        BufferedImage src = null;
        try {
            src = ImageIO.read(file.toFile());
        } catch (IOException ignored) {
        }
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        if (src != null) {
            g.drawImage(src, 0, 0, 160, 90, null);
        } else {
            g.setColor(new Color(file.getFileName().toString().hashCode() & 0x7f7f7f));
            g.fillRect(0, 0, 160, 90);
        }
        g.dispose();
        return jpeg(img);
    }

    /** Writes a new photo (a 640x360 frame) into dir, named from the camera's clock. */
    static Path newPhoto(Path dir, LocalDateTime when) throws IOException {
        Files.createDirectories(dir);
        String base = when.format(DateTimeFormatter.ofPattern("yyyy_MMdd_HHmmss", Locale.ENGLISH));
        Path file;
        int n = 1;
        do {
            file = dir.resolve(String.format(Locale.ENGLISH, "%s_%03d.JPG", base, n++));
        } while (Files.exists(file));
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x405060));
        g.fillRect(0, 0, 640, 360);
        g.dispose();
        Files.write(file, jpeg(img));
        return file;
    }

    private static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", b);
        return b.toByteArray();
    }
}
