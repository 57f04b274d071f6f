/* Stand-in for the device SDK's CloudStateInfo: an item of a device-cloud result list that the tree's result classes carry; nothing reads its fields. */
package com.velravik.video.sdk.platform.entity;

public class CloudStateInfo {
}
