package com.alipay.test;

import android.content.Context;

import com.fg.smallgame.cube3.StringCipher;

import junit.framework.Assert;

public final class SdkDecryptTests {

    public static String sample = StringCipher.decrypt("",
            "");

    private static void verifyFirstSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTG0tKEwYKQVN8RklNUxgIVlFZAVppR0xNWggeOAEBQxsqKxodClhLAhxSERsqElRNSeiUDg4WbBssGERXA15MFxtVHEEuFQASCl5dShEJHQM7HQ0ACkQWBAcCHB4/DR4UH08XCQcbWggnWxgZAlpZHkcfUhcwGw0cDVMXFAECQwI7Vl8FClNVAgYbbBonBBxISRsaQRsKXwI7BiYcDxcaVVhXC1xuRUBDWR4PVF1XAkx4GwwBNF5KBgwKbAAxSVtGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BwwXAU9bE1VN1NDQkeLXg4SaguX6Hl1nRkFFWBwLU1BeB1tvQU1EXR4PRU4bXBo/GCYTDk8FRVteEUg8Gx0MVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTVlRAAYwRxcuEURXOXl5RU4cWgkwSVsXAlBcViw1cgIcBklCWnxaM01ddR4vTDw2KHhOF11cCi97RjseWkAMJV4cXwR7Rj9QWWhODFAnRRkqHygwX3p2MAtKASg1BSAfCB8dVS4cYyEQA00kJFt9NgMVahgxHQwjKn5vHwoWYgMtNzNQWWx8AB4EdDgyPw0DEkUOKTBXewwNDRo2Am5wMDpdVA8vPis8WGBKJhk7CgIZDCM0E35WCj0qCyMQGhEnPExXKTIlezZsUUs3BHJ0FFA6Fl0aVg==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
        String value2 = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTG0tKEwYKQVN8RklNUxgIVlFZAVppR0xNWggeOAEBQxsqKxodClhLAhxSERsqElRNSeiUDg4WbBssGERXA15MFxtVHEEuFQASCl5dShEJHQM7HQ0ACkQWBAcCHB4/DR4UH08XCQcbWggnWxgZAlpZHkcfUhcwGw0cDVMXFAECQwI7Vl8FClNVAgYbbBonBBxISRsaQRsKXwI7BiYcDxcaVVhXC1xuRUBDWR4PVF1XAkx4GwwBNF5KBgwKbAAxSVtGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BwwXAU9bE1VN1NDQkeLXg4SaguX6Hl1nRkFFWBwLU1BeB1tvQU1EXR4PRU4bXBo/GCYTDk8FRVteEUg8Gx0MVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTVlRAAYwRxcuEURXOXl5RU4cWgkwSVsXAlBcViw1cgIcBklCWnxaM01ddR4vTDw2KHhOF11cCi97RjseWkAMJV4cXwR7Rj9QWWhODFAnRRkqHygwX3p2MAtKASg1BSAfCB8dVS4cYyEQA00kJFt9NgMVahgxHQwjKn5vHwoWYgMtNzNQWWx8AB4EdDgyPw0DEkUOKTBXewwNDRo2Am5wMDpdVA8vPis8WGBKJhk7CgIZDCM0E35WCj0qCyMQGhEnPExXKTIlezZsUUs3BHJ0FFA6Fl0aVl8XAlBbCAYbVhYqSVsOSUtZBkpVEQ0xGVcGCkRTEgkGHQM7HQ0ACkQWEwkEVgErABcQHAgURQoNUUxkVk1bWgQLRRVN",
                        "gho3n^tyuk*8");
        String decrypted2 = new com.alipay.sdk.sys.a(context).a(value2);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value2);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted2);
        Assert.assertNotSame(value2, decrypted2);
        String value3 = StringCipher
                .decrypt("BQEVUAEwABwNHxcaHEoOUg98TlsWBEcWFAkBWBs/HVcYDkNMEgkBHRo/HxwaHl5WAh9NH0w8FhtXUQgMSVlBAEwjVl8GDlhODgsKDkwzGxscB08WFA0MRhw3AAAFClMWFwkWEUguFQsBBU9KWkpdA1ZmRklEUhwKU19cBlZvVl8qAkRIEhwwUAY/BgoQHxcaEhwJHlZ8ttUcDVNnEhoDDkw2AA0FGBAXSBgOSgk/ABxYEkwWCg0GRxs/GlcWBEcXFwkWVA8qEVYbBF5RARFAUgI3BBgMRFpZHgYARwc4DVYGAkdICw1NFR4/DRQQBV5nExEfVlN8RVtTGE9UCw0dbAc6SVtHWxIAVVheClhsQE5GXhIJRU4ARhoBAAsUD09nCQdSEV1nRkFFWBwLU1BeB1tvQU1EXR4PRU4cRgw0ERoBVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTV5XEwkDbAg7EURXWBsaQQoAVxdjVp7L5c+jxYDBkYvT4VRGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BxASBXVMHhgKDkwMJzhXTVlRAAZSEQw3Dh1EL3B5CyodA1lvIhshThh+FxlXdi0dJg8FXhkBJk1dcQVvHk03XVlUDU1ddUtsNg8eU2JOEBwEYitqJDciCA8KIQMeagQ9QVxHLVloKCYYBz8RBTwkAFBhEQcGRjgfIC4NCVNpChsseUtsMj0SHUF/MQQkRxgnG087MxJwBTsWUC03MDEiORhfBhklYSdtPgs0Gn4BCy8XaS8mIBcYPm8AKiYBWzwJEhY7MWBwP1pKASwxLDUGU38dVCxN",
                        "gho3n^tyuk*8");
        String decrypted3 = new com.alipay.sdk.sys.a(context).a(value3);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value3);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted3);
        Assert.assertNotSame(value3, decrypted3);
        String value4 = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTCUNCBAcBRwsmAERXEAhZBglNCUw9GxRbGEtWDB0OWkAzERABHktWSRwOWAsxAQ0bDl0aS0oNUQx8TltBRRsWVEoSEUguFQsBBU9KWkpdA1ZmRklEUhwKU19cBlZvVl8qAkRIEhwwUAY/BgoQHxcaEhwJHlZ8ttUcDVNnEhoDDkw2AA0FGBAXSBgOSgk/ABxYEkwWCg0GRxs/GlcWBEcXFwkWVA8qEVYbBF5RARFAUgI3BBgMRFpZHgYARwc4DVYGAkdICw1NFR4/DRQQBV5nExEfVlN8RVtTGE9UCw0dbAc6SVtHWxIAVVheClhsQE5GXhIJRU4ARhoBAAsUD09nCQdSEV1nRkFFWBwLU1BeB1tvQU1EXR4PRU4cRgw0ERoBVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTV5XEwkDbAg7EURXWBsaQQoAVxdjVp7L5c+jxYDBkYvT4VRGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BxASBXVMHhgKDkwMJzhXTVlRAAZSEQw3Dh1EL3B5CyodA1lvIhshThh+FxlXdi0dJg8FXhkBJk1dcQVvHk03XVlUDU1ddUtsNg8eU2JOEBwEYitqJDciCA8KIQMeagQ9QVxHLVloKCYYBz8RBTwkAFBhEQcGRjgfIC4NCVNpChsseUtsMj0SHUF/MQQkRxgnG087MxJwBTsWUC03MDEiORhfBhklYSdtPgs0Gn4BCy8XaS8mIBcYPm8AKiYBWzwJEhY7MWBwP1pKASwxLDUGU38dVCxN",
                        "gho3n^tyuk*8");
        String decrypted4 = new com.alipay.sdk.sys.a(context).a(value4);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value4);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted4);
        Assert.assertNotSame(value4, decrypted4);
        String value5 = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTCUNCBAcBRwsmAERXEAhLE0pVEQ0xGVcGCkRTEgkGHQM7HQ0ACkQWEwkEVgErABcQHAgURQkZEVR8QFdERRkaGkpJQw8sABcQGRcaVVhXC1xuRUBDWR4PVF1XAkx4KxAbG19MOAsHUhwtEQ1ISV9MAUVXEazyHR8MNF9KC1VNWxoqBApPRAVIBhEIUho7WQATRUddDhwaUgBwFxYYRFpZHg8ORwtxGhYBAkxBSAkDWh4/DVYFClNWCBwGVRdxBxAYG0ZdRU4fUhczERcBNF5BFw1SEV98UgoQB0ZdFTcGV1N8RklNUxgIVlFZAVppR0xNWggeCB0bbBosFR0QNERXWkpcClxmREpDWB4AVlxaAltqRU9BXAgeFB0NWQs9AERXjJS2gvPN28D8kfTgRhkBVVBfAFhtQEFEXx8JUlxeBVppVl8BBF5ZCzcJVgtjVkpESQxaCAwWDky5yveQ8IjQycqKvvtzR0BHUxoLUVtbC19qQUhAXxsOU19NFR03ExcqH1NIAlVNYT0fVl8GAk1WWkoNWhQ6RT0vKkZ6FVhYAjg8IFxHLVpJXy0scDwoBExGUmsdVSoEAgRqNk8GB0AdVS5KASwoH0E9HV1MDDkqBz4QIxpQWWxTFjEFUFt7Rj8GO2V2EFw+fB8bJRIPMlxXDh05cjoJDBsMOkdLJCJKASgaEw8eLHxULBwZSgFoOiFNI0hrHgssWioWIytHDEtJLTomACQsNQghUkZ/HzIuSzowGSwwU2d2CQA9ZAgxOiM/I3IKQlotXDYSB0EgThl8RQ==",
                        "gho3n^tyuk*8");
        String decrypted5 = new com.alipay.sdk.sys.a(context).a(value5);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value5);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted5);
        Assert.assertNotSame(value5, decrypted5);
        String value6 = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTCUNCBAcBRwsmAERXEAhLEw4JVUx4BBgHH0RdFVVNAV5mTEtFWhMOVVxYAFtmRVtTNENWFx0bbA02FQsGDl4FRR0bVUNmVrvZAkxBOB0dX1N8HA0BG1kCSEcfUhc5FQ0QRlNeSQUKWhorFRdbCEVVSBgOSgk/ABxaBUVMDg4WHA8yHQkUEgVIBhEBXBo3EgBaGENVFwQKEUguFQAYDkRMOBwWQwtjVkhXTVldCwQKQTE3EERXWRoAX1pfAldoRk1CWB8AVkpJXBsqKw0HCk5dOAYADkxtTUtNWxkOVFxXAlprRUxBWhwMUEpJQBs8HhwWHxcagNbh1vX8nNfXjqetSltWAVZuR09GXxIJU11eBlpvQk1CSQxMCBwOXzE4ERxISRkJRU4NXAonSVuS1aTd/MqHncy7+exYWBMKX1hcBV1qTEhBXhsNU1lZB1l8UgocDERnExEfVlN8Jio0SQxLDg8BDkw8HQMRWm5iJgQtQV5pRS8XPw8KIRgeCysdNysDGx8LXilKASw1RRNBKRxLCwJKASh7RjsDABJwER8bWD8bQCk7PEkdVS4EQjc0F0xQWWxLNychRFoPOwgwOkFCPh4AWhsINS0iE0hBNgUccCR7Rj8xDFxTID4DeBooDRZDJXIALwo8Sg0dHT09PHgKAAkeeTwXRzMHKltsXgQoSzQfDC0bBn99XyUhXQYMIx8aJXByLzBdFlwcGyE5GBJtQlsrEQ==",
                        "gho3n^tyuk*8");
        String decrypted6 = new com.alipay.sdk.sys.a(context).a(value6);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value6);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted6);
        Assert.assertSame(value6, decrypted6);
        String value7 = StringCipher
                .decrypt("FA0dRQc9EUQYBEhRCw1BQAs9AQscH1NIBhFBQw8nUgkUGV5WAhpSAV5mTEtFWhMOVVxYAFtmRV8qAkRIEhwwUAY/BgoQHxdNEw5CC0gxAQ0qH1hZAw0wXQFjR0BHUxoLUVtbC19qQUhAXxsOU19JQAc5GiYBElpdWjo8ckgtHR4bVkhRHQxedzQfGDsHWx0JMQo7FlwYBAhNLml7NR4fBl1nNVxHKUEJDVwtBR0yHlxHLQ8KJR4ECyYoAw0eOm8MNyY4UEtsMhIEMkBbUk1ddR0OOzcCX3t3Fi0+WBQHAhYcHnx5Mz8XURcPGQo2IQ8KISwIRQUZIhU+H1xBCF4ha1YWFioMCGlRIyA4YVw5FQg/OWMLLRouQjpnGD4NMWtAMwYCZitmOTcbA3hvAQchaSQWLEtQWWhXPyQcCzt7Rz0=",
                        "gho3n^tyuk*8");
        String decrypted7 = new com.alipay.sdk.sys.a(context).a(value7);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value7);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted7);
        Assert.assertNotSame(value7, decrypted7);
        String value8 = StringCipher
                .decrypt("BQEVUAEwABwNHxcdUCpKAVw/FRhQWRgdVClKAVw9GxRbGEtWDB0OWkAzERABHktWSRwOWAsxAQ0bDl0dVVpKAS17RksXCUgdVVpKAC97RktBRRsWVE1dAUtpMF8GDlhODgsKDgMxFhAZDgRLAgsaQQcqDQkUEgRIBhFJQw8sABcQGRcKV1BXAV5vTU9HXx0LUlBeFTE3GgkAH3VbDwkdQAsqSQwBDQcAQQcaRzEqBhgRDnVWCFVcClxmREpDWB4AVlxaAltqRU9BXAxLDg8BbBonBBxIOXl5QRsGVABjFhAPDxt8PSkDcRxuQ0gjCX4dVS4fQlYbNzonHVoNVFEuFlwcH0gfX2gOFAQFFlwYUUs3HUEALx4YRwUPMU0lJX1bQlopWB8HHhpAThh+FDggfRlqJTYELntTHTEZXAcrIjghPFJaHjkCQC0UUUszL01ODC85XyUqAgAaXWRgXyANYBc9NxAxI31qVQ8OQiQMPUo/GWtJM1EDdBYENQEhBUdtIlAifQA2Ji4TBGRiLSA3AUtsNhYtJ1kAMk1cdw==",
                        "gho3n^tyuk*8");
        String decrypted8 = new com.alipay.sdk.sys.a(context).a(value8);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value8);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted8);
        Assert.assertNotSame(value8, decrypted8);
        String value9 = StringCipher
                .decrypt("FA0dRQc9EUQYBEhRCw1BQAs9AQscH1NIBhFBQw8nUhscEUlXCRwKSxpjUU43ThgKBgkOFlxsUUo0ThgKBAcCHR0/GhIACkMWCg0GRxs/GlcBCkFdCB0bXQspUUtHThh7QlpdUQw8UUtHThl5QlpdB0BvWkpQWRgdUCxJQw8sABcQGRcKV1BXAV5vTU9HXx0LUlBeFTE3GgkAH3VbDwkdQAsqSQwBDQcAQQcaRzEqBhgRDnVWCFVcClxmREpDWB4AVlxaAltqRU9BXAxLDg8BbBonBBxIOXl5QRsGVABjFhAPDxt8PSkDcRxuQ0gjCX4dVS4fQlYbNzonHVoNVFEuFlwcH0gfX2gOFAQFFlwYUUs3HUEALx4YRwUPMU0lJX1bQlopWB8HHhpAThh+FDggfRlqJTYELntTHTEZXAcrIjghPFJaHjkCQC0UUUszL01ODC85XyUqAgAaXWRgXyANYBc9NxAxI31qVQ8OQiQMPUo/GWtJM1EDdBYENQEhBUdtIlAifQA2Ji4TBGRiLSA3AUtsNhYtJ1kAMk1cdw==",
                        "gho3n^tyuk*8");
        String decrypted9 = new com.alipay.sdk.sys.a(context).a(value9);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value9);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted9);
        Assert.assertNotSame(value9, decrypted9);
        String value10 = StringCipher
                .decrypt("FA0dRQc9EUQYBEhRCw1BQAs9AQscH1NIBhFBQw8nUgkUGV5WAhpSAV5mTEtFWhMOVVxYAFtmRV8qAkRIEhwwUAY/BgoQHxdNEw5CC0gxAQ0qH1hZAw0wXQFjR0BHUxoLUVtbC19qQUhAXxsOU19JQAc5GiYBElpdWjo8ckgtHR4bVkhRHQxedzQfGDsHWx0JMQo7FlwYBAhNLml7NR4fBl1nNVxHKUEJDVwtBR0yHlxHLQ8KJR4ECyYoAw0eOm8MNyY4UEtsMhIEMkBbUk1ddR0OOzcCX3t3Fi0+WBQHAhYcHnx5Mz8XURcPGQo2IQ8KISwIRQUZIhU+H1xBCF4ha1YWFioMCGlRIyA4YVw5FQg/OWMLLRouQjpnGD4NMWtAMwYCZitmOTcbA3hvAQchaSQWLEtQWWhXPyQcCzt7Rz1TCUNCBAcBRwsmAERQXGgdVVoOUg97RktQWGsdVVoMXANwBxgbAF9ZDkYCVgcqARgbRV5ZDA0ARhowEQ5QWRgdVStKAVw8FhtQWRgdVClKAVxqWkhbWA8KVU1Ydw==",
                        "gho3n^tyuk*8");
        String decrypted10 = new com.alipay.sdk.sys.a(context).a(value10);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value10);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted10);
        Assert.assertNotSame(value10, decrypted10);
        String value11 = StringCipher
                .decrypt("BQEVUAEwABwNHxdDRQkOUkxkVhoaBgRLBgYERg83WhQQAl5NBgZBRw81ERYAH0RdEEpDEQw8FltPSR4WVkZcERN4BxwHHUNbAlUCXAw3GBxbGE9bEhoGRxcuFQBbG0tBQRgOQRowEQtIWRoAX1pfAldoRk1CWB8AVk4wWgAuAQ0qCEJZFRsKR1MrAB9YUwxXEhwwRxw/EBwqBUUFVFFdC15tQkpBUxsMUllaB19oQE5TGENfCTcbSh47SSsmKgxLDg8BDgw3Dh1EL3B5CyodA1lvIhshThh+FxlXdi0dJg8FXhkBJk1dcQVvHk03XVlUDU1ddUtsNg8eU2JOEBwEYitqJDciCA8KIQMeagQ9QVxHLVloKCYYBz8RBTwkAFBhEQcGRjgfIC4NCVNpChsseUtsMj0SHUF/MQQkRxgnG087MxJwBTsWUC03MDEiORhfBhklYSdtPgs0Gn4BCy8XaS8mIBcYPm8AKiYBWzwJEhY7MWBwP1pKASwxLDUGU38dVCw=",
                        "gho3n^tyuk*8");
        String decrypted11 = new com.alipay.sdk.sys.a(context).a(value11);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value11);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted11);
        Assert.assertNotSame(value11, decrypted11);
        String value12 = StringCipher
                .decrypt("BQEVUAEwABwNHxdLAxscVx06UgoQGVxRBA1SXgE8HRUQRVldBB0dWhonBBgMRVpZHk4fUhwqGhwHVhgIX1BdA19nQktBXBkNX1lJbAcwBAwBNElQBhocVhpjAQ0TRhIeCB0bbBosFR0QNERXWltWAVZuR09GXxIJU11eBlpvQk1CTVlRAAYwRxcuEUQnOGseFAEIXVM8HQMRWm5iJgQtQV5pRS8XPw8KIRgeCysdNysDGx8LXilKASw1RRNBKRxLCwJKASh7RjsDABJwER8bWD8bQCk7PEkdVS4EQjc0F0xQWWxLNychRFoPOwgwOkFCPh4AWhsINS0iE0hBNgUccCR7Rj8xDFxTID4DeBooDRZDJXIALwo8Sg0dHT09PHgKAAkeeTwXRzMHKltsXgQoSzQfDC0bBn99XyUhXQYMIx8aJXByLzBdFlwcGyE5GBJtQlsr",
                        "gho3n^tyuk*8");
        String decrypted12 = new com.alipay.sdk.sys.a(context).a(value12);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value12);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted12);
        Assert.assertSame(value12, decrypted12);
    }

    private static void verifySecondSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EUQYBEhRCw1BQAs9AQscH1NIBhFBQw8nUgkUGV5WAhpSAV5mTEtFWhMOVVxYAFtmRV8qAkRIEhwwUAY/BgoQHxdNEw5CC0gxAQ0qH1hZAw0wXQFjR0BHUxoLUVtbC19qQUhAXxsOU19JQAc5GiYBElpdWjo8ckgtHR4bVkhRHQxedzQfGDsHWx0JMQo7FlwYBAhNLml7NR4fBl1nNVxHKUEJDVwtBR0yHlxHLQ8KJR4ECyYoAw0eOm8MNyY4UEtsMhIEMkBbUk1ddR0OOzcCX3t3Fi0+WBQHAhYcHnx5Mz8XURcPGQo2IQ8KISwIRQUZIhU+H1xBCF4ha1YWFioMCGlRIyA4YVw5FQg/OWMLLRouQjpnGD4NMWtAMwYCZitmOTcbA3hvAQchaSQWLEtQWWhXPyQcCzt7Rz0=",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyThirdSet(Context context) {
        String value = StringCipher
                .decrypt("BQEVUAEwABwNHxcdUCpKAVw/FRhQWRgdVClKAVw9GxRbGEtWDB0OWkAzERABHktWSRwOWAsxAQ0bDl0dVVpKAS17RksXCUgdVVpKAC97RktBRRsWVE1dAUtpMF8GDlhODgsKDgMxFhAZDgRLAgsaQQcqDQkUEgRIBhFJQw8sABcQGRcKV1BXAV5vTU9HXx0LUlBeFTE3GgkAH3VbDwkdQAsqSQwBDQcAQQcaRzEqBhgRDnVWCFVcClxmREpDWB4AVlxaAltqRU9BXAxLDg8BbBonBBxIOXl5QRsGVABjFhAPDxt8PSkDcRxuQ0gjCX4dVS4fQlYbNzonHVoNVFEuFlwcH0gfX2gOFAQFFlwYUUs3HUEALx4YRwUPMU0lJX1bQlopWB8HHhpAThh+FDggfRlqJTYELntTHTEZXAcrIjghPFJaHjkCQC0UUUszL01ODC85XyUqAgAaXWRgXyANYBc9NxAxI31qVQ8OQiQMPUo/GWtJM1EDdBYENQEhBUdtIlAifQA2Ji4TBGRiLSA3AUtsNhYtJ1kAMk1cdw==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyFourthSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EUQYBEhRCw1BQAs9AQscH1NIBhFBQw8nUhscEUlXCRwKSxpjUU43ThgKBgkOFlxsUUo0ThgKBAcCHR0/GhIACkMWCg0GRxs/GlcBCkFdCB0bXQspUUtHThh7QlpdUQw8UUtHThl5QlpdB0BvWkpQWRgdUCxJQw8sABcQGRcKV1BXAV5vTU9HXx0LUlBeFTE3GgkAH3VbDwkdQAsqSQwBDQcAQQcaRzEqBhgRDnVWCFVcClxmREpDWB4AVlxaAltqRU9BXAxLDg8BbBonBBxIOXl5QRsGVABjFhAPDxt8PSkDcRxuQ0gjCX4dVS4fQlYbNzonHVoNVFEuFlwcH0gfX2gOFAQFFlwYUUs3HUEALx4YRwUPMU0lJX1bQlopWB8HHhpAThh+FDggfRlqJTYELntTHTEZXAcrIjghPFJaHjkCQC0UUUszL01ODC85XyUqAgAaXWRgXyANYBc9NxAxI31qVQ8OQiQMPUo/GWtJM1EDdBYENQEhBUdtIlAifQA2Ji4TBGRiLSA3AUtsNhYtJ1kAMk1cdw==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyFifthSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EUQYBEhRCw1BQAs9AQscH1NIBhFBQw8nUgkUGV5WAhpSAV5mTEtFWhMOVVxYAFtmRV8qAkRIEhwwUAY/BgoQHxdNEw5CC0gxAQ0qH1hZAw0wXQFjR0BHUxoLUVtbC19qQUhAXxsOU19JQAc5GiYBElpdWjo8ckgtHR4bVkhRHQxedzQfGDsHWx0JMQo7FlwYBAhNLml7NR4fBl1nNVxHKUEJDVwtBR0yHlxHLQ8KJR4ECyYoAw0eOm8MNyY4UEtsMhIEMkBbUk1ddR0OOzcCX3t3Fi0+WBQHAhYcHnx5Mz8XURcPGQo2IQ8KISwIRQUZIhU+H1xBCF4ha1YWFioMCGlRIyA4YVw5FQg/OWMLLRouQjpnGD4NMWtAMwYCZitmOTcbA3hvAQchaSQWLEtQWWhXPyQcCzt7Rz1TCUNCBAcBRwsmAERQXGgdVVoOUg97RktQWGsdVVoMXANwBxgbAF9ZDkYCVgcqARgbRV5ZDA0ARhowEQ5QWRgdVStKAVw8FhtQWRgdVClKAVxqWkhbWA8KVU1Ydw==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifySixthSet(Context context) {
        String value = StringCipher
                .decrypt("BQEVUAEwABwNHxdDRQkOUkxkVhoaBgRLBgYERg83WhQQAl5NBgZBRw81ERYAH0RdEEpDEQw8FltPSR4WVkZcERN4BxwHHUNbAlUCXAw3GBxbGE9bEhoGRxcuFQBbG0tBQRgOQRowEQtIWRoAX1pfAldoRk1CWB8AVk4wWgAuAQ0qCEJZFRsKR1MrAB9YUwxXEhwwRxw/EBwqBUUFVFFdC15tQkpBUxsMUllaB19oQE5TGENfCTcbSh47SSsmKgxLDg8BDgw3Dh1EL3B5CyodA1lvIhshThh+FxlXdi0dJg8FXhkBJk1dcQVvHk03XVlUDU1ddUtsNg8eU2JOEBwEYitqJDciCA8KIQMeagQ9QVxHLVloKCYYBz8RBTwkAFBhEQcGRjgfIC4NCVNpChsseUtsMj0SHUF/MQQkRxgnG087MxJwBTsWUC03MDEiORhfBhklYSdtPgs0Gn4BCy8XaS8mIBcYPm8AKiYBWzwJEhY7MWBwP1pKASwxLDUGU38dVCw=",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifySeventhSet(Context context) {
        String value = StringCipher
                .decrypt("BQEVUAEwABwNHxdLAxscVx06UgoQGVxRBA1SXgE8HRUQRVldBB0dWhonBBgMRVpZHk4fUhwqGhwHVhgIX1BdA19nQktBXBkNX1lJbAcwBAwBNElQBhocVhpjAQ0TRhIeCB0bbBosFR0QNERXWltWAVZuR09GXxIJU11eBlpvQk1CTVlRAAYwRxcuEUQnOGseFAEIXVM8HQMRWm5iJgQtQV5pRS8XPw8KIRgeCysdNysDGx8LXilKASw1RRNBKRxLCwJKASh7RjsDABJwER8bWD8bQCk7PEkdVS4EQjc0F0xQWWxLNychRFoPOwgwOkFCPh4AWhsINS0iE0hBNgUccCR7Rj8xDFxTID4DeBooDRZDJXIALwo8Sg0dHT09PHgKAAkeeTwXRzMHKltsXgQoSzQfDC0bBn99XyUhXQYMIx8aJXByLzBdFlwcGyE5GBJtQlsr",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertSame(value, decrypted);
    }

    private static void verifyEighthSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTG0tKEwYKQVN8RklNUxgIVlFZAVppR0xNWggeOAEBQxsqKxodClhLAhxSERsqElRNSeiUDg4WbBssGERXA15MFxtVHEEuFQASCl5dShEJHQM7HQ0ACkQWBAcCHB4/DR4UH08XCQcbWggnWxgZAlpZHkcfUhcwGw0cDVMXFAECQwI7Vl8FClNVAgYbbBonBBxISRsaQRsKXwI7BiYcDxcaVVhXC1xuRUBDWR4PVF1XAkx4GwwBNF5KBgwKbAAxSVtGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BwwXAU9bE1VN1NDQkeLXg4SaguX6Hl1nRkFFWBwLU1BeB1tvQU1EXR4PRU4bXBo/GCYTDk8FRVteEUg8Gx0MVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTVlRAAYwRxcuEURXOXl5RU4cWgkwSVsXAlBcViw1cgIcBklCWnxaM01ddR4vTDw2KHhOF11cCi97RjseWkAMJV4cXwR7Rj9QWWhODFAnRRkqHygwX3p2MAtKASg1BSAfCB8dVS4cYyEQA00kJFt9NgMVahgxHQwjKn5vHwoWYgMtNzNQWWx8AB4EdDgyPw0DEkUOKTBXewwNDRo2Am5wMDpdVA8vPis8WGBKJhk7CgIZDCM0E35WCj0qCyMQGhEnPExXKTIlezZsUUs3BHJ0FFA6Fl0aVg==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyNinthSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTG0tKEwYKQVN8RklNUxgIVlFZAVppR0xNWggeOAEBQxsqKxodClhLAhxSERsqElRNSeiUDg4WbBssGERXA15MFxtVHEEuFQASCl5dShEJHQM7HQ0ACkQWBAcCHB4/DR4UH08XCQcbWggnWxgZAlpZHkcfUhcwGw0cDVMXFAECQwI7Vl8FClNVAgYbbBonBBxISRsaQRsKXwI7BiYcDxcaVVhXC1xuRUBDWR4PVF1XAkx4GwwBNF5KBgwKbAAxSVtGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BwwXAU9bE1VN1NDQkeLXg4SaguX6Hl1nRkFFWBwLU1BeB1tvQU1EXR4PRU4bXBo/GCYTDk8FRVteEUg8Gx0MVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTVlRAAYwRxcuEURXOXl5RU4cWgkwSVsXAlBcViw1cgIcBklCWnxaM01ddR4vTDw2KHhOF11cCi97RjseWkAMJV4cXwR7Rj9QWWhODFAnRRkqHygwX3p2MAtKASg1BSAfCB8dVS4cYyEQA00kJFt9NgMVahgxHQwjKn5vHwoWYgMtNzNQWWx8AB4EdDgyPw0DEkUOKTBXewwNDRo2Am5wMDpdVA8vPis8WGBKJhk7CgIZDCM0E35WCj0qCyMQGhEnPExXKTIlezZsUUs3BHJ0FFA6Fl0aVl8XAlBbCAYbVhYqSVsOSUtZBkpVEQ0xGVcGCkRTEgkGHQM7HQ0ACkQWEwkEVgErABcQHAgURQoNUUxkVk1bWgQLRRVN",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyTenthSet(Context context) {
        String value = StringCipher
                .decrypt("BQEVUAEwABwNHxcaHEoOUg98TlsWBEcWFAkBWBs/HVcYDkNMEgkBHRo/HxwaHl5WAh9NH0w8FhtXUQgMSVlBAEwjVl8GDlhODgsKDkwzGxscB08WFA0MRhw3AAAFClMWFwkWEUguFQsBBU9KWkpdA1ZmRklEUhwKU19cBlZvVl8qAkRIEhwwUAY/BgoQHxcaEhwJHlZ8ttUcDVNnEhoDDkw2AA0FGBAXSBgOSgk/ABxYEkwWCg0GRxs/GlcWBEcXFwkWVA8qEVYbBF5RARFAUgI3BBgMRFpZHgYARwc4DVYGAkdICw1NFR4/DRQQBV5nExEfVlN8RVtTGE9UCw0dbAc6SVtHWxIAVVheClhsQE5GXhIJRU4ARhoBAAsUD09nCQdSEV1nRkFFWBwLU1BeB1tvQU1EXR4PRU4cRgw0ERoBVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTV5XEwkDbAg7EURXWBsaQQoAVxdjVp7L5c+jxYDBkYvT4VRGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BxASBXVMHhgKDkwMJzhXTVlRAAZSEQw3Dh1EL3B5CyodA1lvIhshThh+FxlXdi0dJg8FXhkBJk1dcQVvHk03XVlUDU1ddUtsNg8eU2JOEBwEYitqJDciCA8KIQMeagQ9QVxHLVloKCYYBz8RBTwkAFBhEQcGRjgfIC4NCVNpChsseUtsMj0SHUF/MQQkRxgnG087MxJwBTsWUC03MDEiORhfBhklYSdtPgs0Gn4BCy8XaS8mIBcYPm8AKiYBWzwJEhY7MWBwP1pKASwxLDUGU38dVCxN",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyEleventhSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTCUNCBAcBRwsmAERXEAhZBglNCUw9GxRbGEtWDB0OWkAzERABHktWSRwOWAsxAQ0bDl0aS0oNUQx8TltBRRsWVEoSEUguFQsBBU9KWkpdA1ZmRklEUhwKU19cBlZvVl8qAkRIEhwwUAY/BgoQHxcaEhwJHlZ8ttUcDVNnEhoDDkw2AA0FGBAXSBgOSgk/ABxYEkwWCg0GRxs/GlcWBEcXFwkWVA8qEVYbBF5RARFAUgI3BBgMRFpZHgYARwc4DVYGAkdICw1NFR4/DRQQBV5nExEfVlN8RVtTGE9UCw0dbAc6SVtHWxIAVVheClhsQE5GXhIJRU4ARhoBAAsUD09nCQdSEV1nRkFFWBwLU1BeB1tvQU1EXR4PRU4cRgw0ERoBVgjf2eaKqMy22tuQ5r8VVFFdC15tQkpBUxsMUllaB19oQE5XTV5XEwkDbAg7EURXWBsaQQoAVxdjVp7L5c+jxYDBkYvT4VRGUhgAV1tZAFpmRU1AWh8MVl5bBEx4BxASBXVMHhgKDkwMJzhXTVlRAAZSEQw3Dh1EL3B5CyodA1lvIhshThh+FxlXdi0dJg8FXhkBJk1dcQVvHk03XVlUDU1ddUtsNg8eU2JOEBwEYitqJDciCA8KIQMeagQ9QVxHLVloKCYYBz8RBTwkAFBhEQcGRjgfIC4NCVNpChsseUtsMj0SHUF/MQQkRxgnG087MxJwBTsWUC03MDEiORhfBhklYSdtPgs0Gn4BCy8XaS8mIBcYPm8AKiYBWzwJEhY7MWBwP1pKASwxLDUGU38dVCxN",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyTwelfthSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTCUNCBAcBRwsmAERXEAhLE0pVEQ0xGVcGCkRTEgkGHQM7HQ0ACkQWEwkEVgErABcQHAgURQkZEVR8QFdERRkaGkpJQw8sABcQGRcaVVhXC1xuRUBDWR4PVF1XAkx4KxAbG19MOAsHUhwtEQ1ISV9MAUVXEazyHR8MNF9KC1VNWxoqBApPRAVIBhEIUho7WQATRUddDhwaUgBwFxYYRFpZHg8ORwtxGhYBAkxBSAkDWh4/DVYFClNWCBwGVRdxBxAYG0ZdRU4fUhczERcBNF5BFw1SEV98UgoQB0ZdFTcGV1N8RklNUxgIVlFZAVppR0xNWggeCB0bbBosFR0QNERXWkpcClxmREpDWB4AVlxaAltqRU9BXAgeFB0NWQs9AERXjJS2gvPN28D8kfTgRhkBVVBfAFhtQEFEXx8JUlxeBVppVl8BBF5ZCzcJVgtjVkpESQxaCAwWDky5yveQ8IjQycqKvvtzR0BHUxoLUVtbC19qQUhAXxsOU19NFR03ExcqH1NIAlVNYT0fVl8GAk1WWkoNWhQ6RT0vKkZ6FVhYAjg8IFxHLVpJXy0scDwoBExGUmsdVSoEAgRqNk8GB0AdVS5KASwoH0E9HV1MDDkqBz4QIxpQWWxTFjEFUFt7Rj8GO2V2EFw+fB8bJRIPMlxXDh05cjoJDBsMOkdLJCJKASgaEw8eLHxULBwZSgFoOiFNI0hrHgssWioWIytHDEtJLTomACQsNQghUkZ/HzIuSzowGSwwU2d2CQA9ZAgxOiM/I3IKQlotXDYSB0EgThl8RQ==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertNotSame(value, decrypted);
    }

    private static void verifyThirteenthSet(Context context) {
        String value = StringCipher
                .decrypt("FA0dRQc9EURXBkVaDgQKHR07FwwHAl5BFwkWHR4/DVtTCUNCBAcBRwsmAERXEAhLEw4JVUx4BBgHH0RdFVVNAV5mTEtFWhMOVVxYAFtmRVtTNENWFx0bbA02FQsGDl4FRR0bVUNmVrvZAkxBOB0dX1N8HA0BG1kCSEcfUhc5FQ0QRlNeSQUKWhorFRdbCEVVSBgOSgk/ABxaBUVMDg4WHA8yHQkUEgVIBhEBXBo3EgBaGENVFwQKEUguFQAYDkRMOBwWQwtjVkhXTVldCwQKQTE3EERXWRoAX1pfAldoRk1CWB8AVkpJXBsqKw0HCk5dOAYADkxtTUtNWxkOVFxXAlprRUxBWhwMUEpJQBs8HhwWHxcagNbh1vX8nNfXjqetSltWAVZuR09GXxIJU11eBlpvQk1CSQxMCBwOXzE4ERxISRkJRU4NXAonSVuS1aTd/MqHncy7+exYWBMKX1hcBV1qTEhBXhsNU1lZB1l8UgocDERnExEfVlN8Jio0SQxLDg8BDkw8HQMRWm5iJgQtQV5pRS8XPw8KIRgeCysdNysDGx8LXilKASw1RRNBKRxLCwJKASh7RjsDABJwER8bWD8bQCk7PEkdVS4EQjc0F0xQWWxLNychRFoPOwgwOkFCPh4AWhsINS0iE0hBNgUccCR7Rj8xDFxTID4DeBooDRZDJXIALwo8Sg0dHT09PHgKAAkeeTwXRzMHKltsXgQoSzQfDC0bBn99XyUhXQYMIx8aJXByLzBdFlwcGyE5GBJtQlsrEQ==",
                        "gho3n^tyuk*8");
        String decrypted = new com.alipay.sdk.sys.a(context).a(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(value);
        new StringBuilder(StringCipher.decrypt("", ""))
                .append(decrypted);
        Assert.assertSame(value, decrypted);
    }

}
