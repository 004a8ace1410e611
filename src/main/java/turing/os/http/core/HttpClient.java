package turing.os.http.core;

import org.json.JSONObject;

/**
 * HTTP CLIENT接口, BaseHttpClient为实现的基类, VolleyHttpClientImpl为实现VOLLEY CORE的
 * Client.
 *
 */
public interface HttpClient {

	/**
	 * Results of every request from this client go to this one listener, which the response
	 * listeners read when each callback arrives.
	 */
	public void setHttpListener( HttpConnectionListener httpListener );
	
	public HttpConnectionListener getHttpListener();
	
	/**
	 * 联网状态
	 * @return
	 */
	public int getNetState();
	
	/**
	 * 设置联网状态, 处于connection状态的发出访问请求...
	 * @param state 参考NetState定义.
	 */
	public void setNetState( int state );
	
	/**
	 * 
	 * GET请求
	 */
	public void getRequest( String url, String tag );
	
	/**
	 * POST请求
	 */
	public void postRequest( String url, String tag, JSONObject jsonBody );
	
	/**
	 * 根据指定TAG取消请求
	 * @param tag
	 */
	public void cancelRequest( String tag );
	
	/**
	 * 是否处于联网状态, 该接口作为请求前检查...
	 * @return 连接正常返回true, 否则false.
	 */
	public boolean isConnectting();
	
	
}
