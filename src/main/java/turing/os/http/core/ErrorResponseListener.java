/*
 * Volley error callback shared by all requests of one VolleyHttpClientImpl: it marks the client's
 * state ERROR, then reports an ErrorMessage to the client's listener if one is set.
 */
package turing.os.http.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorResponseListener implements Response.ErrorListener {
	
	private VolleyHttpClientImpl client;
	
	ErrorResponseListener(VolleyHttpClientImpl client) {
		
		this.client = client;
	}
	
	@Override
	public final void onErrorResponse( VolleyError error ) {
		
		client.setNetState(NetState.ERROR);
		if( null != error &&
				client.listener != null ) {
			
			// Stays 0 when Volley supplies no network response with the error.
			int statusCode = 0;
			if( error.networkResponse != null ) {
				statusCode = error.networkResponse.statusCode;
			}
			
			/*
			 * 请求异常, 返回错误信息...
			 */
			client.listener.onError( new ErrorMessage(statusCode, error.getMessage()) );
		}
	}
}
