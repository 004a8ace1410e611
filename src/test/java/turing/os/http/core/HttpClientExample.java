/*
 * Starts a local echo server, sends one GET and one JSON POST through VolleyHttpClientImpl, and
 * prints each answer that reaches the listener. startServer and waitFor are shared with
 * VolleyHttpClientImplTest. The run drives the main looper until both answers have been counted,
 * then stops the server.
 */
package turing.os.http.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Sends a GET and a JSON POST to a server on 127.0.0.1 and prints what comes back.
 * Run it with: mvn -q test -Dtest=HttpClientExample
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientExample {

	/**
	 * Answers each request with its body, or else its query; a path such as /404 sets that status.
	 */
	static HttpServer startServer() throws IOException {
		
		// Port 0 lets the system choose a free port; callers read it back through getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String query = exchange.getRequestURI().getRawQuery();
			// An empty body with a query echoes the query, so GET /?hello answers "hello"; with
			// neither, the answer stays empty.
			if( body.length == 0 && query != null ) {
				body = query.getBytes(StandardCharsets.UTF_8);
			}
			String path = exchange.getRequestURI().getPath();
			// A three-digit path sets the status, so "/404" gives 404, while "/" gives 200.
			int status = path.matches("/\\d{3}") ? Integer.parseInt(path.substring(1)) : 200;
			// A length of -1 tells the server there is no response body at all.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/**
	 * Runs the main looper, where Volley delivers, until done or ten seconds have passed.
	 */
	static boolean waitFor(BooleanSupplier done) {
		
		long end = System.currentTimeMillis() + 10000;
		while( !done.getAsBoolean() && System.currentTimeMillis() < end ) {
			// Idling runs the tasks queued on the main looper, which is where answers reach the
			// listener.
			shadowOf(Looper.getMainLooper()).idle();
			// Sleeps 10 ms between checks so the network thread can make progress.
			LockSupport.parkNanos(10000000L);
		}
		return done.getAsBoolean();
	}

	@Test
	public void run() throws Exception {
		
		HttpServer server = startServer();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// A one-element array, because the anonymous listener can only change state held by an
		// effectively final variable.
		final int[] answers = { 0 };
		
		HttpClient client = new VolleyHttpClientImpl(RuntimeEnvironment.getApplication());
		client.setHttpListener(new HttpConnectionListener() {
			
			@Override
			public void onSuccess(RequestResult result) {
				System.out.println("result type " + result.getType() + ": " + result.getContent());
				answers[0]++;
			}

			@Override
			public void onError(ErrorMessage error) {
				System.out.println("error " + error.getCode() + ": " + error.getMessage());
				answers[0]++;
			}
		});
		
		client.getRequest(url + "?hello", "example");
		client.postRequest(url, "example", new JSONObject().put("greeting", "hello"));
		// The result is ignored, so the run still finishes if an answer never comes within ten
		// seconds.
		waitFor(() -> answers[0] == 2);
		server.stop(0);
	}
}
