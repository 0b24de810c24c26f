package com.evtania.linlin.util;

/**
 * Checks and formats of what the user types and the server sends.
 */
public class PhoneValidator {

    /**
     * The server writes line breaks in a text as the two characters "\n".
     */
    public static String formatContent(String content) {
        return content == null ? "" : content.replace("\\n", "\n");
    }
}
