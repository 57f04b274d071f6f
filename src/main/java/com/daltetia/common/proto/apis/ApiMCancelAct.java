/*
 * Builds and sends the MCancelAct request, which carries a single id. get stores the method,
 * context and parent on this object and prepares the request. load calls get, then passes that
 * request alone to ApiManager.Load. set prepares the request with null context and parent and
 * returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCancelAct extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The mid argument is sent under the key "id".
        UpdateOne u = new UpdateOne("MCancelAct", new String[][]{
                {"id", mid}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid) {
        UpdateOne u = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiMCancelAct set(String mid) {
        get(null, null, null, mid);
        return this;
    }
}
