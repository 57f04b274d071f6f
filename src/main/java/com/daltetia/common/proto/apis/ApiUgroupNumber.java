/*
 * Builds and sends the UgroupNumber request. get records the method, context and parent and
 * prepares gid and number as pairs. load calls get and then ApiManager.Load. set prepares the
 * request with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiUgroupNumber extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String gid, String number) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // number is taken as a String and sent as is, with no Util.number2String conversion like
        // the Double parameters elsewhere.
        UpdateOne u = new UpdateOne("UgroupNumber", new String[][]{
                {"gid", gid}, {"number", number}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String gid, String number) {
        UpdateOne u = get(context, parent, method, gid, number);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiUgroupNumber set(String gid, String number) {
        get(null, null, null, gid, number);
        return this;
    }

}
