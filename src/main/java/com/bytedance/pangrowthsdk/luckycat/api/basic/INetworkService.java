/*
 * Marker interface with no methods; implementing it adds no behavior by itself.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface INetworkService {
}
