/*
 * Builds and sends SAddCommentReply requests. get stores the method, context and parent on this
 * object, packs its arguments as pairs and prepares them with initUpdateOne. load repeats get,
 * then passes the single request to ApiManager.Load with the context and parent get stored. set
 * runs get with null context, parent and method and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSAddCommentReply extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String mid, String content, String targetId, String imgs) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Full form: mid is keyed as "id", followed by content, targetId and imgs, each passed
        // through unchanged.
        UpdateOne u = new UpdateOne("SAddCommentReply", new String[][]{
                {"id", mid}, {"content", content}, {"targetId", targetId}, {"imgs", imgs}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid, String content, String targetId, String imgs) {
        UpdateOne u = get(context, parent, method, mid, content, targetId, imgs);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSAddCommentReply set(String mid, String content, String targetId, String imgs) {
        get(null, null, null, mid, content, targetId, imgs);
        return this;
    }

    /**
     * Shorter form: only id and content are sent, so targetId and imgs are absent from the pairs
     * rather than null-valued.
     */
    public UpdateOne get(Context context, Object parent, String method, String mid, String content) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SAddCommentReply", new String[][]{
                {"id", mid}, {"content", content}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid, String content) {
        UpdateOne u = get(context, parent, method, mid, content);
        // Reads context and parent back from this object, so it depends on get having just set
        // them.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSAddCommentReply set(String mid, String content) {
        get(null, null, null, mid, content);
        return this;
    }

}
