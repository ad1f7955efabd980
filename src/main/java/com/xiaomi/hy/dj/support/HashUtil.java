package com.xiaomi.hy.dj.support;

import com.fg.smallgame.cube3.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

	public static String digestShortHex(byte[] data) {
		if(data != null) {
	        try {
	            MessageDigest mDigest = MessageDigest.getInstance(StringDecoder.decode("Kixa"));
	            mDigest.update(data);  
	            StringBuffer strBuf = new StringBuffer();
	            byte[] b = mDigest.digest();
	            
	            for (int i = 0; i < b.length; i++) {
	                int v = b[i];
	                if (v < 0) {
	                    v += 256;
	                }
	                if (v < 16) {
	                	strBuf.append(StringDecoder.decode("Vw=="));
	                }
	                strBuf.append(Integer.toHexString(v));
	            }
	            // only the middle 16 hex characters are returned
	            return strBuf.toString().substring(8,24);
	        } catch(NoSuchAlgorithmException e) {
	            e.printStackTrace();
	        }      
		}
        return null;
    }
	
	public static boolean bytesEqual(byte[] b1, byte[] b2) {
		if(b1 != null && b2 != null && b1.length == b2.length) {
			for(int i = 0, N = b1.length; i < N; ++i) {
				if(b1[i] != b2[i]) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public static byte[] digestBytes(byte[] data) {
		if (data != null) {
			try {
				MessageDigest mDigest = MessageDigest.getInstance(StringDecoder.decode("Kixa"));
				mDigest.update(data);
				return mDigest.digest();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
    public static String digestHex(byte[] data) {
    	if(data != null) {
            try {
                MessageDigest mDigest = MessageDigest.getInstance(StringDecoder.decode("Kixa"));
                mDigest.update(data);  
                
                StringBuffer strBuf = new StringBuffer();  
                byte[] b = mDigest.digest();
                for (int i = 0; i < b.length; i++) {  
                    int v = b[i];
                    if (v < 0) {  
                        v += 256;
                    }
                    if (v < 16) {  
                    	strBuf.append(StringDecoder.decode("Vw=="));
                    }  
                    strBuf.append(Integer.toHexString(v));
                }  
                return strBuf.toString();  
            } catch(NoSuchAlgorithmException e) {
                e.printStackTrace();  
            }  
    	}
        return null;
    }
}
