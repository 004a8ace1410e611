/*
 * Holds a failure code and message for HttpConnectionListener.onError; ErrorResponseListener sets
 * the code to the HTTP status, or to 0 when there is no response.
 */
package turing.os.http.core;

/**
 * 请求失败信息
 * 
 * 
 */
public class ErrorMessage {

	private int code; // 错误码，可能是HTTP Status Code
	private String message; // 错误信息
	
	public ErrorMessage(int code, String message) {
		
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
