/*
 * Sends a JSON string as an HTTP POST and returns the reply body as text. send checks its
 * arguments, and doPost builds the request on the shared client from HttpClientFactory, using
 * timeouts read from string resources. parseHttpResponse accepts only status 200 and reads the
 * body as UTF-8 lines. Checked failures are rethrown as JsonStackException through Lombok's
 * @SneakyThrows, so callers must catch it even though no throws clause declares it.
 */
package com.prirarix.car.lizi.jsonoverhttp;

import android.content.Context;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * <pre>
 * 功      能: Json over http的协议，负责Json的发送以及返回数据处理。
 * </pre>
 */
public class JsonOverHttpSender {

	/**
	 * Connection and socket timeouts in milliseconds, parsed in the constructor; a non-numeric
	 * resource makes the constructor throw NumberFormatException.
	 */
	private final int connectTimeOut;
	private final int readTimeOut;


	public static final String HEADER = "header";
	public static final String CONTENT = "content";
	public static final String STATUS_CODE = "status_code";
	public JsonOverHttpSender(Context context) {
		String connectTO = context.getString(R.string.connectTimeOut);
		String readTO = context.getString(R.string.readTimeOut);
		connectTimeOut = Integer.parseInt(connectTO);
		readTimeOut = Integer.parseInt(readTO);
	}

	/**
	 * 解析HttpResponse
	 * 
	 * @param httpResponse
	 *            httpResponse
	 * @return 解析后的HttpResponse
	 */
	@SneakyThrows
	private String parseHttpResponse(HttpResponse httpResponse) {

		BufferedReader reader = null;
		try {

			// Any status other than 200, including other 2xx codes, fails without reading the
			// body. Example: status 500 gives JsonStackException with "status=500".
			StatusLine statusLine = httpResponse.getStatusLine();
			int code = statusLine.getStatusCode();

			if (code != HttpStatus.SC_OK) {
				throw new JsonStackException("response status != 200 返回失败, status=" + code);
			}

			reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
			StringBuffer strBuffer = new StringBuffer("");
			String line = null;
			// readLine strips \n, \r or \r\n, and the platform separator is appended after each
			// line. Mixed endings therefore come out uniform, and non-empty text always ends with
			// a separator.
			String lineBreak = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null) {
				strBuffer.append(line + lineBreak);
			}
			return strBuffer.toString();

		} catch (IOException e) {
			throw new JsonStackException("parseHttpResponse IOException");
		} finally {
			// A failure while closing is ignored, so it cannot replace the returned text or the
			// exception already being thrown.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

	}

	/**
	 * 完成HTTP 的POST 请求, 并返回response
	 */
	@SneakyThrows
	public HttpResponse doPost( String url, String content ) {
		// The timeouts go on this request's own params, leaving the shared client's settings
		// alone.
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeOut);
		HttpConnectionParams.setSoTimeout(httpParameters, readTimeOut);
	
		DefaultHttpClient httpClient = HttpClientFactory.getInstance().getHttpClient();
		HttpPost httpPost = new HttpPost();
		httpPost.setParams(httpParameters);

		try {
			System.out.println("result.toString()  "+content);
			// The body is encoded as UTF-8.
			StringEntity entity = new StringEntity(content.toString(),HTTP.UTF_8);
		     
			
			 entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json")); 
			 httpPost.setEntity(entity);
			
			System.out.println("url "+url);
			// A malformed URL throws URISyntaxException, which becomes JsonStackException.
			httpPost.setURI(new URI(url));
			 httpPost.setHeader("Content-type", "application/json");
			 httpPost.setHeader("enctype","multipart/form-data");
			// The response is returned unread; parseHttpResponse consumes its entity.
			return httpClient.execute(httpPost);
		} catch (IOException e) {
			throw new JsonStackException("doPost IOException");
		} catch (URISyntaxException e) {
			throw new JsonStackException("doPost URISyntaxException");
		}
	}


	/**
	 * Wraps an entity so that reads pass through a gzip decompressor. The length of -1 marks the
	 * size as unknown, because the decompressed size differs from the wrapped one.
	 */
	class GzipDecompressingEntity extends HttpEntityWrapper {
		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() {
			try {
				return new GZIPInputStream(wrappedEntity.getContent());
			} catch (final IOException ioe) {
				sneakyThrow(ioe);
			}
			return null;
		}

		@Override
		public long getContentLength() {
			return -1;
		}
		/**
		 * Throws any Throwable as unchecked: the cast to the inferred type parameter is erased, so
		 * the IOException leaves getContent without a throws clause.
		 */
		private <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T { throw (T)t; }
	}

	/**
	 * Preconditions rejects an empty URL or null content before any network call. The body is then
	 * posted and read.
	 */
	public String send(String url, String contentSend) {
		Preconditions.checkNotEmpty(url, "url is null or empty");
		Preconditions.checkNotNull(contentSend, "content_sender is null");
		HttpResponse httpResponse = doPost(url, contentSend);
		Preconditions.checkNotNull(httpResponse, "response is null");
		return parseHttpResponse(httpResponse);
	}

}
