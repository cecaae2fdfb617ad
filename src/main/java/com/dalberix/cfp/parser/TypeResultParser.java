package com.dalberix.cfp.parser;

import com.google.a.j;
import com.google.a.x;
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
    public Object parse(int responseCode, x responseJsonObject) throws Exception {
        return parseResponse(responseCode, responseJsonObject);
    }

    private Type type;
    /**
     * A Type, unlike a Class, can describe a parameterised target such as a list of items.
     */
    public TypeResultParser(Type type){
        this.type = type;
    }

    public ResBean parseResponse(int responseCode,x responseString) throws Exception {
        ResBean bean = new ResBean();
        try{
            int code = responseString.a("code").e();
            bean.setCode(code);
            bean.setMsg(responseString.a("msg").b());
            // 10000 为成功码
            if(code == 10000) {
                // For any other code data is not read, so T stays unset even when data is present.
                j gson = new j();
                bean.setT(gson.a( responseString.a("data"),type));
            }
        }catch(Exception e){
            bean.setException();
            // A failure ends here with the bean flagged and the raw text reported; code may
            // already be set if only msg failed.
            CrashReporter.report(e, responseString == null ? "null json object" : responseString.toString());
        }
        return bean;
    }
}
