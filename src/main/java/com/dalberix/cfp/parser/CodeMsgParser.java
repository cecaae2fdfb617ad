/*
 * Turns a JSON response envelope into a ResBean holding only its code and msg; any data member is
 * ignored, and parse just delegates to parseResponse.
 */
package com.dalberix.cfp.parser;

import com.google.gson.JsonObject;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.library.http.parser.ResponseParser;
import com.dalberix.library.http.result.ResBean;

public class CodeMsgParser extends ResponseParser{

    @Override
    public Object parse(int responseCode, JsonObject responseJsonObject) throws Exception {
        return parseResponse(responseCode, responseJsonObject);
    }

    /**
     * responseCode is unused. If code parses but msg is missing or not a primitive, the bean keeps
     * the code and is also flagged. A null object is reported as "null json object".
     */
    public ResBean parseResponse(int responseCode,JsonObject responseString) throws Exception {
        ResBean bean = new ResBean();
        try{
            bean.setCode(responseString.get("code").getAsInt());
            bean.setMsg(responseString.get("msg").getAsString());
        }catch(Exception e){
            bean.setException();
            CrashReporter.report(e,responseString==null?"null json object":responseString.toString());
        }
        return bean;
    }
}
