package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MGetGoodsCodeList". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMGetGoodsCodeList extends ApiUpdate {
}
