/*
 * Builds an MBindProduct2 request carrying id and name. get sets sign, context and parent before
 * creating the UpdateOne, load hands it to ApiManager.Load, and set builds it with nulls for
 * context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMBindProduct2 extends ApiUpdate {
    public ApiMBindProduct2() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String id, java.lang.String name) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // For id 4 and name A the array is {id,4},{name,A}, in argument order.
        UpdateOne _updateone=new UpdateOne("MBindProduct2",new String[][]{{"id",id},{"name",name},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String id, java.lang.String name) {
        UpdateOne _updateone=get(context,object,sign,id,name);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMBindProduct2 set(java.lang.String id, java.lang.String name) {
        get(null,null,null,id,name);
        return this;
    }
}
