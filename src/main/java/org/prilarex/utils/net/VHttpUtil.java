package org.prilarex.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具类中对Http访问的封装<br>
 * <br>
 * 这里的连接以短连接为主。Http请求发出，得到服务器回应，<br>
 * 一个数据请求就结束了。所以这里把一些Http常用请求步骤封装了起来。<br>
 */
public class VHttpUtil
{

	/**
	 * GET方式访问Http
	 * @param url 访问的Url
	 * @param parameters 把用于访问参数处理成一定格式的字符串
	 * @param charset 用于以固定编码传输字符串（例如："utf-8"）
	 * @param connectTimeout 连接超时时间
	 * @param bufferSize 缓冲大小
	 * @return 服务器回应数据（文本）
	 * @throws IOException
	 */
	public static String get(String url, String parameters, String charset, int connectTimeout, int bufferSize) throws IOException
	{
		return readHttpResult(doGet(url, parameters, charset, connectTimeout), bufferSize, charset);
	}

	/**
	 * POST方式访问Http
	 * @param url 访问的Url
	 * @param parameters 把用于访问参数处理成一定格式的字符串
	 * @param charset 用于以固定编码传输字符串（例如："utf-8"）
	 * @param connectTimeout 连接超时时间
	 * @param bufferSize 缓冲大小
	 * @return 服务器回应数据（文本）
	 * @throws IOException
	 */
	public static String post(String url, String parameters, String charset, int connectTimeout, int bufferSize) throws IOException
	{
		return readHttpResult(doPost(url, parameters, charset, connectTimeout), bufferSize, charset);
	}

	/**
	 * 读取服务器回应数据（文本）
	 * @param conn Http连接
	 * @param bufferSize 缓冲大小
	 * @param charset 固定编码（例如："utf-8"）
	 * @return 服务器回应数据（文本）
	 * @throws IOException
	 */
	public static String readHttpResult(HttpURLConnection conn, int bufferSize, String charset) throws IOException
	{
		System.out.println(conn + "   " + bufferSize + "   " + charset);

		InputStream in = conn.getInputStream();
		
		System.out.println("InputStream " + in);

		byte[] buffer = new byte[bufferSize];
		
		System.out.println("buffer " + buffer);
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int it = 0;
		
		System.out.println("while out   " + conn.getResponseCode());
		while ((it = in.read(buffer)) != -1)
		{
			System.out.println("while " + it + "   " + conn.getResponseCode());
			bos.write(buffer, 0, it);
			bos.flush();
		}
		String result = new String(bos.toByteArray(), charset);
		in.close();
		bos.close();
		conn.disconnect();
		return result;
	}

	/**
	 * POST方式发起Http请求
	 * @param url 访问的Url
	 * @param parameters 把用于访问参数处理成一定格式的字符串
	 * @param charset 用于以固定编码传输字符串（例如："utf-8"）
	 * @param connectTimeout 连接超时时间
	 * @return Http连接
	 * @throws IOException
	 */
	public static HttpURLConnection doPost(String url, String parameters, String charset, int connectTimeout) throws IOException
	{
		byte[] arg = parameters.getBytes(charset);
		HttpURLConnection conn = openConnection4Post(url, charset, connectTimeout);
		conn.getOutputStream().write(arg);
		return conn;
	}

	/**
	 * GET方式发起Http请求
	 * @param url 访问的Url
	 * @param parameters 把用于访问参数处理成一定格式的字符串
	 * @param charset 用于以固定编码传输字符串（例如："utf-8"）
	 * @param connectTimeout 连接超时时间
	 * @return Http连接
	 * @throws IOException
	 */
	public static HttpURLConnection doGet(String url, String parameters, String charset, int connectTimeout) throws IOException
	{
		return openConnection4Get(url + "?" + parameters, charset, connectTimeout);
	}

	/**
	 * 建立GET方式的Http访问连接，此连接用于实现一次Http访问<br>
	 * @param path 访问Url（由于是GET方式，需要将各种参数组合到一起）
	 * @param charset 用于以固定编码传输字符串（例如："utf-8"）
	 * @param connectTimeout 连接超时时间
	 * @return Http连接
	 * @throws IOException
	 */
	public static HttpURLConnection openConnection4Get(String path, String charset, int connectTimeout) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Charset-Type", charset);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setReadTimeout(connectTimeout);
		conn.setConnectTimeout(connectTimeout);
		return conn;
	}

	/**
	 * 建立POST方式的Http访问连接，此连接用于实现一次Http访问<br>
	 * @param path 访问Url
	 * @param charset 用于以固定编码传输字符串（例如："utf-8"）
	 * @param connectTimeout 连接超时时间
	 * @return Http连接
	 * @throws IOException
	 */
	public static HttpURLConnection openConnection4Post(String path, String charset, int connectTimeout) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Charset-Type", charset);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setReadTimeout(connectTimeout);
		conn.setConnectTimeout(connectTimeout);
		return conn;
	}

}
