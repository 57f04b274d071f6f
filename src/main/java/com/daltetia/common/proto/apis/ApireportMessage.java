/*
 * Builds and sends the reportMessage request. get records the method, context and parent and
 * prepares the request. load calls get, then passes that request to ApiManager.Load. set prepares
 * the request without context or parent and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApireportMessage extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String mid, String type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // mid is keyed as "id"; type is a String here, so it is sent as given without number
        // conversion.
        UpdateOne u = new UpdateOne("reportMessage", new String[][]{
                {"id", mid}, {"type", type}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid, String type) {
        UpdateOne u = get(context, parent, method, mid, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApireportMessage set(String mid, String type) {
        get(null, null, null, mid, type);
        return this;
    }
}
