/*
 * Builds and sends the SFindUser request with one keyword. get stores the method, context and
 * parent on this object and prepares the request. load calls get and then ApiManager.Load. set
 * prepares the request with nulls and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSFindUser extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String keyword) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The keyword is passed as given, with no trimming or check for empty.
        UpdateOne u = new UpdateOne("SFindUser", new String[][]{
                {"keyword", keyword}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String keyword) {
        UpdateOne u = get(context, parent, method, keyword);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSFindUser set(String keyword) {
        get(null, null, null, keyword);
        return this;
    }
}
