/*
 * Builds the "STopicDetail" request for one topic id. get only builds it, while load builds it and
 * passes it to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSTopicDetail extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("STopicDetail", new String[][]{
                {"id", id}, });
        return initUpdateOne(u);
    }

    /**
     * get runs first because it stores the context and parent that getContext() and getParent()
     * then return.
     */
    public UpdateOne load(Context context, Object parent, String method, String id) {
        UpdateOne u = get(context, parent, method, id);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
