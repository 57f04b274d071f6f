/*
 * Builds MCatRegist requests in two forms: one with catCareName, ownerName, ownerPhone,
 * ownerAddress, type and id, and one with no parameters. In both forms, get sets sign, context and
 * parent on this object and wraps the values in an UpdateOne. load runs get and sends the result
 * through ApiManager.Load, and set runs get with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCatRegist extends ApiUpdate {
    public ApiMCatRegist() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String catCareName, java.lang.String ownerName, java.lang.String ownerPhone, java.lang.String ownerAddress, java.lang.String type, java.lang.String id) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // The six pairs follow the argument order, so swapping two arguments swaps the values sent
        // under those keys.
        UpdateOne _updateone=new UpdateOne("MCatRegist",new String[][]{{"catCareName",catCareName},{"ownerName",ownerName},{"ownerPhone",ownerPhone},{"ownerAddress",ownerAddress},{"type",type},{"id",id},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String catCareName, java.lang.String ownerName, java.lang.String ownerPhone, java.lang.String ownerAddress, java.lang.String type, java.lang.String id) {
        UpdateOne _updateone=get(context,object,sign,catCareName,ownerName,ownerPhone,ownerAddress,type,id);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMCatRegist set(java.lang.String catCareName, java.lang.String ownerName, java.lang.String ownerPhone, java.lang.String ownerAddress, java.lang.String type, java.lang.String id) {
        get(null,null,null,catCareName,ownerName,ownerPhone,ownerAddress,type,id);
        return this;
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // This uses the same request name as the six-field form but with an empty parameter array.
        UpdateOne _updateone=new UpdateOne("MCatRegist",new String[][]{});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign) {
        // This resolves to the three-argument get, not the six-field one.
        UpdateOne _updateone=get(context,object,sign);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMCatRegist set() {
        get(null,null,null);
        return this;
    }
}
