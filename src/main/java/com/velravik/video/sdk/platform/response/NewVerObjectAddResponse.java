package com.velravik.video.sdk.platform.response;

/**
 * @description 服务器新的请求 上传文件结果返回的数据
 *
 */
public class NewVerObjectAddResponse {
	/**
	 * Identifier of the added object, held as a long.
	 */
	public  long  object_id ;
}
