/*
 * Builds a BindPetKit request from the petId, mId, uId and operation strings. get sets sign,
 * context and parent and wraps the four values, load sends what get built through ApiManager.Load,
 * and set fills the values with a null context and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiBindPetKit extends ApiUpdate {
    public ApiBindPetKit() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String petId, java.lang.String mId, java.lang.String uId, java.lang.String operation) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // Pairs keep the parameter order: for petId 5, mId 9, uId 2 and operation 1 the array is
        // {petId,5},{mId,9},{uId,2},{operation,1}.
        UpdateOne _updateone=new UpdateOne("BindPetKit",new String[][]{{"petId",petId},{"mId",mId},{"uId",uId},{"operation",operation},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String petId, java.lang.String mId, java.lang.String uId, java.lang.String operation) {
        UpdateOne _updateone=get(context,object,sign,petId,mId,uId,operation);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiBindPetKit set(java.lang.String petId, java.lang.String mId, java.lang.String uId, java.lang.String operation) {
        get(null,null,null,petId,mId,uId,operation);
        return this;
    }
}
