/*
 * Builds MEditPet requests either from eight pet fields (id, nickName, headImg, sex, age, weight,
 * remark, cateCode) or with no parameters. Each get sets sign, context and parent and wraps the
 * values in an UpdateOne. Each load runs its get and sends the result through ApiManager.Load, and
 * each set runs get with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMEditPet extends ApiUpdate {
    public ApiMEditPet() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String id, java.lang.String nickName, java.lang.String headImg, java.lang.String sex, java.lang.String age, java.lang.String weight, java.lang.String remark, java.lang.String cateCode) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // All eight values, including age and weight, are passed as strings and paired in argument
        // order.
        UpdateOne _updateone=new UpdateOne("MEditPet",new String[][]{{"id",id},{"nickName",nickName},{"headImg",headImg},{"sex",sex},{"age",age},{"weight",weight},{"remark",remark},{"cateCode",cateCode},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String id, java.lang.String nickName, java.lang.String headImg, java.lang.String sex, java.lang.String age, java.lang.String weight, java.lang.String remark, java.lang.String cateCode) {
        // These are eight String arguments in a row, so a swapped pair still compiles; the order
        // must match get.
        UpdateOne _updateone=get(context,object,sign,id,nickName,headImg,sex,age,weight,remark,cateCode);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMEditPet set(java.lang.String id, java.lang.String nickName, java.lang.String headImg, java.lang.String sex, java.lang.String age, java.lang.String weight, java.lang.String remark, java.lang.String cateCode) {
        get(null,null,null,id,nickName,headImg,sex,age,weight,remark,cateCode);
        return this;
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // Same request name, empty parameter array.
        UpdateOne _updateone=new UpdateOne("MEditPet",new String[][]{});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign) {
        UpdateOne _updateone=get(context,object,sign);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    /**
     * This is the parameterless counterpart of the eight-field set.
     */
    public ApiMEditPet set() {
        get(null,null,null);
        return this;
    }
}
