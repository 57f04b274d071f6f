/*
 * Builds an ObjectModify request that renames or moves file objects; each entry pairs an object id
 * with its new name and new parent directory id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class NewVerObjectModifyRequest extends BaseRequest {

    public Body body;

    public NewVerObjectModifyRequest(int requestId, List<FileObject> modifyObjects, int page, int pageSize) {
        // Arguments go to the base constructor in its declared order of request id, page and page
        // size.
        super(Cmd.NEW_VER_OBJECT_MODIFY, requestId, page, pageSize);

        body = new Body();
        List<ObjectInfo> objectInfos = new ArrayList<>();
        // One entry per FileObject, in list order; current name and directory on each FileObject
        // are sent as the new values, so callers set them before building.
        for (FileObject object : modifyObjects) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.object_id = object.getId();
            objectInfo.object_newname = object.getFileName();
            objectInfo.pre_newdir_id = object.getDirId();
            objectInfos.add(objectInfo);
        }
        body.object_infos = objectInfos;
    }

    private class Body {
        public List<ObjectInfo> object_infos;
    }

    /**
     * Only id, new name and new parent directory are sent, so size and type cannot be changed
     * through this request.
     */
    private class ObjectInfo {
        public long object_id;
        public String object_newname;
        public long pre_newdir_id;
    }
}
