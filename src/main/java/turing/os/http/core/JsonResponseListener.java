/*
 * Volley success callback for POST requests: it wraps a non-null JSON reply in a type-1
 * RequestResult for the client's listener and leaves the state unchanged.
 */
package turing.os.http.core;

import com.android.volley.Response;

import org.json.JSONObject;

final class JsonResponseListener implements Response.Listener<JSONObject> {
	
	private VolleyHttpClientImpl client;
	
	JsonResponseListener(VolleyHttpClientImpl client) {
		
		this.client = client;
	}
	
	@Override
	public final void onResponse(JSONObject response) {
		
		if( response != null && 
				client.listener != null ) {
			
				/**
				 * type = 1, 表示结果为JSON...
				 */
				client.listener.onSuccess( new RequestResult(1, response) );
	    }
	}

}
