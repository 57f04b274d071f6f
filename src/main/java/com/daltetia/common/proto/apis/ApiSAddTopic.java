/*
 * Builds a "SAddTopic" request from five strings (cateCode, title, content, imgs and address),
 * each under a key of the same name; load also sends it through ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSAddTopic extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String cateCode, String title, String content, String imgs, String address) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SAddTopic", new String[][]{{"cateCode", cateCode}, {"title", title}, {"content", content}, {"imgs", imgs}, {"address", address},});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String cateCode, String title, String content, String imgs, String address) {
        UpdateOne u = get(context, parent, method, cateCode, title, content, imgs, address);
        // Uses the context and parent that get stored on the base just before, and sends the
        // request as a one-element batch.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
