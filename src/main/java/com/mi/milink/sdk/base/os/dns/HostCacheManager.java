package com.mi.milink.sdk.base.os.dns;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.base.os.info.WifiDash;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DNS 缓存管理器<br>
 *
 */
public class HostCacheManager {
    /**
     * @Field: MAX_CACHE_SIZE 缓存最大数量
     */
    private final int MAX_CACHE_SIZE = 128;
    /**
     * @Field: data 拥有LRU算法的缓存对象
     */
    private Cache<String, HostEntity> data = new Cache<String, HostCacheManager.HostEntity>(MAX_CACHE_SIZE);
    /**
     * @Field: manager 单例
     */
    private static HostCacheManager manager;

    public HostCacheManager() {
    }

    /**
     * 获得类的实例
     *
     * @return 单例
     */
    public static synchronized HostCacheManager getInstance() {
        if (manager == null) {
            manager = new HostCacheManager();
        }
        return manager;
    }

    /**
     * 添加新的项到Cache<br>
     *
     * @param host       域名
     * @param address    IP地址列表
     * @param expireTime 过期时间，毫秒
     */
    public void addCache(String host, InetAddress[] address, long expireTime) {
        MiLinkLog.i(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + host + StringCipher.decrypt("", ""));

        HostEntity entity = new HostEntity();
        entity.expireTime = expireTime;
        entity.address = address;
        entity.networkType =
                NetworkDash.isMobile() ? NetworkDash.getApnName() : WifiDash.getBSSID();

        if (data.containsKey(host)) {
            data.remove(host);
        }

        data.put(host, entity);

    }

    /**
     * 根据域名/IP地址得到缓存对象
     *
     * @param host 域名
     * @return 缓存的IP地址列表，无效或不存在时返回null
     */
    public InetAddress[] getCacheItemByHost(String host) {
        HostEntity entity = data.get(host);
        if (entity != null) {
            if (entity.isValid()) {
                return entity.address;
            } else {
                data.remove(host);
            }
        }
        return null;
    }

    /**
     * HostEntity实体
     *
     */
    private class HostEntity {

        /**
         * @Field: expireTime 过期时间，毫秒
         */
        public long expireTime = 0;

        /**
         * @Field: address IP List
         */
        public InetAddress[] address = null;
        /**
         * @Field: networkType 缓存时的APN名称或WiFi BSSID
         */
        public String networkType = null;

        /**
         * 验证是否能够使用
         *
         * @return 可用或者不可用
         */
        public boolean isValid() {

            boolean expire = (System.currentTimeMillis() < expireTime);
            if (expire) {
                String apn = null;
                if (NetworkDash.isMobile()) {
                    apn = NetworkDash.getApnName();
                } else {
                    apn = WifiDash.getBSSID();
                }

                if (apn == null) {
                    return false;
                }
                return apn.equalsIgnoreCase(networkType);
            }

            return expire;
        }
    }

    @SuppressWarnings("serial")
    private class Cache<K, V> extends LinkedHashMap<K, V> {
        /**
         * @Field: DEFAULT_LOAD_FACTOR 默认因子
         */
        private static final float DEFAULT_LOAD_FACTOR = 0.75F;
        /**
         * @Field: serialVersionUID
         */
        private static final long serialVersionUID = -6940751117906094384L;
        /**
         * @Field: lock 锁对象
         */
        private Object lock = new Object();
        private int capacity = 5;

        public Cache(int capacity) {
            super(capacity, DEFAULT_LOAD_FACTOR, true);
            if (capacity > 0) {
                this.capacity = capacity;
            }
        }

        @Override
        public void clear() {
            synchronized (lock) {
                super.clear();
            }
        }

        @Override
        public boolean containsKey(Object key) {
            synchronized (lock) {
                return super.containsKey(key);
            }
        }

        @Override
        public V get(Object key) {
            synchronized (lock) {
                return super.get(key);
            }
        }

        @Override
        public V put(K key, V value) {
            synchronized (lock) {
                return super.put(key, value);
            }
        }

        @Override
        public void putAll(Map<? extends K, ? extends V> map) {
            synchronized (lock) {
                super.putAll(map);
            }
        }

        @Override
        public V remove(Object key) {
            synchronized (lock) {
                return super.remove(key);
            }
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > capacity;
        }

        @Override
        public int size() {
            synchronized (lock) {
                return super.size();
            }
        }

    }
}
