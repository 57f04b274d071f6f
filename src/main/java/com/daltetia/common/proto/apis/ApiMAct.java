/*
 * Builds an "MAct" request whose single parameter is the given mid, sent under the key id; load
 * also dispatches it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAct extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("MAct", new String[][]{
                {"id", mid}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid) {
        UpdateOne u = get(context, parent, method, mid);
        // Uses the context and parent that get just stored, and sends the request as a one-element
        // batch.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
