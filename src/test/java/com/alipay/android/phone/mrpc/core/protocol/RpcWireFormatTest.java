/*
 * Robolectric tests of the RPC wire helpers: a form request encoder whose encode fails, and a JSON
 * response parser that yields the asked type or throws RpcException. They also cover TypeUtils'
 * raw-class and primitive-or-wrapper checks.
 */
package com.alipay.android.phone.mrpc.core.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alipay.android.phone.mrpc.core.RpcException;
import com.alipay.reflect.TypeUtils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RpcWireFormatTest {
    /**
     * Public so that getField can find it; its type List<String>[] gives a GenericArrayType for
     * the TypeUtils test.
     */
    public List<String>[] arrayOfLists;

    @Test
    public void formBodyFailsAsAnRpcErrorWhileItsCharsetIsHidden() {
        FormRequestEncoder encoder = new FormRequestEncoder(1, "op", Collections.singletonMap("a", 1));
        encoder.setPayload(Collections.singletonMap("b", 2));

        // encode is expected to throw RpcException with code 9 rather than return a body.
        RpcException e = assertThrows(RpcException.class, encoder::encode);
        assertEquals(Integer.valueOf(9), e.getCode());
    }

    @Test
    public void responseBodyParsesToTheTypeAskedOrFails() {
        // the field names are hidden and all read as "": the result code is also the data
        assertEquals(1000, new JsonResponseParser(Integer.class, "{\"\":1000}".getBytes()).parseBody());
        // The same body yields the Integer 1000 or the String "1000", depending on the class asked
        // for.
        assertEquals("1000", new JsonResponseParser(String.class, "{\"\":1000}".getBytes()).parseBody());

        // A code other than 1000, here 7, throws with that code both as the message text and as
        // the code.
        RpcException refused = assertThrows(RpcException.class,
                () -> new JsonResponseParser(String.class, "{\"\":7}".getBytes()).parseBody());
        assertEquals("7", refused.getMessage());
        assertEquals(Integer.valueOf(7), refused.getCode());
        RpcException broken = assertThrows(RpcException.class,
                () -> new JsonResponseParser(String.class, "not json".getBytes()).parseBody());
        // Input that is not JSON fails with code 10.
        assertEquals(Integer.valueOf(10), broken.getCode());
    }

    @Test
    public void typeUtilsFindTheRawClass() throws Exception {
        Type listOfStrings = getClass().getField("arrayOfLists").getGenericType();
        // The component of List<String>[] is List<String>, whose raw class is List; the array type
        // itself is rejected with IllegalArgumentException.
        Type element = ((GenericArrayType) listOfStrings).getGenericComponentType();
        assertEquals(List.class, TypeUtils.toRawClass(element));
        assertThrows(IllegalArgumentException.class, () -> TypeUtils.toRawClass(listOfStrings));

        assertTrue(TypeUtils.isPrimitiveOrWrapper(int.class));
        // TypeUtils counts String as primitive-or-wrapper, while List is not.
        assertTrue(TypeUtils.isPrimitiveOrWrapper(String.class));
        assertFalse(TypeUtils.isPrimitiveOrWrapper(List.class));
    }
}
