/*
 * Prepares the parameterless "MGetReview" request: get records the method name, context and parent
 * on this instance, then returns the UpdateOne made by initUpdateOne.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetReview extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("MGetReview", new String[][]{});
        return initUpdateOne(u);
    }

    /**
     * Runs get with null arguments and returns this, not the UpdateOne.
     */
    public ApiMGetReview set() {
        get(null, null, null);
        return this;
    }
}
