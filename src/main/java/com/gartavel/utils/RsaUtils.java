package com.gartavel.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.gartavel.log.NLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {

    private static final String ALGORITHM = "RSA", TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Generate a new 1024-bit RSA key pair.
     *
     * @return the key pair
     */
    public static KeyPair generateKeyPair() {
        return generateKeyPairOfSize(1024);
    }

    /**
     * Generate a new RSA key pair with a modulus of the given size.
     *
     * @return the key pair
     */
    @SuppressLint("TrulyRandom")
    private static KeyPair generateKeyPairOfSize(final int bits) {
        try {
            final KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
            generator.initialize(bits);
            return generator.genKeyPair();
        } catch (NoSuchAlgorithmException e) {
            NLog.error("Exception", e.toString());
        }
        return null;
    }

    /**
     * Encrypt data with an RSA public key.
     *
     * @param data      the plaintext to encrypt
     * @param publicKey the key
     * @return the encrypted data
     */
    public static byte[] encrypt(final byte[] data, final PublicKey publicKey) {
        try {
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            NLog.error("Exception", e.toString());
        }
        return null;
    }

    /**
     * Decrypt RSA encrypted data using the private key.
     *
     * @param data   the data to decrypt
     * @param secret the key
     * @return the decrypted data
     */
    public static byte[] decrypt(final byte[] data, final PrivateKey secret) {
        try {
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Create new RSA public key from bytes.
     *
     * @param key the bytes
     * @return the new created public key
     * @throws NoSuchAlgorithmException This exception is thrown when a particular cryptographic algorithm is requested but is not available in the environment.
     * @throws InvalidKeySpecException   This is the exception for invalid key specifications.
     */
    public static PublicKey publicKeyFromBytes(final byte[] key) throws NoSuchAlgorithmException, InvalidKeySpecException {
            final X509EncodedKeySpec spec = new X509EncodedKeySpec(key);
            return KeyFactory.getInstance(ALGORITHM).generatePublic(spec);
    }

    /**
     * Create new RSA private key from bytes.
     *
     * @param key the bytes
     * @return the new created private key
     * @throws NoSuchAlgorithmException This exception is thrown when a particular cryptographic algorithm is requested but is not available in the environment.
     * @throws InvalidKeySpecException   This is the exception for invalid key specifications.
     */
    public static PrivateKey privateKeyFromBytes(final byte[] key) throws NoSuchAlgorithmException, InvalidKeySpecException {
            final PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(key);
            return KeyFactory.getInstance(ALGORITHM).generatePrivate(spec);
    }

    /**
     * 通过模数和指数创建RSA公钥
     *
     * @param modulus  模数
     * @param exponent 指数
     * @return 已创建的公钥
     * @throws NoSuchAlgorithmException This exception is thrown when a particular cryptographic algorithm is requested but is not available in the environment.
     * @throws InvalidKeySpecException  This is the exception for invalid key specifications.
     */
    public static PublicKey publicKeyFromModulus(String modulus, String exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger bigIntModulus = new BigInteger(modulus);
        BigInteger bigIntPrivateExponent = new BigInteger(exponent);

        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPrivateExponent);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 通过模数和指数创建RSA私钥
     *
     * @param modulus  模数
     * @param exponent 指数
     * @return 已创建的私钥
     * @throws NoSuchAlgorithmException This exception is thrown when a particular cryptographic algorithm is requested but is not available in the environment.
     * @throws InvalidKeySpecException  This is the exception for invalid key specifications.
     */
    public static PrivateKey privateKeyFromModulus(String modulus, String exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger bigIntModulus = new BigInteger(modulus);
        BigInteger bigIntPrivateExponent = new BigInteger(exponent);

        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigIntModulus, bigIntPrivateExponent);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 通过Base64字符串创建公钥
     *
     * @param base64Key base64字符串
     * @return 已创建的公钥
     */
    public static PublicKey publicKeyFromString(String base64Key) throws Exception {
        try {
            byte[] keyBytes = Base64Utils.decode(base64Key);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFact = KeyFactory.getInstance(ALGORITHM);
            return keyFact.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 通过Base64字符串创建私钥
     *
     * @param base64Key base64写的key
     * @return 已创建的私钥
     */
    public static PrivateKey privateKeyFromString(String base64Key) throws Exception {
        try {
            byte[] keyBytes = Base64Utils.decode(base64Key);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFact = KeyFactory.getInstance(ALGORITHM);
            return keyFact.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    /**
     * 通过Base64格式文件创建公钥
     *
     * @param keyStream base64格式文件
     * @return 已创建的公钥
     */
    public static PublicKey publicKeyFromStream(InputStream keyStream) throws Exception {
        try {
            return publicKeyFromString(readKeyText(keyStream));
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /**
     * 通过Base64格式文件创建私钥
     *
     * @param keyStream base64格式文件
     * @return 已创建的密钥
     */
    public static PrivateKey privateKeyFromStream(InputStream keyStream) throws Exception {
        try {
            return privateKeyFromString(readKeyText(keyStream));
        } catch (IOException e) {
            throw new Exception("私钥数据读取错误");
        } catch (NullPointerException e) {
            throw new Exception("私钥输入流为空");
        }
    }

    // Reads the key body, skipping lines that start with '-' (PEM header and footer)
    private static String readKeyText(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String readLine;
            while ((readLine = reader.readLine()) != null) {
                if (readLine.isEmpty() || readLine.charAt(0) == '-') {
                    continue;
                } else {
                    sb.append(readLine);
                    sb.append('\r');
                }
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }

    public static void checkPublicKey(PublicKey publicKey) {
        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
    }

    public static void checkPrivateKey(PrivateKey privateKey) {
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) privateKey;
    }

    /**
     * 读取assets目录下的公钥文件,并进行加密
     *
     * @param context 上下文
     * @param content 需要进行加密的内容
     * @return 加密过后的内容
     */
    public static String encryptWithAsset(Context context, String content) {
        try {
            PublicKey publicKey = publicKeyFromStream(context.getResources().getAssets().open("rsa_public_key.pem"));
            byte[] encryptBody = encrypt(content.getBytes(Charset.forName("UTF-8")), publicKey);
            String body = Base64Utils.encode(encryptBody);
            return body;
        } catch (Exception e) {
            NLog.error("Exception", e.toString());
        }

        return "";
    }

    public static String decryptWithAsset(Context context, String content) {
        try {
            PrivateKey privateKey = privateKeyFromStream(context.getResources().getAssets().open("rsa_private_key.pem"));
            byte[] decryptBody = decrypt(Base64Utils.decode(content), privateKey);
            if (decryptBody != null) {
                return new String(decryptBody, "utf-8");
            }
        } catch (Exception e) {
            NLog.error("Exception", e.toString());
        }
        return null;
    }


}
