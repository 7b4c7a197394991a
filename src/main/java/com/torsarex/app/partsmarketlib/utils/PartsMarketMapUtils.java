/*
 * Copies the non-null field values of an object into a string map by reflection, keyed by field
 * name.
 */
package com.torsarex.app.partsmarketlib.utils;

import java.lang.reflect.Field;
import java.util.Map;

public class PartsMarketMapUtils {

    public static Map<String,String> toMapFormObject(Map<String,String> tmpMap, Object obj){
        // getDeclaredFields covers the runtime class only, not inherited fields, but it includes
        // static ones.
        Field[] fields = obj.getClass().getDeclaredFields();

        try {
            for(int i = 0; i < fields.length; i++){
                // A failure on one field is printed and the loop moves on to the next field.
                try {
                    Field f = obj.getClass().getDeclaredField(fields[i].getName());//根据成员变量的名字获取Field对象
                    f.setAccessible(true);//允许访问私有成员
                    Object o = f.get(obj);//获取obj中该成员变量的值
                    if(o != null){
                        // Values are stored via toString and overwrite existing keys in the
                        // caller's map, which is also the map returned.
                        tmpMap.put(fields[i].getName(),o.toString());
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return tmpMap;
    }
}
