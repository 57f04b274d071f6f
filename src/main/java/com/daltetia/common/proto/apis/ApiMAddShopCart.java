package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MAddShopCart". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMAddShopCart extends ApiUpdate {
}
