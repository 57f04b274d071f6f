/*
 * Builds and sends the SsendGroupMessage request. get stores the method, context and parent, then
 * prepares gid, from and message as pairs. load calls get and hands the single request to
 * ApiManager.Load with the stored context and parent. set prepares the request with nulls and
 * returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSsendGroupMessage extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String gid, String from, String message) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // All three values are strings passed through unchanged; the message text is not encoded
        // here.
        UpdateOne u = new UpdateOne("SsendGroupMessage", new String[][]{
                {"gid", gid}, {"from", from}, {"message", message}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String gid, String from, String message) {
        UpdateOne u = get(context, parent, method, gid, from, message);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSsendGroupMessage set(String gid, String from, String message) {
        get(null, null, null, gid, from, message);
        return this;
    }

}
