/* Stand-in for the device SDK's FileObjectInfo: an item of a device-cloud result list that the tree's result classes carry; nothing reads its fields. */
package com.velravik.video.sdk.platform.entity;

public class FileObjectInfo {
}
