/*
 * Builds a "SEditTopicPraise" request from an id and a numeric type, and load also dispatches it
 * through ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiSEditTopicPraise extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SEditTopicPraise", new String[][]{
                {"id", id}, {"type", Util.number2String(type)}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String id, Double type) {
        UpdateOne u = get(context, parent, method, id, type);
        // Sends a one-element batch using the context and parent stored by get just before.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
