/*
 * Builds and sends STopicList requests, either with cateCode and keyword or with no parameters.
 * Each get stores the method, context and parent on this object and prepares the request. Each
 * load calls its get and passes that one request to ApiManager.Load. Each set prepares the request
 * with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSTopicList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String cateCode, String keyword) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // cateCode and keyword are both passed through as given strings.
        UpdateOne u = new UpdateOne("STopicList", new String[][]{
                {"cateCode", cateCode}, {"keyword", keyword}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String cateCode, String keyword) {
        UpdateOne u = get(context, parent, method, cateCode, keyword);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSTopicList set(String cateCode, String keyword) {
        get(null, null, null, cateCode, keyword);
        return this;
    }

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The empty pair array sends the call with no category and no keyword keys.
        UpdateOne u = new UpdateOne("STopicList", new String[][]{});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method) {
        UpdateOne u = get(context, parent, method);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    /**
     * Clears any stored context and parent to null.
     */
    public ApiSTopicList set() {
        get(null, null, null);
        return this;
    }

}
