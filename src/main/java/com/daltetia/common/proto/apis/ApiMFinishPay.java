package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MFinishPay". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMFinishPay extends ApiUpdate {
}
