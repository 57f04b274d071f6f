/*
 * Builds an MFeedNow request with one numeric num value. get sets sign, context and parent and
 * builds the UpdateOne, load sends it through ApiManager.Load, and set builds it with null
 * context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMFeedNow extends ApiUpdate {
    public ApiMFeedNow() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.Double num) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // num arrives as a Double and is turned into a string by Util.number2String.
        UpdateOne _updateone=new UpdateOne("MFeedNow",new String[][]{{"num", Util.number2String(num)},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.Double num) {
        UpdateOne _updateone=get(context,object,sign,num);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMFeedNow set(java.lang.Double num) {
        get(null,null,null,num);
        return this;
    }
}
