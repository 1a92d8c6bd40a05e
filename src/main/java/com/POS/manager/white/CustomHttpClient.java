package com.POS.manager.white;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET for the licence request.
 */
public class CustomHttpClient {

	private static final int TIMEOUT_MILLISEC = 30 * 1000;

	/**
	 * Returns the response body, and throws when the request fails or the server answers with an
	 * error status.
	 */
	public static String executeHttpGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MILLISEC);
		connection.setReadTimeout(TIMEOUT_MILLISEC);
		try {
			if (connection.getResponseCode() >= 400)
				throw new IOException("HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
