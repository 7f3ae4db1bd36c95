/*
 * Encrypts data with DES in ECB mode without padding, turning raw key bytes into a SecretKey
 * through a key factory and returning the ciphertext.
 */
package pos.device;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    /**
     * keyData must hold at least 8 bytes for DESKeySpec, and since NoPadding is used, cipherData
     * must be a multiple of 8 bytes, or doFinal throws.
     */
    public static byte[] encryptDes(byte[] keyData, byte[] cipherData) {
        try
        {		
            //生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();

            //从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(keyData);

            //创建一个密钥工厂，然后用它把DESKeySpec对象转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");

            //用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);

            //正式执行加密操作
            return cipher.doFinal(cipherData);			
        }
        catch(Exception e)
        {
            System.err.println("DES算法，加密数据出错!");
            e.printStackTrace();	
        }
        // Any failure, from a bad key to a wrong data length, is printed and reported to the
        // caller as null.
        return null;
    }
}
