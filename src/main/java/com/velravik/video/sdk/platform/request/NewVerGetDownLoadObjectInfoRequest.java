/*
 * Builds a GetDownLoadObjectInfo request whose body lists the requested object ids, each wrapped
 * in its own entry.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class NewVerGetDownLoadObjectInfoRequest extends BaseRequest {

    public Body body;
    
    public NewVerGetDownLoadObjectInfoRequest(int requestId, List<Long> objectIds, int page, int pageSize) {
        super(Cmd.NEW_VER_GET_DOWNLOAD_OBJECT_INFO, requestId, pageSize, page);
        body = new Body();
        List<ObjectId> objectInfos = new ArrayList<ObjectId>();
        // Wraps each id in its own object_id entry, keeping the caller's order; an empty list
        // gives an empty object_infos, and a null list or null element throws
        // NullPointerException.
        for (long objectId : objectIds) {
            ObjectId newObjectId = new ObjectId();
            newObjectId.object_id = objectId;
            objectInfos.add(newObjectId);
        }
        body.object_infos = objectInfos;
    }

    private class Body{
        List<ObjectId> object_infos;
    }
    
    /**
     * A single-field wrapper, so each id appears in the body as an object with an object_id field
     * rather than as a bare number.
     */
    private class ObjectId{
        public long object_id;
    }
}
