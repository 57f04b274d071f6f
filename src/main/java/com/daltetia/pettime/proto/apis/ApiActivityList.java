/*
 * Wraps uId, petId and day into an ActivityList request. get records sign, context and parent on
 * this object and builds the UpdateOne, load runs get and then passes the result to
 * ApiManager.Load, and set runs get with nulls and returns this for chaining.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiActivityList extends ApiUpdate {
    public ApiActivityList() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String uId, java.lang.String petId, java.lang.String day) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        UpdateOne _updateone=new UpdateOne("ActivityList",new String[][]{{"uId",uId},{"petId",petId},{"day",day},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String uId, java.lang.String petId, java.lang.String day) {
        UpdateOne _updateone=get(context,object,sign,uId,petId,day);
        // This runs after get, so the context and parent read here are the ones just set.
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiActivityList set(java.lang.String uId, java.lang.String petId, java.lang.String day) {
        get(null,null,null,uId,petId,day);
        return this;
    }
}
