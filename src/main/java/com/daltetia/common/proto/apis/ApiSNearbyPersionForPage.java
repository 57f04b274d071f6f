/*
 * Builds the "SNearbyPersionForPage" request with no parameters. get stores method, context and
 * parent on this instance before wrapping the UpdateOne; set calls get with nulls and returns
 * this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiSNearbyPersionForPage extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("SNearbyPersionForPage", new String[][]{});
        return initUpdateOne(u);
    }

    public ApiSNearbyPersionForPage set() {
        get(null, null, null);
        return this;
    }
}
