/*
 * Builds a parameterless "MFocusList" request; load also sends it through ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMFocusList extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Empty array: no parameters are sent.
        UpdateOne u = new UpdateOne("MFocusList", new String[][]{});
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method) {
        UpdateOne u = get(context, parent, method);
        // Reads back the context and parent stored by get, so get must run first, as it does here.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
