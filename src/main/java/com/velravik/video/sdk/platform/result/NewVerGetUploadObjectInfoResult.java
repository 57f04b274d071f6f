/*
 * Result for the upload-object-info command, carrying FileObjectInfo entries and a count. Both are
 * assigned only in the three-argument constructor, which first chains to the request-id
 * constructor to set the command. With no setters, neither field is reassigned after construction.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FileObjectInfo;

import java.util.List;

/**
 * @description 定制化云存储平台云存上传文件返回结果
 *
 */
public class NewVerGetUploadObjectInfoResult extends PlatformResult{

	private List<FileObjectInfo> list;
	private int total;
	
	public NewVerGetUploadObjectInfoResult(int requestId){
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.newVerGetUploadObjectInfo;
	}
	
	public NewVerGetUploadObjectInfoResult(int requestId,List<FileObjectInfo> uploadInfos,int count){
		this(requestId);
		this.list=uploadInfos;
		this.total= count;
	}

	public List<FileObjectInfo> getFileObjectInfos() {
		return list;
	}

	public int getCount() {
		return total;
	}


}
