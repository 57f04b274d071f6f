/*
 * Builds an MDeviceShare request from the toUserid, rule, type and mid strings. get sets sign,
 * context and parent and wraps the four values, load sends the result through ApiManager.Load, and
 * set builds it with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDeviceShare extends ApiUpdate {
    public ApiMDeviceShare() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String toUserid, java.lang.String rule, java.lang.String type, java.lang.String mid) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // For toUserid 8, rule 1, type 2 and mid 6 the pairs are
        // {toUserid,8},{rule,1},{type,2},{mid,6}.
        UpdateOne _updateone=new UpdateOne("MDeviceShare",new String[][]{{"toUserid",toUserid},{"rule",rule},{"type",type},{"mid",mid},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String toUserid, java.lang.String rule, java.lang.String type, java.lang.String mid) {
        UpdateOne _updateone=get(context,object,sign,toUserid,rule,type,mid);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMDeviceShare set(java.lang.String toUserid, java.lang.String rule, java.lang.String type, java.lang.String mid) {
        get(null,null,null,toUserid,rule,type,mid);
        return this;
    }
}
