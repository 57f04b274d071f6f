/*
 * Builds "SMyFriends" requests in two shapes: a numeric type plus a keyword, or the type alone.
 * Each shape has a set that fills it with null context, parent and method and returns this for
 * chaining. Nothing here sends the request.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiSMyFriends extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, Double type, String keyword) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SMyFriends", new String[][]{
                {"type", Util.number2String(type)}, {"keyword", keyword}, });
        return initUpdateOne(u);
    }

    public ApiSMyFriends set(Double type, String keyword) {
        get(null, null, null, type, keyword);
        return this;
    }

    public UpdateOne get(Context context, Object parent, String method, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Omits the keyword key entirely rather than sending it with a null value.
        UpdateOne u = new UpdateOne("SMyFriends", new String[][]{
                {"type", Util.number2String(type)}, });
        return initUpdateOne(u);
    }

    public ApiSMyFriends set(Double type) {
        get(null, null, null, type);
        return this;
    }
}
