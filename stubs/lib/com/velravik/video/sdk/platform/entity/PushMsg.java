/* Stand-in for the device SDK's PushMsg: an item of a device-cloud result list that the tree's result classes carry; nothing reads its fields. */
package com.velravik.video.sdk.platform.entity;

public class PushMsg {
}
