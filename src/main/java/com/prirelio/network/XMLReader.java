package com.prirelio.network;

import android.content.Context;

/**
 * Reads the Novatek camera's XML-like replies by plain substring search, such as
 * {@code <Cmd>3016</Cmd><Status>1</Status>} or {@code <Value>..</Value>}.
 */
public class XMLReader {

    /**
     * The context is not needed for parsing.
     */
    public XMLReader(Context context) {
    }

    /**
     * Text of the first {@code <tag>..</tag>}, or null when xml is null or the tag is absent.
     */
    public String read(String xml, String tag) {
        if (xml == null) {
            return null;
        }
        return readFrom(xml, tag, 0);
    }

    /**
     * The Status that follows {@code <Cmd>cmd</Cmd>} (one entry of the 3014 settings list), or -1.
     */
    public int read_cmd_status(String xml, String cmd) {
        return statusOf(xml, cmd);
    }

    /**
     * The same for a chunk read from the status socket. The chunk may hold NULs and leftover
     * bytes; anything missing or not a number gives -1, and this never throws.
     */
    public int read_socket_cmd(String text, String cmd) {
        return statusOf(text, cmd);
    }

    private int statusOf(String text, String cmd) {
        if (text == null) {
            return -1;
        }
        String cmdTag = "<Cmd>" + cmd + "</Cmd>";
        int at = text.indexOf(cmdTag);
        if (at < 0) {
            return -1;
        }
        String status = readFrom(text, "Status", at + cmdTag.length());
        if (status == null) {
            return -1;
        }
        try {
            return Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String readFrom(String text, String tag, int from) {
        String open = "<" + tag + ">";
        int start = text.indexOf(open, from);
        if (start < 0) {
            return null;
        }
        start += open.length();
        int end = text.indexOf("</" + tag + ">", start);
        if (end < 0) {
            return null;
        }
        return text.substring(start, end);
    }
}
