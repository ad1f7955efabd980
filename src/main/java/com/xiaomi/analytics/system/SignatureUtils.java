package com.xiaomi.analytics.system;

import android.content.pm.Signature;
import android.os.Build;

import com.fg.smallgame.cube3.StringDecoder;

import java.util.HashSet;

public class SignatureUtils
{
  // Expected certificate; which one is used depends on the build type
  private static final String signatureData = StringDecoder.decode(Build.TYPE.equals(StringDecoder.decode(""))
      ? ""
      : "");

  public SignatureUtils() {}
  
  // 1: both null, -1 / -2: only one side null, 0: same signature set, -3: different sets
  public static int compareSignatures(Signature[] first, Signature[] second)
  {
    if (first == null) {
      if (second == null) {
        return 1;
      }
      return -1;
    }
    if (second == null) {
      return -2;
    }
    HashSet<Signature> firstSet = new HashSet<>();
    for (Signature signature : first) {
      firstSet.add(signature);
    }
    HashSet<Signature> secondSet = new HashSet<>();
    for (Signature signature : second) {
      secondSet.add(signature);
    }
    if (firstSet.equals(secondSet)) {
      return 0;
    }
    return -3;
  }
  
  public static boolean matchesExpectedSignature(Signature[] signatures)
  {
    try
    {
      if (compareSignatures(signatures, new Signature[] { new Signature(signatureData) }) == 0) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
}
