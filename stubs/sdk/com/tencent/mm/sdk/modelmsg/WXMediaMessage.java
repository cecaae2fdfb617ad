/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers only.
 * A shared message: a web page with title, description and thumbnail bytes. The share goes to no
 * WeChat app here (see openapi/WXAPIFactory), so the page object is not kept.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
    }
}
