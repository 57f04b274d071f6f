/*
 * Holds a parsed platform reply: request id, status code, count, and two raw JSON elements,
 * code_msg and body, which callers convert on demand through the shared Json helper. The
 * single-object getters return null when the element is absent. The list getters return an empty
 * list unless the element is a JSON array.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.sdk.http.data.Json;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse {
	
	public int request_id;
	public int code;
	public JsonElement code_msg;
	public JsonElement body;
	public int count ;
	
	public <T> T getCodeMsg( Class<T> claxx ){
		T t = null;
		if( this.code_msg != null ){
			// Turns the element back into text, then parses that text into claxx.
			t = Json.get().toObject(this.code_msg.toString(), claxx);
		}
		return t;
	}
	public <T> List<T> getCodeMsgAsList( Class<T> claxx ) {
		List<T> list = new ArrayList<T>();
        if( this.code_msg != null && this.code_msg.isJsonArray() ){
            JsonArray ja = this.code_msg.getAsJsonArray();
            for (JsonElement jsonElement : ja) {
                try {
                	String json= jsonElement.toString();
                	// An element that serialises to exactly {} is skipped, so an array [{}] gives
                	// an empty list.
                	if(!"{}".equals(json)){
                		list.add(Json.get().toObject(json, claxx));
                	}
                } catch (Exception e) {
                    // A failing element is logged and dropped while the rest are still converted,
                    // so the list can be shorter than the array.
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
	
	public <T> T getBody( Class<T> claxx ){
		T t = null;
		if( this.body != null ){
			t = Json.get().toObject(this.body.toString(), claxx);
		}
		return t;
	}
		
	public <T> List<T> getBodyAsList( Class<T> claxx ) {
		List<T> list = new ArrayList<T>();
        if( this.body != null && this.body.isJsonArray() ){
            JsonArray ja = this.body.getAsJsonArray();
            for (JsonElement jsonElement : ja) {
                try {
                	String json= jsonElement.toString();
                	// Same empty-object skip and per-element error handling as getCodeMsgAsList.
                	if(!"{}".equals(json)){
                		list.add(Json.get().toObject(json, claxx));
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

}
