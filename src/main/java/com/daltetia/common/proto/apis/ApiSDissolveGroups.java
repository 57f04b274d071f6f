/*
 * Builds and sends the SDissolveGroups request for one gid. get records the method, context and
 * parent and prepares the request. load calls get and then ApiManager.Load. set prepares the
 * request with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSDissolveGroups extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String gid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SDissolveGroups", new String[][]{
                {"gid", gid}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String gid) {
        UpdateOne u = get(context, parent, method, gid);
        // The context and parent passed here are the ones get stored a line earlier, so swapping
        // these two lines would send stale values.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSDissolveGroups set(String gid) {
        get(null, null, null, gid);
        return this;
    }
}
