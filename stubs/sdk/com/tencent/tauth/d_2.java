/*
 * Stand-in for the Tencent open SDK for QQ (com.tencent.tauth, com.tencent.open), written from the
 * app's callers only and kept under the obfuscated names they use.
 * An error reported by QQ; b is its message.
 */
package com.tencent.tauth;

public class d_2 {
    public String b;
}
