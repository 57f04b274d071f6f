/*
 * Builds an MFeedAuto request whose payload is the times object rather than key/value pairs. get
 * sets sign, context and parent, load sends the UpdateOne through ApiManager.Load, and set builds
 * it with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMFeedAuto extends ApiUpdate {
    public ApiMFeedAuto() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.Object times) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // times goes as a separate constructor argument beside an empty pair array.
        UpdateOne _updateone=new UpdateOne("MFeedAuto",new String[][]{},times);
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.Object times) {
        UpdateOne _updateone=get(context,object,sign,times);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMFeedAuto set(java.lang.Object times) {
        get(null,null,null,times);
        return this;
    }
}
