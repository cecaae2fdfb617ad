/*
 * Splits the query of an absolute URL into a map of names to values, without URL-decoding either.
 */
package com.dalberix.library.util;

import java.net.URL;
import java.util.HashMap;

public class UrlUtils {
    public static HashMap<String, String> parseQueryParams(String path) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            URL url = new URL(path);
            String paramPairs = url.getQuery();
            if (paramPairs != null && paramPairs.length() > 0) {
                String[] paramPairsArray = paramPairs.split("&");
                for(int i = 0; i < paramPairsArray.length; i++) {
                    // Pairs without "=" or with an empty value are skipped. A repeated name keeps
                    // its last value, and "a=b=c" keeps only "b". A malformed URL gives an empty
                    // map.
                    String[] pair = paramPairsArray[i].split("=");
                    if (pair != null && pair.length > 1) {
                        params.put(pair[0], pair[1]);
                    }
                }
            }
        } catch (Exception e) {

        }
        return params;
    }
}
