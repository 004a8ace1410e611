package turing.os.http.core;

/**
 * 联网状态定义
 * 
 *
 */
public class NetState {
	
	/**
	 * CONNECTING	联网连接
	 */
	public static final int CONNECTING = 0;

	/**
	 * IDLE			空闲状态
	 */
	public static final int IDLE		= 0;
	
	/**
	 * ERROR		连接异常
	 */
	public static final int ERROR 		= 1;

	
}
