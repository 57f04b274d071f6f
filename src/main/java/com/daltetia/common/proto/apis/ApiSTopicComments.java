/*
 * Builds the "STopicComments" request for one topic id, with or without a commentId, and load also
 * sends it. Each get first records method, context and parent on this instance, and later calls
 * read those values back; set(id) uses the overload without commentId.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSTopicComments extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id, String commentId) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("STopicComments", new String[][]{
                {"id", id}, {"commentId", commentId}, });
        return initUpdateOne(u);
    }

    /**
     * get must run first because ApiManager.Load is handed getContext() and getParent(), which are
     * the values get has just stored; the same request is returned after it is handed over.
     */
    public UpdateOne load(Context context, Object parent, String method, String id, String commentId) {
        UpdateOne u = get(context, parent, method, id, commentId);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public UpdateOne get(Context context, Object parent, String method, String id) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("STopicComments", new String[][]{
                {"id", id}, });
        return initUpdateOne(u);
    }

    public ApiSTopicComments set(String id) {
        get(null, null, null, id);
        return this;
    }
}
