/*
 * Builds a GetObjectsList request for one directory, turning the request-type and sort-order enums
 * into their integer codes and adding an optional keyword.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.FileObjectReqType;
import com.velravik.video.sdk.platform.constant.FileObjectSortMethod;

public class NewVerGetObjectsListRequest extends BaseRequest {

    public Body body;

    public NewVerGetObjectsListRequest(int requestId, int dirId, FileObjectReqType reqType, FileObjectSortMethod orderBy, String keyWord,
            int page, int pageSize) {
        super(Cmd.NEW_VER_GET_OBJECTS_LIST, requestId, pageSize, page);
        body = new Body();
        body.dir_id = dirId;
        // Enums are converted with getNum, so a null reqType or orderBy throws
        // NullPointerException; for example, VIDEO becomes types 2 and SORT_BY_TIME_ASCE becomes
        // order_by 2.
        body.types = reqType.getNum();
        body.order_by = orderBy.getNum();
        // The keyword is passed through as given, null included.
        body.key_word = keyWord;
    }

    private class Body{
        public int dir_id;
        public int order_by;
        public int types;
        public String key_word;
    }
}
