package com.daltetia.pettime.web;

import android.app.Activity;

import com.ab.http.AbHttpListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.jsonbean.Article;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Network calls of the home page's article list. The list is posted to the backend with the
 * caller's paging parameters, and the reply's data array comes back as Article rows.
 */
public class NetworkWeb {
	private static final String URL = "https://app.pettime.example/newPetTime/mobile?methodno=findLogList";

	private AbHttpUtil mAbHttpUtil;

	private NetworkWeb(Activity activity) {
		mAbHttpUtil = AbHttpUtil.getInstance(activity);
	}

	public static NetworkWeb newInstance(Activity activity) {
		return new NetworkWeb(activity);
	}

	/**
	 * onSuccess gets the articles of the page (an empty list when data is missing); onFailure gets
	 * the server's message or the transport error.
	 */
	public void findLogList(AbRequestParams params, final AbHttpListener listener) {
		params.put("deviceid", SeriConstant.UUID);
		params.put("userid", SeriConstant.UserId);
		params.put("verify", SeriConstant.Verify);
		mAbHttpUtil.post(URL, params, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() != AbbaseResult.RESULT_OK) {
					listener.onFailure(result.getResultMessage());
					return;
				}
				listener.onSuccess(parse(content));
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				listener.onFailure(error != null ? error.getMessage() : content);
			}
		});
	}

	private static List<Article> parse(String content) {
		List<Article> list = new ArrayList<Article>();
		JsonObject root = JsonParser.parseString(content).getAsJsonObject();
		JsonElement data = root.get("data");
		if (data == null || !data.isJsonArray()) {
			return list;
		}
		Gson gson = new Gson();
		JsonArray array = data.getAsJsonArray();
		for (JsonElement e : array) {
			list.add(gson.fromJson(e, Article.class));
		}
		return list;
	}
}
