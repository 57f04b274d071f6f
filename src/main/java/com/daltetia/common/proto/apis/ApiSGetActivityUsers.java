/*
 * Builds and sends the SGetActivityUsers request for one activityId. get records the method,
 * context and parent and prepares the request. load calls get, then passes that request to
 * ApiManager.Load. set prepares the request with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSGetActivityUsers extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String activityId) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Here the key matches the argument name, activityId, unlike the classes that send mid as
        // "id".
        UpdateOne u = new UpdateOne("SGetActivityUsers", new String[][]{
                {"activityId", activityId}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String activityId) {
        UpdateOne u = get(context, parent, method, activityId);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSGetActivityUsers set(String activityId) {
        get(null, null, null, activityId);
        return this;
    }
}
