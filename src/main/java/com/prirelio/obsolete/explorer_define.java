/*
 * Sends HTTP GET requests to a camera and reads the plain-text or tag-style replies by string
 * search, turning them into booleans, status codes or extracted strings. Every method that fetches
 * goes through getInput or getInput2. Both store the body in lastResponse and the accept decision
 * in isGetData before returning the body or null. getInput2 passes on any non-empty body. getInput
 * also repeats a timed-out request and accepts only certain bodies. The parsers then find tags
 * such as Cmd and Status with indexOf and substring, and the two fields always hold only the
 * result of the most recent fetch.
 */
package com.prirelio.obsolete;

import com.prirelio.network.OreCameraCommand;
import com.prirelio.util.Logger;

import java.util.ArrayList;

public class explorer_define {

    private static final String TAG = "explorer_define";

    /**
     * Set by getInput and getInput2 to say whether the reply just fetched was accepted; the same
     * call reads it back to choose between the reply and null.
     */
    private boolean isGetData=false;
    /**
     * Raw body of the most recent request, overwritten by every call to getInput or getInput2,
     * including calls that end up returning null.
     */
    private String lastResponse = "";

    /**
     * True when the reply has both a <Cmd> and a </Cmd> tag and the text between them contains
     * cmdCode as a substring. For example, a body with <Cmd>3001</Cmd> matches cmdCode "3001" and
     * also matches "30".
     */
    public boolean sendCmd(String requestURL, String cmdCode) {

        // getInput2 gives null for an empty body or a failed request, and that ends here as false.
        String result = getInput2(requestURL);

        int start_index=0;
        int end_index=0;
        if(result==null){
            return false;
        }

        start_index=result.indexOf("<Cmd>");
        end_index=result.indexOf("</Cmd>");

        if(start_index<0|| end_index<0){
            return false;
        }

        // The slice starts at the opening tag itself, so it holds the literal "<Cmd>" followed by
        // the code.
        String cmdStr = result.substring(start_index, end_index);
        if(!cmdStr.contains(cmdCode)){
            return false;
        }

        return  true;

    }

    /**
     * This goes through getInput2, which passes on any non-empty body. Success then needs the
     * whole body to equal the literal exactly.
     */
    public boolean sendCmd_delete(String requestURL) {

        String result = getInput2(requestURL);

        if (result == null) {
            return false;
        }

        Logger.i(TAG, "sendCmd_delete result_str:" + result);
        if (result.equals("Delete file ok")) {
            return true;
        } else {
            return false;
        }

    }

    // Returns 0 on success, 1 for status -1 or -4, -1 otherwise.
    public int makoto_delete(ArrayList<String> filename) {
        // A null list sends one request to a fixed URL that carries no file name, and returns the
        // Status of that reply.
        if (filename == null) {
            String result = getInput2("http://192.168.1.254/?custom=1&cmd=4004");
            if (result == null || result.equals("")) {
                return -1;
            }
            Logger.e(TAG, "" + result);
            // Adding 8 skips the eight characters of "<Status>", so for "<Status>0</Status>" the
            // slice is just "0".
            int start_index = result.indexOf("<Status>") + 8;
            int end_index = result.indexOf("</Status>");
            if (start_index < 0 || end_index < 0) {
                return -1;
            }

            String val_str = result.substring(start_index, end_index);

            Logger.i("--<>--", "--\u027e\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--" + val_str);

            if ("0".equals(val_str)) {
                return 0;
            }
            if ("-1".equals(val_str) || "-4".equals(val_str)) {
                return 1;
            }
        } else if (filename.size() > 0) {
            Logger.e(TAG, "-----delete filename.size()----" + filename.size());
            String val_str = "";
            // An empty reply or a reply without the tags stops the loop at once with -1. Otherwise
            // val_str is overwritten by each request, so only the status of the last file is
            // checked after the loop.
            for (int i = 0; i < filename.size(); i++) {
                String name = filename.get(i).toString();
                Logger.e("Makoto", "-----delete file----" + name);
                if (name.contains(".JPG")) {

                    // The Java escapes produce single backslashes, so the str parameter carries a
                    // path of the form A:\DCIM\PHOTO\ followed by the name.
                    String photoUrl = "http://192.168.1.254/?custom=1&cmd=4003&str=A:\\DCIM\\PHOTO\\" + name;
                    Logger.e("Makoto", "name : " + photoUrl);
                    String reponse_a = getInput2(photoUrl);
                    if (reponse_a == null || reponse_a.equals("")) {
                        return -1;
                    }
                    int start_index = reponse_a.indexOf("<Status>") + 8;
                    int end_index = reponse_a.indexOf("</Status>");
                    if (start_index < 0 || end_index < 0) {
                        return -1;
                    }

                    val_str = reponse_a.substring(start_index, end_index);

                    Logger.i("--<>--", "--\u027e\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--" + reponse_a);
                } else {

                    String movieUrl = "http://192.168.1.254/?custom=1&cmd=4003&str=A:\\DCIM\\MOVIE\\" + name;
                    String reponse_b = getInput2(movieUrl);
                    if (reponse_b == null || reponse_b.equals("")) {
                        return -1;
                    }
                    Logger.e(TAG, "name : " + movieUrl);
                    int start_index = reponse_b.indexOf("<Status>") + 8;
                    int end_index = reponse_b.indexOf("</Status>");
                    if (start_index < 0 || end_index < 0) {
                        return -1;
                    }

                    val_str = reponse_b.substring(start_index, end_index);

                    Logger.i(TAG, "--\u027e\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--" + reponse_b);
                }

            }
            if ("0".equals(val_str)) {
                return 0;
            }
            if ("-1".equals(val_str) || "-4".equals(val_str)) {
                return 1;
            }
        }
        // A non-null empty list, or a status other than 0, -1 or -4, ends here.
        return -1;
    }

    /**
     * Deletes each named file with a URL built by OreCameraCommand and fetched through getInput,
     * so a reply counts only if it passes that method's accept test. A null or rejected reply, or
     * a reply without "OK", stops the loop at once with -1. If every reply contains "OK" the
     * result is 0, and a null or empty list gives -1.
     */
    public int ore_delete(ArrayList<String> filename) {

        if (filename != null) {
            if (filename.size() > 0) {
                Logger.e(TAG, "-----delete filename.size()----" + filename.size());

                String val_ = "";
                for (int i = 0; i < filename.size(); i++) {
                    String name = filename.get(i).toString();
                    Logger.e(TAG, "-----delete file----" + name);
                    String var = OreCameraCommand.commandSetdeletesinglefileUrl(name).toString();
                    Logger.e(TAG, "name : " + var);
                    String temp = getInput(var);
                    Logger.e(TAG, "temp : " + temp);
                    if (temp == null || temp.equals("")) {
                        return -1;
                    } else {
                        if (temp.contains("OK")) {
                            val_ = "0";
                            continue;
                        }
                        return -1;
                    }
                }
                if ("0".equals(val_)) {
                    return 0;
                }
                if ("-1".equals(val_) || "-4".equals(val_)) {
                    return 1;
                }
            }
        }
        return -1;
    }

    /**
     * Checks only that a <Cmd> and a </Cmd> tag are present. Unlike the two-argument overload, it
     * does not look at the code between them.
     */
    public boolean sendCmd(String requestURL) {

        String result = getInput2(requestURL);

        int start_index=0;
        int end_index=0;
        if(result==null){
            return false;
        }

        start_index=result.indexOf("<Cmd>");
        end_index=result.indexOf("</Cmd>");

        if(start_index<0|| end_index<0){
            return false;
        }

        return  true;

    }

    /**
     * Returns the text of the startTarget element that follows <Cmd>cmdCode</Cmd> in a reply
     * accepted by getInput, or null if a marker or tag is missing. For a reply holding
     * "<Cmd>1</Cmd><Value>3</Value>" with target "Value", the slice from "<Value>" is
     * "<Value>3</Value>". Cutting that at the first '>' and at "</Value>" gives ">3", and the text
     * after its last '>' is "3".
     */
    public String getTheStateString(String requestURL,String cmdCode,String startTarget) {
        String theState = getInput(requestURL);
        if(theState==null){
            return null;
        }
        int start_index=0;
        int end_index=0;
        String cmd_start="<Cmd>"+cmdCode+"</Cmd>";
        String theStart="<"+startTarget+">";

        if(theState!=null){
            start_index=theState.indexOf(cmd_start);
            if(start_index<0){

                return null;
            }
            String fromCmd=theState.substring(theState.indexOf(cmd_start),theState.length());
            start_index=theState.indexOf(theStart);
            if(start_index<0){

                return null;
            }
            theState=fromCmd.substring(fromCmd.indexOf(theStart),fromCmd.length());

            start_index=theState.indexOf(">");
            end_index=theState.indexOf("</"+startTarget+">");
            if(start_index<0 || end_index<0){

                return null;
            }
            theState=theState.substring(theState.indexOf(">"),
                    theState.indexOf("</"+startTarget+">"));
            start_index=theState.lastIndexOf(">");
            // An empty element, such as "<Value></Value>", leaves only ">" after the cut, so its
            // last '>' is the final character and the method returns null instead of an empty
            // string.
            if(start_index<0 || start_index+1 >= theState.length()){

                return null;
            }

            theState=theState.substring(theState.lastIndexOf(">")+1,
                    theState.length());

            return theState;
        }

        return null;
    }

    /**
     * Fetches through getInput and returns the first marker substring the reply contains, checked
     * in the order below, so a reply holding two markers yields the earlier one. An accepted reply
     * with no marker gives "not null", and a rejected reply gives null.
     */
    public String getTheStateString_makoto(String requestURL) {
        String theState = getInput(requestURL);
        Logger.e(TAG, "getTheStateString_makoto : " + theState);
        if (theState != null) {

            if (theState.contains("M20")) {
                return "M20";
            }
            if (theState.contains("SJ5000WIFI")) {
                return "SJ5000WIFI";
            }
            if(theState.contains("X2000")){
                return "X2000";
            }
            if(theState.contains("660")){
                return "660";
            }
            if (theState.contains("V1.")) {
                return "V1.";
            }
            return "not null";
        }
        return null;
    }

    /**
     * Runs the same marker test as getTheStateString_makoto on a string the caller already has,
     * returning "no" rather than null when there is no input.
     */
    public String getTheStateString_makoto_compatible(String theState) {
        try {
            if (theState == null) {
                return "no";
            }
            if (theState.contains("M20")) {
                return "M20";
            }
            if (theState.contains("SJ5000WIFI")) {
                return "SJ5000WIFI";
            }
            if (theState.contains("X2000")) {
                return "X2000";
            }
            if (theState.contains("660")) {
                return "660";
            }
            if (theState.contains("V1.")) {
                return "V1.";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\u037a\ufffd(\ufffd\u027d\u04ff\ufffd)\ufffd\ufffd\ufffd\ufffd");
            return "no";
        }
        return "not null";
    }

    /**
     * Parses a reply that has already been fetched. If the last <Cmd> element equals cmdCode, it
     * returns the integer in the last <Status> element; for example,
     * "<Cmd>2001</Cmd><Status>-4</Status>" with "2001" gives -4. A missing Cmd tag or a different
     * code gives 0. So do a null reply and a non-numeric status, both through the caught
     * exception, so 0 can mean a parsed zero or no result.
     */
    public int handleCommand(String result, String cmdCode) {
        try {
            int i, j;
            i = result.indexOf("<Cmd>");
            if (i < 0) {
                return 0;
            }
            String cmd = result.substring(result.lastIndexOf("<Cmd>") + 5, result.lastIndexOf("</Cmd>"));
            if (cmd.equals(cmdCode)) {
                String val = result.substring(result.lastIndexOf("<Status>") + 8, result.lastIndexOf("</Status>"));
                j = Integer.parseInt(val);
                return j;
            }

        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * Extracts the value the same way as getTheStateString, but fetches with getInput2, so any
     * non-empty reply is parsed. The element text is then converted to an int. Every lookup
     * failure returns 255, and a non-numeric value throws NumberFormatException to the caller.
     */
    public int getTheStateValue(String requestURL,String cmdCode,String startTarget) {
        String theState = getInput2(requestURL);
        Logger.i(TAG, "--SETTING RESULT--" + theState);
        if (theState == null) {
            return 255;
        }
        int start_index = 0;
        int end_index = 0;
        String cmd_start = "<Cmd>" + cmdCode + "</Cmd>";
        String theStart = "<" + startTarget + ">";

        if (theState != null) {
            start_index = theState.indexOf(cmd_start);
            if (start_index < 0) {

                return 255;
            }
            String fromCmd = theState.substring(theState.indexOf(cmd_start), theState.length());
            start_index = theState.indexOf(theStart);
            if (start_index < 0) {

                return 255;
            }
            theState = fromCmd.substring(fromCmd.indexOf(theStart), fromCmd.length());

            start_index = theState.indexOf(">");
            end_index = theState.indexOf("</" + startTarget + ">");
            if (start_index < 0 || end_index < 0) {

                return 255;
            }
            theState = theState.substring(theState.indexOf(">"), theState.indexOf("</" + startTarget + ">"));
            start_index = theState.lastIndexOf(">");
            if (start_index < 0 || start_index + 1 >= theState.length()) {

                return 255;
            }
            theState = theState.substring(theState.lastIndexOf(">") + 1, theState.length());
            return Integer.parseInt(theState);

        } else {
            return 255;
        }
    }

    /**
     * Accepts a reply only if it contains the "< file>" marker, or contains both "0" and "OK"
     * anywhere. An empty body, any other body or an exception returns null.
     */
    public String getInput(String requestURL) {
        try {
            Logger.i(TAG, "------requesturl------" + requestURL);
            // Repeats the same request in a loop, with no retry count, for as long as the
            // reply carries "Request Timeout".
            do {
                lastResponse = OkHttpClientManager.getAsString(requestURL);
                Logger.i(TAG, "------getInput------" + lastResponse);
            } while (lastResponse != null && lastResponse.contains("Request Timeout"));
            if (lastResponse == null || lastResponse.equals("")) {
                isGetData = false;
            } else {
                if (!lastResponse.contains("< file>")){
                    // Both substrings may occur anywhere and the test is case-sensitive, so
                    // "Delete file ok" is rejected because it has neither "0" nor "OK".
                    if (!(lastResponse.contains("0") && lastResponse.contains("OK"))){
                        isGetData = false;
                    }else {
                        isGetData = true;
                    }
                }else {
                    isGetData = true;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getInput: "+e.getLocalizedMessage() );
            isGetData = false;
        }
        if (isGetData) {
            return lastResponse;
        } else {
            return null;
        }
    }

    /**
     * Makes one attempt with no retry and no content test: any non-empty body is returned, and an
     * empty body or an exception gives null.
     */
    public String getInput2(String requestURL) {

        try {

            lastResponse = OkHttpClientManager.getAsString(requestURL);
            Logger.i(TAG, "------getInput------" + lastResponse);
            if (lastResponse == null || lastResponse.equals("")) {
                isGetData = false;
            } else {
                isGetData = true;
            }

        } catch (Exception e) {
            Logger.i(TAG, "-----getInput Exception------" + e.getMessage());
            isGetData = false;
        } finally {
            // The return sits in finally, so it chooses the result after both the normal path and
            // the catch.
            if (!isGetData) {
                Logger.i(TAG, "------isGetData------null");
                return null;
            } else {
                Logger.i(TAG, "------isGetData------" + lastResponse);
                return lastResponse;
            }
        }
    }
}
