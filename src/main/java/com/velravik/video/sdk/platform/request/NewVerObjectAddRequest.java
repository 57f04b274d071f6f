/*
 * Builds an ObjectAdd request that registers one file object by combining its local metadata with
 * the cloud object name and storage site URL and path passed in.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.FileObject;

public class NewVerObjectAddRequest extends BaseRequest {

    public Body body;
    
    public NewVerObjectAddRequest(int requestId, FileObject object, String cloudObjName, String siteUrl, String sitePath) {
        // Uses the two-argument base constructor, so page and page_size are both 0.
        super(Cmd.NEW_VER_OBJECT_ADD, requestId);
        body = new Body();
        body.pre_dir_id = object.getDirId();
        body.object_name = object.getFileName();
        // object_type carries the numeric code from the file type's getNum, not the type itself.
        body.object_type = object.getFileType().getNum();
        body.cloud_object_name = cloudObjName;
        body.object_size = object.getFileSize();
        // The file suffix is sent in the flag field.
        body.flag = object.getSuffix();
        body.site_url = siteUrl;
        body.site_path = sitePath;
    }

    private class Body{
        public long pre_dir_id;
        public String object_name;
        public long object_type;
        public String cloud_object_name;
        public double object_size;
        public String flag;
        public String site_url;
        public String site_path;
    }
}
