/*
 * Volley-backed HttpClient: GET returns text through StringResponseListener, POST sends a JSON
 * body and returns JSON through JsonResponseListener, and ErrorResponseListener handles failures
 * of both. One queue and one instance of each listener serve every request; each new request sets
 * the shared netState to CONNECTING, which later callbacks or cancelRequest change.
 */
package turing.os.http.core;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Volley HTTP请求实现...
 * 
 *
 */
public class VolleyHttpClientImpl extends BaseHttpClient {

	private static final String TAG = VolleyHttpClientImpl.class.getSimpleName();
	
	private StringResponseListener stringListener;
	private ErrorResponseListener errorListener;
	private JsonResponseListener jsonListener;
	
	/**
	 * Created once from the context in the constructor, so each client instance has its own queue
	 * and worker threads.
	 */
	private RequestQueue requestQueue;
	
	private int netState = NetState.IDLE;
	
	public VolleyHttpClientImpl(Context context) {
		
		super(context);
		
		this.requestQueue = Volley.newRequestQueue(context);
		
		this.stringListener = new StringResponseListener( this );
		this.errorListener = new ErrorResponseListener( this );
		this.jsonListener = new JsonResponseListener( this );
	}

	@Override
	public int getNetState() {
		return this.netState;
	}

	@Override
	public void setNetState(int state) {
		this.netState = state;
	}

	@Override
	public void getRequest(String url, String tag) {
		
		final StringRequest stringRequest = new StringRequest(url, stringListener, errorListener );
		stringRequest.setTag(tag);
		// Caching is off, so each call goes to the network instead of reusing a stored reply.
		stringRequest.setShouldCache(false);
		Log.d(TAG, "startNetRequest" + url);
		
		this.requestQueue.add(stringRequest);
		this.setNetState(NetState.CONNECTING);
	}

	/**
	 * 
	 * RESPONE RESULT为JSON...
	 * 
	 */
	@Override
	public void postRequest(String url, String tag, JSONObject jsonBody) {
		
		final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
				url, jsonBody, jsonListener, errorListener);
		
		jsonRequest.setTag(tag);
		jsonRequest.setShouldCache(false);
		
		this.requestQueue.add(jsonRequest);
		this.setNetState(NetState.CONNECTING);
	}

	@Override
	public void cancelRequest(String tag) {
		
		// Cancels every queued or running request with this tag; Volley delivers no callbacks for
		// cancelled requests, so the state is reset here instead.
		this.requestQueue.cancelAll(tag);
		this.setNetState(NetState.IDLE);
	}
	
	
	
	
}
