package com.evtania.linlin.util;

import java.util.Locale;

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

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhoneNumber(String phone) {
        return isPhone(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhone(phone);
    }

    /**
     * A mainland ID card number: 15 digits, or 17 digits and a check character (0-9 or X) that
     * matches them.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * Only digits, at least one.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * The text after start and before the next end; an empty or missing end means to the end
     * of the text.
     */
    public static String getBetween(String text, String start, String end) {
        int from = text.indexOf(start) + start.length();
        int to = end.isEmpty() ? -1 : text.indexOf(end, from);
        return to < 0 ? text.substring(from) : text.substring(from, to);
    }

    /**
     * A price with two decimals, e.g. "12.50".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }
}
