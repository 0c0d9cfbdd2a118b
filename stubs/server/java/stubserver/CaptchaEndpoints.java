/*
 * The slider captcha of the login and SMS screens (imagesafe.BlockPuzzleDialog): getAsync draws a puzzle with a
 * gap at a random place and hands out the picture with the gap, the piece, a token and an AES key; checkAsync
 * decrypts the point the app sends (AES/ECB/PKCS5Padding with that key, Base64, as imagesafe's AESUtil does) and
 * passes the puzzle only when the piece stopped within TOLERANCE pixels of the gap. The verification string of a
 * passed puzzle (AES of "<token>---<point json>") then lets one SMS code be sent.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class CaptchaEndpoints {

    static final int WIDTH = 310;
    static final int HEIGHT = 155;
    static final int PIECE = 47;
    static final int TOLERANCE = 5;

    private CaptchaEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getAsync", CaptchaEndpoints::newPuzzle);
        server.on("checkAsync", CaptchaEndpoints::check);
    }

    private static Object newPuzzle(Call c) {
        if (!"blockPuzzle".equals(c.required("captchaType"))) {
            throw new ApiError("400", "不支持的验证码类型");
        }
        State state = c.state();
        Random random = state.random;
        int gapX = PIECE + 10 + random.nextInt(WIDTH - 2 * PIECE - 20);
        int gapY = 10 + random.nextInt(HEIGHT - PIECE - 20);
        BufferedImage picture = picture(random);
        BufferedImage piece = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D p = piece.createGraphics();
        p.drawImage(picture.getSubimage(gapX, gapY, PIECE, PIECE), 0, gapY, null);
        p.setColor(Color.WHITE);
        p.setStroke(new BasicStroke(2));
        p.drawRect(1, gapY + 1, PIECE - 2, PIECE - 2);
        p.dispose();
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(gapX, gapY, PIECE, PIECE);
        g.setColor(Color.WHITE);
        g.drawRect(gapX, gapY, PIECE - 1, PIECE - 1);
        g.dispose();

        String token = UUID.randomUUID().toString().replace("-", "");
        String key = randomKey(random);
        state.lastCaptcha = new State.Captcha(key, gapX);
        state.captchas.put(token, state.lastCaptcha);
        JsonObject data = new JsonObject();
        data.addProperty("originalImageBase64", png(picture));
        data.addProperty("jigsawImageBase64", png(piece));
        data.addProperty("token", token);
        data.addProperty("secretKey", key);
        return data;
    }

    private static Object check(Call c) {
        State.Captcha captcha = c.state().captchas.get(c.required("token"));
        if (captcha == null || captcha.passed) {
            throw new ApiError("6110", "验证码已失效，请刷新后重试");
        }
        double x;
        try {
            JsonObject point = JsonParser.parseString(decrypt(c.required("pointJson"), captcha.key)).getAsJsonObject();
            x = point.get("x").getAsDouble();
        } catch (RuntimeException e) {
            x = Double.NaN;
        }
        if (!(Math.abs(x - captcha.gapX) <= TOLERANCE)) {
            c.state().captchas.remove(c.param("token"));
            throw new ApiError("6111", "验证失败，请重试");
        }
        captcha.passed = true;
        JsonObject data = new JsonObject();
        data.addProperty("token", c.param("token"));
        data.addProperty("result", true);
        return data;
    }

    /** Accepts (and uses up) the verification string of a passed puzzle, or answers the captcha error. */
    static void useVerification(State state, String verification) {
        if (verification != null && !verification.isEmpty()) {
            for (Iterator<Map.Entry<String, State.Captcha>> it = state.captchas.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, State.Captcha> entry = it.next();
                if (!entry.getValue().passed) {
                    continue;
                }
                String plain;
                try {
                    plain = decrypt(verification, entry.getValue().key);
                } catch (RuntimeException e) {
                    continue;
                }
                if (plain.startsWith(entry.getKey() + "---")) {
                    it.remove();
                    return;
                }
            }
        }
        throw new ApiError("10017", "请先完成安全验证");
    }

    static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String randomKey(Random random) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }

    /** A background of soft colour blocks, different for every puzzle. */
    private static BufferedImage picture(Random random) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(120 + random.nextInt(100), 170, 200),
                WIDTH, HEIGHT, new Color(230, 160 + random.nextInt(80), 120)));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < 14; i++) {
            g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256), 110));
            int size = 20 + random.nextInt(60);
            g.fillOval(random.nextInt(WIDTH), random.nextInt(HEIGHT), size, size);
        }
        g.dispose();
        return image;
    }

    private static String png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
