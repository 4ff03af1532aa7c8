// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: the network client a player fetches with.
package com.ss.ttvideoengine;

public abstract class TTVNetClient {
}
