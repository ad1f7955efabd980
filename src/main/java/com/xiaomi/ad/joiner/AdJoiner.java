package com.xiaomi.ad.joiner;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.pm.joiner.IJoinerInterface;
import com.miui.zeus.pm.joiner.JoinerFactory;

import java.lang.reflect.Method;

/**
 * 通过 JoinerFactory 创建的对象的桥接接口，方法经反射调用
 */
public interface AdJoiner extends IJoinerInterface {

    final class ProxyFactory {

        public static AdJoiner create(ClassLoader classLoader) throws Exception {
            Object target = createJoinerObject(classLoader);
            JoinerProxy joinerProxy = new JoinerProxy(target);
            return joinerProxy;
        }

        private static Object createProxy(ClassLoader classLoader, Class<? extends IJoinerInterface> joinInterface, IJoinerInterface invokeInterface) throws Exception {
            return JoinerFactory.newJoinerProxyObject(classLoader, joinInterface, invokeInterface);

        }

        private static Object createJoinerObject(ClassLoader classLoader) throws Exception {
            return JoinerFactory.newJoinerObject(classLoader, AdJoiner.class);
        }

        private static class JoinerProxy implements AdJoiner {

            private Object target;

            private Class targetClass;

            private ClassLoader loader;

            private JoinerProxy(Object target) {
                this.target = target;
                targetClass = this.target.getClass();
                loader = targetClass.getClassLoader();
            }

            @Override
            public String getSignature() throws Exception {
                Method method = targetClass.getDeclaredMethod(StringCipher.decrypt("", ""));
                return (String) method.invoke(target);
            }

            @Override
            public void refresh() throws Exception {
                Method method = targetClass.getDeclaredMethod(StringCipher.decrypt("", ""));
                method.invoke(target);
            }
        }

    }

    String getSignature() throws Exception;

    void refresh() throws Exception;

}
