/*
 * Builds and sends the SGetGroupsByIDs request. get records the method, context and parent on this
 * object and prepares the request. load calls get, then ApiManager.Load. set prepares the request
 * without context or parent and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSGetGroupsByIDs extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String gids) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // All ids travel as the single string gids, passed through unchanged; this class does no
        // splitting or joining.
        UpdateOne u = new UpdateOne("SGetGroupsByIDs", new String[][]{
                {"gids", gids}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String gids) {
        UpdateOne u = get(context, parent, method, gids);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSGetGroupsByIDs set(String gids) {
        get(null, null, null, gids);
        return this;
    }
}
