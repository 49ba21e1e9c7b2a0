package com.prirelio.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex helper for the Ore camera's key=value replies.
 */
public class Matchers {

    /**
     * Group 1 of the first match of regex in input, or "" when there is none.
     */
    public static String match(String regex, String input) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }
}
