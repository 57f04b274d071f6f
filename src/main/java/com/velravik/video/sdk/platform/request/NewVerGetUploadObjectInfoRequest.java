/*
 * Builds a GetUploadObjectInfo request that describes each file to upload by its parent directory
 * id, name and size, one entry per FileObject.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class NewVerGetUploadObjectInfoRequest extends BaseRequest {

    private Body body;

    public NewVerGetUploadObjectInfoRequest(int requestId, List<FileObject> uploadObjects, int page, int pageSize) {
        super(Cmd.NEW_VER_GET_UPLOAD_OBJECT_INFO, requestId, pageSize, page);
        body = new Body();
        List<ObjectInfo> objectInfos = new ArrayList<ObjectInfo>();
        // One entry per FileObject in list order; an empty list gives an empty object_infos and a
        // null list throws NullPointerException.
        for (FileObject object : uploadObjects) {
            ObjectInfo info = new ObjectInfo();
            info.pre_dir_id = object.getDirId();
            info.object_name = object.getFileName();
            // The size is stored in a double field, so whatever number getFileSize returns is
            // widened to double.
            info.object_size = object.getFileSize();
            objectInfos.add(info);
        }
        body.object_infos = objectInfos;
    }

    private class Body {
        List<ObjectInfo> object_infos;
    }

    /**
     * Holds only parent directory, name and size; the file's type, suffix and storage location are
     * sent later by NewVerObjectAddRequest.
     */
    private class ObjectInfo {
        public long pre_dir_id;
        public String object_name;
        public double object_size;
    }
}
