/*
 * Builds an "MFeedback" request carrying one content string, and load also sends it through
 * ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMFeedback extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String content) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("MFeedback", new String[][]{
                {"content", content}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String content) {
        UpdateOne u = get(context, parent, method, content);
        // Depends on get having just stored the context and parent, which it reads back instead of
        // using its own arguments.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
