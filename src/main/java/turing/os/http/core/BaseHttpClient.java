/*
 * Default HttpClient that only stores the connection listener. Its request, cancel and
 * state-setting methods have empty bodies, and its state getter returns a fixed value.
 * VolleyHttpClientImpl overrides these methods, and its callback classes read the listener field
 * directly.
 */
package turing.os.http.core;

import android.content.Context;

import org.json.JSONObject;

public class BaseHttpClient implements HttpClient {

	/**
	 * Read directly by the response and error callback classes in this package; when it is null,
	 * results are dropped.
	 */
	protected HttpConnectionListener listener;
	
	public BaseHttpClient(Context context) {
		
	}

	@Override
	public void setHttpListener( HttpConnectionListener httpListener ) {
		
		this.listener = httpListener;
	}
	
	@Override
	public HttpConnectionListener getHttpListener() {
		return this.listener;
	}

	@Override
	public int getNetState() {
		return NetState.IDLE;
	}

	@Override
	public void setNetState(int state) {
		
	}

	@Override
	public void getRequest(String url, String tag) {
		
	}

	@Override
	public void postRequest(String url, String tag, JSONObject jsonBody) {
		
	}

	@Override
	public void cancelRequest(String tag) {
		
	}

	@Override
	public boolean isConnectting() {
		if( this.getNetState() == NetState.IDLE ) {
			return true;
		}
		return false;
	}
	
	
}
