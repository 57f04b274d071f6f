/*
 * Hands out request objects for a large set of endpoint classes through static one-line getters.
 * Each getter calls new on the class it names and returns the result typed as that exact class.
 * The factory keeps no state of its own, so the getters never depend on one another and may be
 * called in any order and any number of times. The types come from two packages, chosen only by
 * the import list, and runs of getters switch between them. The package of a returned object
 * therefore cannot be read from its name prefix, and callers decide what to set on each object and
 * how long to keep it.
 */
package com.daltetia.common.proto;

import com.daltetia.common.proto.apis.ApiCGroup;
import com.daltetia.common.proto.apis.ApiMAct;
import com.daltetia.common.proto.apis.ApiMActList;
import com.daltetia.common.proto.apis.ApiMAddAct;
import com.daltetia.common.proto.apis.ApiMAddComment;
import com.daltetia.common.proto.apis.ApiMAddOrder;
import com.daltetia.common.proto.apis.ApiMAddShopCart;
import com.daltetia.common.proto.apis.ApiMAddSingleOrder;
import com.daltetia.common.proto.apis.ApiMCancelAct;
import com.daltetia.common.proto.apis.ApiMCatchGoodsCoupon;
import com.daltetia.common.proto.apis.ApiMCatchStoreCoupon;
import com.daltetia.common.proto.apis.ApiMCommentList;
import com.daltetia.common.proto.apis.ApiMDelAct;
import com.daltetia.common.proto.apis.ApiMDelMyAddress;
import com.daltetia.common.proto.apis.ApiMDelNotify;
import com.daltetia.common.proto.apis.ApiMDelShopCart;
import com.daltetia.common.proto.apis.ApiMEditAddress;
import com.daltetia.common.proto.apis.ApiMEditShopCart;
import com.daltetia.common.proto.apis.ApiMFeedback;
import com.daltetia.common.proto.apis.ApiMFinishPay;
import com.daltetia.common.proto.apis.ApiMFocusList;
import com.daltetia.common.proto.apis.ApiMGetGoodsCodeList;
import com.daltetia.common.proto.apis.ApiMGetTwoPrice;
import com.daltetia.common.proto.apis.ApiMJoinAct;
import com.daltetia.common.proto.apis.ApiMMyAddressList;
import com.daltetia.common.proto.apis.ApiMMyCashList;
import com.daltetia.common.proto.apis.ApiMMyCouponList;
import com.daltetia.common.proto.apis.ApiMMyMoney;
import com.daltetia.common.proto.apis.ApiMMyOrderList;
import com.daltetia.common.proto.apis.ApiMNotify;
import com.daltetia.common.proto.apis.ApiMNotifyList;
import com.daltetia.common.proto.apis.ApiMOrderInfo;
import com.daltetia.common.proto.apis.ApiMReadNotify;
import com.daltetia.common.proto.apis.ApiMShopCartList;
import com.daltetia.common.proto.apis.ApiMShopCartNum;
import com.daltetia.common.proto.apis.ApiMSysParams;
import com.daltetia.common.proto.apis.ApiMToPay;
import com.daltetia.common.proto.apis.ApiMUpdateOrder;
import com.daltetia.common.proto.apis.ApiMUploadFile;
import com.daltetia.common.proto.apis.ApiSAddCommentReply;
import com.daltetia.common.proto.apis.ApiSAddFriendCircle;
import com.daltetia.common.proto.apis.ApiSAddTopic;
import com.daltetia.common.proto.apis.ApiSAddTopicComment;
import com.daltetia.common.proto.apis.ApiSCommentReplys;
import com.daltetia.common.proto.apis.ApiSDelCircle;
import com.daltetia.common.proto.apis.ApiSDelCommentReply;
import com.daltetia.common.proto.apis.ApiSDelTopic;
import com.daltetia.common.proto.apis.ApiSDelTopicComment;
import com.daltetia.common.proto.apis.ApiSDissolveGroups;
import com.daltetia.common.proto.apis.ApiSEditActPraise;
import com.daltetia.common.proto.apis.ApiSEditCirclePraise;
import com.daltetia.common.proto.apis.ApiSEditFriend;
import com.daltetia.common.proto.apis.ApiSEditTopicPraise;
import com.daltetia.common.proto.apis.ApiSFindUser;
import com.daltetia.common.proto.apis.ApiSFriendCircles;
import com.daltetia.common.proto.apis.ApiSGetActivityUsers;
import com.daltetia.common.proto.apis.ApiSGetGroupsByIDs;
import com.daltetia.common.proto.apis.ApiSGetUserCircle;
import com.daltetia.common.proto.apis.ApiSGetUserInfo;
import com.daltetia.common.proto.apis.ApiSGetUserInfos;
import com.daltetia.common.proto.apis.ApiSMyFriends;
import com.daltetia.common.proto.apis.ApiSMyFriendsBySort;
import com.daltetia.common.proto.apis.ApiSMyFriendsForPage;
import com.daltetia.common.proto.apis.ApiSMyTopicList;
import com.daltetia.common.proto.apis.ApiSNearbyGroup;
import com.daltetia.common.proto.apis.ApiSNearbyPersion;
import com.daltetia.common.proto.apis.ApiSNearbyPersionForPage;
import com.daltetia.common.proto.apis.ApiSTopicComments;
import com.daltetia.common.proto.apis.ApiSTopicDetail;
import com.daltetia.common.proto.apis.ApiSTopicList;
import com.daltetia.common.proto.apis.ApiSsendGroupMessage;
import com.daltetia.common.proto.apis.ApiSsendMessage;
import com.daltetia.common.proto.apis.ApiUgroupNumber;
import com.daltetia.common.proto.apis.ApireportMessage;
import com.daltetia.pettime.proto.apis.ApiActivityList;
import com.daltetia.pettime.proto.apis.ApiBindPetKit;
import com.daltetia.pettime.proto.apis.ApiGetBindPetList;
import com.daltetia.pettime.proto.apis.ApiGetChartsData;
import com.daltetia.pettime.proto.apis.ApiGetVersion;
import com.daltetia.pettime.proto.apis.ApiMBindProduct;
import com.daltetia.pettime.proto.apis.ApiMBindProduct2;
import com.daltetia.pettime.proto.apis.ApiMCatRegist;
import com.daltetia.pettime.proto.apis.ApiMCertificateRequst;
import com.daltetia.pettime.proto.apis.ApiMChangePassword;
import com.daltetia.pettime.proto.apis.ApiMCheckMobileMsg;
import com.daltetia.pettime.proto.apis.ApiMDelPet;
import com.daltetia.pettime.proto.apis.ApiMDeviceShare;
import com.daltetia.pettime.proto.apis.ApiMEditPet;
import com.daltetia.pettime.proto.apis.ApiMFeedAuto;
import com.daltetia.pettime.proto.apis.ApiMFeedAuto2;
import com.daltetia.pettime.proto.apis.ApiMFeedDevice;
import com.daltetia.pettime.proto.apis.ApiMFeedNow;
import com.daltetia.pettime.proto.apis.ApiMFeedNow2;
import com.daltetia.pettime.proto.apis.ApiMForgetPassword;
import com.daltetia.pettime.proto.apis.ApiMGETbd;
import com.daltetia.pettime.proto.apis.ApiMGetCatRange;
import com.daltetia.pettime.proto.apis.ApiMGetCatRegist;
import com.daltetia.pettime.proto.apis.ApiMGetCertificateRequst;
import com.daltetia.pettime.proto.apis.ApiMGetFeedAuto2;
import com.daltetia.pettime.proto.apis.ApiMGetMatchInfo;
import com.daltetia.pettime.proto.apis.ApiMGetMobileMsg;
import com.daltetia.pettime.proto.apis.ApiMGetOrderInfo;
import com.daltetia.pettime.proto.apis.ApiMGetPayInfo;
import com.daltetia.pettime.proto.apis.ApiMGetReport;
import com.daltetia.pettime.proto.apis.ApiMGetReview;
import com.daltetia.pettime.proto.apis.ApiMGetSignUp;
import com.daltetia.pettime.proto.apis.ApiMGetTurnInstitute;
import com.daltetia.pettime.proto.apis.ApiMGoods;
import com.daltetia.pettime.proto.apis.ApiMIndexImage;
import com.daltetia.pettime.proto.apis.ApiMIndexPetList;
import com.daltetia.pettime.proto.apis.ApiMLogin;
import com.daltetia.pettime.proto.apis.ApiMNewNotifyCnt;
import com.daltetia.pettime.proto.apis.ApiMPet;
import com.daltetia.pettime.proto.apis.ApiMPetCateList;
import com.daltetia.pettime.proto.apis.ApiMPetCateListBySort;
import com.daltetia.pettime.proto.apis.ApiMPetCateListForPage;
import com.daltetia.pettime.proto.apis.ApiMPetList;
import com.daltetia.pettime.proto.apis.ApiMProductInfo;
import com.daltetia.pettime.proto.apis.ApiMProductInfo2;
import com.daltetia.pettime.proto.apis.ApiMRegist;
import com.daltetia.pettime.proto.apis.ApiMReport;
import com.daltetia.pettime.proto.apis.ApiMReport2;
import com.daltetia.pettime.proto.apis.ApiMSavebd;
import com.daltetia.pettime.proto.apis.ApiMSetBd;
import com.daltetia.pettime.proto.apis.ApiMShareUserList;
import com.daltetia.pettime.proto.apis.ApiMSignUp;
import com.daltetia.pettime.proto.apis.ApiMSocialPage;
import com.daltetia.pettime.proto.apis.ApiMTurnInstitute;
import com.daltetia.pettime.proto.apis.ApiMUnbindProduct;
import com.daltetia.pettime.proto.apis.ApiMUnbindProduct2;
import com.daltetia.pettime.proto.apis.ApiMUpateDevice;
import com.daltetia.pettime.proto.apis.ApiMUpdateUser;
import com.daltetia.pettime.proto.apis.ApiMbd;
import com.daltetia.pettime.proto.apis.ApiMreset;
import com.daltetia.pettime.proto.apis.ApiProductManuals;
import com.daltetia.pettime.proto.apis.ApiTransferData;
import com.daltetia.pettime.proto.apis.ApiUpdateProduct;
import com.daltetia.pettime.proto.apis.ApigetBindProductList;
import com.daltetia.pettime.proto.apis.ApisVersion;
import com.daltetia.pettime.proto.apis.ApisetEnterOrOut;
import com.daltetia.pettime.proto.apis.ApisetEnterTime;

/**
 * Static factory for the request objects of both API packages, com.daltetia.common.proto.apis and
 * com.daltetia.pettime.proto.apis. It has no fields, so calls share nothing through it. Every getter
 * builds a fresh instance with the no-argument constructor and never caches it. Each caller
 * therefore owns the object it gets, and settings put on one instance do not carry over to the
 * next call. To add an endpoint, import its class and add another getter in the same one-line
 * form.
 */
public class ApisFactory {

    /**
     * First of a run of getters, through getApisVersion, whose return types all resolve to
     * com.daltetia.pettime.proto.apis. This factory lives in com.daltetia.common.proto, so each of
     * those classes and its no-argument constructor must be public for this new expression to
     * compile.
     */
    public static ApiMLogin getApiMLogin() {
        return new ApiMLogin();
    }

    /**
     * Two calls give two separate objects. For a = getApiMGetMobileMsg() and b =
     * getApiMGetMobileMsg(), a == b is false, so a field set through a is never seen through b.
     */
    public static ApiMGetMobileMsg getApiMGetMobileMsg() {
        return new ApiMGetMobileMsg();
    }

    /**
     * The method name is get followed by the simple class name exactly as written, with its
     * capitals kept. Every getter here follows that pattern, so a getter can be found from its
     * class name.
     */
    public static ApiMCheckMobileMsg getApiMCheckMobileMsg() {
        return new ApiMCheckMobileMsg();
    }

    public static ApiMRegist getApiMRegist() {
        return new ApiMRegist();
    }

    /**
     * The result is never null, because a completed new expression always yields an object. If the
     * constructor fails, this call ends with the exception instead of a value.
     */
    public static ApiMUpdateUser getApiMUpdateUser() {
        return new ApiMUpdateUser();
    }

    /**
     * No throws clause is declared, so the constructor called here can only throw unchecked
     * exceptions. If that constructor were given a checked exception, this class would not compile
     * until the getter declared or handled it.
     */
    public static ApiMForgetPassword getApiMForgetPassword() {
        return new ApiMForgetPassword();
    }

    public static ApiMChangePassword getApiMChangePassword() {
        return new ApiMChangePassword();
    }

    /**
     * The return type is the concrete class rather than a shared supertype, so callers reach the
     * class's own members without a cast. Widening it later would force a cast at every call site
     * that uses those members.
     */
    public static ApiBindPetKit getApiBindPetKit() {
        return new ApiBindPetKit();
    }

    public static ApiGetBindPetList getApiGetBindPetList() {
        return new ApiGetBindPetList();
    }

    public static ApiTransferData getApiTransferData() {
        return new ApiTransferData();
    }

    public static ApiActivityList getApiActivityList() {
        return new ApiActivityList();
    }

    public static ApiGetChartsData getApiGetChartsData() {
        return new ApiGetChartsData();
    }

    public static ApiGetVersion getApiGetVersion() {
        return new ApiGetVersion();
    }

    /**
     * Ends the first run of com.daltetia.pettime.proto.apis types. The next getter switches to
     * com.daltetia.common.proto.apis, and only the imports show that change, not the method
     * bodies.
     */
    public static ApisVersion getApisVersion() {
        return new ApisVersion();
    }

    /**
     * Starts a run of eight getters, through getApiMReadNotify, whose types come from
     * com.daltetia.common.proto.apis, even though they share the ApiM prefix with the getters just
     * above.
     */
    public static ApiMUploadFile getApiMUploadFile() {
        return new ApiMUploadFile();
    }

    public static ApiMFeedback getApiMFeedback() {
        return new ApiMFeedback();
    }

    public static ApiMSysParams getApiMSysParams() {
        return new ApiMSysParams();
    }

    public static ApiMFocusList getApiMFocusList() {
        return new ApiMFocusList();
    }

    public static ApiMNotifyList getApiMNotifyList() {
        return new ApiMNotifyList();
    }

    /**
     * ApiMNotify and ApiMNotifyList are separate imported classes, so this getter and the one
     * above return objects of two different classes. Neither call builds the other.
     */
    public static ApiMNotify getApiMNotify() {
        return new ApiMNotify();
    }

    public static ApiMDelNotify getApiMDelNotify() {
        return new ApiMDelNotify();
    }

    public static ApiMReadNotify getApiMReadNotify() {
        return new ApiMReadNotify();
    }

    /**
     * Switches back to com.daltetia.pettime.proto.apis, which supplies every return type from here
     * through getApiMShareUserList.
     */
    public static ApiMIndexImage getApiMIndexImage() {
        return new ApiMIndexImage();
    }

    public static ApiMSocialPage getApiMSocialPage() {
        return new ApiMSocialPage();
    }

    public static ApiMPetCateList getApiMPetCateList() {
        return new ApiMPetCateList();
    }

    /**
     * The ForPage class has its own getter, separate from getApiMPetCateList, and the BySort class
     * further down has a third. None of them takes an argument, so picking the getter is what
     * picks the class.
     */
    public static ApiMPetCateListForPage getApiMPetCateListForPage() {
        return new ApiMPetCateListForPage();
    }

    public static ApiMFeedDevice getApiMFeedDevice() {
        return new ApiMFeedDevice();
    }

    public static ApiMPetList getApiMPetList() {
        return new ApiMPetList();
    }

    public static ApiMEditPet getApiMEditPet() {
        return new ApiMEditPet();
    }

    public static ApiMDelPet getApiMDelPet() {
        return new ApiMDelPet();
    }

    public static ApiMIndexPetList getApiMIndexPetList() {
        return new ApiMIndexPetList();
    }

    public static ApiMNewNotifyCnt getApiMNewNotifyCnt() {
        return new ApiMNewNotifyCnt();
    }

    public static ApiMGoods getApiMGoods() {
        return new ApiMGoods();
    }

    public static ApiMPet getApiMPet() {
        return new ApiMPet();
    }

    public static ApiMPetCateListBySort getApiMPetCateListBySort() {
        return new ApiMPetCateListBySort();
    }

    /**
     * Returns ApiMBindProduct, while getApiMBindProduct2 further down returns a different imported
     * class. Both can be called side by side, and moving a caller from one to the other changes
     * the type of object it receives.
     */
    public static ApiMBindProduct getApiMBindProduct() {
        return new ApiMBindProduct();
    }

    public static ApiMUnbindProduct getApiMUnbindProduct() {
        return new ApiMUnbindProduct();
    }

    public static ApiMProductInfo getApiMProductInfo() {
        return new ApiMProductInfo();
    }

    public static ApiMFeedNow getApiMFeedNow() {
        return new ApiMFeedNow();
    }

    public static ApiMFeedAuto getApiMFeedAuto() {
        return new ApiMFeedAuto();
    }

    public static ApiMReport getApiMReport() {
        return new ApiMReport();
    }

    /**
     * From here through getApiMReport2, each numbered class has its own getter alongside the
     * unnumbered one. Removing either getter breaks only the callers of that exact class.
     */
    public static ApiMBindProduct2 getApiMBindProduct2() {
        return new ApiMBindProduct2();
    }

    public static ApiMUnbindProduct2 getApiMUnbindProduct2() {
        return new ApiMUnbindProduct2();
    }

    /**
     * Lower-case letters after the Api prefix are kept as written in the method name, which gives
     * getApigetBindProductList. Renaming the method would break every existing caller.
     */
    public static ApigetBindProductList getApigetBindProductList() {
        return new ApigetBindProductList();
    }

    public static ApiMProductInfo2 getApiMProductInfo2() {
        return new ApiMProductInfo2();
    }

    public static ApiMFeedNow2 getApiMFeedNow2() {
        return new ApiMFeedNow2();
    }

    public static ApiMFeedAuto2 getApiMFeedAuto2() {
        return new ApiMFeedAuto2();
    }

    public static ApiMReport2 getApiMReport2() {
        return new ApiMReport2();
    }

    /**
     * ApiMbd, ApiMGETbd, ApiMSavebd and ApiMSetBd are four separate imported classes whose names
     * mix cases. Java names are case-sensitive, so each getter must spell its class with exactly
     * the imported capitals.
     */
    public static ApiMbd getApiMbd() {
        return new ApiMbd();
    }

    public static ApiMGETbd getApiMGETbd() {
        return new ApiMGETbd();
    }

    public static ApiMSavebd getApiMSavebd() {
        return new ApiMSavebd();
    }

    /**
     * Like every getter, this one passes no arguments, so the new object's starting state comes
     * from its no-argument constructor alone. Callers must set any values they need afterwards.
     */
    public static ApiMreset getApiMreset() {
        return new ApiMreset();
    }

    public static ApiMSetBd getApiMSetBd() {
        return new ApiMSetBd();
    }

    public static ApiUpdateProduct getApiUpdateProduct() {
        return new ApiUpdateProduct();
    }

    public static ApiProductManuals getApiProductManuals() {
        return new ApiProductManuals();
    }

    public static ApiMGetFeedAuto2 getApiMGetFeedAuto2() {
        return new ApiMGetFeedAuto2();
    }

    /**
     * The factory keeps no reference to what it returns. If a caller stores this object in two
     * places, a change made through one reference is visible through the other. For an independent
     * object, call the getter again.
     */
    public static ApisetEnterOrOut getApisetEnterOrOut() {
        return new ApisetEnterOrOut();
    }

    public static ApisetEnterTime getApisetEnterTime() {
        return new ApisetEnterTime();
    }

    public static ApiMGetReport getApiMGetReport() {
        return new ApiMGetReport();
    }

    public static ApiMUpateDevice getApiMUpateDevice() {
        return new ApiMUpateDevice();
    }

    public static ApiMDeviceShare getApiMDeviceShare() {
        return new ApiMDeviceShare();
    }

    /**
     * Last getter of the second com.daltetia.pettime.proto.apis run; the next getter moves to
     * com.daltetia.common.proto.apis.
     */
    public static ApiMShareUserList getApiMShareUserList() {
        return new ApiMShareUserList();
    }

    /**
     * Opens the longest run, through getApiSsendGroupMessage, in which every return type is
     * imported from com.daltetia.common.proto.apis. That covers the ApiM, ApiS, ApiC, ApiU and
     * Apireport names in this range.
     */
    public static ApiMAddShopCart getApiMAddShopCart() {
        return new ApiMAddShopCart();
    }

    public static ApiMEditShopCart getApiMEditShopCart() {
        return new ApiMEditShopCart();
    }

    public static ApiMShopCartNum getApiMShopCartNum() {
        return new ApiMShopCartNum();
    }

    public static ApiMDelShopCart getApiMDelShopCart() {
        return new ApiMDelShopCart();
    }

    public static ApiMShopCartList getApiMShopCartList() {
        return new ApiMShopCartList();
    }

    public static ApiMMyCouponList getApiMMyCouponList() {
        return new ApiMMyCouponList();
    }

    public static ApiMCatchStoreCoupon getApiMCatchStoreCoupon() {
        return new ApiMCatchStoreCoupon();
    }

    public static ApiMCatchGoodsCoupon getApiMCatchGoodsCoupon() {
        return new ApiMCatchGoodsCoupon();
    }

    public static ApiMMyCashList getApiMMyCashList() {
        return new ApiMMyCashList();
    }

    public static ApiMMyMoney getApiMMyMoney() {
        return new ApiMMyMoney();
    }

    public static ApiMMyAddressList getApiMMyAddressList() {
        return new ApiMMyAddressList();
    }

    public static ApiMDelMyAddress getApiMDelMyAddress() {
        return new ApiMDelMyAddress();
    }

    public static ApiMEditAddress getApiMEditAddress() {
        return new ApiMEditAddress();
    }

    public static ApiMMyOrderList getApiMMyOrderList() {
        return new ApiMMyOrderList();
    }

    public static ApiMAddOrder getApiMAddOrder() {
        return new ApiMAddOrder();
    }

    public static ApiMAddSingleOrder getApiMAddSingleOrder() {
        return new ApiMAddSingleOrder();
    }

    public static ApiMToPay getApiMToPay() {
        return new ApiMToPay();
    }

    public static ApiMAddComment getApiMAddComment() {
        return new ApiMAddComment();
    }

    public static ApiMUpdateOrder getApiMUpdateOrder() {
        return new ApiMUpdateOrder();
    }

    /**
     * Returns the com.daltetia.common.proto.apis class ApiMOrderInfo. Near the end,
     * getApiMGetOrderInfo returns a com.daltetia.pettime.proto.apis class instead, so the two are
     * not interchangeable despite their similar names.
     */
    public static ApiMOrderInfo getApiMOrderInfo() {
        return new ApiMOrderInfo();
    }

    public static ApiMCommentList getApiMCommentList() {
        return new ApiMCommentList();
    }

    public static ApiMGetGoodsCodeList getApiMGetGoodsCodeList() {
        return new ApiMGetGoodsCodeList();
    }

    public static ApiMFinishPay getApiMFinishPay() {
        return new ApiMFinishPay();
    }

    public static ApiMGetTwoPrice getApiMGetTwoPrice() {
        return new ApiMGetTwoPrice();
    }

    public static ApiMActList getApiMActList() {
        return new ApiMActList();
    }

    /**
     * ApiMAct and ApiMActList share a package and a prefix but are separate classes. As with every
     * getter here, the returned object is built new on each call.
     */
    public static ApiMAct getApiMAct() {
        return new ApiMAct();
    }

    public static ApiMJoinAct getApiMJoinAct() {
        return new ApiMJoinAct();
    }

    public static ApiMDelAct getApiMDelAct() {
        return new ApiMDelAct();
    }

    public static ApiMAddAct getApiMAddAct() {
        return new ApiMAddAct();
    }

    public static ApiSEditFriend getApiSEditFriend() {
        return new ApiSEditFriend();
    }

    public static ApiSMyFriends getApiSMyFriends() {
        return new ApiSMyFriends();
    }

    public static ApiSMyFriendsForPage getApiSMyFriendsForPage() {
        return new ApiSMyFriendsForPage();
    }

    public static ApiSMyFriendsBySort getApiSMyFriendsBySort() {
        return new ApiSMyFriendsBySort();
    }

    public static ApiSNearbyPersion getApiSNearbyPersion() {
        return new ApiSNearbyPersion();
    }

    public static ApiSNearbyPersionForPage getApiSNearbyPersionForPage() {
        return new ApiSNearbyPersionForPage();
    }

    public static ApiSFindUser getApiSFindUser() {
        return new ApiSFindUser();
    }

    public static ApiSAddTopic getApiSAddTopic() {
        return new ApiSAddTopic();
    }

    public static ApiSDelTopic getApiSDelTopic() {
        return new ApiSDelTopic();
    }

    public static ApiSTopicList getApiSTopicList() {
        return new ApiSTopicList();
    }

    public static ApiSMyTopicList getApiSMyTopicList() {
        return new ApiSMyTopicList();
    }

    public static ApiSTopicDetail getApiSTopicDetail() {
        return new ApiSTopicDetail();
    }

    public static ApiSAddTopicComment getApiSAddTopicComment() {
        return new ApiSAddTopicComment();
    }

    public static ApiSDelTopicComment getApiSDelTopicComment() {
        return new ApiSDelTopicComment();
    }

    public static ApiSTopicComments getApiSTopicComments() {
        return new ApiSTopicComments();
    }

    public static ApiSCommentReplys getApiSCommentReplys() {
        return new ApiSCommentReplys();
    }

    public static ApiSAddCommentReply getApiSAddCommentReply() {
        return new ApiSAddCommentReply();
    }

    public static ApiSDelCommentReply getApiSDelCommentReply() {
        return new ApiSDelCommentReply();
    }

    public static ApiSEditActPraise getApiSEditActPraise() {
        return new ApiSEditActPraise();
    }

    public static ApiSEditTopicPraise getApiSEditTopicPraise() {
        return new ApiSEditTopicPraise();
    }

    public static ApiSAddFriendCircle getApiSAddFriendCircle() {
        return new ApiSAddFriendCircle();
    }

    public static ApiSDelCircle getApiSDelCircle() {
        return new ApiSDelCircle();
    }

    public static ApiSFriendCircles getApiSFriendCircles() {
        return new ApiSFriendCircles();
    }

    public static ApiSEditCirclePraise getApiSEditCirclePraise() {
        return new ApiSEditCirclePraise();
    }

    public static ApiSGetUserInfo getApiSGetUserInfo() {
        return new ApiSGetUserInfo();
    }

    public static ApiSGetUserInfos getApiSGetUserInfos() {
        return new ApiSGetUserInfos();
    }

    public static ApiSGetUserCircle getApiSGetUserCircle() {
        return new ApiSGetUserCircle();
    }

    /**
     * The only getter whose type uses the ApiC prefix. It still comes from
     * com.daltetia.common.proto.apis and uses the same no-argument construction.
     */
    public static ApiCGroup getApiCGroup() {
        return new ApiCGroup();
    }

    public static ApiSNearbyGroup getApiSNearbyGroup() {
        return new ApiSNearbyGroup();
    }

    public static ApiSGetGroupsByIDs getApiSGetGroupsByIDs() {
        return new ApiSGetGroupsByIDs();
    }

    public static ApiSDissolveGroups getApiSDissolveGroups() {
        return new ApiSDissolveGroups();
    }

    /**
     * The ApiU prefix does not change the package: this type is imported from
     * com.daltetia.common.proto.apis, like the ApiS getters around it.
     */
    public static ApiUgroupNumber getApiUgroupNumber() {
        return new ApiUgroupNumber();
    }

    /**
     * ApiSsendMessage and ApiSsendGroupMessage, further down, are separate imported classes with
     * separate getters. A caller picks one by the method it calls, since no getter here takes a
     * flag or a message kind.
     */
    public static ApiSsendMessage getApiSsendMessage() {
        return new ApiSsendMessage();
    }

    public static ApiSGetActivityUsers getApiSGetActivityUsers() {
        return new ApiSGetActivityUsers();
    }

    public static ApireportMessage getApireportMessage() {
        return new ApireportMessage();
    }

    /**
     * ApiMCancelAct sits apart from the other act getters above, yet it comes from the same common
     * package. Position in this file carries no meaning, because calls are made by name.
     */
    public static ApiMCancelAct getApiMCancelAct() {
        return new ApiMCancelAct();
    }

    /**
     * Last getter returning a com.daltetia.common.proto.apis type; every getter after it resolves
     * to com.daltetia.pettime.proto.apis again.
     */
    public static ApiSsendGroupMessage getApiSsendGroupMessage() {
        return new ApiSsendGroupMessage();
    }

    /**
     * Begins the final run of com.daltetia.pettime.proto.apis types, through getApiMGetMatchInfo.
     * As with the first run, those classes and their constructors must be public to be reached
     * from this package.
     */
    public static ApiMCatRegist getApiMCatRegist() {
        return new ApiMCatRegist();
    }

    public static ApiMCertificateRequst getApiMCertificateRequst() {
        return new ApiMCertificateRequst();
    }

    public static ApiMTurnInstitute getApiMTurnInstitute() {
        return new ApiMTurnInstitute();
    }

    public static ApiMSignUp getApiMSignUp() {
        return new ApiMSignUp();
    }

    public static ApiMGetReview getApiMGetReview() {
        return new ApiMGetReview();
    }

    /**
     * ApiMGetCatRegist and ApiMCatRegist above are two distinct classes. The same holds for the
     * Get-prefixed classes after this one: each has its own getter and is built fresh on each
     * call.
     */
    public static ApiMGetCatRegist getApiMGetCatRegist() {
        return new ApiMGetCatRegist();
    }

    public static ApiMGetCertificateRequst getApiMGetCertificateRequst() {
        return new ApiMGetCertificateRequst();
    }

    public static ApiMGetTurnInstitute getApiMGetTurnInstitute() {
        return new ApiMGetTurnInstitute();
    }

    public static ApiMGetSignUp getApiMGetSignUp() {
        return new ApiMGetSignUp();
    }

    /**
     * Any exception from the ApiMGetPayInfo constructor passes straight to the caller. This getter
     * neither catches nor wraps it, and returns nothing in that case.
     */
    public static ApiMGetPayInfo getApiMGetPayInfo() {
        return new ApiMGetPayInfo();
    }

    public static ApiMGetCatRange getApiMGetCatRange() {
        return new ApiMGetCatRange();
    }

    public static ApiMGetOrderInfo getApiMGetOrderInfo() {
        return new ApiMGetOrderInfo();
    }

    /**
     * Last getter. A getter added below it keeps the pattern only if its class is imported and the
     * method returns new on that exact class, with no cached field.
     */
    public static ApiMGetMatchInfo getApiMGetMatchInfo() {
        return new ApiMGetMatchInfo();
    }
}
