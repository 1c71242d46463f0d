package com.evletix.intserv.basic.util.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The verify image is a readable picture of the size its pattern asks for, and the code it
 * returns follows the pattern.
 */
public class VerifyImageTest {

	private static BufferedImage read(ByteArrayOutputStream out) throws Exception {
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertNotNull(img);
		return img;
	}

	@Test
	public void numericCodeImage() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String code = new VerifyImage().createImage("N", out);
		assertTrue(code, code.matches("[0-9]{4}"));
		BufferedImage img = read(out);
		assertEquals(60, img.getWidth());
		assertEquals(20, img.getHeight());
	}

	@Test
	public void lengthAndMixedCharactersFromPattern() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String code = new VerifyImage().createImage("C6M", out);
		assertTrue(code, code.matches("[0-9a-zA-Z]{6}"));
		assertEquals(120, read(out).getWidth());
	}

	@Test
	public void chineseCodeImage() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String code = new VerifyImage().createImage("G2", out);
		// GB2312 has a few unassigned cells in its range; they decode to the replacement character
		assertTrue(code, code.matches("[\\u4e00-\\u9fa5\\ufffd]{2}"));
		BufferedImage img = read(out);
		assertEquals(60, img.getWidth());
		assertEquals(40, img.getHeight());
	}
}
