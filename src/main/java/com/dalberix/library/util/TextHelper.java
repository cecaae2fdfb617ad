/*
 * Checks for null or whitespace-only text, and overwrites a run of characters with one char.
 */
package com.dalberix.library.util;

public class TextHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String replaceRange(String text, int index, int length, char newChar) {
        String replaced = null;
        // Returns null for null or empty text or a negative index. The caller must keep index +
        // length within the text.
        if (index >= 0 && text != null && text.length() > 0) {
            char[] chars = text.toCharArray();
            for (int i = index; i < index + length; i++) {
                chars[i] = newChar;
            }
            replaced = new String(chars);
        }
        return replaced;
    }
}
