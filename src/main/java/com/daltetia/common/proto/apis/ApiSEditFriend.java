/*
 * Builds a "SEditFriend" request from a numeric type and an id, and load also dispatches it
 * through ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiSEditFriend extends ApiUpdate {

    /**
     * Takes type before id, the reverse of the other id-and-type requests here, so argument order
     * must match this signature.
     */
    public UpdateOne get(Context context, Object parent, String method, Double type, String id) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SEditFriend", new String[][]{
                {"type", Util.number2String(type)}, {"id", id}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, Double type, String id) {
        UpdateOne u = get(context, parent, method, type, id);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
