/*
 * Uses Gson to decode the whole data element into a reflect Type when the code is 10000, for
 * targets such as generic lists that a Class cannot describe; other codes keep only code and msg.
 */
package com.dalberix.cfp.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.library.http.parser.ResponseParser;
import com.dalberix.library.http.result.ResBean;

import java.lang.reflect.Type;

/**
 * 按 Type 解析返回结果
 * @param <T>
 */
public class TypeResultParser<T> extends ResponseParser {
    @Override
    public Object parse(int responseCode, JsonObject responseJsonObject) throws Exception {
        return parseResponse(responseCode, responseJsonObject);
    }

    private Type type;
    public TypeResultParser(Type type){
        this.type = type;
    }

    public ResBean parseResponse(int responseCode,JsonObject responseString) throws Exception {
        ResBean bean = new ResBean();
        try{
            int code = responseString.get("code").getAsInt();
            bean.setCode(code);
            bean.setMsg(responseString.get("msg").getAsString());
            // 10000 为成功码
            if(code == 10000) {
                Gson gson = new Gson();
                // data may be any JSON value that fits type. If it is absent, get returns null and
                // Gson yields null, so success comes with no payload. Decode failures are caught,
                // flagged and reported with the JSON text.
                bean.setT(gson.fromJson( responseString.get("data"),type));
            }
        }catch(Exception e){
            bean.setException();
            CrashReporter.report(e, responseString == null ? "null json object" : responseString.toString());
        }
        return bean;
    }
}
