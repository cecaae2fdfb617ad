/*
 * Reads the code and msg envelope and, only for code 10000, uses Gson to deserialize data[key]
 * into the class given at construction; other codes leave the payload unset. Failures inside
 * parseResponse flag the bean and are sent to CrashReporter instead of propagating.
 */
package com.dalberix.cfp.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.library.http.parser.ResponseParser;
import com.dalberix.library.http.result.ResBean;

/**
 * 返回结果只有一种类型
 * @param <T>
 */
public class KeyedResultParser<T> extends ResponseParser{

    @Override
    public Object parse(int StatusCode, JsonObject responseString) throws Exception {
        return parseResponse(StatusCode, responseString);
    }

    private Class<T> type;
    private String key = "";

    /**
     * key selects a member of the data object, and type is the class Gson builds from it.
     */
    public KeyedResultParser(Class<T> type,String key){
        this.key = key;
        this.type = type;
    }

    public ResBean parseResponse(int responseCode,JsonObject responseString) throws Exception {
        ResBean bean = new ResBean();
        try{
            int code = responseString.get("code").getAsInt();
            bean.setCode(code);
            bean.setMsg(responseString.get("msg").getAsString());
            // 10000 为成功码，取 data 下 key 对应的内容
            if(code == 10000) {
                Gson gson = new Gson();
                // For {"code":10000,"msg":"ok","data":{"k":{...}}} with key "k", the inner object
                // becomes T. data must be an object; a missing key gives a null element, which
                // Gson turns into null.
                bean.setT( gson.fromJson( responseString.get("data").getAsJsonObject().get(key),type));
            }
        }catch(Exception e){
            bean.setException();
            CrashReporter.report(e,responseString==null?"null json object":responseString.toString());
        }
        return bean;
    }
}
