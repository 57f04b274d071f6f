/*
 * Builds and sends SEditActPraise requests carrying an id and a numeric type. get stores the
 * method, context and parent, then prepares the request. load follows get with ApiManager.Load for
 * that single request. set prepares it without context or parent and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiSEditActPraise extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String mid, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Every pair value is a String, so the Double type is converted with Util.number2String;
        // mid is keyed as "id".
        UpdateOne u = new UpdateOne("SEditActPraise", new String[][]{
                {"id", mid}, {"type", Util.number2String(type)}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String mid, Double type) {
        UpdateOne u = get(context, parent, method, mid, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSEditActPraise set(String mid, Double type) {
        get(null, null, null, mid, type);
        return this;
    }
}
