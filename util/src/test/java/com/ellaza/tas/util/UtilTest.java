/*
 * Tests that SerializerUtil survives failed reads and writes and round-trips a list, that
 * ChineseUtil counts only Han characters, and GeometricOperations' distances.
 */
package com.ellaza.tas.util;

import static org.junit.Assert.assertEquals;

import com.esotericsoftware.kryo.KryoException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UtilTest {

	/**
	 * 201 rounds of a failing write and a failing read; the timeout turns a blocked borrow into a
	 * failure instead of a hang.
	 */
	@Test(timeout = 10000)
	public void serializerRoundTripAfterFailures() {
		// 失败的读写也须把 Kryo 还回池中, 否则池满后借用者永久阻塞.
		for (int i = 0; i <= 200; i++) {
			try {
				SerializerUtil.serializer(null);
			} catch (IllegalArgumentException e) {
			}
			try {
				// An empty stream holds nothing to read, so Kryo throws KryoException.
				SerializerUtil.deserializer(new ByteArrayInputStream(new byte[0]), ArrayList.class);
			} catch (KryoException e) {
			}
		}
		ArrayList<String> list = new ArrayList<String>(List.of("联通", "woai"));
		Object[] out = SerializerUtil.serializer(list);
		byte[] bytes = (byte[]) out[0];
		// The second element of serializer's result is the byte length.
		assertEquals(bytes.length, out[1]);
		assertEquals(list, SerializerUtil.deserializer(new ByteArrayInputStream(bytes), ArrayList.class));
	}

	@Test
	public void chineseLengthSkipsPunctuation() {
		// Only the two Han characters count; Latin letters, spaces and both ASCII and full-width
		// punctuation do not.
		assertEquals(2, ChineseUtil.getLenOfChineseString("woai 联通 、】,.，。"));
	}

	@Test
	public void distances() {
		// One degree of longitude and one of latitude around 60°, taken as longitude, latitude
		// pairs: about 124.3 km, given in metres within 100.
		assertEquals(124300, GeometricOperations.distance(0, 59.5, 1, 60.5), 100);
		assertEquals(0, GeometricOperations.distHaversineRAD(0.5, 1, 0.5, 1), 0);
		// Points a quarter circle apart give π/2, so distHaversineRAD returns the central angle in
		// radians, not a distance in metres.
		assertEquals(Math.PI / 2, GeometricOperations.distHaversineRAD(0, 0, 0, Math.PI / 2), 1e-12);
	}
}
