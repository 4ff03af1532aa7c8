// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: the engine's own logging switch.
package com.ss.ttvideoengine.utils;

public class TTVideoEngineLog {
    public static void turnOn(int flag, int level) {
    }
}
