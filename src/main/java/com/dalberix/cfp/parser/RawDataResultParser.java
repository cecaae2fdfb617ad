/*
 * Reads the envelope and, for code 10000, stores data as a plain string instead of deserializing
 * it.
 */
package com.dalberix.cfp.parser;

import com.google.gson.JsonObject;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.library.http.parser.ResponseParser;
import com.dalberix.library.http.result.ResBean;

public class RawDataResultParser extends ResponseParser {
    @Override
    public Object parse(int responseCode, JsonObject responseJsonObject) throws Exception {
        return parseResponse(responseCode, responseJsonObject);
    }

    public ResBean parseResponse(int responseCode,JsonObject responseString) throws Exception {
        ResBean bean = new ResBean();
        try{
            int code = responseString.get("code").getAsInt();
            bean.setCode(code);
            bean.setMsg(responseString.get("msg").getAsString());
            // 10000 为成功码
            if(code == 10000) {
                // getAsString turns a primitive into text, so a number 12 becomes "12". A missing
                // data member or a JSON object there throws, leaving code and msg set and the bean
                // flagged.
                bean.setT(responseString.get("data").getAsString());
            }
        }catch(Exception e){
            bean.setException();
            CrashReporter.report(e, responseString ==null?"null json object":responseString.toString());
        }
        return bean;
    }
}
