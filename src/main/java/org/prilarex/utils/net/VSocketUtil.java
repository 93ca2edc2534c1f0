package org.prilarex.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * 通过Socket数据流读写带长度前缀的数据
 */
public class VSocketUtil
{
	/**
	 * 通过Socket读取文本
	 * @param dataInputStream Socket数据流
	 * @param charset 用于编码的编码类型
	 * @return 文本
	 * @throws IOException
	 */
	public static String readText(DataInputStream dataInputStream, String charset) throws IOException
	{
		byte[] data = readBytes(dataInputStream);
		return new String(data, charset);
	}

	/**
	 * 通过Socket读取二进制数据
	 * @param dataInputStream Socket数据流
	 * @return 二进制数据
	 * @throws IOException
	 */
	public static byte[] readBytes(DataInputStream dataInputStream) throws IOException
	{
		int length = dataInputStream.readInt();
		if (length < 0)
			throw new IOException("Invalid data length: " + length);
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(chunkSize);
		byte[] buffer = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0)
		{
			int readLength = dataInputStream.read(buffer, 0, Math.min(remaining, buffer.length));
			if (readLength == -1)
				throw new EOFException();
			bos.write(buffer, 0, readLength);
			remaining -= readLength;
		}
		return bos.toByteArray();
	}
	
	/**
	 * 通过Socket写二进制数据，并得到一个Byte参数
	 * @param dataInputStream Socket读数据流，用于得到另一端发回的数据
	 * @param dataOutputStream Socket写数据流，用于发送已经解码的数据
	 * @param data 需要写入的二进制数据
	 * @param length 需要写入的二进制数据长度
	 * @return 通过Socket得到的一个Byte参数
	 * @throws IOException
	 */
	public static byte writeBytes(DataInputStream dataInputStream, DataOutputStream dataOutputStream, byte[] data, int length) throws IOException
	{
		dataOutputStream.writeInt(length);
		dataOutputStream.write(data, 0, length);
		dataOutputStream.flush();
		return dataInputStream.readByte();
	}

	/**
	 * 通过Socket写二进制数据，且不接收返回信息
	 * @param dataOutputStream Socket数据流
	 * @param data 需要写入的二进制数据
	 * @param length 需要写入的二进制数据长度
	 * @throws IOException
	 */
	public static void writeBytesNotReturn(DataOutputStream dataOutputStream, byte[] data, int length) throws IOException
	{
		dataOutputStream.writeInt(length);
		dataOutputStream.write(data, 0, length);
		dataOutputStream.flush();
	}

	/**
	 * 通过Socket写文本，并得到一个Byte参数
	 * @param dataInputStream Socket读数据流，用于得到另一端发回的数据
	 * @param dataOutputStream Socket写数据流，用于发送已经解码的数据
	 * @param text 需要写入的文本
	 * @param charset 用于编码的编码类型
	 * @return 通过Socket得到的一个Byte参数
	 * @throws IOException
	 */
	public static byte writeText(DataInputStream dataInputStream, DataOutputStream dataOutputStream, String text, String charset) throws IOException
	{
		byte[] data = text.getBytes(charset);
		return writeBytes(dataInputStream, dataOutputStream, data, data.length);
	}
	
	/**
	 * 通过Socket写文本，且不接收返回信息
	 * @param dataOutputStream Socket写数据流，用于发送已经解码的数据
	 * @param text 需要写入的文本
	 * @param charset 用于编码的编码类型
	 * @throws IOException
	 */
	public static void writeTextNotReturn(DataOutputStream dataOutputStream, String text, String charset) throws IOException
	{
		byte[] data = text.getBytes(charset);
		dataOutputStream.writeInt(data.length);
		dataOutputStream.write(data);
		dataOutputStream.flush();
	}

}
