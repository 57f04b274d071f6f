/*
 * Sends the "MDelPet" request with a single "id" parameter. get records sign, context and object
 * on this instance and returns the prepared UpdateOne; load runs get first, then passes that
 * UpdateOne to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDelPet extends ApiUpdate {
    public ApiMDelPet() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String id) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        UpdateOne _updateone=new UpdateOne("MDelPet",new String[][]{{"id",id},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String id) {
        UpdateOne _updateone=get(context,object,sign,id);
        // getContext and getParent return what get stored a line earlier.
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }
}
