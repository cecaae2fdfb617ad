package com.dalberix.library.http.parser;

import com.google.gson.JsonObject;

/**
 * 解释器: turns the response JSON into the object handed to the callback.
 */
public abstract class ResponseParser {

    public abstract Object parse(int statusCode, JsonObject json) throws Exception;
}
