/*
 * Builds and sends SMyFriendsBySort requests, with a keyword or with no parameters. Each get
 * stores the method, context and parent on this object and prepares the request. Each load calls
 * its get and sends that single request through ApiManager.Load. Each set prepares the request
 * with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSMyFriendsBySort extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String keyword) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The keyword goes out as given.
        UpdateOne u = new UpdateOne("SMyFriendsBySort", new String[][]{
                {"keyword", keyword}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String keyword) {
        UpdateOne u = get(context, parent, method, keyword);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSMyFriendsBySort set(String keyword) {
        get(null, null, null, keyword);
        return this;
    }

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // No pairs: this form sends the call without a keyword key at all.
        UpdateOne u = new UpdateOne("SMyFriendsBySort", new String[][]{});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method) {
        UpdateOne u = get(context, parent, method);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    /**
     * Overwrites any earlier context and parent with null.
     */
    public ApiSMyFriendsBySort set() {
        get(null, null, null);
        return this;
    }

}
