/*
 * Wraps a static map, so every instance sees the same entries; the request classes read a stored
 * token through their own instance. Missing keys return null.
 */
package com.dalroria.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class JsonStore
{
    public static Map<String, String> strings = new HashMap<String, String>();
    public static JSONArray jsonArray;
    
    public void putString(String key, String value)
    {
        strings.put(key, value);
    }
    
    public String getString(String key)
    {
        return strings.get(key);
    }
    
    public JSONArray getJsonArray()
    {
        return jsonArray;
    }
    
}
