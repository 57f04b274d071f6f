/* Stand-in for the device SDK's FileObject: a file in the device cloud's store, written from the tree's request classes. */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FileObjectType;

public class FileObject {
	private long id;
	private long dirId;
	private String fileName;
	private double fileSize;
	private FileObjectType fileType;
	private String suffix;

	public FileObject(long id, long dirId, String fileName, double fileSize, FileObjectType fileType, String suffix) {
		this.id = id;
		this.dirId = dirId;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.fileType = fileType;
		this.suffix = suffix;
	}

	public long getId() {
		return id;
	}

	public long getDirId() {
		return dirId;
	}

	public String getFileName() {
		return fileName;
	}

	public double getFileSize() {
		return fileSize;
	}

	public FileObjectType getFileType() {
		return fileType;
	}

	public String getSuffix() {
		return suffix;
	}
}
