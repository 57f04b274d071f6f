/*
 * Result for the download-object-info command, holding a FileObjectInfo list and a total count.
 * The one-argument constructor sets only the request id and command, leaving the list null and the
 * count zero. The three-argument form chains to it and then fills both, which the setters can
 * later replace.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FileObjectInfo;

import java.util.List;

/**
 * @description 定制化云存储平台云存获取下载文件信息返回结果
 *
 */
public class NewVerGetDownLoadObjectInfoResult extends PlatformResult{

	private List<FileObjectInfo> list;
	private int total;
	
	public NewVerGetDownLoadObjectInfoResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.newVerGetDownLoadObjectInfo;
	}
	
	public NewVerGetDownLoadObjectInfoResult(int requestId,List<FileObjectInfo> fileInfoList,int count){
		this(requestId);
		this.list=fileInfoList;
		this.total=count;
	}

	public List<FileObjectInfo> getFileInfoList() {
		return list;
	}

	public void setFileInfoList(List<FileObjectInfo> list) {
		this.list = list;
	}

	public int getCount() {
		return total;
	}

	public void setCount(int count) {
		this.total = count;
	}
	
}
