/*
 * Checks VolleyHttpClientImpl against the echo server from HttpClientExample. It covers what GET
 * and POST deliver, which code a failure reports, that cancelling drops only the requests with
 * that tag, and how getNetState and isConnectting follow each outcome. Every test gets a fresh
 * server, client and listener. next() takes answers in arrival order, and assertNothingMore()
 * checks that nothing else came.
 */
package turing.os.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VolleyHttpClientImplTest {

	// Each RequestResult and ErrorMessage that reaches the listener, in order.
	private final List<Object> answers = new ArrayList<>();
	private HttpServer server;
	private String url;
	private VolleyHttpClientImpl client;

	@Before
	public void setUp() throws Exception {
		
		server = HttpClientExample.startServer();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		client = new VolleyHttpClientImpl(RuntimeEnvironment.getApplication());
		client.setHttpListener(new HttpConnectionListener() {
			
			@Override
			public void onSuccess(RequestResult result) {
				answers.add(result);
			}

			@Override
			public void onError(ErrorMessage error) {
				answers.add(error);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Object next() {
		
		// Fails the test if no answer arrives within ten seconds of driving the looper.
		assertTrue(HttpClientExample.waitFor(() -> !answers.isEmpty()));
		// Removing the head lets the next call see the following answer.
		return answers.remove(0);
	}

	private void assertNothingMore() {
		
		// Idles the main looper a while, so that a wrong delivery would have arrived.
		long end = System.currentTimeMillis() + 300;
		// Only spends 300 ms running the looper; the return value does not matter here.
		HttpClientExample.waitFor(() -> System.currentTimeMillis() > end);
		assertTrue(answers.isEmpty());
	}

	@Test
	public void getBringsTheBodyAsAStringAndAnEmptyBodyToNoListener() {
		
		// No query means the server echoes an empty body; the test expects this answer to reach
		// neither callback.
		client.getRequest(url, "get");
		client.getRequest(url + "?hello", "get");
		RequestResult result = (RequestResult) next();
		// Type 0 carries a String; the POST test below expects type 1 with a JSONObject.
		assertEquals(0, result.getType());
		assertEquals("hello", result.getContent());
		assertNothingMore();
	}

	@Test
	public void postSendsTheJsonAndAnAnswerThatIsNotJsonGoesToOnError() throws Exception {
		
		client.postRequest(url, "post", new JSONObject().put("a", 1));
		RequestResult result = (RequestResult) next();
		assertEquals(1, result.getType());
		assertEquals(1, ((JSONObject) result.getContent()).getInt("a"));
		
		// A null body makes the server echo "text", which is not JSON; the test expects code 0,
		// since the status was 200.
		client.postRequest(url + "?text", "post", null);
		assertEquals(0, ((ErrorMessage) next()).getCode());
	}

	@Test
	public void failuresArriveWithTheStatusOrZeroAndNeedNoListener() throws Exception {
		
		client.getRequest(url + "404?missing", "fail");
		assertEquals(404, ((ErrorMessage) next()).getCode());
		
		int closedPort;
		// Binds and then closes the socket to get a port nothing listens on, so the connection
		// fails without any HTTP status.
		try( ServerSocket socket = new ServerSocket(0) ) {
			closedPort = socket.getLocalPort();
		}
		client.getRequest("http://127.0.0.1:" + closedPort + "/", "fail");
		assertEquals(0, ((ErrorMessage) next()).getCode());
		
		// With no listener, the failure still has to move the state to ERROR; waitFor both drives
		// the looper and polls.
		client.setHttpListener(null);
		client.getRequest(url + "404?missing", "fail");
		assertTrue(HttpClientExample.waitFor(() -> client.getNetState() == NetState.ERROR));
	}

	@Test
	public void cancelStopsThatTagsRequestsOnly() {
		
		client.getRequest(url + "?cancelled", "cancelled");
		client.getRequest(url + "?kept", "kept");
		// Cancelled before the looper runs, so the first tag's answer is never delivered.
		client.cancelRequest("cancelled");
		assertEquals("kept", ((RequestResult) next()).getContent());
		assertNothingMore();
	}

	@Test
	public void netStateFollowsFailuresAnswersAndCancels() {
		
		client.getRequest(url + "404?missing", "state");
		next();
		assertEquals(NetState.ERROR, client.getNetState());
		// The test expects isConnectting to be false after a failure and true after a success or a
		// cancel.
		assertFalse(client.isConnectting());
		
		client.getRequest(url + "?ok", "state");
		// The state is CONNECTING as soon as the request is queued, before any answer.
		assertEquals(NetState.CONNECTING, client.getNetState());
		next();
		assertEquals(NetState.IDLE, client.getNetState());
		assertTrue(client.isConnectting());
		
		client.getRequest(url + "404?missing", "state");
		next();
		// Cancelling after a failure returns the state to IDLE.
		client.cancelRequest("state");
		assertEquals(NetState.IDLE, client.getNetState());
		assertTrue(client.isConnectting());
	}
}
