/*
 * Volley success callback for GET requests: it first sets the client's state back to IDLE, then
 * sends a non-empty body as a type-0 RequestResult if a listener is set.
 */
package turing.os.http.core;

import android.text.TextUtils;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener<String> {
	
	private VolleyHttpClientImpl client;
	
	StringResponseListener(VolleyHttpClientImpl client) {
		this.client = client;
	}
	
	@Override
	public final void onResponse(String response) {
		
		client.setNetState(NetState.IDLE);
		if( !TextUtils.isEmpty(response) 
				&& client.listener != null ) {
			
			/**
			 * type = 0, 表示结果为STRING...
			 */
			client.listener.onSuccess( new RequestResult(0, response) );
		}
	}
}
