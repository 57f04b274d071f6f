/*
 * Builds and sends the MJoinAct request, which carries a single id. get stores the method, context
 * and parent on this object and prepares the request. load calls get and hands the result to
 * ApiManager.Load. set prepares the request with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMJoinAct extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The mid argument goes out under the key "id".
        UpdateOne u = new UpdateOne("MJoinAct", new String[][]{
                {"id", mid}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid) {
        UpdateOne u = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiMJoinAct set(String mid) {
        get(null, null, null, mid);
        return this;
    }
}
