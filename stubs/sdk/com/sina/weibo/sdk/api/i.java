/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * A shared message: a text, b image, c web page.
 */
package com.sina.weibo.sdk.api;

public class i {
    public TextObject a;
    public ImageObject b;
    public WebpageObject c;
}
