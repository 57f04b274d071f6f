/*
 * Builds and sends SMyFriendsForPage requests with a numeric type and an optional keyword. Each
 * get stores the method, context and parent on this object and prepares an UpdateOne named
 * "SMyFriendsForPage". Each load calls the matching get and hands the request to ApiManager.Load.
 * Each set prepares the request with nulls and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiSMyFriendsForPage extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, Double type, String keyword) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // type is a Double and is converted to text with Util.number2String; keyword is sent as
        // given.
        UpdateOne u = new UpdateOne("SMyFriendsForPage", new String[][]{
                {"type", Util.number2String(type)}, {"keyword", keyword}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, Double type, String keyword) {
        UpdateOne u = get(context, parent, method, type, keyword);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSMyFriendsForPage set(Double type, String keyword) {
        get(null, null, null, type, keyword);
        return this;
    }

    public UpdateOne get(Context context, Object parent, String method, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Type-only form: the keyword key is left out entirely rather than sent empty.
        UpdateOne u = new UpdateOne("SMyFriendsForPage", new String[][]{
                {"type", Util.number2String(type)}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, Double type) {
        UpdateOne u = get(context, parent, method, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    /**
     * Discards the UpdateOne that get returns.
     */
    public ApiSMyFriendsForPage set(Double type) {
        get(null, null, null, type);
        return this;
    }
}
