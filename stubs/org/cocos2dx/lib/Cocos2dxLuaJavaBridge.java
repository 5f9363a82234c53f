/*
 * Stand-in for the Cocos2d-x engine's Lua bridge; no engine or Lua state runs here. Each call is
 * recorded in calls, as name(argument), and a string-returning global answers what whoever plays
 * the Lua side has put into globals under its name, as the Lua function would return it.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxLuaJavaBridge {

    public static final List<String> calls = new CopyOnWriteArrayList<>();
    public static final Map<String, String> globals = new ConcurrentHashMap<>();

    public static int CallLuaGlobalFunctionWithStringReturnInt(String name, String value) {
        calls.add(name + "(" + value + ")");
        return 0;
    }

    public static String CallLuaGlobalFunctionWithStringReturnString(String name, String value) {
        calls.add(name + "(" + value + ")");
        return globals.get(name);
    }
}
