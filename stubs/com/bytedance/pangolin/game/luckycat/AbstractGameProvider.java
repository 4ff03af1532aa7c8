// Stand-in for the mini-game SDK's host provider type (com.bytedance.pangolin.game), which no
// registry serves.
package com.bytedance.pangolin.game.luckycat;

public abstract class AbstractGameProvider {
}
