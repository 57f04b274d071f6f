/*
 * Creates a GetBindPetList request whose only parameter is uId. get stores sign, context and
 * parent before building the UpdateOne, load sends that UpdateOne via ApiManager.Load, and set
 * builds it with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiGetBindPetList extends ApiUpdate {
    public ApiGetBindPetList() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String uId) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        UpdateOne _updateone=new UpdateOne("GetBindPetList",new String[][]{{"uId",uId},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String uId) {
        UpdateOne _updateone=get(context,object,sign,uId);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    /**
     * The UpdateOne from get is not kept here; only this is returned.
     */
    public ApiGetBindPetList set(java.lang.String uId) {
        get(null,null,null,uId);
        return this;
    }
}
