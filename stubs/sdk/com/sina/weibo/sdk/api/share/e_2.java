/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * a_2 receives Weibo's answer to a share request.
 */
package com.sina.weibo.sdk.api.share;

public interface e_2 {
    interface a_2 {
        void a(c_2 response);
    }
}
