/*
 * Stand-in for the Tencent open SDK for QQ (com.tencent.tauth, com.tencent.open), written from the
 * app's callers only and kept under the obfuscated names they use.
 * Listener for a QQ request: a(Object) complete, a(UiError) failed, a() cancelled.
 */
package com.tencent.tauth;

public interface b_2 {
    void a(Object response);

    void a(d_2 error);

    void a();
}
