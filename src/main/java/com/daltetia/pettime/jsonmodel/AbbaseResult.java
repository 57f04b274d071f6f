/*
 * Holds a numeric result code and a message, and converts itself to and from JSON through
 * AbJsonUtil; the accessors use result names while the fields use error names.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.util.AbJsonUtil;

public class AbbaseResult{

	/**
	 * RESULT_OK (0) and RESULT_ERROR (-1) are the defined code values, but nothing in this class
	 * checks or assigns them.
	 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_ERROR = -1;
	private int errorCode;
	private String errorMsg;
	
	public AbbaseResult(){
	}
	
	public AbbaseResult(int resultCode,String resultMessage){
		this.errorCode = resultCode;
		this.errorMsg = resultMessage;
	}

    /**
     * 从json字符串转化到本对象
     */
    public AbbaseResult(String json) {
        // getClass() gives the runtime class, so a subclass is parsed as that subclass; only the
        // code and message are then copied onto this instance.
        AbbaseResult result = AbJsonUtil.fromJson(json, getClass());
        this.errorCode = result.getResultCode();
        this.errorMsg = result.getResultMessage();
    }
    
	public int getResultCode() {
		return errorCode;
	}

	public void setResultCode(int resultCode) {
		this.errorCode = resultCode;
	}

	public String getResultMessage() {
		return errorMsg;
	}

	public void setResultMessage(String resultMessage) {
		this.errorMsg = resultMessage;
	}
	

    /**
     * json序列化本对象为json字符串
     */
    public String toJson() {
        return AbJsonUtil.toJson(this);
    }
}
