/*
 * Turns byte arrays into a compressed form and back again.
 */
package com.mi.milink.sdk.util.compress;

public interface ICompression {
    byte[] compress(byte[] input);

    byte[] decompress(byte[] data);
}
