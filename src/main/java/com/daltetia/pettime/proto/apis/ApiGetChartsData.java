/*
 * Requests GetChartsData for a user, pet, day and option, all passed as strings. get sets sign,
 * context and parent and then builds the UpdateOne, load sends it through ApiManager.Load, and set
 * builds it with nulls for the first three arguments and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiGetChartsData extends ApiUpdate {
    public ApiGetChartsData() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String uId, java.lang.String petId, java.lang.String day, java.lang.String option) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        UpdateOne _updateone=new UpdateOne("GetChartsData",new String[][]{{"uId",uId},{"petId",petId},{"day",day},{"option",option},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String uId, java.lang.String petId, java.lang.String day, java.lang.String option) {
        // get must run first because it sets the context and parent that the next line reads back.
        UpdateOne _updateone=get(context,object,sign,uId,petId,day,option);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiGetChartsData set(java.lang.String uId, java.lang.String petId, java.lang.String day, java.lang.String option) {
        get(null,null,null,uId,petId,day,option);
        return this;
    }
}
