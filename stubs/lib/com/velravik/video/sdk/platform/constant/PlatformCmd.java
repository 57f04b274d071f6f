/* Stand-in for the device SDK's PlatformCmd: the commands a device-cloud result answers, written from the app's callers. */
package com.velravik.video.sdk.platform.constant;

public enum PlatformCmd {
	login,
	logout,
	getDeviceList,
	addDevice,
	delDevice,
	getDeviceAddState,
	getCloudState,
	getPushMsgListV2,
	newVerObjectModify,
	newVerObjectDel,
	newVerGetObjectsList,
	newVerGetUploadObjectInfo,
	newVerGetDownLoadObjectInfo
}
