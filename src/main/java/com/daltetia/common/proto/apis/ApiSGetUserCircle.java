/*
 * Builds a "SGetUserCircle" request for one user; this class only builds it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSGetUserCircle extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String uId) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SGetUserCircle", new String[][]{
                {"id", uId}, });
        return initUpdateOne(u);
    }

    public ApiSGetUserCircle set(String uId) {
        get(null, null, null, uId);
        return this;
    }
}
