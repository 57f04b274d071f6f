/*
 * Result for the object-list command. Building it with only a request id sets the command and
 * leaves the list null and the total zero. The three-argument form chains to that constructor and
 * then stores the list and count. The list can be swapped later through its setter.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FileObject;

import java.util.List;

/**
 * @description 定制化云存储平台云存获取文件列表返回结果
 *
 */
public class NewVerGetObjectsListResult extends PlatformResult{

	private List<FileObject> fileObjectList;
	private int total;
	
	public NewVerGetObjectsListResult(int requestId){
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.newVerGetObjectsList;
	}
	
	public NewVerGetObjectsListResult(int requestId,List<FileObject> list,int count){
		this(requestId);
		this.fileObjectList=list;
		this.total=count;
	}

	public List<FileObject> getFileObjectList() {
		return fileObjectList;
	}

	public void setFileObjectList(List<FileObject> fileObjectList) {
		this.fileObjectList = fileObjectList;
	}

}
