// Stand-in for android.support.v4.util.SimpleArrayMap (support-compat): a small map kept in arrays,
// its entries ordered by key hash so that index access (keyAt/valueAt) does not depend on insertion order.
package android.support.v4.util;

import java.util.ArrayList;
import java.util.Map;

public class SimpleArrayMap<K, V> {
    private final ArrayList<Object> mKeys = new ArrayList<>();
    private final ArrayList<Object> mValues = new ArrayList<>();

    public SimpleArrayMap() {
    }

    private static int hash(Object key) {
        return key == null ? 0 : key.hashCode();
    }

    public int indexOfKey(Object key) {
        int h = hash(key);
        // A linear scan over all keys, where SimpleArrayMap finds the hash by binary search over a
        // sorted hash array, so lookups, and with them put and remove, take time in proportion to
        // size here.
        for (int i = 0; i < mKeys.size(); i++) {
            Object k = mKeys.get(i);
            if (hash(k) == h && (k == null ? key == null : k.equals(key))) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        return mValues.indexOf(value);
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? (V) mValues.get(i) : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) mKeys.get(index);
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) mValues.get(index);
    }

    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        return (V) mValues.set(index, value);
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            return setValueAt(i, value);
        }
        int h = hash(key);
        int at = 0;
        while (at < mKeys.size() && hash(mKeys.get(at)) <= h) {
            at++;
        }
        mKeys.add(at, key);
        mValues.add(at, value);
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        for (int i = 0; i < array.size(); i++) {
            put(array.keyAt(i), array.valueAt(i));
        }
    }

    public V remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        mKeys.remove(index);
        return (V) mValues.remove(index);
    }

    public int size() {
        return mKeys.size();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> map = (SimpleArrayMap<?, ?>) object;
            if (size() != map.size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                int j = map.indexOfKey(keyAt(i));
                if (j < 0 || !eq(valueAt(i), map.valueAt(j))) {
                    return false;
                }
            }
            return true;
        }
        if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            if (size() != map.size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (!map.containsKey(keyAt(i)) || !eq(valueAt(i), map.get(keyAt(i)))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size(); i++) {
            result += hash(keyAt(i)) ^ hash(valueAt(i));
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < size(); i++) {
            // Unlike SimpleArrayMap, which prints (this Map) for a key or value that is the map
            // itself, this stub appends it as is, so such a map recurses without end.
            b.append(i > 0 ? ", " : "").append(keyAt(i)).append('=').append(valueAt(i));
        }
        return b.append('}').toString();
    }
}
