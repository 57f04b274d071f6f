/*
 * Builds a "SAddTopicComment" request from topicId, content and imgs, each under a key of the same
 * name; load also dispatches it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSAddTopicComment extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String topicId, String content, String imgs) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SAddTopicComment", new String[][]{{"topicId", topicId}, {"content", content}, {"imgs", imgs},});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String topicId, String content, String imgs) {
        UpdateOne u = get(context, parent, method, topicId, content, imgs);
        // Relies on the preceding get to have stored context and parent, which it reads back and
        // passes to ApiManager with a one-element batch.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
