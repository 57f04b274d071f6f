/*
 * Carries the reply to the cloud-state command. It holds the base request id and command plus a
 * list of CloudStateInfo entries. That list stays null when the one-argument constructor is used.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudStateInfo;

import java.util.List;

public class GetCloudStateResult extends PlatformResult {
	private List<CloudStateInfo> deviceStateInfos;
	public GetCloudStateResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getCloudState;
	}
	
	public GetCloudStateResult(int requestId, List<CloudStateInfo> deviceStateInfos){
		this(requestId);
		this.deviceStateInfos=deviceStateInfos;
	}
	
	public List<CloudStateInfo> getCloudStates(){
		return deviceStateInfos;
	}
	
}
