/*
 * Builds MCertificateRequst requests either from thirty-two string fields or with no parameters.
 * The fields cover cat details, fa- and ma-prefixed groups, breedName, owner fields, catCare
 * fields, type, nestNum and id. Each get sets sign, context and parent on this object and wraps
 * the values as key/value pairs in an UpdateOne. Each load runs the matching get and sends the
 * result through ApiManager.Load. Each set runs get with null context, parent and sign and returns
 * this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCertificateRequst extends ApiUpdate {
    public ApiMCertificateRequst() {
    }

    /**
     * All thirty-two values are strings, so image fields such as catImage1 and faImage carry
     * whatever text the caller passes; nothing here converts or checks them.
     */
    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String catName, java.lang.String catCategory, java.lang.String eyeColor, java.lang.String bodyColorDes, java.lang.String birthday, java.lang.String sex, java.lang.String featherLenth, java.lang.String catImage1, java.lang.String catImage2, java.lang.String catImage3, java.lang.String faName, java.lang.String faCertificateNo, java.lang.String faOwnerName, java.lang.String faOwnerEmail, java.lang.String faOwnerAddress, java.lang.String faImage, java.lang.String maName, java.lang.String maCertificateNo, java.lang.String maOwnerName, java.lang.String maOwnerEmail, java.lang.String maOwnerAddress, java.lang.String maImage, java.lang.String breedName, java.lang.String owner, java.lang.String ownerAddress, java.lang.String ownerEmail, java.lang.String ownerPhone, java.lang.String catCareName, java.lang.String catCareNo, java.lang.String type, java.lang.String nestNum, java.lang.String id) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // Key spellings such as featherLenth are sent exactly as written in these literals.
        // Renaming a Java parameter leaves the key unchanged, but editing a literal changes it.
        // The pairs run from catName first to id last, in parameter order.
        UpdateOne _updateone=new UpdateOne("MCertificateRequst",new String[][]{{"catName",catName},{"catCategory",catCategory},{"eyeColor",eyeColor},{"bodyColorDes",bodyColorDes},{"birthday",birthday},{"sex",sex},{"featherLenth",featherLenth},{"catImage1",catImage1},{"catImage2",catImage2},{"catImage3",catImage3},{"faName",faName},{"faCertificateNo",faCertificateNo},{"faOwnerName",faOwnerName},{"faOwnerEmail",faOwnerEmail},{"faOwnerAddress",faOwnerAddress},{"faImage",faImage},{"maName",maName},{"maCertificateNo",maCertificateNo},{"maOwnerName",maOwnerName},{"maOwnerEmail",maOwnerEmail},{"maOwnerAddress",maOwnerAddress},{"maImage",maImage},{"breedName",breedName},{"owner",owner},{"ownerAddress",ownerAddress},{"ownerEmail",ownerEmail},{"ownerPhone",ownerPhone},{"catCareName",catCareName},{"catCareNo",catCareNo},{"type",type},{"nestNum",nestNum},{"id",id},});
        // initUpdateOne receives the UpdateOne only after sign, context and parent are set above.
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String catName, java.lang.String catCategory, java.lang.String eyeColor, java.lang.String bodyColorDes, java.lang.String birthday, java.lang.String sex, java.lang.String featherLenth, java.lang.String catImage1, java.lang.String catImage2, java.lang.String catImage3, java.lang.String faName, java.lang.String faCertificateNo, java.lang.String faOwnerName, java.lang.String faOwnerEmail, java.lang.String faOwnerAddress, java.lang.String faImage, java.lang.String maName, java.lang.String maCertificateNo, java.lang.String maOwnerName, java.lang.String maOwnerEmail, java.lang.String maOwnerAddress, java.lang.String maImage, java.lang.String breedName, java.lang.String owner, java.lang.String ownerAddress, java.lang.String ownerEmail, java.lang.String ownerPhone, java.lang.String catCareName, java.lang.String catCareNo, java.lang.String type, java.lang.String nestNum, java.lang.String id) {
        // This argument list must mirror get's signature exactly. Because every parameter is a
        // String, passing two in the wrong order still compiles and silently swaps their values.
        UpdateOne _updateone=get(context,object,sign,catName,catCategory,eyeColor,bodyColorDes,birthday,sex,featherLenth,catImage1,catImage2,catImage3,faName,faCertificateNo,faOwnerName,faOwnerEmail,faOwnerAddress,faImage,maName,maCertificateNo,maOwnerName,maOwnerEmail,maOwnerAddress,maImage,breedName,owner,ownerAddress,ownerEmail,ownerPhone,catCareName,catCareNo,type,nestNum,id);
        // Reads context and parent back after get has set them.
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    /**
     * Fills the fields without a context, parent or sign. The UpdateOne from get is dropped, and
     * this is returned so calls can be chained.
     */
    public ApiMCertificateRequst set(java.lang.String catName, java.lang.String catCategory, java.lang.String eyeColor, java.lang.String bodyColorDes, java.lang.String birthday, java.lang.String sex, java.lang.String featherLenth, java.lang.String catImage1, java.lang.String catImage2, java.lang.String catImage3, java.lang.String faName, java.lang.String faCertificateNo, java.lang.String faOwnerName, java.lang.String faOwnerEmail, java.lang.String faOwnerAddress, java.lang.String faImage, java.lang.String maName, java.lang.String maCertificateNo, java.lang.String maOwnerName, java.lang.String maOwnerEmail, java.lang.String maOwnerAddress, java.lang.String maImage, java.lang.String breedName, java.lang.String owner, java.lang.String ownerAddress, java.lang.String ownerEmail, java.lang.String ownerPhone, java.lang.String catCareName, java.lang.String catCareNo, java.lang.String type, java.lang.String nestNum, java.lang.String id) {
        get(null,null,null,catName,catCategory,eyeColor,bodyColorDes,birthday,sex,featherLenth,catImage1,catImage2,catImage3,faName,faCertificateNo,faOwnerName,faOwnerEmail,faOwnerAddress,faImage,maName,maCertificateNo,maOwnerName,maOwnerEmail,maOwnerAddress,maImage,breedName,owner,ownerAddress,ownerEmail,ownerPhone,catCareName,catCareNo,type,nestNum,id);
        return this;
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // With an empty parameter array, the request name matches the full form but carries no
        // fields.
        UpdateOne _updateone=new UpdateOne("MCertificateRequst",new String[][]{});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign) {
        // Calls the three-argument get, so no fields are set.
        UpdateOne _updateone=get(context,object,sign);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    /**
     * This is the parameterless counterpart of the thirty-two-field set.
     */
    public ApiMCertificateRequst set() {
        get(null,null,null);
        return this;
    }
}
