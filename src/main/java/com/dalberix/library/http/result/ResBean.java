package com.dalberix.library.http.result;

/**
 * 请求结果: code, msg and the parsed data of one response. Success is code 10000 with no parse
 * exception.
 */
public class ResBean<T> {

    private int code;
    private String msg;
    private T t;
    private boolean exception;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = (T) t;
    }

    public void setException() {
        this.exception = true;
    }

    public boolean isSuccess() {
        return code == 10000 && !exception;
    }
}
