/*
 * Builds a "SGetUserInfos" request whose single parameter, ids, is one string passed through
 * unchanged; load also dispatches it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSGetUserInfos extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String ids) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SGetUserInfos", new String[][]{
                {"ids", ids}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String ids) {
        UpdateOne u = get(context, parent, method, ids);
        // Uses the context and parent that get just stored on the base, and sends the request as a
        // one-element batch.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
