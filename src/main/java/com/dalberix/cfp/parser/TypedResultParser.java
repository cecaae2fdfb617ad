/*
 * Uses Gson to decode the whole data element into the class given at construction when the code is
 * 10000; other codes keep only code and msg.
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
public class TypedResultParser<T> extends ResponseParser {
    @Override
    public Object parse(int responseCode, JsonObject responseJsonObject) throws Exception {
        return parseResponse(responseCode, responseJsonObject);
    }

    /**
     * Final, so each parser instance serves a single target class.
     */
    private final Class<T> type;
    public TypedResultParser(Class<T> type){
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
                // For example, {"code":10000,"msg":"ok","data":{...}} yields data decoded as type,
                // while a code of 10001 skips this step and leaves T unset. A missing data member
                // makes Gson return null.
                bean.setT(gson.fromJson( responseString.get("data"),type));
            }
        }catch(Exception e){
            bean.setException();
            CrashReporter.report(e, responseString == null ? "null json object" : responseString.toString());
        }
        return bean;
    }
}
