/*
 * Prefix test ignoring case. match("Beijing", "bei") is true, and an empty keyword matches any
 * non-null value.
 */
package com.dalberix.cfp.ui.widgit.indexablelistview;

public class IndexableListHelper {

    /**
     * value 是否以 keyword 开头（不分大小写）
     */
    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        return value.regionMatches(true, 0, keyword, 0, keyword.length());
    }
}
