package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MCatchGoodsCoupon". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMCatchGoodsCoupon extends ApiUpdate {
}
