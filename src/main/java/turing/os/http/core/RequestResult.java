/*
 * Success payload for HttpConnectionListener.onSuccess; type tells the receiver how to cast
 * content, 0 meaning a String from StringResponseListener and 1 a JSONObject from
 * JsonResponseListener.
 */
package turing.os.http.core;

/**
 * HTTP请求返回结果,
 * 
 */
public class RequestResult {

	/**
	 * 结果类型，在HttpConnectionListener统一返回对象类型, 可通过该属性
	 * 标明结果信息Content的具体对象类型...
	 */
	private int type;
	
	/**
	 * 返回信息
	 */
	private Object content;
	
	public RequestResult(int type, Object content) {
		
		this.type = type;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
	
	
}
