/*
 * Builds and sends SsendMessage requests to a uid. One form carries from and the other does not.
 * Each get stores the method, context and parent on this object and prepares an UpdateOne named
 * "SsendMessage". Each load calls the matching get and sends that request through ApiManager.Load.
 * Each set prepares the request with null context and parent and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSsendMessage extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String uid, String from, String message) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Three-argument form: uid, from and message are sent unchanged.
        UpdateOne u = new UpdateOne("SsendMessage", new String[][]{
                {"uid", uid}, {"from", from}, {"message", message}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String uid, String from, String message) {
        UpdateOne u = get(context, parent, method, uid, from, message);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSsendMessage set(String uid, String from, String message) {
        get(null, null, null, uid, from, message);
        return this;
    }

    public UpdateOne get(Context context, Object parent, String method, String uid, String message) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Two-argument form: the from key is absent from the pairs, not sent as null.
        UpdateOne u = new UpdateOne("SsendMessage", new String[][]{
                {"uid", uid}, {"message", message}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String uid, String message) {
        UpdateOne u = get(context, parent, method, uid, message);
        // Uses the context and parent just stored by get on this object.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSsendMessage set(String uid, String message) {
        get(null, null, null, uid, message);
        return this;
    }

}
