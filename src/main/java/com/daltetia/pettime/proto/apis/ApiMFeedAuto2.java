/*
 * Builds an MFeedAuto2 request with an id pair plus a times object. get sets sign, context and
 * parent, load sends the UpdateOne through ApiManager.Load, and set builds it with null context,
 * parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMFeedAuto2 extends ApiUpdate {
    public ApiMFeedAuto2() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String id, java.lang.Object times) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // Unlike id, times is not placed in the pair array but is passed whole as a third
        // constructor argument.
        UpdateOne _updateone=new UpdateOne("MFeedAuto2",new String[][]{{"id",id},},times);
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String id, java.lang.Object times) {
        UpdateOne _updateone=get(context,object,sign,id,times);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMFeedAuto2 set(java.lang.String id, java.lang.Object times) {
        get(null,null,null,id,times);
        return this;
    }
}
