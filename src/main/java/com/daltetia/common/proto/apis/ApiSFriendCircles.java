/*
 * Builds and sends SFriendCircles requests, either with begin, circleId and type or with no
 * parameters. Each get stores the method, context and parent on this object and prepares an
 * UpdateOne named "SFriendCircles". Each load calls its get and sends that one request through
 * ApiManager.Load. Each set prepares the request with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiSFriendCircles extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String begin, String circleId, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // begin and circleId go out as given; the Double type is turned into text by
        // Util.number2String.
        UpdateOne u = new UpdateOne("SFriendCircles", new String[][]{
                {"begin", begin}, {"circleId", circleId}, {"type", Util.number2String(type)}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String begin, String circleId, Double type) {
        UpdateOne u = get(context, parent, method, begin, circleId, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSFriendCircles set(String begin, String circleId, Double type) {
        get(null, null, null, begin, circleId, type);
        return this;
    }

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The empty pair array sends the call with no parameters at all.
        UpdateOne u = new UpdateOne("SFriendCircles", new String[][]{});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method) {
        UpdateOne u = get(context, parent, method);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiSFriendCircles set() {
        get(null, null, null);
        return this;
    }

}
