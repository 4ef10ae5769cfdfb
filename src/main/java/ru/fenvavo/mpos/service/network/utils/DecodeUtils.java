/*
 * Decodes a Base64 string into bytes with Android's default Base64 flags.
 */
package ru.fenvavo.mpos.service.network.utils;

import android.util.Base64;

public class DecodeUtils {
     public static byte[] decodeBase64ShieldedField(String base64value){
         return Base64.decode(base64value, Base64.DEFAULT);
     }
}
