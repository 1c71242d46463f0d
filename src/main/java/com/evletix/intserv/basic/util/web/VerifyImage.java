/*
 * Renders a verification-code image as JPEG into a stream and returns the text drawn on it.
 * createImage reads the pattern: the first character chooses image size and character set, an
 * optional second digit sets the character count and scales the width, and an optional third
 * character "M" mixes character sets. It then fills a random light background crossed by short
 * noise lines and draws each character in a dark random colour. width, height, length and mixed
 * are instance fields that createImage writes and the drawing methods read, so createImage must
 * set them before drawing starts.
 */
package com.evletix.intserv.basic.util.web;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 动态验证码
 *
 */
public class VerifyImage {
    /**
     * One shared Random serves all instances for colours, positions and characters.
     */
    private static Random random = new Random();

    private int width = 60;
    private int height = 20;
    private int length = 4;
    private int mixed = 0;

    /**
     * 创建图片，并把图片画好后输出到out中。
     *
     * @param pattern 模式。
     * @param out 输出参数。
     * @return 验证码内容。
     */
    public String createImage(String pattern,OutputStream out) throws Exception {
        // 'C' widens the image to 80 px, and 'G' makes it 120 by 40; other letters keep the 60 by
        // 20 default. An empty pattern makes charAt throw.
        switch(pattern.charAt(0)) {
        case 'C':
            width = 80;
            break;
        case 'G':
            width = 120;
            height = 40;
            break;
        default:
            break;
        }
        if(pattern.length() > 1) {
            // Only a single digit is read; for example, "C6" gives length 6 and width 80*6/4 =
            // 120. A non-digit second character makes parseInt throw.
            length = Integer.parseInt(pattern.substring(1,2));
            width = width * length / 4;
            if(pattern.length() > 2 && "M".equals(pattern.substring(2,3))) {
                mixed = 1;
            }
        }

        BufferedImage image = new BufferedImage(width,height,BufferedImage.TYPE_INT_BGR);
        Graphics2D g = image.createGraphics();

        drawBackground(g);
        String verifyCode = drawRandomString(g,pattern);

        g.dispose();
        ImageIO.write(image,"JPEG",out);

        return verifyCode;
    }

    /**
     * 获取一个随机的颜色。
     *
     * @param fc 起始。
     * @param bc 结束。
     */
    private Color getRandomColor(int fc,int bc) {
        // Both bounds are capped at 255, and nextInt needs bc - fc to be positive. The callers'
        // ranges meet this: for (200,250), each channel falls in 200..249.
        if(fc > 255) {
            fc = 200;
        }
        if(bc > 255) {
            bc = 255;
        }

        int r = fc + random.nextInt(bc - fc);
        int g = fc + random.nextInt(bc - fc);
        int b = fc + random.nextInt(bc - fc);

        return new Color(r,g,b);
    }

    /**
     * 画图片的背景。
     *
     * @param g 绘图对象
     */
    private void drawBackground(Graphics2D g) {
        // 填充背景
        g.setColor(getRandomColor(200,250));
        g.fillRect(0,0,width,height);

        // 加入干扰线条
        int len = height/4;
        // Draws width*2 noise lines, each from a random point and reaching up to len = height/4 in
        // each direction. At the default height of 20, dx and dy fall in -5..4.
        for(int i=0;i< width*2; i++) {
            g.setColor(getRandomColor(160,200));

            int x = random.nextInt(width);
            int y = random.nextInt(height);

            int dx = random.nextInt(len*2) - len;
            int dy = random.nextInt(len*2) - len;

            g.drawLine(x,y,x + dx,y + dy);
        }
    }

    /**
     * 在图片上画字符串。
     *
     * @param g 绘图对象
     * @param pattern 图片模式及验证码模式
     * @return 字符串。
     */
    private String drawRandomString(Graphics2D g,String pattern) throws Exception {
        int type = 0;
        // The first letter sets type: N 1, c 2, C 3, G 4, anything else 0. Without mixing, type t
        // draws only from set t-1 (digits, lowercase, uppercase, GB2312 Chinese, in that order);
        // with mixing, it draws from any of sets 0..t-1.
        if(pattern.startsWith("N")) {
            type = 1;
        }
        else if(pattern.startsWith("c")) {
            type = 2;
        }
        else if(pattern.startsWith("C")) {
            type = 3;
        }
        else if(pattern.startsWith("G")) {
            type = 4;
        }

        StringBuffer buff = new StringBuffer();
        String character = "";
        for(int i = 0; i < length; i++) {
            int r = 0;
            if(mixed == 1) {
                r = random.nextInt(type);
            }
            else {
                r = type -1;
            }

            switch(r) {
            case 0:
                // Codes 48..57 are the digits '0'..'9'; the next cases use 97..122 for lowercase
                // and 65..90 for uppercase letters.
                character = String.valueOf((char)(random.nextInt(10) + 48));
                break;
            case 1:
                character = String.valueOf((char)(random.nextInt(26) + 97));
                break;
            case 2:
                character = String.valueOf((char)(random.nextInt(26) + 65));
                break;
            case 3:
                // 随机GB2312汉字编码
                byte[] bytes = {
                    (byte) (random.nextInt(72) + 176),
                    (byte) (random.nextInt(94) + 161)
                };
                // Two random bytes from the ranges above are decoded as GB2312 into one character.
                character = new String(bytes, "GB2312");
                break;
            default:
                break;
            }

            // A blank result is retried by stepping i back, so exactly length non-blank characters
            // are drawn and appended.
            if("".equals(character.trim())) {
                i--;
            }
            else {
                g.setColor(new Color(
                        random.nextInt(20) + 20,
                        random.nextInt(20) + 20,
                        random.nextInt(20) + 20));
                // Font size is height/5 + 15, for example 19 at height 20 and 23 at height 40;
                // type 4 uses the 宋体 font so the Chinese characters can be drawn.
                g.setFont(new Font(type == 4 ? "宋体":"Times New Roman",Font.PLAIN, height/5 + 15));
                // x is (i+0.5) slots of width/(length+1) px, with the integer division done first;
                // for width 60 and length 4, the slot is 12, so x is 6, 18, 30 and 42. y is 80% of
                // the height, raised by up to 20% at random.
                g.drawString(character,
                        (int)(width / (length + 1) * ((double)i + 0.5)),
                        (int)(height * 0.8) - random.nextInt((int)(height*0.2)) );
                buff.append(character);
            }
        }

        g.dispose();

        return buff.toString();
    }
}
