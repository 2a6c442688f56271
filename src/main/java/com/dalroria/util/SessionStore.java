/*
 * Key-value storage in static maps that all instances share, kept only in memory. strings, ints
 * and counters are separate maps, so the same key can hold one value in each.
 */
package com.dalroria.util;

import java.util.HashMap;
import java.util.Map;

public class SessionStore
{
    public static Map<String, String> strings = new HashMap<String, String>();
    public static Map<String, Integer> ints = new HashMap<String, Integer>();
    public static Map<String, Integer> counters = new HashMap<String, Integer>();

    public void putString(String key, String value)
    {
        strings.put(key, value);
    }
    
    public String getString(String key)
    {
        return strings.get(key);
    }
    
    public void putInt(String key, int value)
    {
        ints.put(key, value);
    }
    
    public int getInt(String key)
    {
        // Unboxing a missing entry throws NullPointerException, so the key must be put first;
        // getCounter behaves the same way.
        return ints.get(key);
    }
    
    public void putCounter(String key, int value)
    {
        counters.put(key, value);
    }
    
    public int getCounter(String key)
    {
        return counters.get(key);
    }
}
