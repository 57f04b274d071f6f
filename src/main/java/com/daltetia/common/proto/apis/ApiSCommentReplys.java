/*
 * Builds a "SCommentReplys" request with a single topicId parameter; this class only builds it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSCommentReplys extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String topicId) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SCommentReplys", new String[][]{
                {"topicId", topicId}, });
        return initUpdateOne(u);
    }

    public ApiSCommentReplys set(String topicId) {
        get(null, null, null, topicId);
        return this;
    }
}
