/*
 * Callback pair through which each finished request reports success or failure.
 */
package turing.os.http.core;

/**
 * 请求结果监听, 由调用方实现并通过HttpClient.setHttpListener注册...
 */
public interface HttpConnectionListener {

	public void onSuccess( RequestResult result );
	
	public void onError( ErrorMessage error );
}
