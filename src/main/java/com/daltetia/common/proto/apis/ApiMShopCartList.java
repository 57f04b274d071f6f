package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MShopCartList". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMShopCartList extends ApiUpdate {
}
