// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: a video's description as the platform sends it.
package com.ss.ttvideoengine.model;

import org.json.JSONObject;

public class VideoRef {
    public JSONObject json;

    public void extractFields(JSONObject json) {
        this.json = json;
    }
}
