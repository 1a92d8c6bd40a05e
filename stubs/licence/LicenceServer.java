/*
 * Stand-in for the licence server that VerifyScreen asks (Apputil.Varified_Url). The real one is
 * out of reach and is not rebuilt: this small HTTP server on this machine answers every request
 * as a licence that is not approved, so the licence check always refuses.
 */
package licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

public class LicenceServer {

	private static final byte[] NOT_APPROVED = "[{\"approved_status\":false}]".getBytes();

	private final HttpServer server;
	private volatile URI lastRequest;

	/** Starts on a free port of 127.0.0.1. */
	public LicenceServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			lastRequest = exchange.getRequestURI();
			exchange.sendResponseHeaders(200, NOT_APPROVED.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(NOT_APPROVED);
			}
		});
		server.start();
	}

	/** The licence address with this server in place of the host that the code names. */
	public String url(String licenceUrl) {
		return licenceUrl.replaceFirst("^http://[^/]+", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** The path and query of the last request, as sent. */
	public URI lastRequest() {
		return lastRequest;
	}

	public void stop() {
		server.stop(0);
	}
}
