/*
 * Builds an "MAddAct" request from six string fields, each sent under a key of the same name, and
 * load also dispatches it through ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAddAct extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String title, String content, String imgs, String address, String beignTime, String endTime) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Keys are sent exactly as spelled here, including beignTime, so renaming a key without
        // changing its parameter alters what the request carries.
        UpdateOne u = new UpdateOne("MAddAct", new String[][]{{"title", title}, {"content", content}, {"imgs", imgs}, {"address", address}, {"beignTime", beignTime}, {"endTime", endTime},});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String title, String content, String imgs, String address, String beignTime, String endTime) {
        UpdateOne u = get(context, parent, method, title, content, imgs, address, beignTime, endTime);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
