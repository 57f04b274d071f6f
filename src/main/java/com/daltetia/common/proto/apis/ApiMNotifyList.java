/*
 * Builds a "MNotifyList" request filtered by two numeric values, type and status, both converted
 * to text; this class does not send it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMNotifyList extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, Double type, Double status) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("MNotifyList", new String[][]{
                {"type", Util.number2String(type)}, {"status", Util.number2String(status)}, });
        return initUpdateOne(u);
    }

    public ApiMNotifyList set(Double type, Double status) {
        get(null, null, null, type, status);
        return this;
    }
}
