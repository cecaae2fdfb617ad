/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's callers only:
 * the result of a push command such as "register" or "set-alias".
 */
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
    private final String command;
    private final long resultCode;
    private final String argument;

    MiPushCommandMessage(String command, long resultCode, String argument) {
        this.command = command;
        this.resultCode = resultCode;
        this.argument = argument;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "command=" + command + ", resultCode=" + resultCode + ", argument=" + argument;
    }
}
