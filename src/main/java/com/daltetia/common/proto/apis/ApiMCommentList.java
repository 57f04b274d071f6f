/*
 * Builds a "MCommentList" request with a single goodsId parameter; this class only builds it and
 * leaves sending to callers.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCommentList extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String goodsId) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("MCommentList", new String[][]{
                {"goodsId", goodsId}, });
        return initUpdateOne(u);
    }

    public ApiMCommentList set(String goodsId) {
        get(null, null, null, goodsId);
        return this;
    }
}
