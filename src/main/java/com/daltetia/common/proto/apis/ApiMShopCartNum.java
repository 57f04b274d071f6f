package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MShopCartNum". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMShopCartNum extends ApiUpdate {
}
