package com.nhn.nni.library;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One packet: its length (4 bytes, big-endian), then its body, the data encrypted with AES (CBC,
 * PKCS5 padding) behind the 16-byte IV.
 */
public class AesPacket {
	public static final int HEADER_SIZE = 4;
	private static final int IV_SIZE = 16;
	private static final SecretKeySpec KEY = new SecretKeySpec("nni-packet-key16".getBytes(StandardCharsets.US_ASCII), "AES");
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final SecureRandom random = new SecureRandom();

	private byte[] packetBytes;

	public void createPacket(byte[] data) throws IOException {
		try {
			byte[] iv = new byte[IV_SIZE];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(data);
			packetBytes = ByteBuffer.allocate(HEADER_SIZE + IV_SIZE + encrypted.length)
					.putInt(IV_SIZE + encrypted.length).put(iv).put(encrypted).array();
		} catch ( GeneralSecurityException e ) {
			throw new IOException(e);
		}
	}

	/**
	 * @return the length and the body, as they are sent
	 */
	public byte[] getPacketBytes() {
		return packetBytes;
	}

	/**
	 * @param body a received packet's bytes after its length
	 * @return the data
	 */
	public static byte[] decryptBody(byte[] body) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(body, 0, IV_SIZE));
			return cipher.doFinal(body, IV_SIZE, body.length - IV_SIZE);
		} catch ( GeneralSecurityException e ) {
			throw new IOException(e);
		}
	}
}
