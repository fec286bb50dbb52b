/*
 * Serialises an object into flat JSON text by reflection, with one key per field declared on its
 * own class and inherited fields left out. A null object gives "null", and a field that cannot be
 * read or put is skipped.
 */
package com.welvolor.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 对象转 JSON 文本
 */
public class BRJson {
    public static String toJson(Object object) {
        if (object == null) {
            return "null";
        }
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                json.put(field.getName(), field.get(object));
            } catch (IllegalAccessException | JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
